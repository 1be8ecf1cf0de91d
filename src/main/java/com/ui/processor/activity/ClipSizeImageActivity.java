/*
 * Lets the user crop an image to one of the configured photo sizes and then passes the crop on.
 * onCreate reads the image path and the stored size id, and initSizeData builds one SizeModel per
 * configured size. The selected model is applied to the crop view, and a horizontal list is then
 * filled with the same sizes. The sizes and ratios lists share indexes, so selectIndex picks the
 * matching entry in both. Confirm saves the cropped bitmap to app storage and starts the next
 * screen with the saved path.
 */
package com.ui.processor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorririx.SharePrefHelper;
import com.pelrorio.kakaxicm.baselib.adapter.BaseRecycleAdapter;
import com.pelrorio.kakaxicm.baselib.common.listeners.OnResult;
import com.pelrorio.kakaxicm.baselib.common.listeners.OnceClickListener;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BasePresenter;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseUI;
import com.pelrorio.kakaxicm.baselib.ui.activity.ZActivity;
import com.pelrorio.kakaxicm.baselib.uitils.BitmapUtils;
import com.ui.adapter.view.SizeItemUI;
import com.ui.processor.widget.ClipImageView;
import com.ui.zjz.models.AmDataConfig;
import com.ui.zjz.photo.PhotoManagerFragment;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.garsalin.myphoto.R;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClipSizeImageActivity extends ZActivity {
    private ClipImageView clipImageView;
    private String imgPath; // 图片本地路径
    private boolean isFromAlbum;// 标识图片是否从相册选择
    private RecyclerView sizeRcv;
    private List<AmDataConfig.PhotoSize> sizes;
    /**
     * One SizeModel per entry of sizes, in the same order, filled once by initSizeData.
     */
    private List<ClipImageView.SizeModel> ratios = new ArrayList<>();
    private SizeItemAdapter adapter;
    private String selectedSizeId;
    private int selectIndex;// SizeList/sizes中被选中的规格的下标索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        initToolBar("照片裁剪");
        imgPath = getIntent().getStringExtra("imgPath");
        isFromAlbum = getIntent().getBooleanExtra("isFromAlbum", false);
        clipImageView = findViewById(R.id.clipImageView);
        clipImageView.setImagePath(imgPath);
        // This text is compared with each size id in initSizeData; if none matches, selectIndex
        // stays at its default 0.
        selectedSizeId = SharePrefHelper.Companion.getString("zjzInitSizeId", "sizeId", this);
        initSizeData();
        // ratios is empty until initSizeData has run, so that call must come before this lookup.
        clipImageView.setSizeModel(ratios.get(selectIndex));
        initSizeUI();

        findViewById(R.id.confirm).setOnClickListener(new OnceClickListener() {
            @Override
            protected void click(View v) {
                gotoPhotoProcessPage();
            }
        });
    }

    private void initToolBar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new OnceClickListener() {
            @Override
            protected void click(View v) {
                onBackPressed();
            }
        });
    }

    private void gotoPhotoProcessPage() {
        // A null bitmap means the crop view has nothing ready yet, so the user is told and nothing
        // is saved.
        Bitmap bp = clipImageView.getClipBitmap();
        if (bp == null) {
            MainThreadUtils.toast("图片未准备好");
            return;
        }
        String dir = getFilesDir().getAbsolutePath();
        // The same file path is used on every confirm.
        String clipImgPath = dir + File.separator + "clip_img.png";
        BitmapUtils.saveBp2File(bp, clipImgPath, new OnResult<String>() {
            @Override
            public void onResult(String path) {
                Intent intent = new Intent(ClipSizeImageActivity.this, PhotoManagerFragment.class);
                intent.putExtra("imgPath", path);
                if (isFromAlbum) {
                    intent.putExtra("type", "forPhotoLib");
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 根据规格像素X/Y 计算宽高比 并找到本地选中的尺寸规格
     */
    private void initSizeData() {
        // The size list comes from a JSON config kept in shared preferences and parsed with Gson.
        AmDataConfig configData = new Gson().fromJson(SharePrefHelper.Companion.getString("zjzConfig","zjzConfig.AmDataConfig", this), AmDataConfig.class);
        sizes = configData.getPhoto_size();
        for (int i = 0; i < sizes.size(); i++) {
            ClipImageView.SizeModel sizeModel = new ClipImageView.SizeModel();
            AmDataConfig.PhotoSize size = sizes.get(i);
            // Both fields are width*height strings; the star is escaped because split takes a
            // regex, so "413*579" gives "413" and "579".
            String[] pixels = size.getPhoto_pixel().split("\\*");
            String[] wh = size.getPhoto_size().split("\\*");
            sizeModel.pixelW = pixels[0] + "px";
            sizeModel.pixelH = pixels[1] + "px";
            sizeModel.realW = wh[0] + "mm";
            sizeModel.realH = wh[1] + "mm";
            // With 413 and 579 the ratio is about 0.7133, and the two lines below turn it into
            // 0.71.
            float ratio = Float.parseFloat(pixels[0]) / Float.parseFloat(pixels[1]);
            // A point as the separator whatever the locale, so parseFloat reads it back.
            DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
            // FLOOR truncates instead of rounding, so 0.7199 becomes 0.71 rather than 0.72.
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            ratio = Float.parseFloat(decimalFormat.format(ratio)); // 保留2位小数
            sizeModel.ratio = ratio;
            ratios.add(sizeModel);
            // Ids are compared as text; if several sizes match, the last one wins.
            if (TextUtils.equals(String.valueOf(size.getId()), selectedSizeId)) {
                selectIndex = i;
            }
        }
    }

    private void initSizeUI() {
        sizeRcv = findViewById(R.id.sizeRcv);
        sizeRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new SizeItemAdapter();
        sizeRcv.setAdapter(adapter);
        // The adapter gets the same list that built ratios, so a row position is also an index
        // into ratios.
        adapter.setData(sizes);
    }

    /**
     * Each row gets its own SizeItemUI and a presenter bound to that view.
     */
    class SizeItemAdapter extends BaseRecycleAdapter<AmDataConfig.PhotoSize> {
        @Override
        protected BasePresenter newPresenter(BaseUI ui, int viewType) {
            return new SizeItemPresenter((SizeItemUI) ui);
        }

        @Override
        protected BaseUI newView(ViewGroup parent, int viewType) {
            return new SizeItemUI(parent);
        }
    }

    class SizeItemPresenter extends BasePresenter<SizeItemUI, AmDataConfig.PhotoSize> {
        public SizeItemPresenter(SizeItemUI baseUI) {
            super(baseUI);
        }

        @Override
        public void bind(AmDataConfig.PhotoSize size, int position) {
            view.sizeNameTv.setText(size.getName());
            // The selected row shows its image as enabled, and every other row shows it as
            // disabled.
            boolean isSelected = selectIndex == position;
            view.photoManagerItemImg.setEnabled(isSelected);
            // Saving the id makes this size the default on the next start. notifyDataSetChanged
            // rebinds every row, so the old and the new selection both redraw. The crop view then
            // takes the model at the same index.
            view.itemView.setOnClickListener(v -> {
                SharePrefHelper.Companion.putString("zjzInitSizeId", "sizeId", String.valueOf(size.getId()), ClipSizeImageActivity.this);
                selectedSizeId = String.valueOf(size.getId());
                selectIndex = position;
                adapter.notifyDataSetChanged();
                clipImageView.setSizeModel(ratios.get(position));
            });
        }
    }
}
