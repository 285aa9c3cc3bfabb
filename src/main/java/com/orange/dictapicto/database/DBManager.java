package com.orange.dictapicto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.orange.dictapicto.model.DPCategory;
import com.orange.dictapicto.model.DPPicture;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;

import java.util.ArrayList;
import java.util.List;

import static com.orange.dictapicto.database.SQLLiteHelper.*;

/**
 * Reads and writes the app's data in the database that SQLLiteHelper keeps. Picture relations
 * use 0 for the side they don't hold: a word's pictures have category 0, a category's picture
 * has word 0.
 */
public class DBManager {

    private static final String WORD_COLUMNS = COLUMN_WORD_ID + ", " + COLUMN_WORD_NAME + ", "
            + COLUMN_WORD_LEMMA + ", " + COLUMN_WORD_TYPE + ", " + COLUMN_WORD_ARASAAC + ", "
            + COLUMN_WORD_IMAGE_VISIBLE;

    private SQLiteDatabase db;

    /**
     * Holds a reference on the helper's shared database until close() is called.
     */
    public DBManager(Context context) {
        db = SQLLiteHelper.getInstance(context).getWritableDatabase();
        db.acquireReference();
    }

    /**
     * Releases this manager's reference; the database stays open for the other managers.
     */
    public void close() {
        db.releaseReference();
    }

    public DPPicture addPicture(DPPicture picture) {
        return addPicture(picture, db);
    }

    /**
     * Always inserts a new row and returns a new picture carrying its id.
     */
    public DPPicture addPicture(DPPicture picture, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PICTURE_PATH, picture.getPath());
        values.put(COLUMN_PICTURE_ARASAAC, picture.isArasaac() ? 1 : 0);
        int id = (int) database.insert(TABLE_PICTURE, null, values);
        return new DPPicture(id, picture.getPath(), picture.isArasaac());
    }

    /**
     * Every caller passes update false: the word is always stored as a new row.
     */
    public Integer addWord(DPWord word, boolean update) {
        return addWord(word, db);
    }

    /**
     * Stores the word and one relation row per picture id, and returns the new word id.
     */
    public Integer addWord(DPWord word, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_WORD_NAME, word.getName());
        values.put(COLUMN_WORD_LEMMA, word.getLemma());
        values.put(COLUMN_WORD_TYPE, word.getType());
        values.put(COLUMN_WORD_ARASAAC, word.getVocabularyType());
        values.put(COLUMN_WORD_IMAGE_VISIBLE, word.hasImageVisible() ? 1 : 0);
        int id = (int) database.insert(TABLE_WORD, null, values);
        for (Integer pictureId : word.getPictureIds()) {
            addRelation(pictureId, 0, id, database);
        }
        return id;
    }

    private void addRelation(Integer pictureId, Integer categoryId, Integer wordId, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_RELATION_PIC_PICID, pictureId);
        values.put(COLUMN_RELATION_PIC_CATID, categoryId);
        values.put(COLUMN_RELATION_PIC_WORDID, wordId);
        database.insert(TABLE_PICTURE_CATEGORY_WORD, null, values);
    }

    public void addType(String pos, String value, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TYPE_POS, pos);
        values.put(COLUMN_TYPE_VALUE, Integer.valueOf(value));
        database.insert(TABLE_TYPES, null, values);
    }

    /**
     * Stores the category with its picture and returns it carrying the new id.
     */
    public DPCategory addCategory(DPCategory category) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CAT_NAME, category.getName());
        values.put(COLUMN_CAT_DATE, category.getDateCreated());
        values.put(COLUMN_CAT_ORDER, category.getDisplayOrder());
        category.setId((int) db.insert(TABLE_CATEGORY, null, values));
        if (category.getPicture() != null) {
            addRelation(category.getPicture().getId(), category.getId(), 0, db);
        }
        return category;
    }

    /**
     * Links the sentence to the category. A sentence without an id is stored first, with its
     * words in order (a word without an id is stored too) and each word's selected picture, or
     * its first picture when none was selected.
     */
    public Integer addSentence(DPSentences sentence, Integer categoryId) {
        Integer id = sentence.getId();
        if (id == null) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_SENTENCES_DATE, sentence.getDateCreated());
            id = (int) db.insert(TABLE_SENTENCE, null, values);
            for (int i = 0; i < sentence.getWords().size(); i++) {
                DPWord word = sentence.getWords().get(i);
                if (word.getId() == null) {
                    word.setId(addWord(word, db));
                }
                Integer pictureId = word.getSelectedPic() != null ? word.getSelectedPic().getId()
                        : word.getPictureIds().size() > 0 ? word.getPictureIds().get(0) : 0;
                values = new ContentValues();
                values.put(COLUMN_RELATION_WORD_SENT_SENTID, id);
                values.put(COLUMN_RELATION_WORD_SENT_WORDID, word.getId());
                values.put(COLUMN_RELATION_WORD_SENT_ORDER, i);
                values.put(COLUMN_RELATION_WORD_SENT_PICID, pictureId);
                db.insert(TABLE_SENTENCE_WORD, null, values);
            }
        }
        ContentValues link = new ContentValues();
        link.put(COLUMN_RELATION_SENT_CAT_SENTID, id);
        link.put(COLUMN_RELATION_SENT_CAT_CATID, categoryId);
        db.insert(TABLE_SENTENCE_CATEGORY, null, link);
        return id;
    }

    /**
     * @return the picture, or null when no picture has that id
     */
    public DPPicture readPicture(Integer id) {
        DPPicture picture = null;
        Cursor c = db.rawQuery("SELECT " + COLUMN_PICTURE_PATH + ", " + COLUMN_PICTURE_ARASAAC + " FROM "
                + TABLE_PICTURE + " WHERE " + COLUMN_PICTURE_ID + " = ?", new String[]{String.valueOf(id)});
        if (c.moveToFirst()) {
            picture = new DPPicture(id, c.getString(0), c.getInt(1) == 1);
        }
        c.close();
        return picture;
    }

    /**
     * Pictures of the words whose lemma or name is the given one, in id order.
     */
    public ArrayList<Integer> readPicturesIdsByWordLemma(String lemma) {
        return readIds("SELECT DISTINCT r." + COLUMN_RELATION_PIC_PICID + " FROM " + TABLE_PICTURE_CATEGORY_WORD
                + " r JOIN " + TABLE_WORD + " w ON w." + COLUMN_WORD_ID + " = r." + COLUMN_RELATION_PIC_WORDID
                + " WHERE w." + COLUMN_WORD_LEMMA + " = ? OR w." + COLUMN_WORD_NAME + " = ? ORDER BY r."
                + COLUMN_RELATION_PIC_PICID, lemma, lemma);
    }

    /**
     * The first stored word named like the tagged word or its lemma, with its pictures, or null.
     * The part of speech is not needed to tell stored words apart.
     */
    public DPWord readWordByServer(String name, String pos, String lemma) {
        List<DPWord> words = readWords("SELECT " + WORD_COLUMNS + " FROM " + TABLE_WORD + " WHERE "
                + COLUMN_WORD_NAME + " IN (?, ?) OR " + COLUMN_WORD_LEMMA + " = ? ORDER BY " + COLUMN_WORD_ID
                + " LIMIT 1", name.toLowerCase(), lemma, lemma);
        return words.isEmpty() ? null : words.get(0);
    }

    /**
     * @return the type value for a tagger's part of speech, or null when types.csv has none
     */
    public Integer readTypeByPos(String pos) {
        ArrayList<Integer> values = readIds("SELECT " + COLUMN_TYPE_VALUE + " FROM " + TABLE_TYPES
                + " WHERE " + COLUMN_TYPE_POS + " = ?", pos);
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * Words of one vocabulary type (AppConstants.WORD_TYPE_...), with their pictures.
     */
    public List<DPWord> readWordsByVocabularyType(int vocabularyType) {
        return readWords("SELECT " + WORD_COLUMNS + " FROM " + TABLE_WORD + " WHERE " + COLUMN_WORD_ARASAAC
                + " = ? ORDER BY " + COLUMN_WORD_ID, String.valueOf(vocabularyType));
    }

    /**
     * The tags in display order, each with its picture and its sentences, whose words come in
     * order with the picture stored for them.
     */
    public ArrayList<DPCategory> readCategories() {
        ArrayList<DPCategory> categories = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT " + COLUMN_CAT_ID + ", " + COLUMN_CAT_NAME + ", " + COLUMN_CAT_ORDER + ", "
                + COLUMN_CAT_DATE + " FROM " + TABLE_CATEGORY + " ORDER BY " + COLUMN_CAT_ORDER + ", "
                + COLUMN_CAT_NAME, null);
        while (c.moveToNext()) {
            DPCategory category = new DPCategory();
            category.setId(c.getInt(0));
            category.setName(c.getString(1));
            category.setDisplayOrder(c.getInt(2));
            category.setDateCreated(c.getLong(3));
            ArrayList<Integer> pictures = readIds("SELECT " + COLUMN_RELATION_PIC_PICID + " FROM "
                    + TABLE_PICTURE_CATEGORY_WORD + " WHERE " + COLUMN_RELATION_PIC_CATID + " = ? AND "
                    + COLUMN_RELATION_PIC_WORDID + " = 0", String.valueOf(category.getId()));
            if (!pictures.isEmpty()) {
                category.setPicture(readPicture(pictures.get(0)));
            }
            Cursor s = db.rawQuery("SELECT s." + COLUMN_SENTENCES_ID + ", s." + COLUMN_SENTENCES_DATE + " FROM "
                    + TABLE_SENTENCE + " s JOIN " + TABLE_SENTENCE_CATEGORY + " sc ON sc."
                    + COLUMN_RELATION_SENT_CAT_SENTID + " = s." + COLUMN_SENTENCES_ID + " WHERE sc."
                    + COLUMN_RELATION_SENT_CAT_CATID + " = ? ORDER BY sc." + COLUMN_RELATION_SENT_CAT_ID,
                    new String[]{String.valueOf(category.getId())});
            while (s.moveToNext()) {
                DPSentences sentence = new DPSentences();
                sentence.setId(s.getInt(0));
                sentence.setDateCreated(s.getLong(1));
                sentence.setWords(readSentenceWords(sentence.getId()));
                category.getSentences().add(sentence);
            }
            s.close();
            categories.add(category);
        }
        c.close();
        return categories;
    }

    private List<DPWord> readSentenceWords(Integer sentenceId) {
        List<DPWord> words = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT " + COLUMN_RELATION_WORD_SENT_WORDID + ", " + COLUMN_RELATION_WORD_SENT_ORDER
                + ", " + COLUMN_RELATION_WORD_SENT_PICID + " FROM " + TABLE_SENTENCE_WORD + " WHERE "
                + COLUMN_RELATION_WORD_SENT_SENTID + " = ? ORDER BY " + COLUMN_RELATION_WORD_SENT_ORDER,
                new String[]{String.valueOf(sentenceId)});
        while (c.moveToNext()) {
            List<DPWord> found = readWords("SELECT " + WORD_COLUMNS + " FROM " + TABLE_WORD + " WHERE "
                    + COLUMN_WORD_ID + " = ?", c.getString(0));
            if (!found.isEmpty()) {
                DPWord word = found.get(0);
                word.setOrder(c.getInt(1));
                word.setSelectedPic(readPicture(c.getInt(2)));
                words.add(word);
            }
        }
        c.close();
        return words;
    }

    private List<DPWord> readWords(String sql, String... args) {
        List<DPWord> words = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args);
        while (c.moveToNext()) {
            DPWord word = new DPWord();
            word.setId(c.getInt(0));
            word.setName(c.getString(1));
            word.setLemma(c.getString(2));
            word.setType(c.isNull(3) ? null : c.getInt(3));
            word.setVocabularyType(c.getInt(4));
            word.setImageVisible(c.getInt(5) == 1);
            word.setPictureIds(readIds("SELECT " + COLUMN_RELATION_PIC_PICID + " FROM " + TABLE_PICTURE_CATEGORY_WORD
                    + " WHERE " + COLUMN_RELATION_PIC_WORDID + " = ? ORDER BY " + COLUMN_RELATION_PIC_PICID,
                    String.valueOf(word.getId())));
            words.add(word);
        }
        c.close();
        return words;
    }

    private ArrayList<Integer> readIds(String sql, String... args) {
        ArrayList<Integer> ids = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args);
        while (c.moveToNext()) {
            ids.add(c.getInt(0));
        }
        c.close();
        return ids;
    }
}
