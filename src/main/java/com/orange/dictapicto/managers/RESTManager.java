/*
 * Sends HTTP GET requests to a server whose base URL is an app string resource and returns the
 * body as text. wsGetSentence joins a sentence's word names into one string and sends it as the
 * text parameter to the tagging endpoint. It then hands the JSON array that comes back to
 * MapperManager.getSentence. getRequest logs network errors and rethrows them, while the sentence
 * methods log every failure and return null.
 */
package com.orange.dictapicto.managers;

import android.util.Log;

import com.orange.dictapicto.DPApplication;
import com.orange.dictapicto.R;
import com.orange.dictapicto.constants.AppConstants;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;

public class RESTManager {

	private static String crlf = "\r\n";
	private static String twoHyphens = "--";
	private static String boundary =  "*****";

	/**
	 * Builds "<base>/<method>" and adds the parameters exactly as given: the first follows "?" and
	 * each later one follows ",". For example, method "m" with ["a=1","b=2"] gives
	 * "<base>/m?a=1,b=2". A null list sends no query, and an OutOfMemoryError is logged and yields
	 * null.
	 */
	public static String getRequest(String method,ArrayList<String> parameters) throws Exception {
		String response=null;
		try {

			String request = String.format("%s/%s", DPApplication.getInstance().getResources().getString(R.string.URL_REST_SERVER), method);
			if(parameters!=null){
				boolean first = true;
				for(String parameter:parameters) {
					if(first){
						request = String.format("%s?%s", request,parameter);
						first=false;
					}
					else
						request = String.format("%s,%s", request,parameter);
				}
			}

			response = getRequest(request);

		} catch (OutOfMemoryError out) {
			Log.e("Dictapicto"+(RESTManager.class).toString(), "consultaString OutOfMemoryError: "+out.getMessage());
		}
		return response;
	}

	public static String getRequest(String url) throws Exception , SocketTimeoutException{
		String response=null;
		try{
			Log.d("Dictapicto", "Request: " + url);
			// Any spaces left in the URL are written as %20 before the URL is opened.
			URL obj = new URL(url.replace(" ", "%20"));
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();

            // optional default is GET
			con.setRequestMethod("GET");

			//add request header
			con.setRequestProperty("Accept", "application/json");
			// Connect and read share one timeout constant, and running out on either raises
			// SocketTimeoutException.
			con.setConnectTimeout(AppConstants.REST_TIMEOUT);
			con.setReadTimeout(AppConstants.REST_TIMEOUT);
			con.connect();

			try {
				int responseCode = con.getResponseCode();
				System.out.println("Response Code: " + responseCode);
				// For an error status, HttpURLConnection throws from getInputStream. The generic
				// catch below then logs and rethrows that exception, so no body is returned.
				BufferedInputStream in = new BufferedInputStream(con.getInputStream());
				response = IOUtils.toString(in, "UTF-8");
				Log.d("Dictapicto", "Response from get: " + response);
			} catch (SocketTimeoutException time){
				Log.e("Dictapicto"+(RESTManager.class).toString(), "Error timeout: "+time.getMessage());
				throw(time);
			} catch (Exception ex){
				Log.e("Dictapicto"+(RESTManager.class).toString(), "Error: "+ex.getMessage());
				throw(ex);
			} finally {
				// The connection is closed whether the read succeeded or threw.
				con.disconnect();
			}
        } catch (OutOfMemoryError out) {
			Log.e("Dictapicto"+(RESTManager.class).toString(), "consultaString OutOfMemoryError: "+out.getMessage());
		}
		return response;
	}

    public static DPSentences wsGetSentence(DPSentences sentence) {
        DPSentences response=null;
        try{
            StringBuilder stringBuilder = new StringBuilder();
            for (DPWord word : sentence.getWords()) {
                // Names are joined with single spaces and no leading space, so "hola" and "mundo"
                // give "hola mundo".
                stringBuilder.append((stringBuilder.length()>0 ? " " : "") + word.getName());
            }
            response = wsGetSentence(stringBuilder.toString());
        }catch (Exception e){
            Log.e("Dictapicto", "Error parser sentences to text");
        }
        return response;
    }

    public static DPSentences wsGetSentence(String text) {
        DPSentences sentence = null;
        try {
            // URLEncoder turns spaces into '+', so the later space-to-%20 step leaves this
            // parameter untouched.
            String textEncoded = "text=" + URLEncoder.encode(text, "UTF-8");
            ArrayList<String> params = new ArrayList<>();
            params.add(textEncoded);
            String response = RESTManager.getRequest("tag-spanish-json.php", params);
            // A null or non-array response fails here and lands in the generic catch, so the
            // caller gets null.
            JSONArray jArray = new JSONArray(response);
            sentence = MapperManager.getSentence(jArray);
        } catch (SocketTimeoutException time){
            Log.e("Dictapicto", "Timeout ws get sentence: " + time.getMessage());
        } catch (Exception ex) {
            Log.e("Dictapicto", "Error ws get sentence: " + ex.getMessage());
        }
        return sentence;
    }

}
