package com.orange.dictapicto.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.orange.dictapicto.R;
import com.orange.dictapicto.adapters.SentenceGridAdapter;
import com.orange.dictapicto.base.BaseAppCompatActivity;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;

import java.util.ArrayList;

/**
 * Shows one sentence's pictograms; saved tells that the words carry their stored pictures.
 */
public class DisplaySentenceActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        DPSentences sentence = getIntent().getParcelableExtra("sentence");
        ((GridView) findViewById(R.id.gvWords)).setAdapter(new SentenceGridAdapter(this,
                (ArrayList<DPWord>) sentence.getWords(), getIntent().getBooleanExtra("saved", false)));
    }
}
