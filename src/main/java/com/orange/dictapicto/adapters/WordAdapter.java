/*
 * Shows each DPWord of the constructor's list as one item_word row, with its name in the standard
 * text1 view. getView inflates a row only when none is offered for reuse, keeps the TextView in a
 * ViewHolder set as the row's tag, and applies the regular font once at that time; reused rows
 * just get new text.
 */
package com.orange.dictapicto.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.orange.dictapicto.R;
import com.orange.dictapicto.model.DPWord;
import com.orange.dictapicto.utils.FontCache;

import java.util.ArrayList;

public class WordAdapter extends ArrayAdapter<DPWord> {

	private final Activity context;
	private ArrayList<DPWord> words;

    public WordAdapter(Activity context, ArrayList<DPWord> objects) {
        super(context, R.layout.item_word, objects);
        this.context = context;
        words = objects;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // reuse views
        View rowView = view;
        ViewHolder viewHolder;
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();

            viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_word, null, true);

            rowView.setTag(viewHolder);

            viewHolder.text1 = (TextView)rowView.findViewById(android.R.id.text1);
            viewHolder.text1.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf", getContext()));
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // fill data
        DPWord word = words.get(position);

        // The word comes from the constructor's list, the same list handed to super, so positions
        // match the adapter's count.
        viewHolder.text1.setText(word.getName());
        return rowView;
    }

    static class ViewHolder {
        public TextView text1;
    }
}
