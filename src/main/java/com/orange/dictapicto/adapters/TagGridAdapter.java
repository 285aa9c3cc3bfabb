/*
 * Binds a list of DPCategory items to grid cells, each showing a picture and a name. getView
 * inflates item_main_menu only when no recycled cell is offered. It keeps the looked-up views in a
 * ViewHolder stored as the cell's tag and fixes the cell height to a share of the screen; reused
 * cells only get new picture and text. Pictures load through the shared ImageLoader, with local
 * paths turned into file URIs. getCount, getItem and getItemId all read the list given to the
 * constructor.
 */
package com.orange.dictapicto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.dictapicto.R;
import com.orange.dictapicto.model.DPCategory;
import com.orange.dictapicto.utils.FontCache;

import java.util.ArrayList;
import java.util.List;

public class TagGridAdapter extends ArrayAdapter<DPCategory> {

    private Context context;
    private List<DPCategory> tags;

    public TagGridAdapter(Context context, ArrayList<DPCategory> objects) {
        super(context, R.layout.item_main_menu, objects);
        this.context = context;
        tags = objects;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // reuse views
        View rowView = view;
    	ViewHolder viewHolder;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_main_menu, null, true);
            rowView.setTag(viewHolder);

            viewHolder.llItem = (LinearLayout)rowView.findViewById(R.id.llItem);
            viewHolder.imgItem = (ImageView) rowView.findViewById(R.id.imgItem);
            viewHolder.txtItem = (TextView) rowView.findViewById(R.id.txtItem);
            // The typeface is applied only at inflation, because a recycled cell keeps it.
            viewHolder.txtItem.setTypeface(FontCache.get("fonts/JosefinSans-SemiBold.ttf", context));

            int height = context.getResources().getDisplayMetrics().heightPixels;
            // Each cell is sized from the screen height: on a 1920-pixel-tall screen, 1920 / 3.5 =
            // 548.57, cast down to 548 pixels.
            height = (int)(height / 3.5);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
            viewHolder.llItem.setLayoutParams(params);
        	
        } else {
        	viewHolder = (ViewHolder) rowView.getTag();
        }

        // fill data
        DPCategory tag = this.getItem(position);

        // A picture is loaded only when it exists and has a non-empty path.
        if (tag.getPicture() != null && tag.getPicture().getPath() != null && !tag.getPicture().getPath().isEmpty()) {
            if(tag.getPicture().getPathComplete().startsWith("http")) {
                ImageLoader.getInstance().displayImage(tag.getPicture().getPathComplete(), viewHolder.imgItem);
            } else {
                ImageLoader.getInstance().displayImage("file://" + tag.getPicture().getPathComplete(), viewHolder.imgItem);
            }
        } else {
            // With no picture, any pending load is cancelled and the image cleared, so a recycled
            // cell neither keeps nor later receives the picture of the category it showed before.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.imgItem);
            viewHolder.imgItem.setImageDrawable(null);
        }

        viewHolder.txtItem.setText(tag.getName());

        return rowView;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public DPCategory getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The category id is narrowed with intValue and then widened back to the long return type.
        return tags.get(position).getId().intValue();
    }

    /**
     * Holds the views found once at inflation, so rebinding needs no findViewById calls.
     */
    static class ViewHolder {
    	private LinearLayout llItem;
        private ImageView imgItem;
        private TextView txtItem;
    }
}
