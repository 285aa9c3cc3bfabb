/*
 * Base screen for typing a message and turning it into a pictogram sentence. A TextWatcher
 * switches the side button between a listen icon and a check icon depending on whether the input
 * is empty, and mirrors that in the listening flag. GetSentenceTask sends the typed message to
 * RESTManager.wsGetSentence on a background thread and locks the input while it runs. A result
 * with words clears the input and opens SentenceActivity; any other result shows a server error
 * toast. initComponents must run before initListeners, because the listener reads the views that
 * initComponents looks up.
 */
package com.orange.dictapicto.activities.base;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.orange.dictapicto.R;
import com.orange.dictapicto.activities.SentenceActivity;
import com.orange.dictapicto.base.BaseAppCompatActivity;
import com.orange.dictapicto.managers.RESTManager;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.utils.FontCache;

import java.util.Calendar;

public class BaseWrittingActivity extends BaseAppCompatActivity {

    /**
     * True while the input is empty, meaning the button acts as listen. It becomes false as soon
     * as any text is present.
     */
    protected boolean listening = true;
    protected EditText edtInput;
    protected ImageView imgListen;

    protected void initListeners(){
        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One typed character is enough to show the check icon. Clearing the field,
                // including the setText("") after a successful request, restores the listen icon
                // and sets listening back to true.
                if (s.length() > 0) {
                    imgListen.setImageDrawable(getResources().getDrawable(R.drawable.btn_check));
                    listening = false;
                } else {
                    imgListen.setImageDrawable(getResources().getDrawable(R.drawable.btn_listen));
                    listening = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    protected void initGUI(){

    }

    /**
     * Called with true before the request and with false after it, so the user cannot edit or
     * press the button while the call is pending. The lock flag is also passed on to showProgress.
     */
    protected void lockView(boolean lock) {
        edtInput.setEnabled(!lock);
        imgListen.setEnabled(!lock);
        showProgress(lock);
    }

    protected void initComponents() {
        edtInput = (EditText) findViewById(R.id.edtInput);
        edtInput.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        imgListen = (ImageView) findViewById(R.id.imgListen);
    }

    // TASK ===========================
    public class GetSentenceTask extends AsyncTask<Void, Void, DPSentences> {
        private final String message;

        public GetSentenceTask(String _message) {
            this.message = _message;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lockView(true);
        }

        @Override
        protected DPSentences doInBackground(Void... params) {
            // If wsGetSentence throws, this pre-built object, stamped with the current time, is
            // returned instead of null. On success the returned object replaces it, and that stamp
            // is discarded.
            DPSentences response = new DPSentences();
            try {
                response.setDateCreated(Calendar.getInstance().getTimeInMillis());
                response = RESTManager.wsGetSentence(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(DPSentences response) {
            super.onPostExecute(response);
            lockView(false);
            // Only a non-null response with at least one word counts as success. A null response,
            // a null word list or an empty word list all lead to the toast.
            if (response != null && response.getWords() != null && response.getWords().size() > 0) {
                // onPostExecute already runs on the UI thread, so runOnUiThread executes this at
                // once. The input is therefore cleared before SentenceActivity starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(edtInput != null) {
                            edtInput.setText("");
                        } else {
                            finish();
                        }
                    }
                });

                // Extras passed to SentenceActivity: the sentence itself, the original typed text,
                // and isEdition=false to mark a new sentence.
                Intent i = new Intent(BaseWrittingActivity.this, SentenceActivity.class);
                i.putExtra("sentence", response);
                i.putExtra("text", message);
                i.putExtra("isEdition", false);
                startActivity(i);
            } else {
                Toast.makeText(getApplicationContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
