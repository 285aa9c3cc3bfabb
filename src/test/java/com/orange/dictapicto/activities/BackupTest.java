/*
 * Drives the backup screen: how the checkboxes for tags, sentences and languages depend on each
 * other, the zip that saving writes under the BJDictapicto folder on external storage, and the
 * back key while loading. JUnit creates a new instance per test, so every test starts with a newly
 * set-up SaveBackupActivity from the field initializer. Saving is started by clicking the save
 * menu item. The tests then open the single zip in the folder and read each entry as UTF-8 text to
 * check which JSON files it holds and what is in them.
 */
package com.orange.dictapicto.activities;

import android.app.Activity;
import android.os.Environment;
import android.widget.CheckBox;

import com.orange.dictapicto.AppHarness;
import com.orange.dictapicto.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupTest extends AppHarness {

    /**
     * Built in a field initializer, so each test sees the checkboxes in their default states.
     */
    private final SaveBackupActivity screen = Robolectric.buildActivity(SaveBackupActivity.class).setup().get();
    /**
     * The zips are looked for directly in this folder under the external storage root.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "BJDictapicto");

    /**
     * Looks up the checkbox with the given id on the screen, cast to CheckBox.
     */
    private CheckBox box(int id) {
        return (CheckBox) screen.findViewById(id);
    }

    @Test
    public void checkboxRulesKeepTagsWithSentencesAndOneLanguage() {
        // Unchecking tags also unchecks sentences, and checking sentences checks tags again, so
        // sentences are never saved without their tags.
        box(R.id.backup_tags_tags_check).setChecked(false);
        assertFalse(box(R.id.backup_tags_sentences_check).isChecked());
        box(R.id.backup_tags_sentences_check).setChecked(true);
        assertTrue(box(R.id.backup_tags_tags_check).isChecked());

        // While Spanish is the only language checked, unchecking it is refused. Once German is on,
        // Spanish can go, and German then becomes the one box that cannot be cleared.
        box(R.id.backup_language_spanish_check).setChecked(false);
        assertTrue("the last language stays", box(R.id.backup_language_spanish_check).isChecked());
        box(R.id.backup_language_german_check).setChecked(true);
        box(R.id.backup_language_spanish_check).setChecked(false);
        assertFalse(box(R.id.backup_language_spanish_check).isChecked());
        box(R.id.backup_language_german_check).setChecked(false);
        assertTrue(box(R.id.backup_language_german_check).isChecked());
    }

    @Test
    public void saveWritesTheChosenContentOnly() throws Exception {
        // Saving needs external storage reported as mounted, so the shadow state is set before the
        // click.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        box(R.id.backup_tags_sentences_check).setChecked(false);
        box(R.id.backup_vocabulary_general_check).setChecked(false);
        box(R.id.backup_language_french_check).setChecked(true);
        // The folder is listed right after this click, with no wait in between.
        shadowOf(screen).clickMenuItem(R.id.action_menu_save);

        File[] zips = folder.listFiles();
        assertEquals(1, zips.length);
        // The name must be Dictapicto-, eight digits, a dash, six digits and .zip.
        assertTrue(zips[0].getName().matches("Dictapicto-\\d{8}-\\d{6}\\.zip"));
        Map<String, String> entries = new HashMap<>();
        try (ZipFile zip = new ZipFile(zips[0])) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                // useDelimiter("\\A") anchors on the start of input, so next() returns the whole
                // entry as one string.
                entries.put(entry.getName(), new Scanner(zip.getInputStream(entry), "UTF-8").useDelimiter("\\A").next());
            }
        }
        // Four entries: options, tags, the visual vocabulary and the empty vocabulary. General
        // vocabulary was unchecked, so its file is absent, as the last assertion confirms.
        assertEquals(4, entries.size());
        JSONObject options = new JSONObject(entries.get("options.json"));
        assertTrue(options.getBoolean("backup_config_language_fr"));
        assertFalse(options.getBoolean("backup_config_language_en"));
        JSONArray tags = new JSONArray(entries.get("tags.json"));
        assertEquals(5, tags.length());
        assertEquals("FAMILIA", tags.getJSONObject(0).getString("name"));
        // With sentences unchecked, tag objects carry no sentences key at all, rather than an
        // empty array.
        assertFalse(tags.getJSONObject(0).has("sentences"));
        JSONArray visual = new JSONArray(entries.get("vocabulary_visual.json"));
        assertEquals(3, visual.length());
        // A picture in a visual vocabulary is written as its full URL string, not as a bare id.
        assertEquals("http://ws.pictograms.example/extra/anticipacion.png", visual.getJSONObject(0).getJSONArray("pictures").getString(0));
        assertEquals(19, new JSONArray(entries.get("vocabulary_empty.json")).length());
        assertNull(entries.get("vocabulary_general.json"));
    }

    @Test
    public void sentencesGoWithTheirTagsAndStorageNotMountedShowsTheDialog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(screen).clickMenuItem(R.id.action_menu_save);
        // With the defaults, sentences and general vocabulary are both saved. The first tag's
        // first sentence therefore comes with its words, and the general vocabulary file is
        // present.
        try (ZipFile zip = new ZipFile(folder.listFiles()[0])) {
            JSONArray tags = new JSONArray(new Scanner(zip.getInputStream(zip.getEntry("tags.json")), "UTF-8").useDelimiter("\\A").next());
            JSONArray sentence = tags.getJSONObject(0).getJSONArray("sentences").getJSONObject(0).getJSONArray("words");
            assertEquals("VAMOS", sentence.getJSONObject(1).getString("name"));
            assertNotNull(zip.getEntry("vocabulary_general.json"));
        }

        // With storage unmounted, the same click shows a dialog and writes nothing, so the folder
        // still holds only the first zip.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        shadowOf(screen).clickMenuItem(R.id.action_menu_save);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void backIsIgnoredWhileLoading() {
        // While the loading view is visible, back is ignored. Once it is hidden, back finishes the
        // screen with RESULT_CANCELED.
        screen.setLoadingVisible(true);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.setLoadingVisible(false);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
