/*
 * Checks the list and grid adapters by calling getView directly with a plain FrameLayout as parent
 * inside a bare Activity, with no list view involved. Picture loading is observed through the
 * loading URI that ImageLoader holds for each ImageView, so a null URI means no load was started
 * for that view. Display options come from default shared preferences written during the test.
 * Filter results are delivered through the main looper, which is idled before counts are read. A
 * helper checks that reusing a row for an item without a picture drops both the pending load and
 * the old drawable.
 */
package com.orange.dictapicto.adapters;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.dictapicto.AppHarness;
import com.orange.dictapicto.DPApplication;
import com.orange.dictapicto.R;
import com.orange.dictapicto.model.DPCategory;
import com.orange.dictapicto.model.DPPicture;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPVocabulary;
import com.orange.dictapicto.model.DPWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest extends AppHarness {

    /**
     * A bare Activity gives the adapters a themed context and inflater without involving any app
     * screen.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    /**
     * SentenceGridAdapter's cells change after these preferences are committed, so each commit
     * below is followed by a new getView.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

    /**
     * Builds a word with a name, a selected picture that may be null, and a mutable list of the
     * given picture ids.
     */
    private static DPWord word(String name, DPPicture selected, Integer... pictureIds) {
        DPWord word = new DPWord();
        word.setName(name);
        word.setSelectedPic(selected);
        word.setPictureIds(new ArrayList<>(Arrays.asList(pictureIds)));
        return word;
    }

    /**
     * Returns the URI that ImageLoader is loading into the cell's imgWord, or null when no load
     * was started for it.
     */
    private static String loading(View cell) {
        return ImageLoader.getInstance().getLoadingUriForView((ImageView) cell.findViewById(R.id.imgWord));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sentenceGridChoosesPicturesAndFollowsTheDisplayPreferences() {
        // First stored picture id for the lemma casa, used as a real id in the words below.
        Integer stored = DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("casa").get(0);
        DPPicture selected = new DPPicture(7, "555", true);
        // Three words: one with only ids, one that also has a selected picture, and one whose only
        // id is -1.
        ArrayList<DPWord> words = new ArrayList<>(Arrays.asList(word("casa", null, stored), word("ver", selected, stored),
                word("de", null, -1)));

        // With the third argument true, the casa cell, which has no selected picture, starts no
        // load even though it has an id.
        SentenceGridAdapter saved = new SentenceGridAdapter(activity, words, true);
        assertNull("saved uses the stored picture, here none", loading(saved.getView(0, null, parent)));
        SentenceGridAdapter unsaved = new SentenceGridAdapter(activity, words, false);
        // With the flag false, a word without a selected picture loads its first id, and a
        // selected picture takes precedence over the ids.
        assertTrue("first picture id", loading(unsaved.getView(0, null, parent)).startsWith("http://arasaac.org/repositorio/originales/10001.png"));
        assertTrue("selected picture", loading(unsaved.getView(1, null, parent)).startsWith("http://arasaac.org/repositorio/originales/555.png"));
        // The -1 id leaves the image empty and also clears the word's own image-visible flag, a
        // change made on the shared list.
        View hidden = unsaved.getView(2, null, parent);
        assertNull(((ImageView) hidden.findViewById(R.id.imgWord)).getDrawable());
        assertTrue(!words.get(2).hasImageVisible());

        // Defaults: the name is uppercased below the picture, the blur layer is INVISIBLE and the
        // edit button is GONE.
        View cell = unsaved.getView(0, null, parent);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.txtWordsDown).getVisibility());
        assertEquals("CASA", text(cell, R.id.txtWordsDown));
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.lLayoutBlur).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.imgEditWord).getVisibility());

        // Image position 0 moves the text above the picture, text size 2 gives the big dimension,
        // and the blur switch makes the blur layer visible.
        prefs.edit().putString("dictapicto_image_position", "0").putString("dictapicto_textsize", "2")
                .putBoolean("dictapicto_blur_switch", true).commit();
        cell = unsaved.getView(0, null, parent);
        assertEquals(View.GONE, cell.findViewById(R.id.txtWordsDown).getVisibility());
        assertEquals("CASA", text(cell, R.id.txtWordsUp));
        assertEquals(activity.getResources().getDimension(R.dimen.textSizeWordBig),
                ((TextView) cell.findViewById(R.id.txtWordsUp)).getTextSize(), 0.01);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.lLayoutBlur).getVisibility());

        // Image position 2 hides both labels, and text size 0 still sets the small dimension on
        // the hidden upper label.
        prefs.edit().putString("dictapicto_image_position", "2").putString("dictapicto_textsize", "0").commit();
        cell = unsaved.getView(0, null, parent);
        assertEquals(View.GONE, cell.findViewById(R.id.txtWordsUp).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.txtWordsDown).getVisibility());
        assertEquals(activity.getResources().getDimension(R.dimen.textSizeWordSmall),
                ((TextView) cell.findViewById(R.id.txtWordsUp)).getTextSize(), 0.01);

        // A one-element array lets the anonymous listener write the position back to the test.
        final int[] selectedPosition = {-1};
        // In edition the edit button takes the click and reports the cell's position, and blur
        // stays off although the preference is still on.
        unsaved.setEdition(true);
        unsaved.addSelectedWordListener(new SentenceGridAdapter.WordListener() {
            @Override
            public void onSelect(View view, int position) {
                selectedPosition[0] = position;
            }
        });
        cell = unsaved.getView(1, null, parent);
        assertEquals("no blur while editing", View.INVISIBLE, cell.findViewById(R.id.lLayoutBlur).getVisibility());
        assertTrue(cell.findViewById(R.id.imgEditWord).performClick());
        assertEquals(1, selectedPosition[0]);
    }

    @Test
    public void tagsFilterByNameAndCountTheirSentences() {
        // Tag number n gets n empty sentences, so the counts 0, 1 and 2 check the singular and
        // plural wording.
        ArrayList<DPCategory> tags = new ArrayList<>();
        for (int sentences = 0; sentences < 3; sentences++) {
            DPCategory tag = new DPCategory();
            tag.setName(new String[]{"Familia", "OCIO", "Colegio"}[sentences]);
            for (int i = 0; i < sentences; i++) {
                tag.getSentences().add(new DPSentences());
            }
            tags.add(tag);
        }
        TagAdapter adapter = new TagAdapter(activity, tags);
        assertEquals("0 frases", text(adapter.getView(0, null, parent), R.id.txtSentenceCount));
        assertEquals("1 frase", text(adapter.getView(1, null, parent), R.id.txtSentenceCount));
        assertEquals("2 frases", text(adapter.getView(2, null, parent), R.id.txtSentenceCount));

        // oCi matches only OCIO, so the name filter ignores case and matches inside the name. The
        // looper is idled before reading the count, and an empty query brings back all three tags.
        adapter.getFilter().filter("oCi");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getCount());
        assertEquals("OCIO", text(adapter.getView(0, null, parent), R.id.txtTag));
        adapter.getFilter().filter("");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getCount());
    }

    /** Binds a row to the item at from, which has a picture, then reuses it for the item at to, which has none. */
    private void assertRecycledRowDropsThePicture(BaseAdapter adapter, int from, int to, int imageId) {
        // The first bind starts a load, and a drawable is then set by hand as if that load had
        // finished.
        View row = adapter.getView(from, null, parent);
        ImageView image = (ImageView) row.findViewById(imageId);
        assertNotNull(ImageLoader.getInstance().getLoadingUriForView(image));
        image.setImageResource(R.drawable.ic_default_image);
        // Rebinding the same row to an item without a picture must cancel the load and clear the
        // drawable, or the previous item's picture would show on the new one.
        adapter.getView(to, row, parent);
        assertNull(ImageLoader.getInstance().getLoadingUriForView(image));
        assertNull(image.getDrawable());
    }

    @Test
    public void recycledRowsDropThePictureOfTheirLastItem() {
        // Each adapter is checked with a pictured item at 0 and an item without a picture at 1,
        // using that adapter's own image view id.
        DPCategory pictured = new DPCategory();
        pictured.setName("Familia");
        pictured.setPicture(new DPPicture(2, "10002", true));
        DPCategory bare = new DPCategory();
        bare.setName("Ocio");
        ArrayList<DPCategory> tags = new ArrayList<>(Arrays.asList(pictured, bare));
        assertRecycledRowDropsThePicture(new TagAdapter(activity, tags), 0, 1, R.id.imgImage);
        assertRecycledRowDropsThePicture(new TagGridAdapter(activity, tags), 0, 1, R.id.imgItem);
        ArrayList<DPWord> words = new ArrayList<>(Arrays.asList(word("ver", new DPPicture(7, "555", true)), word("sol", null)));
        assertRecycledRowDropsThePicture(new SentenceGridAdapter(activity, words, false), 0, 1, R.id.imgWord);
    }

    @Test
    public void vocabulariesFilterByWordAndListTheMatchingWords() {
        // food has three words, two of them starting with com. home has an empty DPPicture, and
        // its image view is INVISIBLE.
        DPVocabulary food = new DPVocabulary();
        food.setPicture(new DPPicture(1, "10001", true));
        food.setWords(Arrays.asList(word("Comida", null), word("cena", null), word("comer", null)));
        DPVocabulary home = new DPVocabulary();
        home.setPicture(new DPPicture());
        home.setWords(Arrays.asList(word("casa", null)));
        VocabularyAdapter adapter = new VocabularyAdapter(activity, new ArrayList<>(Arrays.asList(food, home)));
        // A row lists its words joined by a comma and a space, in list order.
        assertEquals("Comida, cena, comer", text(adapter.getView(0, null, parent), R.id.txtWords));
        assertEquals(View.INVISIBLE, adapter.getView(1, null, parent).findViewById(R.id.imgImage).getVisibility());

        // COM matches Comida and comer, so the word filter ignores case, and the row then lists
        // only the matching words. A null query brings back both vocabularies with their full
        // lists.
        adapter.getFilter().filter("COM");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getCount());
        assertEquals("Comida, comer", text(adapter.getView(0, null, parent), R.id.txtWords));
        adapter.getFilter().filter(null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getCount());
        assertEquals("Comida, cena, comer", text(adapter.getView(0, null, parent), R.id.txtWords));
    }

    @Test
    public void wordsAndGalleryShowTheirItems() {
        WordAdapter words = new WordAdapter(activity, new ArrayList<>(Arrays.asList(word("sol", null), word("luna", null))));
        // WordAdapter's row view is the TextView itself, showing the word's name.
        assertEquals("luna", ((TextView) words.getView(1, null, parent)).getText().toString());

        // A null entry in the gallery list is allowed: its item is null and its id 0, while a
        // picture's id is its own id, 4.
        ArrayList<DPPicture> pictures = new ArrayList<>(Arrays.asList(new DPPicture(4, "10004", true), null));
        GalleryAdapter gallery = new GalleryAdapter(activity, pictures, 0);
        assertEquals(2, gallery.getCount());
        assertEquals(4, gallery.getItemId(0));
        assertEquals(0, gallery.getItemId(1));
        assertNull(gallery.getItem(1));
        View item = gallery.getView(0, null, parent);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) item.findViewById(R.id.grid_image))
                .startsWith("http://arasaac.org/repositorio/originales/10004.png"));
        // Reusing the row for the null entry leaves its image with no drawable.
        assertNull(((ImageView) gallery.getView(1, item, parent).findViewById(R.id.grid_image)).getDrawable());
    }
}
