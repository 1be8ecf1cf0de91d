/*
 * Supplies the layout of one size row and, after the base constructor has run, looks up that row's
 * name text and image so a presenter can fill them.
 */
package com.ui.adapter.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseUI;
import com.garsalin.myphoto.R;

public class SizeItemUI extends BaseUI {
    public ImageView photoManagerItemImg;
    public TextView sizeNameTv;
    public SizeItemUI(ViewGroup parent) {
        super(parent);
        sizeNameTv = (TextView) f(R.id.photo_manager_item_txt);
        photoManagerItemImg = (ImageView) f(R.id.photo_manager_item_img);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_size_item;
    }
}
