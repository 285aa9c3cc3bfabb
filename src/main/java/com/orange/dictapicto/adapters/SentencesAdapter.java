/*
 * Lists saved DPSentences. Each row nests a GridView that shows the sentence's words through a
 * SentenceGridAdapter created with saved=true. The grid's height is computed from the number of
 * words, the column count and the label and picture dimensions, so that every row of pictograms
 * fits. Each row has three actions. Share renders the grid to a bitmap, stores it in MediaStore
 * after a storage permission request, and opens a chooser for a result. Tag opens MyTagsActivity
 * in edit mode, and visualize opens DisplaySentenceActivity. lastImageUrl keeps the last stored
 * image URI so the host activity can read or reset it.
 */
package com.orange.dictapicto.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.orange.dictapicto.R;
import com.orange.dictapicto.activities.ContentTaggedActivity;
import com.orange.dictapicto.activities.DisplaySentenceActivity;
import com.orange.dictapicto.activities.MyTagsActivity;
import com.orange.dictapicto.base.BaseAppCompatActivity;
import com.orange.dictapicto.constants.AppConstants;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;

import java.util.ArrayList;

public class SentencesAdapter extends ArrayAdapter<DPSentences> {
    private Activity context;
    private ArrayList<DPSentences> sentences;
    /**
     * Shared by all rows, but only computed when a row view is inflated. It is 0 until the first
     * inflation, which always happens before it is used.
     */
    private int nColumn = 0;
    private boolean isEdition;
    private String lastImageUrl;

    public SentencesAdapter(Activity context, ArrayList<DPSentences> objects) {
        super(context, R.layout.item_tag_sentence, objects);
        this.context = context;
        this.sentences = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        ViewHolder holder;
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_tag_sentence, null, true);
            rowView.setTag(holder);
            holder.imgShare = (ImageView) rowView.findViewById(R.id.imgShare);
            holder.imgTag = (ImageView) rowView.findViewById(R.id.imgTag);
            holder.imgVisualize = (ImageView) rowView.findViewById(R.id.imgVisualize);
            holder.gvWords = (GridView) rowView.findViewById(R.id.gvWords);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            nColumn = Integer.parseInt(preferences.getString("dictapicto_number_pictos", "4"));

            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Column count is the screen width in dp divided by 100. For example, 1080 px at
            // density 3.0 gives 360 dp, which makes 3 columns.
            nColumn = (int) ((metrics.widthPixels/metrics.density)/100); // overridden by a value derived from the screen width

            holder.gvWords.setNumColumns(nColumn);
            // Keeps a drawing cache of the grid so the share action can take its bitmap with
            // getDrawingCache.
            holder.gvWords.setDrawingCacheEnabled(true);
            holder.gvWords.buildDrawingCache();
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        final DPSentences sentence = getItem(position);

        // A new nested adapter is made on each bind. saved=true makes it use each word's selected
        // picture without touching the database.
        SentenceGridAdapter sga = new SentenceGridAdapter(context, (ArrayList<DPWord>) sentence.getWords(), true);
        holder.gvWords.setAdapter(sga);
        // The nested grid is disabled and made non-clickable, so it does not react to taps inside
        // the row.
        holder.gvWords.setClickable(false);
        holder.gvWords.setEnabled(false);
        // Number of grid rows, rounded up. For example, 7 words in 3 columns gives ceil(2.33) = 3
        // rows.
        double rowNumber = Math.ceil((double)sentence.getWords().size()/(double)nColumn);

        ViewGroup.LayoutParams params = holder.gvWords.getLayoutParams();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String textSize = preferences.getString("dictapicto_textsize", "1");

        // The default is medium-plus. "2" selects big-plus and "0" selects small-plus; "1" and any
        // other value stay at medium-plus.
        float labelTextSize = context.getResources().getDimension(R.dimen.textSizeMediumPlus);

        if (textSize.equals("2")) {
            labelTextSize = context.getResources().getDimension(R.dimen.textSizeBigPlus);
        } else if (textSize.equals("0")){
            labelTextSize = context.getResources().getDimension(R.dimen.textSizeSmallPlus);
        }

        // If the preference is unset, "0" is used here. A value of "2" means no label, so the
        // label height is 0.
        String imagePosition = PreferenceManager.getDefaultSharedPreferences(context).getString("dictapicto_image_position", "0");

        int labelHeight = imagePosition.equals("2") ?
                0 :
                Math.round((int) labelTextSize + context.getResources().getDimension(R.dimen.padding_mediumPlus));

        float pictureHeight = Math.round(context.getResources().getDimension(R.dimen.item_list_dimension))
                + context.getResources().getDimension(R.dimen.padding_large);

        // Height is rows × (label + picture) plus padding_medium between rows, with the sum cast
        // to int before multiplying. For example, label 40, picture 120, padding 10 and 3 rows
        // give 480 + 20 = 500 px.
        double gridHeight = (int) Math.round((int) (labelHeight + pictureHeight) * rowNumber)
                + context.getResources().getDimension(R.dimen.padding_medium) * (rowNumber - 1);



        // Sets the grid to the computed height so that all of its rows are laid out.
        params.height = (int) gridHeight;
        holder.gvWords.setLayoutParams(params);

        // Final copy captured by the permission callback, so the bitmap comes from this row's
        // grid.
        final ViewHolder fHolder = holder;
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing works only when the host is a ContentTaggedActivity. On any other host
                // the tap does nothing.
                if (context instanceof ContentTaggedActivity) {
                    ((ContentTaggedActivity)context).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, AppConstants.MY_PERMISSIONS_REQUEST_STORAGE, R.string.message_no_storage_permission_snackbar, new BaseAppCompatActivity.RequestAcceptListener() {
                        @Override
                        public void onRequestAccepted(boolean permissionGranted) {
                            if (permissionGranted) {
                                // insertImage returns the new image's URI as a string, or null if
                                // storing fails. A null result leads to the error toast instead of
                                // the chooser.
                                Bitmap bmp = fHolder.gvWords.getDrawingCache();
                                lastImageUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "title", "description");

                                if (lastImageUrl != null) {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(lastImageUrl));
                                    shareIntent.setType("image/jpeg");
                                    // REQUEST_SHARE_IMAGE lets the host activity spot the chooser's
                                    // result; lastImageUrl stays readable through getLastImageUrl.
                                    context.startActivityForResult(Intent.createChooser(shareIntent, context.getResources().getText(R.string.send_to)), AppConstants.REQUEST_SHARE_IMAGE);

                                } else {
                                    Toast.makeText(context, R.string.error_share, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
            }
        });




        holder.imgTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tag screen in edit mode for this row's sentence.
                Intent i = new Intent(context, MyTagsActivity.class);
                i.putExtra("isEdition", true);
                i.putExtra("sentence", sentence);
                context.startActivity(i);
            }
        });


        holder.imgVisualize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saved=true tells DisplaySentenceActivity that this sentence is already stored.
                Intent i = new Intent(context, DisplaySentenceActivity.class);
                i.putExtra("sentence", sentence);
                i.putExtra("saved", true);
                context.startActivity(i);
            }
        });

        return rowView;
    }

    /**
     * Returns the URI string of the last image stored by share, or null if none has been stored or
     * the last attempt failed.
     */
    public String getLastImageUrl() {
        return lastImageUrl;
    }

    public void setLastImageUrl(String lastImageUrl) {
        this.lastImageUrl = lastImageUrl;
    }

    static class ViewHolder {
        public ImageView imgShare;
        private GridView gvWords;
        public ImageView imgTag;
        public ImageView imgVisualize;
    }

    @Override
    public int getCount() {
        // Counts the list given to the constructor.
        return sentences.size();
    }

    @Override
    public DPSentences getItem(int position) {
        return sentences.get(position);
    }
}
