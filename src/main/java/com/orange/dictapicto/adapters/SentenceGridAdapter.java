/*
 * Renders a sentence's DPWord items as pictogram cells, each with a picture and an uppercase
 * label. The label position, text size and blur overlay come from the default SharedPreferences,
 * which are read again on every bind. The picture is the word's selected picture, or else the
 * first of its picture ids read through DBManager. In edition mode each cell gets a stroke
 * background and an edit icon. Tapping that icon notifies every registered WordListener with the
 * cell view and its position.
 */
package com.orange.dictapicto.adapters;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.dictapicto.R;
import com.orange.dictapicto.database.DBManager;
import com.orange.dictapicto.model.DPPicture;
import com.orange.dictapicto.model.DPWord;
import com.orange.dictapicto.utils.FontCache;

import java.util.ArrayList;
import java.util.List;

public class SentenceGridAdapter extends ArrayAdapter<DPWord> {

    /**
     * Callback for the edit icon. position is the index of the word in this adapter.
     */
    public interface WordListener {
        /**
         * Called to edit word after select.
         *
         * @param view
         *            The view that was selected.
         */
        void onSelect(View view, int position);
    }

    private ArrayList<DPWord> words;
    private Activity context;
    /**
     * Controls edit mode: stroke background, visible edit icon and no blur. The setter does not
     * redraw anything, so cells already bound keep their old look until they are bound again.
     */
    private boolean isEdition;
    /**
     * When true, the word's selected picture is used even if it is null, and the database is never
     * queried.
     */
    private boolean saved;

    private List<WordListener> wordEvent = new ArrayList<WordListener>();

    public boolean isEdition() {
        return isEdition;
    }

    public void setEdition(boolean edition) {
        isEdition = edition;
    }

    public SentenceGridAdapter(Activity context, ArrayList<DPWord> words, boolean saved) {
        super(context, R.layout.item_word_pic, words);
        this.context = context;
        this.words = words;
        this.saved = saved;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;

        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_word_pic, null, true);
            rowView.setTag(holder);
            holder.imgWord = (ImageView) rowView.findViewById(R.id.imgWord);
            holder.lLayoutBlur = (LinearLayout) rowView.findViewById(R.id.lLayoutBlur);
            holder.rLayoutWord = rowView.findViewById(R.id.rLayoutWord);
            holder.imgEditWord = (ImageView) rowView.findViewById(R.id.imgEditWord);
            holder.txtWordsUp = (TextView) rowView.findViewById(R.id.txtWordsUp);
            holder.txtWordsDown = (TextView) rowView.findViewById(R.id.txtWordsDown);
            holder.txtWordsUp.setTypeface(FontCache.get("fonts/Sarakanda.ttf", getContext()));
            holder.txtWordsDown.setTypeface(FontCache.get("fonts/Sarakanda.ttf", getContext()));
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        DPWord word = getItem(position);

        DPPicture picture = new DPPicture();
        // A new DBManager is opened for each cell bind. The finally block closes it even when
        // readPicture throws.
        DBManager db = new DBManager(context);
        try {
            // Picture choice: if saved is set or the word has a selected picture, that picture is
            // used. Otherwise the first entry of getPictureIds is read from the database. An
            // exception is printed, and the picture keeps whatever value it had at that point.
            if (saved || word.getSelectedPic() != null) {
                picture = word.getSelectedPic();
            } else {
                if (word.getPictureIds().size() > 0) {
                    picture = db.readPicture(word.getPictureIds().get(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        // A first picture id of -1 with no resolved picture (null, or an id of null) hides the
        // image. This changes the DPWord itself, so the word stays hidden on later binds. For
        // example, ids [-1] with saved=true and no selected picture hides it.
        if (word.getPictureIds().size() > 0 && word.getPictureIds().get(0) == -1 && (picture == null || picture.getId() == null)) {
            word.setImageVisible(false);
        }

        // When the image is hidden or has no path, the pending load is cancelled and the view
        // cleared. Without this, a recycled cell could still receive an earlier word's picture.
        if (word.hasImageVisible()) {
            if (picture != null && picture.getPath() != null && !picture.getPath().isEmpty()) {
                if (picture.getPathComplete().startsWith("http")) {
                    ImageLoader.getInstance().displayImage(picture.getPathComplete(), holder.imgWord);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + picture.getPathComplete(), holder.imgWord);
                }
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.imgWord);
                holder.imgWord.setImageDrawable(null);
            }
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.imgWord);
            holder.imgWord.setImageDrawable(null);
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // "0" shows the label above the picture and "1" (the default) shows it below. Any other
        // value hides both labels.
        String imagePosition = preferences.getString("dictapicto_image_position", "1");
        if (imagePosition.equals("0")) {
            holder.txtWordsUp.setVisibility(View.VISIBLE);
            holder.txtWordsUp.setText(word.getName().toUpperCase());
            holder.txtWordsDown.setVisibility(View.GONE);
        } else if (imagePosition.equals("1")) {
            holder.txtWordsUp.setVisibility(View.GONE);
            holder.txtWordsDown.setVisibility(View.VISIBLE);
            holder.txtWordsDown.setText(word.getName().toUpperCase());
        } else {
            holder.txtWordsUp.setVisibility(View.GONE);
            holder.txtWordsDown.setVisibility(View.GONE);
        }



        // "2" selects the big size and "1" (the default) selects medium; any other value selects
        // small. getDimension already returns pixels, so COMPLEX_UNIT_PX applies them without a
        // second scaling.
        String textSize = preferences.getString("dictapicto_textsize", "1");
        if (textSize.equals("2")) {
            holder.txtWordsUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSizeWordBig));
            holder.txtWordsDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSizeWordBig));
        } else if (textSize.equals("1")){
            holder.txtWordsUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSizeWordMedium));
            holder.txtWordsDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSizeWordMedium));
        } else {
            holder.txtWordsUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSizeWordSmall));
            holder.txtWordsDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSizeWordSmall));
        }

        // The blur overlay shows only when the blur switch is on and the adapter is not in edition
        // mode. INVISIBLE keeps its space in the layout.
        holder.lLayoutBlur.setVisibility(preferences.getBoolean("dictapicto_blur_switch", false)
                && !isEdition
                ? View.VISIBLE : View.INVISIBLE);

        holder.rLayoutWord.setBackgroundColor(getContext().getResources().getColor(isEdition() ? R.color.pic_stroke : android.R.color.transparent));

        holder.imgEditWord.setVisibility(isEdition() ? View.VISIBLE : View.GONE);




        // A fresh listener is attached on every bind, so a recycled cell reports its current
        // position rather than the one it was first created for.
        final View view = rowView;
        holder.imgEditWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireSelectedWordEvent(view, position);
            }
        });

        return rowView;
    }

    static class ViewHolder {
        public ImageView imgWord;
        public ImageView imgEditWord;
        public TextView txtWordsUp;
        public TextView txtWordsDown;
        public LinearLayout lLayoutBlur;
        public View rLayoutWord;
    }

    @Override
    public int getCount() {
        // The count comes from the list passed to the constructor, so changes to that list show up
        // on the next refresh.
        return words.size();
    }

    @Override
    public DPWord getItem(int position) {
        return words.get(position);
    }


    /**
     * Adds a listener that's called when an word is selected.
     *
     * @param listener
     *            The listener to add.
     */
    public void addSelectedWordListener(WordListener listener) {
        // Listeners are never removed. Adding the same listener twice makes it run twice for each
        // tap.
        wordEvent.add(listener);
    }

    /** Passes on selected word events to any registered listeners. */
    private void fireSelectedWordEvent(View view, int position) {
        // Listeners are notified in the order they were registered.
        for (WordListener event : wordEvent) {
            event.onSelect(view, position);
        }
    }
}
