package com.orange.dictapicto.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.orange.dictapicto.DPApplication;
import com.orange.dictapicto.R;
import com.orange.dictapicto.activities.base.BaseWrittingActivity;
import com.orange.dictapicto.adapters.TagGridAdapter;
import com.orange.dictapicto.constants.AppConstants;
import com.orange.dictapicto.model.DPCategory;

import java.util.ArrayList;

/**
 * Start screen: a text field that is translated to pictograms, or dictated when empty, above the
 * tags, each opening its sentences.
 */
public class MainActivity extends BaseWrittingActivity {

    private ArrayList<DPCategory> tags = new ArrayList<>();
    private TagGridAdapter tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initComponents();
        initListeners();

        tagAdapter = new TagGridAdapter(this, tags);
        GridView gvTags = (GridView) findViewById(R.id.gvTags);
        gvTags.setAdapter(tagAdapter);
        gvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MainActivity.this, ContentTaggedActivity.class);
                i.putExtra("tag", tags.get(position));
                startActivity(i);
            }
        });

        imgListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listening) {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-ES");
                    startActivityForResult(intent, AppConstants.REQ_CODE_SPEECH_INPUT);
                } else {
                    new GetSentenceTask(edtInput.getText().toString()).execute();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        tags.clear();
        tags.addAll(DPApplication.getInstance().getDbManager().readCategories());
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            new GetSentenceTask(results.get(0)).execute();
        }
    }
}
