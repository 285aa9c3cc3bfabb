/*
 * Robolectric tests of the database layer as the running app leaves it. They check that the asset
 * database file is copied and kept or replaced according to the stored version, and that the CSV
 * load fills the tables or fails and leaves its flag cleared. They also check picture lookup by
 * lemma, matching of tagged words to stored words, and storing and linking sentences. Most tests
 * read and write through the manager held by the application instance, so each assertion depends
 * on the seeded data counts shown below.
 */
package com.orange.dictapicto.database;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.orange.dictapicto.AppHarness;
import com.orange.dictapicto.DPApplication;
import com.orange.dictapicto.constants.AppConstants;
import com.orange.dictapicto.model.DPCategory;
import com.orange.dictapicto.model.DPPicture;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;
import com.orange.dictapicto.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataTest extends AppHarness {

    /**
     * The manager comes from the application singleton, so the tests work on the same instance the
     * app itself uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBManager db = DPApplication.getInstance().getDbManager();

    /**
     * Collects each category's sentence count in the order given, so one list comparison such as
     * [3, 3, 2, 3, 2] checks every category at once.
     */
    private static List<Integer> sentenceCounts(List<DPCategory> tags) {
        List<Integer> counts = new ArrayList<>();
        for (DPCategory tag : tags) {
            counts.add(tag.getSentences().size());
        }
        return counts;
    }

    @Test
    public void firstStartCopiesTheAssetDatabaseAndADifferentStoredVersionReplacesIt() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A fresh start must leave the copied file, stored version 22, the CSV flag set and five
        // categories.
        assertTrue(app.getDatabasePath(AppConstants.DATABASE_NAME).exists());
        assertEquals(22, prefs.getInt(AppConstants.SP_KEY_DB_VER, 0));
        assertTrue(PreferenceUtils.getPrefAlreadyLoadedArasaacCsv(app));
        assertEquals(5, db.readCategories().size());

        DPCategory extra = new DPCategory();
        extra.setName("EXTRA");
        db.addCategory(extra);
        // Reopening with the same stored version must keep the file, so the added category
        // survives and the count goes from 5 to 6.
        resetDatabaseHelper();
        assertEquals("same version keeps the file", 6, new DBManager(app).readCategories().size());

        // commit writes synchronously, so the reopened helper sees 21. Because that differs from
        // 22, the file is replaced by the asset copy, the count returns to 5 and 22 is stored
        // again.
        prefs.edit().putInt(AppConstants.SP_KEY_DB_VER, 21).commit();
        resetDatabaseHelper();
        assertEquals(5, new DBManager(app).readCategories().size());
        assertEquals(22, prefs.getInt(AppConstants.SP_KEY_DB_VER, 0));
    }

    @Test
    public void applicationLoadsTheCsvDataWhenTheFlagIsCleared() throws Exception {
        // Emptying every table means categories can only come back from the CSV load.
        SQLiteDatabase database = SQLLiteHelper.getInstance(app).getWritableDatabase();
        for (String table : new String[]{SQLLiteHelper.TABLE_CATEGORY, SQLLiteHelper.TABLE_SENTENCE, SQLLiteHelper.TABLE_WORD,
                SQLLiteHelper.TABLE_PICTURE, SQLLiteHelper.TABLE_PICTURE_CATEGORY_WORD, SQLLiteHelper.TABLE_SENTENCE_CATEGORY,
                SQLLiteHelper.TABLE_SENTENCE_WORD, SQLLiteHelper.TABLE_TYPES}) {
            database.delete(table, null, null);
        }
        PreferenceUtils.setPrefAlreadyLoadedArasaacCsv(app, false);

        // The flag is still false straight after onCreate, so it is set only once the load
        // finishes, not by onCreate itself.
        app.onCreate();
        assertFalse(PreferenceUtils.getPrefAlreadyLoadedArasaacCsv(app));
        waitForCsvLoad();

        List<DPCategory> tags = db.readCategories();
        assertEquals(5, tags.size());
        assertEquals("FAMILIA", tags.get(0).getName());
        assertEquals("10002", tags.get(0).getPicture().getPath());
        assertEquals(Arrays.asList(3, 3, 2, 3, 2), sentenceCounts(tags));
        assertEquals(Integer.valueOf(3), db.readTypeByPos("VERB"));
        assertEquals(2, db.readPicturesIdsByWordLemma("casa").size());
    }

    @Test
    public void aFailedCsvLoadStaysNotLoadedAndEndsItsNotification() throws Exception {
        // Runs any AsyncTask work inline on the calling thread, so the load runs at once and
        // idling the main looper then delivers its results.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable command) {
                command.run();
            }
        });
        // A database created with a null path lives in memory. Closing it before use makes the
        // load fail.
        SQLiteDatabase closed = SQLiteDatabase.create(null);
        closed.close();
        SQLLiteHelper.getInstance(app).readCSVs(closed);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceUtils.getPrefAlreadyLoadedArasaacCsv(app));

        final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Waits until no notification is left, which shows the failed load still removes its
        // notification.
        waitFor(new Condition() {
            public boolean met() {
                return notifications.size() == 0;
            }
        });
        assertEquals(0, notifications.size());
    }

    @Test
    public void picturesAreFoundByLemmaOrNameInIdOrder() {
        // "ir" has six pictures, whose ids must rise strictly. The lowest id has the path "10010".
        ArrayList<Integer> ir = db.readPicturesIdsByWordLemma("ir");
        assertEquals(6, ir.size());
        for (int i = 1; i < ir.size(); i++) {
            assertTrue(ir.get(i - 1) < ir.get(i));
        }
        assertEquals("10010", db.readPicture(ir.get(0)).getPath());
        assertEquals("found by lemma", 1, db.readPicturesIdsByWordLemma("anticipación").size());
        assertTrue(db.readPicturesIdsByWordLemma("nada").isEmpty());
        // An id of -1 matches no row, so null comes back.
        assertNull(db.readPicture(-1));

        // Passing the already stored picture again yields a different id, so addPicture inserts a
        // new row rather than reusing one.
        DPPicture picture = new DPPicture(null, "x.png", false);
        DPPicture first = db.addPicture(picture);
        assertNotEquals(first.getId(), db.addPicture(first).getId());
    }

    @Test
    public void taggedWordsAreMatchedToStoredWordsAndTypes() {
        // The arguments are word, pos and lemma as the tagging server sends them. "Casa" matches
        // the stored "casa" and carries only the first of the lemma's picture ids.
        DPWord known = db.readWordByServer("Casa", "NOUN", "casa");
        assertEquals("casa", known.getName());
        assertEquals(db.readPicturesIdsByWordLemma("casa").subList(0, 1), known.getPictureIds());
        DPWord generic = db.readWordByServer("de", "NOUN", "de");
        assertFalse("stop words show no picture", generic.hasImageVisible());
        // An unknown word and an unknown tag both give null.
        assertNull(db.readWordByServer("zzz", "NOUN", "zzz"));
        assertNull(db.readTypeByPos("XYZ"));
    }

    @Test
    public void addSentenceStoresNewWordsInOrderAndOnlyLinksAStoredSentence() {
        // The sentence mixes a new word without an id and a stored word. Category 1 is the first
        // one read back, so the new sentence ends that list.
        DPWord known = db.readWordByServer("casa", "NOUN", "casa");
        DPWord added = new DPWord();
        added.setName("nube");
        added.setLemma("nube");
        DPSentences sentence = new DPSentences();
        sentence.getWords().add(added);
        sentence.getWords().add(known);

        Integer id = db.addSentence(sentence, 1);
        assertTrue(added.getId() != null);
        DPSentences stored = last(db.readCategories().get(0).getSentences());
        assertEquals(id, stored.getId());
        assertEquals("nube", stored.getWords().get(0).getName());
        assertEquals(known.getId(), stored.getWords().get(1).getId());
        // The stored word had no picture selected, so it reads back with its first picture. The
        // new word has no pictures, so it gets null.
        assertEquals("first picture when none selected", known.getPictureIds().get(0), stored.getWords().get(1).getSelectedPic().getId());
        assertNull(stored.getWords().get(0).getSelectedPic());

        int words = db.readWordsByVocabularyType(0).size();
        // Adding the stored sentence to category 2 returns the same id and only links it. The
        // second count goes from 3 to 4, the first stays 4, and no words are added.
        assertEquals(id, db.addSentence(stored, 2));
        List<DPCategory> tags = db.readCategories();
        assertEquals(id, last(tags.get(1).getSentences()).getId());
        assertEquals(Arrays.asList(4, 4, 2, 3, 2), sentenceCounts(tags));
        assertEquals(words, db.readWordsByVocabularyType(0).size());
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    private static DPSentences last(List<DPSentences> sentences) {
        return sentences.get(sentences.size() - 1);
    }
}
