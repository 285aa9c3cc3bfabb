package com.orange.dictapicto.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.orange.dictapicto.R;
import com.orange.dictapicto.adapters.SentenceGridAdapter;
import com.orange.dictapicto.base.BaseAppCompatActivity;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;

import java.util.ArrayList;

/**
 * Shows a translated text as pictograms; save opens the tags to store the sentence under one.
 */
public class SentenceActivity extends BaseAppCompatActivity {

    private DPSentences sentence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence);
        sentence = getIntent().getParcelableExtra("sentence");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbarCustomTitle(toolbar, getIntent().getStringExtra("text"));
        setSupportActionBar(toolbar);

        SentenceGridAdapter adapter = new SentenceGridAdapter(this, (ArrayList<DPWord>) sentence.getWords(), false);
        adapter.setEdition(getIntent().getBooleanExtra("isEdition", false));
        ((GridView) findViewById(R.id.gvWords)).setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_vocabulary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_menu_save) {
            Intent i = new Intent(this, MyTagsActivity.class);
            i.putExtra("isEdition", true);
            i.putExtra("sentence", sentence);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
