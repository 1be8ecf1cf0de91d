/*
 * Backs a list or grid of photo albums. Each row shows the album's cover image, its name and its
 * item count. Albums are only ever appended through addItem, and getView reuses row views through
 * a tag-held ViewHolder.
 */
package com.pelrorio.kakaxicm.baselib.media.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.image.ZImage;
import com.pelrorio.kakaxicm.baselib.media.model.AlbumItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends BaseAdapter {
    private List<AlbumItem> list = new ArrayList<>();
    private Activity mActivity;
    public PhotoAlbumAdapter(Activity activity){
        this.mActivity = activity;
    }
    /**
     * Appends to what is already there and never clears, so calling this twice with the same
     * albums shows them twice. The view is refreshed right away.
     */
    public void addItem(List<AlbumItem> albumItemList) {
        list.addAll(albumItemList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AlbumItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // A null convertView means no recycled row is available. The row is inflated once and its
        // child views are cached in the holder, so later reuse skips findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(parent.getContext(), R.layout.album__item_album_image, null);
            holder.ivImage = (ImageView) view.findViewById(R.id.iv_image);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvCount = (TextView) view.findViewById(R.id.tv_count);
            holder.cbSelect = (CheckBox) view.findViewById(R.id.cb_select);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AlbumItem albumItem = list.get(position);
        holder.tvName.setText(albumItem.getName());
        // The count is shown as a number followed by a fixed suffix character, for example 12
        // becomes "12张".
        holder.tvCount.setText(albumItem.getCount() + "张");

        // The placeholder colour shows until the cover loads, and it covers a recycled row's old
        // image in the meantime.
        ZImage.show(albumItem.getPath())
                .placeHolderId(R.color.album__image_place_holder_color)
                .into(holder.ivImage);
        return view;
    }

    private static class ViewHolder {
        public ImageView ivImage;
        public TextView tvName;
        public TextView tvCount;
        public CheckBox cbSelect;
    }
}
