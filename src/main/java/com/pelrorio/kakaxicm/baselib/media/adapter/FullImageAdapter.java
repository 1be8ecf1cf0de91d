/*
 * Shows a list of media items full screen, one per page, in a ViewPager. Each page is a zoomable
 * PhotoView that is created when the pager asks for it, filled from the item's show() path, and
 * removed when the pager drops it.
 */
package com.pelrorio.kakaxicm.baselib.media.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.image.ZImage;
import com.pelrorio.kakaxicm.baselib.media.model.VideoItem;
import com.pelrorio.kakaxicm.baselib.media.utils.MediaItem;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class FullImageAdapter extends PagerAdapter{
    private List<MediaItem> list = new ArrayList<>();
    private Activity mActivity;
    /**
     * Keeps the caller's list as is, so the empty list from the field initializer is thrown away
     * and later changes to the caller's list show up here.
     */
    public FullImageAdapter(Activity activity,List<MediaItem> images){
        this.mActivity = activity;
        this.list = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((PhotoView)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built for every page. This adapter does no view recycling.
        final PhotoView imageView = new PhotoView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setAdjustViewBounds(true);
        final MediaItem media = list.get(position);
        String path = media.show();
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The item is stored on the view so the tap listener can read it back from the tapped
        // view.
        imageView.setTag(R.id.base__data_tag,media);
        ZImage.show(path)
                .placeHolderId(android.R.color.black)
                .into(imageView);
        imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                boolean isVideo = ((MediaItem)view.getTag(R.id.base__data_tag)) instanceof VideoItem;
            }
        });
        return imageView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so a plain identity
        // check is enough.
        return view == object;
    }
}
