/*
 * Follows sentences between screens and the tag store. One test saves a translated sentence under
 * a tag picked in MyTagsActivity, another lists a tag's sentences after a tile is tapped on the
 * main screen, and a third uses the visualize, tag and share buttons on a sentence row. Screens
 * are chained by taking the Intent each one started and building the next activity from it. The db
 * field uses the application's own DBManager, so assertions can check both what is shown and what
 * was stored. The share test takes the storage permission through a request, a refusal, a grant
 * and finally the rationale message.
 */
package com.orange.dictapicto.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.orange.dictapicto.AppHarness;
import com.orange.dictapicto.DPApplication;
import com.orange.dictapicto.R;
import com.orange.dictapicto.adapters.SentencesAdapter;
import com.orange.dictapicto.database.DBManager;
import com.orange.dictapicto.model.DPCategory;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagsTest extends AppHarness {

    /**
     * This is the application's manager, so sentences added through it show up in screens that
     * reload afterwards.
     */
    private final DBManager db = DPApplication.getInstance().getDbManager();

    /**
     * Builds the row view for the position and passes it to performItemClick, which calls the
     * list's item click listener without layout or touch events. The position is also passed as
     * the id.
     */
    private static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Taps the tile at position on a newly built MainActivity, then builds ContentTaggedActivity
     * from the Intent that tap started, so the tag reaches the screen the same way it does in the
     * app.
     */
    private ActivityController<ContentTaggedActivity> openTag(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView tiles = (GridView) main.findViewById(R.id.gvTags);
        tiles.performItemClick(tiles.getAdapter().getView(position, null, tiles), position, position);
        return Robolectric.buildActivity(ContentTaggedActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void aTranslatedSentenceIsSavedUnderTheChosenTag() {
        // A sentence holding one word that has only a name, shown as a new translation because
        // isEdition is false.
        DPWord word = new DPWord();
        word.setName("nube");
        DPSentences sentence = new DPSentences();
        sentence.getWords().add(word);
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), SentenceActivity.class)
                .putExtra("sentence", sentence).putExtra("text", "nube").putExtra("isEdition", false);
        SentenceActivity sentenceScreen = Robolectric.buildActivity(SentenceActivity.class, shown).setup().get();
        // Saving from the sentence screen opens the tag chooser, and its Intent carries isEdition
        // true.
        shadowOf(sentenceScreen).clickMenuItem(R.id.action_menu_save);
        Intent choose = shadowOf(sentenceScreen).getNextStartedActivity();
        assertTrue(choose.getBooleanExtra("isEdition", false));

        MyTagsActivity tagsScreen = Robolectric.buildActivity(MyTagsActivity.class, choose).setup().get();
        ListView tags = (ListView) tagsScreen.findViewById(R.id.lvItems);
        // The seeded store holds five tags. Row 1 is OCIO with three sentences, and its count uses
        // the plural wording.
        assertEquals(5, tags.getAdapter().getCount());
        View row = tags.getAdapter().getView(1, null, tags);
        assertEquals("OCIO", ((TextView) row.findViewById(R.id.txtTag)).getText().toString());
        assertEquals("3 frases", ((TextView) row.findViewById(R.id.txtSentenceCount)).getText().toString());
        // Picking the row stores the sentence under that tag and closes the chooser.
        clickRow(tags, 1);
        assertTrue(tagsScreen.isFinishing());

        // Index 1 of readCategories is the tag at row 1, so it now holds 3 + 1 = 4 sentences, with
        // the new one last.
        List<DPSentences> stored = db.readCategories().get(1).getSentences();
        assertEquals(4, stored.size());
        assertEquals("nube", stored.get(3).getWords().get(0).getName());
    }

    @Test
    public void aTileListsItsTagsSentencesAndNewOnesOnReturn() {
        // Tile 2 opens a tag that holds two sentences in the seeded data.
        ActivityController<ContentTaggedActivity> controller = openTag(2);
        ListView list = (ListView) controller.get().findViewById(R.id.lvItems);
        assertEquals(2, list.getAdapter().getCount());
        DPSentences first = (DPSentences) list.getAdapter().getItem(0);
        assertEquals("ANTICIPACIÓN", first.getWords().get(0).getName());

        DPCategory school = db.readCategories().get(2);
        // Adds the first sentence of tag 0 to tag 2 straight in the store. Pause and resume must
        // reload the list, which raises its count from 2 to 3.
        db.addSentence(db.readCategories().get(0).getSentences().get(0), school.getId());
        controller.pause().resume();
        assertEquals(3, ((ListView) controller.get().findViewById(R.id.lvItems)).getAdapter().getCount());
    }

    @Test
    public void aSentenceRowVisualizesTagsAndShares() {
        // The main looper is idled so the list lays out its children; without that, getChildAt(0)
        // would have no row to return.
        ContentTaggedActivity screen = openTag(0).get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) screen.findViewById(R.id.lvItems);
        View row = list.getChildAt(0);

        // Visualize opens DisplaySentenceActivity with saved set to true, and the sentence shown
        // there has four words.
        row.findViewById(R.id.imgVisualize).performClick();
        Intent display = shadowOf(screen).getNextStartedActivity();
        assertTrue(display.getBooleanExtra("saved", false));
        DisplaySentenceActivity displayScreen = Robolectric.buildActivity(DisplaySentenceActivity.class, display).setup().get();
        assertEquals(4, ((GridView) displayScreen.findViewById(R.id.gvWords)).getAdapter().getCount());

        // The tag button opens the tag chooser in edition mode, with the sentence attached.
        row.findViewById(R.id.imgTag).performClick();
        Intent tag = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyTagsActivity.class.getName(), tag.getComponent().getClassName());
        assertTrue(tag.getBooleanExtra("isEdition", false));
        assertNotNull(tag.getParcelableExtra("sentence"));

        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Without the storage permission, share asks for it. Robolectric records the request and
        // starts the system permission Intent.
        row.findViewById(R.id.imgShare).performClick();
        assertEquals(permission, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        // A denial for request 102 starts nothing and shows no toast.
        screen.onRequestPermissionsResult(102, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull("refused gives nothing", shadowOf(screen).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // A grant for the same request makes the adapter share the sentence image. A chooser wraps
        // an ACTION_SEND of image/jpeg, and its stream is the content URI the adapter keeps as its
        // last image URL.
        screen.onRequestPermissionsResult(102, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        String stored = ((SentencesAdapter) list.getAdapter()).getLastImageUrl();
        assertTrue(stored.startsWith("content://"));
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Once a rationale is due, a share click puts the no-storage-permission message in the
        // window. Idling the looper lets that message attach before containsText searches the
        // whole view tree for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        row.findViewById(R.id.imgShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(containsText(screen.findViewById(R.id.main).getRootView(),
                screen.getString(R.string.message_no_storage_permission_snackbar)));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly.
     * It returns false when no view matches.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (containsText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
