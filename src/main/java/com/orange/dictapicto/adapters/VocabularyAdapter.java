/*
 * Lists DPVocabulary entries as rows showing a picture and the comma-joined names of their words,
 * and lets the list be narrowed by text. getFilter returns one lazily built ValueFilter. Its
 * performFiltering scans the full list off the UI thread and keeps entries with at least one word
 * whose lower-cased name contains the lower-cased text. publishResults swaps in the shown list,
 * stores the text and calls notifyDataSetChanged. getCount and getItem read the shown list, and
 * getView reads the stored text to list only each row's matching words.
 */
package com.orange.dictapicto.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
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
import com.orange.dictapicto.model.DPVocabulary;
import com.orange.dictapicto.model.DPWord;
import com.orange.dictapicto.utils.FontCache;

import java.util.ArrayList;
import java.util.List;

public class VocabularyAdapter extends ArrayAdapter<DPVocabulary> implements Filterable {

    private final Activity context;
    /**
     * Full list from the constructor; filtering always starts from it, and the adapter never
     * replaces it.
     */
    private List<DPVocabulary> vocabulary;
    /**
     * List currently shown; it is the same object as vocabulary until a filter publishes results.
     */
    private List<DPVocabulary> vocabularyFiltered;
    /**
     * The last filter text, stored in lower case; it is set when filtering publishes results and
     * read in getView to pick out the matching words.
     */
    private String filterString = "";
    /**
     * Built on the first getFilter call and reused after that.
     */
    private ValueFilter valueFilter;

    public VocabularyAdapter(Activity context, ArrayList<DPVocabulary> objects) {
        super(context, R.layout.item_my_vocabulary, objects);
        this.context = context;
        vocabulary = objects;
        vocabularyFiltered = objects;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // reuse views
        View rowView = view;
        ViewHolder viewHolder;
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_my_vocabulary, null, true);
            rowView.setTag(viewHolder);

            viewHolder.imgImage = (ImageView) rowView.findViewById(R.id.imgImage);
            viewHolder.txtWords = (TextView) rowView.findViewById(R.id.txtWords);
            // The font is set once at inflation; recycled rows keep it.
            viewHolder.txtWords.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf", getContext()));

        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // fill data
        DPVocabulary vocabulary = this.getItem(position);

        // Only a null path falls back to the default image; an empty path is still handed to the
        // loader.
        if(vocabulary.getPicture().getPath() != null)
        {
            String prefix = "";
            if(!vocabulary.getPicture().getPathComplete().startsWith("http")) //local file
                prefix = "file://";

            ImageLoader.getInstance().displayImage(prefix + vocabulary.getPicture().getPathComplete(), viewHolder.imgImage);
            viewHolder.imgImage.setVisibility(View.VISIBLE);
        }
        else
        {
            Drawable d = context.getResources().getDrawable(R.drawable.ic_default_image);
            viewHolder.imgImage.setImageDrawable(d);
            // The default drawable is set but hidden, so the row keeps its image space while
            // showing nothing.
            viewHolder.imgImage.setVisibility(View.INVISIBLE);
        }

        SpannableStringBuilder text = new SpannableStringBuilder();
        // Kept words are joined in list order: with filter "ca" and words Cat, Dog, Car the row
        // reads "Cat, Car"; with an empty filter every word is shown.
        for(int i = 0; i < vocabulary.getWords().size(); i++) {

            // word filter
            if(filterString.isEmpty() || vocabulary.getWords().get(i).getName().toLowerCase().contains(filterString)) {

                // The separator goes only before the second and later kept words, so the text
                // never starts with a comma.
                if(text.length() > 0) {
                    text.append(", ");
                }
                text.append(vocabulary.getWords().get(i).getName());
            }
        }
        viewHolder.txtWords.setText(text);

        return rowView;
    }

    @Override
    public int getCount() {
        // Counting the shown list makes positions in getView and getItem index the filtered
        // entries.
        return vocabularyFiltered.size();
    }

    @Override
    public DPVocabulary getItem(int position) {
        return vocabularyFiltered.get(position);
    }

    static class ViewHolder {
        public ImageView imgImage;
        public TextView txtWords;

        private LinearLayout llAction;
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint resets to the full list; publishResults then clears
            // filterString, so rows again show all their words.
            if (constraint != null && constraint.length() > 0) {
                // This local shadows the field of the same name; the field changes only in
                // publishResults.
                String filterString = constraint.toString().toLowerCase();
                ArrayList<DPVocabulary> filterList = new ArrayList<>();

                // The break stops at the first matching word, so each entry is added once, keeping
                // its order from the full list.
                for (DPVocabulary v : vocabulary) {
                    for (DPWord word : v.getWords()) {
                        if (word.getName().toLowerCase().contains(filterString)) {
                            filterList.add(v);
                            break;
                        }
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                // The full list object itself becomes the result, so getCount again covers every
                // entry.
                results.count = vocabulary.size();
                results.values = vocabulary;
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Both branches of performFiltering store an ArrayList, which this cast relies on.
            vocabularyFiltered = (ArrayList<DPVocabulary>) results.values;
            // Set here on the UI thread, with the list it filters, so rows drawn before never see it.
            filterString = constraint != null ? constraint.toString().toLowerCase() : "";
            notifyDataSetChanged();
        }
    }
}
