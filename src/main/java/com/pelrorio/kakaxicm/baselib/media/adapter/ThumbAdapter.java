/*
 * Backs a selectable thumbnail grid of images and videos, with an optional camera tile first.
 * resetListData builds the displayed list. selectedList holds the chosen paths, and each row's
 * check state is read from it, not stored per row. Check changes go through the checkbox listener:
 * it rejects missing local files and choices over the limit, updates selectedList and the row
 * overlay, then reports the new count to OnCheckedImageListener.
 */
package com.pelrorio.kakaxicm.baselib.media.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.image.ZImage;
import com.pelrorio.kakaxicm.baselib.media.model.ImageItem;
import com.pelrorio.kakaxicm.baselib.media.model.VideoItem;
import com.pelrorio.kakaxicm.baselib.media.utils.MediaItem;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThumbAdapter extends BaseAdapter {
    /**
     * A shared marker item. getView recognises it as the camera tile by the path string "Camera".
     */
    public static final ImageItem camera = new ImageItem("Camera");
    private Activity mActivity;
    private ArrayList<MediaItem> imageList =new ArrayList<>();
    /**
     * Selected paths, matched against items by string equality. getSelectedList hands out this
     * same list.
     */
    private ArrayList<String> selectedList = new ArrayList<>();
    /**
     * Starts at 0, and with 0 every check is undone at the size test. setMaxSelectSize must be
     * called before any item can be selected.
     */
    private int maxSelectSize;
    private OnCheckedImageListener listener;

    public ThumbAdapter(Activity activity){
        this.mActivity = activity;
    }

    public synchronized void resetListData(List<MediaItem> list, boolean add , boolean selectFirst){
        // Order of the result: camera tile (if add), then selected network URLs, then the given
        // list.
        imageList.clear();
        if(add){
            imageList.add(camera);
        }
        // Pre-selects the first item's path. With an empty list nothing is selected.
        if(list.size()>0 && selectFirst){
             selectedList.add(list.get(0).path);
        }
        // Each URL is inserted at the same index, so they end up reversed. For example, selected
        // [u1, u2] with add=true gives [camera, u2, u1, ...list].
        for(String path:selectedList){
            if(!TextUtils.isEmpty(path) && (path.startsWith("http://")||path.startsWith("https://"))){
                if(add) {
                    imageList.add(1, new ImageItem(path));
                }else{
                    imageList.add(0, new ImageItem(path));
                }
            }
        }
        imageList.addAll(list);
        notifyDataSetChanged();
    }

    public void setMaxSelectSize(int size){
         maxSelectSize = size;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<MediaItem> getImages(){
        return imageList;
    }

    public ArrayList<String> getSelectedList(){
        return selectedList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public MediaItem getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.album__item_image, parent, false);
            holder =new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // Clears the old listener before setCheckBox runs. Otherwise setting the recycled
            // box's state would fire the previous row's listener against a different item.
            holder.defaultData();
        }
        final MediaItem media = imageList.get(position);
        final ViewHolder holderRef = holder;
        if("Camera".equals(media.path)){
            holder.imageView.setImageResource(R.drawable.album__camera_item_image);
            holder.layoutCheckBox.setVisibility(View.GONE);
            holder.videoIcon.setVisibility(View.INVISIBLE);
        }else {
            holder.layoutCheckBox.setVisibility(View.VISIBLE);
            boolean isChecked = isChecked(media);
            holder.setCheckBox(isChecked);
            if (isChecked) {
                holder.bgView.setBackgroundColor(COLOR_SELECT);
            } else {
                holder.bgView.setBackgroundColor(Color.TRANSPARENT);
            }
            // Tapping anywhere in the checkbox area toggles the box, which goes through the
            // listener below.
            holder.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holderRef.checkBox.toggle();
                }
            });
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String path = media.path;
                    // 如果选中的时候该文件夹中的文件已被删除，则弹出toast提示
                    if (isChecked && !URLUtil.isNetworkUrl(path) && !new File(path).exists()) {
                        MainThreadUtils.toast("本地文件不存在，可能被删除了");
                        // Unchecked again, so the box and the selection agree.
                        buttonView.setChecked(false);
                        return;
                    }
                    // 限制选择的数量
                    if (isChecked && selectedList.size() >= maxSelectSize) {
                        buttonView.setChecked(false);
                        // 回调
                        if (listener != null) {
                            listener.onCheckComplete();
                        }
                        return;
                    }
                    if (isChecked) {
                        selectedList.add(media.path);
                        holderRef.bgView.setBackgroundColor(COLOR_SELECT);
                    } else {
                        removeSelect(media);
                        holderRef.bgView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    // 回调
                    if (listener != null) {
                        listener.onCheck(selectedList.size());
                    }
                }
            });
            // Only VideoItem rows show the play icon. INVISIBLE keeps its layout space.
            holder.videoIcon.setVisibility(media instanceof VideoItem ? View.VISIBLE :View.INVISIBLE);

            ZImage.show(media.show())
                    .placeHolderId(R.color.album__image_place_holder_color)
                    .into(holder.imageView);
        }

        return view;
    }

    /**
     * Replaces the selection without notifyDataSetChanged, so visible rows update only when they
     * are next bound.
     */
    public void setSelectImages(List<String> select){
        selectedList.clear();
        selectedList.addAll(select);
    }

    // 删除之前选择的
    private boolean removeSelect(MediaItem media) {
        // Removes only the first matching path. It returns right after list.remove so the iterator
        // is never advanced over a modified list, which would throw
        // ConcurrentModificationException.
        Iterator<String> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            String jpg = iterator.next();
            if (jpg.equals(media.path)) {
                selectedList.remove(jpg);
                return true;
            }
        }
        return false;
    }

    public void setOnCheckedImageListener(OnCheckedImageListener listener){
        this.listener = listener;
    }

    // 判断当前图片是否被选择
    private boolean isChecked(MediaItem media) {
        // Linear scan, so each bind costs O(selected count).
        Iterator<String> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            String jpg = iterator.next();
            if (jpg.equals(media.path)) {
                return true;
            }
        }
        return false;
    }
    private class ViewHolder {
        public CheckBox checkBox;
        public View bgView;
        public View layoutCheckBox;
        public ImageView imageView;
        public View videoIcon;
        private ViewHolder(View rootView) {
            this.checkBox = (CheckBox) rootView.findViewById(R.id.check_box);
            this.bgView = rootView.findViewById(R.id.view_bg);
            this.layoutCheckBox = rootView.findViewById(R.id.layout_check_box);
            this.imageView = (ImageView) rootView.findViewById(R.id.imageview);
            this.videoIcon = rootView.findViewById(R.id.video_icon);
        }

        /**
         * Resets a recycled row to its unselected state before rebinding.
         */
        public void defaultData() {
            checkBox.setOnCheckedChangeListener(null);
            bgView.setBackgroundColor(Color.TRANSPARENT);
        }

        public void setCheckBox(boolean checked){
            checkBox.setChecked(checked);
        }
    }

    public interface  OnCheckedImageListener{
        /**
         * Receives the current number of selected paths, not a position.
         */
        void onCheck(int index);
        /**
         * Called when a check is refused because the selection limit is reached.
         */
        void  onCheckComplete();
    }

    /**
     * Black with 0xAA alpha, a mostly opaque dark overlay on selected thumbnails.
     */
    private static final int COLOR_SELECT = 0xAA000000;
}
