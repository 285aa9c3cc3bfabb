/*
 * Turns text into pictograms through RESTManager against an HTTP server that TagServer starts on
 * local port 8089. The server is started once before the tests and stopped after them. The listen
 * button sends typed text, or with an empty input starts speech recognition, and the tests poll
 * until the main screen starts the next activity or shows a toast. The sentence is then read back
 * from the started Intent. The checks cover stored words keeping their pictures, unknown words
 * getting a type but no id, blank input or a stopped server giving the server error, and a stored
 * sentence being tagged again from its words.
 */
package com.orange.dictapicto.activities;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import com.orange.dictapicto.AppHarness;
import com.orange.dictapicto.DPApplication;
import com.orange.dictapicto.R;
import com.orange.dictapicto.managers.RESTManager;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;
import com.orange.dictapicto.constants.AppConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.TagServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Translation through the tagging stand-in on loopback, at the port URL_REST_SERVER names.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest extends AppHarness {

    /**
     * Static so one server serves every test. The error test stops it and then reassigns this
     * field with a new one.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TagServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(main);

    /**
     * Polls with waitFor until an activity has been started or a toast shown, because the reply
     * only arrives after the click has returned. peek leaves the Intent queued so
     * getNextStartedActivity can take it, and that call gives null when only a toast appeared.
     */
    private Intent waitForResult() throws InterruptedException {
        waitFor(new Condition() {
            public boolean met() {
                return shadow.peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null;
            }
        });
        return shadow.getNextStartedActivity();
    }

    /**
     * Collects the word names of the sentence in order, for comparing with a plain list.
     */
    private static List<String> names(DPSentences sentence) {
        List<String> names = new ArrayList<>();
        for (DPWord word : sentence.getWords()) {
            names.add(word.getName());
        }
        return names;
    }

    @Test
    public void typedTextOpensItsPictograms() throws Exception {
        EditText input = (EditText) main.findViewById(R.id.edtInput);
        input.setText("Vamos a casa");
        main.findViewById(R.id.imgListen).performClick();
        // While the request runs, the input is disabled and the progress bar is shown.
        assertFalse(input.isEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressBar).getVisibility());

        Intent opened = waitForResult();
        assertEquals(SentenceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Vamos a casa", opened.getStringExtra("text"));
        DPSentences sentence = opened.getParcelableExtra("sentence");
        // A word that is already stored comes back in its stored form, such as the uppercase
        // VAMOS.
        assertEquals("stored words are reused", Arrays.asList("VAMOS", "a", "casa"), names(sentence));
        DPWord casa = sentence.getWords().get(2);
        // casa gets the picture ids that the store holds for the name casa, part of speech NOUN
        // and lemma casa.
        assertEquals(DPApplication.getInstance().getDbManager().readWordByServer("casa", "NOUN", "casa").getPictureIds(),
                casa.getPictureIds());
        // The unstored word a comes back with no id, and its type, 2, is set from its part of
        // speech.
        assertNull("a new word", sentence.getWords().get(1).getId());
        assertEquals("typed by its part of speech", Integer.valueOf(2), sentence.getWords().get(1).getType());
        // After the reply, the input is enabled again and cleared.
        assertTrue(input.isEnabled());
        assertEquals("", input.getText().toString());

        // The received Intent is enough to build SentenceActivity, and its grid shows one cell per
        // word.
        Activity screen = Robolectric.buildActivity(SentenceActivity.class, opened).setup().get();
        assertEquals(3, ((android.widget.GridView) screen.findViewById(R.id.gvWords)).getAdapter().getCount());
    }

    @Test
    public void noWordsOrNoServerShowsTheServerError() throws Exception {
        ((EditText) main.findViewById(R.id.edtInput)).setText("  ");
        main.findViewById(R.id.imgListen).performClick();
        assertNull(waitForResult());
        assertEquals(main.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());

        // Resetting the toasts keeps the next wait from being met by the toast already shown.
        ShadowToast.reset();
        // With the server stopped the request fails with the same error. The finally block
        // restarts the server so later tests still have one.
        server.stop(0);
        try {
            ((EditText) main.findViewById(R.id.edtInput)).setText("casa");
            main.findViewById(R.id.imgListen).performClick();
            assertNull(waitForResult());
            assertEquals(main.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        } finally {
            server = TagServer.start(8089);
        }
    }

    @Test
    public void dictatedTextIsTranslated() throws Exception {
        // With the input empty, the listen button starts speech recognition for a result instead
        // of sending text.
        main.findViewById(R.id.imgListen).performClick();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals(AppConstants.REQ_CODE_SPEECH_INPUT, request.requestCode);

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("quiero comer")));
        // A RESULT_OK carrying one recognized phrase is then sent the same way as typed text.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, result);
        DPSentences sentence = waitForResult().getParcelableExtra("sentence");
        assertEquals(Arrays.asList("quiero", "comer"), names(sentence));
    }

    @Test
    public void aSentenceIsTaggedAgainFromItsWords() {
        DPSentences sentence = DPApplication.getInstance().getDbManager().readCategories().get(0).getSentences().get(0);
        // wsGetSentence is called directly and returns the retagged sentence, built again from the
        // names of the stored words.
        DPSentences retagged = RESTManager.wsGetSentence(sentence);
        assertEquals(Arrays.asList("anticipación", "VAMOS", "casa", "ABUELA"), names(retagged));

        // A sentence whose word list is null gives null rather than an empty sentence.
        sentence.setWords(null);
        assertNull(RESTManager.wsGetSentence(sentence));
    }
}
