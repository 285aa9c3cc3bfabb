package com.orange.dictapicto.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.orange.dictapicto.DPApplication;
import com.orange.dictapicto.R;
import com.orange.dictapicto.adapters.SentencesAdapter;
import com.orange.dictapicto.base.BaseAppCompatActivity;
import com.orange.dictapicto.model.DPCategory;
import com.orange.dictapicto.model.DPSentences;

import java.util.ArrayList;

/**
 * The sentences stored under one tag, read again on each return so new ones show up.
 */
public class ContentTaggedActivity extends BaseAppCompatActivity {

    private DPCategory tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        tag = getIntent().getParcelableExtra("tag");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbarCustomTitle(toolbar, tag.getName());
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<DPSentences> sentences = new ArrayList<>();
        for (DPCategory category : DPApplication.getInstance().getDbManager().readCategories()) {
            if (category.getId().equals(tag.getId())) {
                sentences.addAll(category.getSentences());
            }
        }
        ((ListView) findViewById(R.id.lvItems)).setAdapter(new SentencesAdapter(this, sentences));
    }
}
