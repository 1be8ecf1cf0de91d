/*
 * Lets the user pick device images, and videos when asked, in a grid, and returns the chosen paths
 * under select_url with RESULT_OK. onCreate reads the limit and mode flags from the intent and
 * builds the grid, the album list and two popups. loadMediaImage then queries MediaUtils through
 * ZConfig.execute and fills both adapters with runOnUiThread. A grid tap either starts a camera
 * capture or opens FullImageActivity through the DataHolder list. The capture's file path is kept
 * both in a field and in shared preferences. Both kinds of result come back through
 * onActivityResult. onDestroy empties the loaded data, DataHolder and Glide's memory cache.
 */
package com.pelrorio.kakaxicm.baselib.media.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.media.adapter.PhotoAlbumAdapter;
import com.pelrorio.kakaxicm.baselib.media.adapter.ThumbAdapter;
import com.pelrorio.kakaxicm.baselib.media.model.AlbumItem;
import com.pelrorio.kakaxicm.baselib.media.model.ImageItem;
import com.pelrorio.kakaxicm.baselib.media.model.VideoItem;
import com.pelrorio.kakaxicm.baselib.media.utils.DataHolder;
import com.pelrorio.kakaxicm.baselib.media.utils.MediaItem;
import com.pelrorio.kakaxicm.baselib.media.utils.MediaUtils;
import com.pelrorio.kakaxicm.baselib.ui.activity.ZActivity;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.pelrorio.kakaxicm.baselib.uitils.SharedPrefUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;
import com.pelrorio.kakaxicm.baselib.uitils.SystemUtils;
import com.pelrorio.kakaxicm.baselib.uri.FileProvider7;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectImageActivity extends ZActivity implements View.OnClickListener, ThumbAdapter.OnCheckedImageListener, AdapterView.OnItemClickListener {

    /**
     * Request codes that tell the camera capture apart from the full-screen preview in
     * onActivityResult.
     */
    private final static int REQUEST_CAMERA = 6969;
    private static final int REQUEST_CODE_IMAGE = 6996;

    public static final String EXTRA_IMAGES = "images";
    /**
     * select_url, index and image_select_count are also read by FullImageActivity, so both screens
     * depend on these exact keys.
     */
    public static final String EXTRA_SELECTED_MEDIA = "select_url";
    public static final String EXTRA_IMAGE_INDEX = "index";
    public static final String EXTRA_IMAGE_SELECT_COUNT = "image_select_count";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_ONLY_VIDEO = "only_video";
    public static final String EXTRA_NEED_VIDEO = "need_video";

    private GridView gridView;
    private PhotoAlbumAdapter photoAlbumAdapter;
    private ListView listView;
    private ThumbAdapter adapter;
    private TextView btn_photo_album;
    private ImageButton btn_back;
    private TextView btn_determine;
    private TextView tv_title_count;
    /**
     * A limit of one is kept when the intent carries no image_select_count.
     */
    private int maxSelectSize = 1;
    private PopupWindow albumWindow;
    private FrameLayout albumView;
    private PopupWindow tipWindow;
    private File tempImageFile;
    private boolean showCamera = true;
    private boolean needVideo = false;
    private boolean onlyVideo = false;
    /**
     * Result of the last media query; its album and item lists go to the adapters and are cleared
     * in onDestroy.
     */
    private MediaUtils.MediaDataWrap data;


    public static Intent createIntent(Context context, int maxSelectSize) {
        // The default intent shows the camera cell and loads images only.
        return createIntent(context, maxSelectSize, true, false);
    }

    public static Intent createIntent(Context context, int maxSelectSize, boolean showCamera, boolean needVideo) {
        Intent intent = new Intent(context, SelectImageActivity.class);
        intent.putExtra(EXTRA_IMAGE_SELECT_COUNT, maxSelectSize);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_NEED_VIDEO, needVideo);
        return intent;
    }

    /**
     * 只显示视频文件夹
     * @param context
     * @param maxSelectSize 最大视频选择数量
     */
    public static Intent createOnlyVideoIntent(Context context, int maxSelectSize, boolean showCamera) {
        // needVideo is left unset because the only-video branch of loadMediaImage queries videos
        // alone.
        Intent intent = new Intent(context, SelectImageActivity.class);
        intent.putExtra(EXTRA_IMAGE_SELECT_COUNT, maxSelectSize);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_ONLY_VIDEO, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album__activity_select_image);
        needVideo = getIntent().getBooleanExtra(EXTRA_NEED_VIDEO, false);
        onlyVideo = getIntent().getBooleanExtra(EXTRA_ONLY_VIDEO, false);
        gridView = findViewById(R.id.gridview);
        albumView = (FrameLayout) View.inflate(this, R.layout.album__view_photo_album, null);
        albumView.setOnClickListener(this);
        listView = albumView.findViewById(R.id.list_view);
        // The album list takes two thirds of the screen height, for example 1280 px on a 1920 px
        // screen.
        listView.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        f(R.id.bottom_layout).setOnClickListener(this);
        btn_photo_album = findViewById(R.id.btn_photo_album);
        btn_photo_album.setOnClickListener(this);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_determine = findViewById(R.id.btn_determine);
        btn_determine.setOnClickListener(this);
        tv_title_count = findViewById(R.id.tv_title_count);
        maxSelectSize = getIntent().getIntExtra(EXTRA_IMAGE_SELECT_COUNT, maxSelectSize);
        adapter = new ThumbAdapter(this);
        adapter.setMaxSelectSize(maxSelectSize);
        adapter.setOnCheckedImageListener(this);
        photoAlbumAdapter = new PhotoAlbumAdapter(this);
        gridView.setAdapter(adapter);
        listView.setAdapter(photoAlbumAdapter);
        gridView.setOnItemClickListener(this);
        listView.setOnItemClickListener(this);

        initAlbumWindow();
        // Called only after onlyVideo and needVideo are read, because the tip text depends on
        // them.
        initTopWindow(maxSelectSize);
        tv_title_count.setText("0" + "/" + maxSelectSize);
        // showCamera is set before loadMediaImage, whose UI step passes it to the grid adapter.
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        loadMediaImage(false);
    }

    /**
     * The query runs inside ZConfig.execute, and the adapter and view updates are posted back with
     * runOnUiThread. isCamera is passed through to resetListData and is true only for the reload
     * that follows a successful camera capture.
     */
    private void loadMediaImage(final boolean isCamera) {
        ZConfig.execute(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // Video-only pickers ask MediaUtils for videos alone; otherwise images are loaded,
                // together with videos when needVideo is set.
                if (!onlyVideo) {
                    data = MediaUtils.getAllMedia(ZConfig.getContext(), true, needVideo);
                } else {
                    data = MediaUtils.getVideos(ZConfig.getContext(), null, true);
                }
                final List<AlbumItem> list = data.buckets;
                final List<MediaItem> images = data.path;
                long endTime = System.currentTimeMillis();
                LogUtils.e("TAG", "loadTime = " + (endTime - startTime));
                // Builds an extra album with id -1 that holds every item. Its cover is the first
                // item's show() value, or the literal All when nothing was found. It is inserted
                // at index 0 so the album list shows it first.
                AlbumItem allImageFolder = new AlbumItem(-1, "全部", 0, images.size() > 0 ? images.get(0).show() : "All");
                allImageFolder.setCount(images.size());
                allImageFolder.getItems().addAll(images);
                list.add(0, allImageFolder);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photoAlbumAdapter.addItem(list);
                        adapter.resetListData(images, showCamera, isCamera);
                        // The title count is read back from the adapter after the reset, so it
                        // reflects any selection the adapter kept across a reload.
                        tv_title_count.setText(adapter.getSelectedList().size() + "/" + maxSelectSize);
                    }
                });
            }
        });

    }

    /**
     * The window is focusable and closes on outside touches, and its half-transparent black
     * background dims the grid behind the album list.
     */
    private void initAlbumWindow() {
        albumWindow = new PopupWindow(this);
        albumWindow.setContentView(albumView);
        albumWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        albumWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        albumWindow.setTouchable(true);
        albumWindow.setOutsideTouchable(true);
        albumWindow.setFocusable(true);
        albumWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    /**
     * Builds the same tip layout as the preview screen; the noun in the message depends on the
     * mode: videos only, images only, or files when images and videos are mixed.
     */
    private void initTopWindow(int maxSelectSize) {
        tipWindow = new PopupWindow(this);
        LinearLayout tipLayout = new LinearLayout(this);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayout.setGravity(Gravity.CENTER);
        tipLayout.setBackgroundColor(Color.parseColor("#FFF0CF"));
        TextView tvTip = new TextView(this);
        if (onlyVideo) {
            tvTip.setText("当前最多只能选择" + maxSelectSize + "个视频");
        } else if (!needVideo) {
            tvTip.setText("当前最多只能选择" + maxSelectSize + "张图片");
        } else {
            tvTip.setText("当前最多只能选择" + maxSelectSize + "个文件");
        }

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

    /**
     * The status bar height is subtracted only on API 24 and later; earlier versions get 0.
     */
    private int trimHeight() {
        int delHeight = 0;
        if (Build.VERSION.SDK_INT >= 24) {
            delHeight = SystemUtils.getStateBarHeight();
        }
        return delHeight;
    }

    @Override
    public void onClick(View view) {
        if (view == btn_photo_album) {
            int height = albumWindowHeight();
            albumWindow.setHeight(height);
            // The window is shown as a dropdown but shifted up by its own height plus the
            // button's, so its bottom edge sits on the button's top. Example: a 1920 screen, a 144
            // button and a 72 status bar give a height of 1704 and an offset of -1848.
            albumWindow.showAsDropDown(view, 0, -(height + btn_photo_album.getHeight()));
        } else if (view == btn_back) {
            finish();
        } else if (view == btn_determine) {
            complete(adapter.getSelectedList());
        } else if (view == albumView) {
            albumWindow.dismiss();
        }
    }

    /** Ends the picker with the selection as its result. */
    private void complete(ArrayList<String> selected) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_SELECTED_MEDIA, selected);
        setResult(RESULT_OK, intent);
        finish();
    }

    private int albumWindowHeight() {
        // Full screen height minus the album button and, on API 24 and later, the status bar.
        return getResources().getDisplayMetrics().heightPixels - btn_photo_album.getHeight() - trimHeight();
    }

    @Override
    public void onCheck(int count) {
        // Called from ThumbAdapter with the new selection size to refresh the title counter.
        tv_title_count.setText(String.valueOf(count + "/" + maxSelectSize));
    }

    @Override
    public void onCheckComplete() {
        // Runs when the limit is hit. showTipIndex counts pending timers, so only the last of
        // several quick taps hides the tip. Each timer returns early once the activity is
        // destroyed, before touching the window.
        showTipIndex++;
        tipWindow.showAsDropDown(btn_back);
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isContextDestroyed()) {
                    return;
                }
                showTipIndex--;
                if (showTipIndex == 0 && tipWindow.isShowing()) {
                    tipWindow.dismiss();
                }

            }
        }, 3000);
    }

    private int showTipIndex = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == gridView) {
            MediaItem item = adapter.getItem(position);
            // Camera placeholder cell: the limit is checked before any file is created, so a full
            // selection shows the tip instead of opening the camera.
            if ("Camera".equals(item.path)) {
                if (adapter.getSelectedList() != null && adapter.getSelectedList().size() >= maxSelectSize) {
                    onCheckComplete();
                    return;
                }
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The file name is the current time in milliseconds plus .jpg, placed in the
                    // public DCIM folder.
                    String imageName = System.currentTimeMillis() + ".jpg";
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + imageName;
                    tempImageFile = new File(path);
                    // The path is saved to preferences before the camera starts, so
                    // onActivityResult can rebuild tempImageFile if this field is empty when the
                    // result arrives.
                    saveCameraPath(path);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes into the Uri that FileProvider7 builds from the target
                    // file.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriFromFile(tempImageFile));
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    MainThreadUtils.toast("未检测到存储卡!");
                }
            } else if (item instanceof ImageItem) {
                Intent intent = new Intent(this, FullImageActivity.class);
                // The preview reads its items from DataHolder rather than from the intent; the
                // grid position sent as index counts the camera cell, and the preview subtracts
                // one for it.
                DataHolder.getInstance().setImageDataList(adapter.getImages());
                intent.putExtra(EXTRA_IMAGE_INDEX, position);
                intent.putExtra(EXTRA_IMAGE_SELECT_COUNT, maxSelectSize);
                intent.putStringArrayListExtra(EXTRA_SELECTED_MEDIA, adapter.getSelectedList());
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
            } else if (item instanceof VideoItem) {

            }
        } else if (parent == listView) {
            // Choosing an album swaps the grid's items for that album's items, keeping the current
            // camera-cell setting and no capture flag.
            adapter.resetListData(photoAlbumAdapter.getItem(position).getItems(), showCamera, false);
            albumWindow.dismiss();
        }
    }


    private void saveCameraPath(String path) {
        // The path is stored in the album preferences under camera_file_path; resetCameraPath
        // writes an empty string there, which the empty check in onActivityResult skips.
        SharedPrefUtils.setSharedPrefValue("album", "camera_file_path", path);
    }

    private String getCameraPath() {
        return SharedPrefUtils.getSharedPrefValue("album", "camera_file_path", null);
    }

    private void resetCameraPath() {
        SharedPrefUtils.setSharedPrefValue("album", "camera_file_path", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (tempImageFile == null) {
                    String filePath = getCameraPath();
                    if (StringUtils.isNotEmpty(filePath)) {
                        tempImageFile = new File(filePath);
                    }
                }
                // A capture counts only if the file exists and holds more than 10 bytes. The media
                // scanner indexes the file first, and the reload runs in its callback so the new
                // photo is included.
                if (tempImageFile != null && tempImageFile.exists() && tempImageFile.length() > 10) {
                    MediaScannerConnection.scanFile(SelectImageActivity.this, new String[]{tempImageFile.getPath()}, new String[]{"image/*"},
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    loadMediaImage(true);
                                }
                            });
                }
            }
            // The stored path is cleared whatever the result code, so a later camera return cannot
            // pick up an old file.
            resetCameraPath();
        }
        // Preview results without data are ignored, for example when the preview closed itself
        // during onCreate without setting a result.
        if (requestCode == REQUEST_CODE_IMAGE && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(EXTRA_SELECTED_MEDIA);
            if (resultCode == FullImageActivity.RESULT_COMPLETE) {
                // RESULT_COMPLETE ends the picker with the preview's selection as its own result.
                complete(selected);
            } else if (resultCode == FullImageActivity.RESULT_BACK) {
                // RESULT_BACK copies the returned list into the adapter, then redraws the cells
                // and the title count.
                adapter.setSelectImages(new ArrayList<>(selected));
                adapter.notifyDataSetChanged();
                onCheck(selected.size());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tipWindow.dismiss();
        albumWindow.dismiss();

        if (data != null) {
            // The loaded lists are emptied and dropped, DataHolder and Glide's memory cache are
            // cleared, and a garbage collection is requested, so the media data is released when
            // the picker closes.
            if (data.buckets != null)data.buckets.clear();
            if (data.path != null)data.path.clear();
            data = null;
        }
        DataHolder.getInstance().clean();
        Glide.get(ZConfig.getContext()).clearMemory();
        Runtime.getRuntime().gc();
    }

    @Override
    protected int getStatusBarColor() {
        // Opaque dark gray status bar, written in 0xAARRGGBB form.
        return 0xFF393A3F;
    }

    @Override
    protected int getStatusBarMarkModel() {
        return 0;
    }
}
