/*
 * Converts JSON from the REST service into app values. getJSONResult reads a numeric status from
 * an "error" key. getSentence turns an array of tagged-word objects into a DPSentences, reusing
 * words found in the local database and building new ones otherwise. Both methods catch their own
 * parse errors, so callers always get a value back.
 */
package com.orange.dictapicto.managers;

import android.util.Log;

import com.orange.dictapicto.DPApplication;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapperManager {

	/**
	 * Returns -1 when the "error" key is absent or cannot be read, and 0 when its value reads as
	 * "0". Otherwise it returns the value as an int, so {"error":"3"} gives 3.
	 */
	public static int getJSONResult(JSONObject jsonObject){
		int result=-1;
		try {
			if(jsonObject.has("error")){
				if (jsonObject.getString("error").equalsIgnoreCase("0")) {
					result = 0;
				} else {
					result = jsonObject.getInt("error");
				}
			}
		} catch (JSONException e) {
			Log.e("Dictapicto", "Error getting json Result value:" + e.getMessage());
		}
		return result;
	}

	public static DPSentences getSentence(JSONArray jArray) {
		DPSentences response = new DPSentences();
		// The sentence is stamped with the current time in milliseconds, which DPSentences uses
		// for ordering.
		response.setDateCreated(Calendar.getInstance().getTimeInMillis());
		try {
			ArrayList<DPWord> words = new ArrayList<DPWord>();
			for (int i=0; i<jArray.length(); i++)   {
				try {
                    String name = "";
                    String pos = "";
                    String lemma = "";
					JSONObject entry = jArray.getJSONObject(i);
					// With org.json, get throws for a missing key rather than returning null. An
					// entry without "word", "pos" or "lemma" therefore fails here, and the inner
					// catch skips it while the loop goes on.
					if(entry.get("word")!=null) name = entry.getString("word");
                    if(entry.get("pos")!=null) pos = entry.getString("pos");
                    if(entry.get("lemma")!=null) lemma = entry.getString("lemma");

                    // A stored word matching name, pos and lemma is reused as it is. A new word is
                    // built only when none is found, with its type read from the database for the
                    // pos tag.
                    DPWord word = DPApplication.getInstance().getDbManager().readWordByServer(name,pos,lemma);
                    if(word == null){
                        word = new DPWord();
                        word.setName(name);
                        word.setLemma(lemma);
                        word.setType(DPApplication.getInstance().getDbManager().readTypeByPos(pos));
                    }
                    words.add(word);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Dictapicto", "Error parsing get List of clients: " + e.getMessage());
				}
			}
			response.setWords(words);
		} catch (Exception e) {
			Log.e("Dictapicto", "Error parsing Clients: "+e.getMessage());
		}
		return response;
	}

}
