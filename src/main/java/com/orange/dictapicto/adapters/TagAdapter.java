/*
 * Lists DPCategory tags, each with its picture, its name and how many sentences it holds. The list
 * can be filtered by a case-insensitive substring of the name. The adapter keeps the full list in
 * tags and the displayed list in tagsFiltered. getCount and getItem read only the filtered list,
 * so positions refer to filtered entries. ValueFilter builds the matching list on a worker thread
 * and swaps it in on the UI thread.
 */
package com.orange.dictapicto.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.dictapicto.R;
import com.orange.dictapicto.model.DPCategory;
import com.orange.dictapicto.utils.FontCache;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends ArrayAdapter<DPCategory> implements Filterable {
    private List<DPCategory> tags;
    /**
     * Starts as the same list as tags. After filtering it is replaced by the filter's result list.
     */
    private List<DPCategory> tagsFiltered;
    private final Activity context;
    private ValueFilter valueFilter;
    /**
     * Last lowercased constraint, or "" when there is none. It is written on the filter's worker
     * thread.
     */
    private String filterString = "";


    public TagAdapter(Activity context, ArrayList<DPCategory> objects) {
        super(context, R.layout.item_my_tag, objects);
        this.context = context;
        this.tags = objects;
        this.tagsFiltered = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        ViewHolder holder;
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_my_tag, null, true);
            rowView.setTag(holder);
            holder.imgImage = (ImageView) rowView.findViewById(R.id.imgImage);
            holder.txtTag = (TextView) rowView.findViewById(R.id.txtTag);
            holder.txtSentenceCount = (TextView) rowView.findViewById(R.id.txtSentenceCount);
            holder.txtTag.setTypeface(FontCache.get("fonts/JosefinSans-SemiBold.ttf",getContext()));
            holder.txtSentenceCount.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getContext()));

        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        final DPCategory cat = getItem(position);

        if (cat.getPicture() != null && cat.getPicture().getPath() != null && !cat.getPicture().getPath().isEmpty()) {
            if (cat.getPicture().getPathComplete().startsWith("http")) {
                ImageLoader.getInstance().displayImage(cat.getPicture().getPathComplete(), holder.imgImage);
            } else {
                ImageLoader.getInstance().displayImage("file://" + cat.getPicture().getPathComplete(), holder.imgImage);
            }
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.imgImage);
            holder.imgImage.setImageDrawable(null);
        }

        holder.txtTag.setText(cat.getName());

        // Exactly one sentence uses the singular string. Zero or more than one use the formatted
        // plural; for example, 3 formats messages_count with 3.
        if (cat.getSentences().size() == 1) {
            holder.txtSentenceCount.setText(context.getResources().getString(R.string.messages_count_one));
        } else {
            holder.txtSentenceCount.setText(String.format(context.getString(R.string.messages_count), cat.getSentences().size()));
        }
        return rowView;
    }

    static class ViewHolder {
        public ImageView imgImage;
        public TextView txtTag;
        public TextView txtSentenceCount;
        private LinearLayout llAction;
    }

    @Override
    public int getCount() {
        // Counts only the visible, filtered tags.
        return tagsFiltered.size();
    }

    @Override
    public DPCategory getItem(int position) {
        return tagsFiltered.get(position);
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards, so all filter calls go through the same
        // instance.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        // Invoked in a worker thread to filter the data according to the
        // constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint restores the full list. Otherwise, for example, "Fam" is
            // lowercased to "fam" and matches both "Family" and "my family".
            if (constraint != null && constraint.length() > 0) {

                filterString = constraint.toString().toLowerCase();

                List<DPCategory> nlist = new ArrayList<DPCategory>();
                for (DPCategory tag : tags) {
                    if (tag.getName().toLowerCase().contains(filterString)) {
                        nlist.add(tag);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
            } else {
                filterString = "";
                results.count = tags.size();
                results.values = tags;
            }
            return results;
        }

        // Invoked in the UI thread to publish the filtering results in the
        // user interface.
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the new list and redraws. getCount and getItem then work from these
            // results.
            tagsFiltered = (ArrayList<DPCategory>) results.values;
            notifyDataSetChanged();
        }
    }
}
