/*
 * Shows the picker's media list in a full-screen pager and lets the user tick or untick items in a
 * list of selected paths that is handed back when the screen closes. onCreate takes the items from
 * DataHolder and the selected paths and limit from the intent. The pager's page callbacks then
 * keep currentImage, the checkbox and the counter in step, while onCheckedChanged edits
 * selectImages. When the screen closes, the selection is returned with RESULT_BACK or
 * RESULT_COMPLETE. The back paths also put a camera placeholder back at the head of the DataHolder
 * list.
 */
package com.pelrorio.kakaxicm.baselib.media.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.media.adapter.FullImageAdapter;
import com.pelrorio.kakaxicm.baselib.media.model.ImageItem;
import com.pelrorio.kakaxicm.baselib.media.model.VideoItem;
import com.pelrorio.kakaxicm.baselib.media.utils.DataHolder;
import com.pelrorio.kakaxicm.baselib.media.utils.MediaItem;
import com.pelrorio.kakaxicm.baselib.ui.activity.ZActivity;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;

import java.io.File;
import java.util.ArrayList;

public class FullImageActivity extends ZActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Result codes read by SelectImageActivity.onActivityResult: RESULT_BACK only copies the
     * selection back into the grid, while RESULT_COMPLETE makes the picker finish at once with
     * that selection.
     */
    public static final int RESULT_BACK = 200;
    public static final int RESULT_COMPLETE = 201;

    /**
     * Items shown by the pager, taken from DataHolder; once the first entry is removed, page
     * position N shows item N of this list.
     */
    private ArrayList<MediaItem> images;
    /**
     * Paths currently selected, starting as the list passed under select_url and edited in place,
     * so its size is the count shown on the done button.
     */
    private ArrayList<String> selectImages;

    private ViewPager viewPager;
    private FullImageAdapter adapter;
    private CheckBox checkBox;
    private MediaItem currentImage;
    private ImageButton btnBack;
    private Button btnImageSelect;
    private TextView tvImageCount;
    private int maxSelectSize;
    private PopupWindow tipWindow;
    private Handler handler;
    /**
     * Number of tip timers still pending: each over-limit tap adds one and its timer removes one,
     * and only the timer that brings it back to zero hides the tip.
     */
    private int showTipIndex = 0;
    private MediaItem camera;
    private View videoIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album__activity_full_image);
        Intent intent = getIntent();
        images = DataHolder.getInstance().getImageDataList();
        selectImages = intent.getStringArrayListExtra("select_url");
        // Without items or a selection list there is nothing to preview, so the screen closes
        // before any view is bound or the tip window is built.
        if (CollectionUtils.isEmpty(images) || selectImages == null) {
            finish();
            return;
        }
        // drop the leading camera placeholder, which a recreated preview has already dropped
        if (savedInstanceState == null) {
            images.remove(0);
        }
        handler = new Handler();
        // The index extra is a position in the picker grid, which has the camera cell first;
        // subtracting one lines it up with this list after the removal, and a missing extra
        // (default 1) or position 0 both give page 0.
        int index = intent.getIntExtra(SelectImageActivity.EXTRA_IMAGE_INDEX, 1) - 1;
        if (index < 0) {
            index = 0;
        }
        videoIcon = (View) findViewById(R.id.video_icon);
        maxSelectSize = intent.getIntExtra(SelectImageActivity.EXTRA_IMAGE_SELECT_COUNT, 0);
        viewPager = findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        checkBox = findViewById(R.id.check);
        btnBack = findViewById(R.id.btn_back);
        initTopWindow(maxSelectSize);
        tvImageCount = findViewById(R.id.tv_image_count);
        btnImageSelect = findViewById(R.id.btn_image_select);
        btnImageSelect.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        adapter = new FullImageAdapter(this, images);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        // The first page's item and checkbox state are set here, and the checked listener is
        // attached only afterwards, so this initial state is not treated as a user toggle.
        currentImage = images.get(index);
        checkBox.setChecked(isChecked(currentImage));
        checkBox.setOnCheckedChangeListener(this);
        // The button shows the plain done label when the limit is reached and the count form
        // otherwise; for example, 2 selected with a limit of 9 shows 2/9 in brackets.
        if (selectImages.size() == maxSelectSize) {
            btnImageSelect.setText("完成");
        }
        else {
            btnImageSelect.setText("完成(" + selectImages.size() + "/" + maxSelectSize+")");
        }

        findViewById(R.id.check_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the surrounding row flip the checkbox, which runs onCheckedChanged just
                // like a direct tap on the box.
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }

    /**
     * Builds the limit tip that is shown under the back button; its text is fixed here, so it
     * always shows the maxSelectSize read in onCreate.
     */
    private void initTopWindow(int maxSelectSize) {
        tipWindow = new PopupWindow(this);
        LinearLayout tipLayout = new LinearLayout(this);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayout.setGravity(Gravity.CENTER);
        tipLayout.setBackgroundColor(Color.parseColor("#FFF0CF"));
        TextView tvTip = new TextView(this);
        tvTip.setText("目前支持最多" + maxSelectSize + "张图片");
        tvTip.setTextColor(Color.parseColor("#AD9155"));
        tvTip.setGravity(Gravity.CENTER);
        Drawable drawable = getResources().getDrawable(R.drawable.album__select_window_tip);
        tvTip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvTip.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.album__tip_padind));
        tipLayout.addView(tvTip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.album__tip_height)));
        tipWindow.setContentView(tipLayout);
        tipWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        tipWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        tipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentImage = images.get(position);
        // The checked listener is detached while the checkbox takes the new page's state, so
        // scrolling to an item never adds it to or removes it from the selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isChecked(currentImage));
        // The counter is 1-based: the first page of 12 items shows 1/12.
        tvImageCount.setText((position + 1) + "/" + images.size());
        checkBox.setOnCheckedChangeListener(this);
        videoIcon.setVisibility(currentImage instanceof VideoItem ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // The back button returns the current selection without completing and restores the camera
        // placeholder before finishing.
        if (view == btnBack) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(SelectImageActivity.EXTRA_SELECTED_MEDIA, selectImages);
            setResult(RESULT_BACK, intent);
            addCamera();
            finish();
        }
        else if (view == btnImageSelect) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(SelectImageActivity.EXTRA_SELECTED_MEDIA, selectImages);
            setResult(RESULT_COMPLETE, intent);
            finish();
        }
    }

    /**
     * Compares the item's path with each selected path in turn; a match by string equality means
     * the item is selected.
     */
    private boolean isChecked(MediaItem item) {
        for (String path : selectImages) {
            if (path.equals(item.path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A tick past the limit is undone with the listener detached, so the revert does not
        // re-enter this method. Unticking always takes the other branch. For example, with a limit
        // of 3 and 3 already selected, a new tick is reverted and the tip is shown.
        if (isChecked && (selectImages.size() >= maxSelectSize)) {
            checkBox.setOnCheckedChangeListener(null);
            buttonView.setChecked(false);
            checkBox.setOnCheckedChangeListener(this);
            if (isFinishing()) {
                return;
            }
            tipWindow.showAsDropDown(btnBack);
            showTipIndex++;
            // Example: taps at 0 s and 1 s raise the count to 2; the first timer at 3 s leaves 1
            // and keeps the tip, and the second at 4 s reaches 0 and dismisses it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTipIndex--;
                    if (showTipIndex == 0 && tipWindow.isShowing()) {
                        tipWindow.dismiss();
                    }
                }
            }, 3000);
        } else {
            // Only network URLs or local files that still exist change the selection; for a
            // missing local file a toast is shown and selectImages stays as it was.
            if (URLUtil.isNetworkUrl(currentImage.path) || new File(currentImage.path).exists()) {
                if (isChecked) {
                    selectImages.add(currentImage.path);
                } else {
                    removeSelect(currentImage);
                }
                if (selectImages.size() == maxSelectSize) {
                    btnImageSelect.setText("完成");
                } else {
                    btnImageSelect.setText("完成(" + selectImages.size() + "/" + maxSelectSize + ")");
                }
            } else {
                MainThreadUtils.toast("本地文件不存在，可能被删除了");
            }
        }
    }

    /**
     * Removes the first selected path equal to the item's path and returns at once, so the
     * for-each loop never moves on over the changed list. Returns false for a null item or when no
     * path matches.
     */
    private boolean removeSelect(MediaItem item) {
        for (String path : selectImages) {
            if (item != null && path.equals(item.path)) {
                selectImages.remove(path);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tipWindow is still null when onCreate finished early, before initTopWindow ran.
        if (tipWindow != null) {
            tipWindow.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The system back key also restores the placeholder; the selection result for this
            // path is set in onBackPressed.
            addCamera();
        }
        return super.onKeyDown(keyCode, event);

    }

    private void addCamera() {
        // Inserts a new Camera item at index 0 of the DataHolder list and refreshes the pager
        // adapter.
        DataHolder.getInstance().getImageDataList().add(0, new ImageItem("Camera"));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as the back button, so a system back also hands the edited
        // selection to the picker.
        Intent intent = new Intent();
        intent.putStringArrayListExtra(SelectImageActivity.EXTRA_SELECTED_MEDIA, selectImages);
        setResult(RESULT_BACK, intent);
        super.onBackPressed();
    }

}
