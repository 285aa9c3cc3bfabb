package com.orange.dictapicto.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.orange.dictapicto.DPApplication;
import com.orange.dictapicto.R;
import com.orange.dictapicto.adapters.TagAdapter;
import com.orange.dictapicto.base.BaseAppCompatActivity;
import com.orange.dictapicto.model.DPSentences;

/**
 * Lists the tags with their sentence counts; in edition, choosing one stores the sentence under it.
 */
public class MyTagsActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbarCustomTitle(toolbar, getString(R.string.my_tags));
        setSupportActionBar(toolbar);

        final boolean isEdition = getIntent().getBooleanExtra("isEdition", false);
        final DPSentences sentence = getIntent().getParcelableExtra("sentence");
        final TagAdapter adapter = new TagAdapter(this, DPApplication.getInstance().getDbManager().readCategories());
        ListView lvTags = (ListView) findViewById(R.id.lvItems);
        lvTags.setAdapter(adapter);
        lvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isEdition) {
                    DPApplication.getInstance().getDbManager().addSentence(sentence, adapter.getItem(position).getId());
                    finish();
                }
            }
        });
    }
}
