/*
 * Adapter that shows a list of DPPicture entries as image cells in the item_gallery layout. Row
 * views are recycled through a ViewHolder stored in the view's tag. Each picture is loaded through
 * Universal Image Loader, either from a remote URL or from a local file.
 */
package com.orange.dictapicto.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.dictapicto.R;
import com.orange.dictapicto.model.DPPicture;

import java.util.ArrayList;

public class GalleryAdapter extends ArrayAdapter<DPPicture> {
    private Activity mContext;
    private ArrayList<DPPicture> pics;
    private int imagePosition;

    public GalleryAdapter(Activity context, ArrayList<DPPicture> pics, int imagePosition) {
        super(context, R.layout.item_gallery, pics);
        this.mContext = context;
        this.pics = pics;
        this.imagePosition = imagePosition;
    }

    @Override public int getCount() {
        return pics.size();
    }

    @Override public DPPicture getItem(int position) {
        return pics.get(position);
    }

    @Override public long getItemId(int position) {
        // Uses the picture's own id as the row id. A null entry gets 0.
        return pics.get(position) != null ? pics.get(position).getId() : 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        ViewHolder holder;
        if (rowView == null) {
            LayoutInflater inflater = mContext.getLayoutInflater();
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_gallery, null, true);
            rowView.setTag(holder);
            holder.imageView = (ImageView) rowView.findViewById(R.id.grid_image);
            holder.viewItemGallery = rowView.findViewById(R.id.viewItemGallery);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        // Clears the previous image before loading, so a recycled cell never briefly shows another
        // picture. Entries that are null or have no path stay blank.
        holder.imageView.setImageDrawable(null);


        if (pics.get(position) != null && pics.get(position).getPath() != null && !pics.get(position).getPath().isEmpty()) {
            if (pics.get(position).getPathComplete().startsWith("http")) {
                ImageLoader.getInstance().displayImage(pics.get(position).getPathComplete(), holder.imageView);
            } else {
                ImageLoader.getInstance().displayImage("file://" + pics.get(position).getPathComplete(), holder.imageView);
            }
        }

        return rowView;
    }

    static class ViewHolder {
        public ImageView imageView;
        public View viewItemGallery;
    }
}
