/*
 * Checks small shared pieces of the app under Robolectric: the defaults and stored values of
 * preference flags, reading the error field of a JSON reply, and round-tripping a sentence through
 * a parcelled Intent. It also checks the base activity's permission callback, its progress bar and
 * the font of its toolbar title. Each test builds its own objects and asserts on them directly,
 * and the preference test clears the default shared preferences partway through.
 */
package com.orange.dictapicto;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.orange.dictapicto.activities.MainActivity;
import com.orange.dictapicto.base.BaseAppCompatActivity;
import com.orange.dictapicto.managers.MapperManager;
import com.orange.dictapicto.model.DPPicture;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;
import com.orange.dictapicto.utils.FontCache;
import com.orange.dictapicto.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest extends AppHarness {

    @Test
    public void preferenceFlagsHaveTheirDefaultsAndKeepWhatIsSet() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // With nothing stored, the listen-dialog flag reads true, so its default is on; the next
        // two lines show that a set value then wins over that default.
        assertTrue(PreferenceUtils.getPrefShowDialogListen(context));
        PreferenceUtils.setPrefShowDialogListen(context, false);
        assertFalse(PreferenceUtils.getPrefShowDialogListen(context));
        // Clearing every default preference before reading the Arasaac flag shows its default,
        // false, rather than a value left over from another test.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        assertFalse(PreferenceUtils.getPrefAlreadyLoadedArasaacCsv(context));
    }

    @Test
    public void jsonResultReadsTheErrorValue() throws Exception {
        // The error value is read both from a numeric string and from a JSON number, while a
        // non-numeric string or a missing key gives -1 rather than an exception.
        assertEquals(0, MapperManager.getJSONResult(new JSONObject("{\"error\":\"0\"}")));
        assertEquals(7, MapperManager.getJSONResult(new JSONObject("{\"error\":7}")));
        assertEquals(-1, MapperManager.getJSONResult(new JSONObject("{\"error\":\"x\"}")));
        assertEquals(-1, MapperManager.getJSONResult(new JSONObject("{}")));
    }

    @Test
    public void aSentenceSurvivesAnIntent() {
        DPWord word = new DPWord();
        word.setName("casa");
        word.setLemma("casa");
        word.setOrder(2);
        word.setImageVisible(false);
        word.setPictureIds(new ArrayList<>(Arrays.asList(3, 4)));
        // The selected picture carries its own id, path and flag, which the copy has to keep along
        // with the word's list of picture ids.
        word.setSelectedPic(new DPPicture(4, "10004", true));
        DPSentences sentence = new DPSentences();
        sentence.setId(9);
        sentence.setDateCreated(123L);
        sentence.getWords().add(word);

        // Writing the whole Intent to a Parcel and reading it back through Intent.CREATOR forces
        // the sentence to be flattened and rebuilt, so each field below has really passed through
        // its parcel code.
        Intent intent = new Intent().putExtra("sentence", sentence);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position must go back to the start before unparcelling, or reading would begin
        // after the data just written.
        parcel.setDataPosition(0);
        DPSentences copy = Intent.CREATOR.createFromParcel(parcel).getParcelableExtra("sentence");
        // After recycle the parcel belongs to the pool again, so only the copy read from it is
        // used below.
        parcel.recycle();

        assertEquals(Integer.valueOf(9), copy.getId());
        assertEquals(123L, copy.getDateCreated());
        DPWord copied = copy.getWords().get(0);
        assertEquals("casa", copied.getName());
        assertEquals(2, copied.getOrder());
        assertFalse(copied.hasImageVisible());
        assertEquals(Arrays.asList(3, 4), copied.getPictureIds());
        assertEquals("10004", copied.getSelectedPic().getPath());
        assertTrue(copied.getSelectedPic().isArasaac());
        // The word's id was never set, so it must come back null rather than as 0.
        assertNull(copied.getId());
    }

    @Test
    public void baseActivityAnswersPermissionsShowsProgressAndSetsTheTitleFont() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<Boolean> answers = new ArrayList<>();
        // The listener is registered under request code 104, and asking alone must not answer it,
        // as the next assertion checks.
        activity.requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 104, R.string.settings,
                new BaseAppCompatActivity.RequestAcceptListener() {
                    @Override
                    public void onRequestAccepted(boolean accepted) {
                        answers.add(accepted);
                    }
                });
        assertTrue(answers.isEmpty());
        activity.onRequestPermissionsResult(104, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(102, new String[0], new int[0]);
        activity.onRequestPermissionsResult(103, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        // Three results are delivered, but the list records only two answers, true then false, so
        // one of those results reaches no listener.
        assertEquals(Arrays.asList(true, false), answers);

        // showProgress switches the progressBar between VISIBLE and GONE, not INVISIBLE.
        activity.showProgress(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        activity.showProgress(false);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        Toolbar toolbar = new Toolbar(activity);
        activity.setToolbarCustomTitle(toolbar, "Título");
        // The support Toolbar keeps its title TextView in a private field, so reflection reads
        // mTitleTextView to check the text and typeface that setToolbarCustomTitle applied.
        Field title = Toolbar.class.getDeclaredField("mTitleTextView");
        title.setAccessible(true);
        TextView titleView = (TextView) title.get(toolbar);
        assertEquals("Título", titleView.getText().toString());
        // assertSame requires the very Typeface instance FontCache returns for that asset path, so
        // the cache must hand out one object per path.
        assertSame(FontCache.get("fonts/JosefinSans-SemiBold.ttf", activity), titleView.getTypeface());
    }
}
