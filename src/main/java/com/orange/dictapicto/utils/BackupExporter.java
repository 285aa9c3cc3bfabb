package com.orange.dictapicto.utils;

import android.content.Context;

import com.orange.dictapicto.constants.AppConstants;
import com.orange.dictapicto.database.DBManager;
import com.orange.dictapicto.model.DPCategory;
import com.orange.dictapicto.model.DPPicture;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a backup zip of the content chosen in SaveBackupActivity: options.json (the choices,
 * languages included), tags.json (with each tag's sentences when those are chosen) and one
 * vocabulary_*.json per chosen vocabulary kind the data holds: visual (vocabulary words with a
 * picture), empty (vocabulary words shown without one) and general (the pictogram dictionary).
 * The data holds no voice vocabulary.
 */
public class BackupExporter {

    public static void exportToFolder(String folder, Context context, HashMap<String, Boolean> choices)
            throws IOException, JSONException {
        File dir = new File(folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Unable to create " + folder);
        }
        String date = new SimpleDateFormat(AppConstants.EXPORT_FILE_DATEFORMAT, Locale.US).format(new Date());
        DBManager db = new DBManager(context);
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, String.format(AppConstants.EXPORT_FILE, date))));
        try {
            addEntry(zip, "options.json", new JSONObject(choices).toString());
            if (choices.get("backup_config_tags_tags")) {
                JSONArray tags = new JSONArray();
                for (DPCategory tag : db.readCategories()) {
                    JSONObject json = new JSONObject().put("name", tag.getName())
                            .put("order", tag.getDisplayOrder()).put("date", tag.getDateCreated())
                            .put("picture", path(tag.getPicture()));
                    if (choices.get("backup_config_tags_sentences")) {
                        JSONArray sentences = new JSONArray();
                        for (DPSentences sentence : tag.getSentences()) {
                            sentences.put(new JSONObject().put("date", sentence.getDateCreated())
                                    .put("words", words(sentence.getWords(), db)));
                        }
                        json.put("sentences", sentences);
                    }
                    tags.put(json);
                }
                addEntry(zip, "tags.json", tags.toString());
            }
            List<DPWord> vocabulary = db.readWordsByVocabularyType(AppConstants.WORD_TYPE_VOCABULARY);
            for (String kind : new String[]{"visual", "empty"}) {
                if (choices.get("backup_config_vocabulary_" + kind)) {
                    JSONArray chosen = new JSONArray();
                    for (DPWord word : vocabulary) {
                        if (word.hasImageVisible() == kind.equals("visual")) {
                            chosen.put(word(word, db));
                        }
                    }
                    addEntry(zip, "vocabulary_" + kind + ".json", chosen.toString());
                }
            }
            if (choices.get("backup_config_vocabulary_general")) {
                addEntry(zip, "vocabulary_general.json",
                        words(db.readWordsByVocabularyType(AppConstants.WORD_TYPE_ARASAAC), db).toString());
            }
        } finally {
            zip.close();
            db.close();
        }
    }

    private static void addEntry(ZipOutputStream zip, String name, String content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes("UTF-8"));
        zip.closeEntry();
    }

    private static JSONArray words(List<DPWord> words, DBManager db) throws JSONException {
        JSONArray array = new JSONArray();
        for (DPWord word : words) {
            array.put(word(word, db));
        }
        return array;
    }

    private static JSONObject word(DPWord word, DBManager db) throws JSONException {
        JSONArray pictures = new JSONArray();
        for (Integer id : word.getPictureIds()) {
            pictures.put(path(db.readPicture(id)));
        }
        return new JSONObject().put("name", word.getName()).put("lemma", word.getLemma())
                .put("type", word.getType()).put("visible", word.hasImageVisible())
                .put("pictures", pictures).put("selected", path(word.getSelectedPic()));
    }

    private static String path(DPPicture picture) {
        return picture != null ? picture.getPath() : null;
    }
}
