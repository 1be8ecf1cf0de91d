/*
 * Screen that shows one image in a crop layout and returns the cropped result as a file. onCreate
 * reads the image location and options from the Intent, then loads the image only if a path was
 * found. Confirm crops and saves the image off the calling thread and returns the file with
 * RESULT_OK. Back returns RESULT_CANCELED carrying the back-button text.
 */
package com.pelrorio.kakaxicm.baselib.media.album;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.ui.activity.ZActivity;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;
import com.pelrorio.kakaxicm.baselib.uitils.UIUtils;
import com.pelrorio.kakaxicm.baselib.widget.clip.ClipImageLayout;

import java.io.File;

public class ClipActivity extends ZActivity {
    /**
     * Default label for the back button, replaced by EXTRA_LEFT_BUTTON_TEXT when that is
     * non-empty.
     */
    private String backText ="返回";
    private String imageUrl;
    private String path;
    private TextView tvBack;

    private ClipImageLayout clipImageLayout;

    public static final String EXTRA_LEFT_BUTTON_TEXT = "__extra_left_photo_text__";
    public static final String EXTRA_IMAGE_URL ="__image_url__";
    /**
     * Boolean flag passed straight to ClipImageLayout.setClipRawBp. It defaults to false.
     */
    public static final String EXTRA_CLIP_RAW_BP = "__extra_clip_raw_bp__";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account__activity_clip_photo);
        initView();
        // finish() does not stop onCreate, so updateUI must be skipped when no path was found.
        if (fillParams()) {
            updateUI();
        }
    }

    private boolean fillParams(){
        String text = getIntent().getStringExtra(EXTRA_LEFT_BUTTON_TEXT);
        boolean rawBitmap = getIntent().getBooleanExtra(EXTRA_CLIP_RAW_BP,false);
        clipImageLayout.setClipRawBp(rawBitmap);
        if(StringUtils.isNotEmpty(text)) {
            backText = text;
        }
        imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        // The Intent's data URI takes precedence over EXTRA_IMAGE_URL. The URI's path is used as a
        // file path.
        Uri uri = getIntent().getData();
        if (uri != null) {
            path = uri.getPath();
        } else {
            path = imageUrl;
        }
        // With neither source present the screen shows a toast and closes, and the false return
        // keeps updateUI from loading a null file.
        if(StringUtils.isEmpty(path)){
            MainThreadUtils.toast("未找到图片");
            finish();
        }
       return StringUtils.isNotEmpty(path);
    }

    private void updateUI(){
        tvBack.setText(backText);
        clipImageLayout.setImageResource(new File(path));
    }

    private void initView() {
        clipImageLayout = (ClipImageLayout)findViewById(R.id.clip_image);
        tvBack = (TextView) findViewById(R.id.user__tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The back text is echoed back so the caller can read it from the cancelled
                // result.
                intent.putExtra(EXTRA_LEFT_BUTTON_TEXT, backText);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
        findViewById(R.id.user__tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSave();
            }
        });
    }

    // 保存截图
    private void doSave() {
        // The dialog is shown on the calling thread, and every later touch of UI state is posted
        // back through MainThreadUtils.post.
        final ProgressDialog dialog = UIUtils.showWaiting(this,"裁剪中...");
        ZConfig.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null result is turned into an exception so it takes the same failure path
                    // as a crop error.
                    final File file =PhotoHelper.persist(clipImageLayout.clip());
                    if(file != null) {
                        MainThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                saveDataAndFinish(file);
                            }
                        });
                    }else{
                        throw new RuntimeException();
                    }
                } catch (Exception e) {
                   MainThreadUtils.toast("裁剪失败，请重试。");
                }finally {
                    // Runs on success and on failure. Because this post is queued after
                    // saveDataAndFinish, the result is set before the dialog is dismissed, and
                    // isShowing guards against a dialog that is already gone.
                    MainThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if(dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }
    private void saveDataAndFinish(File file){
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(file));
        // 本地文件路径
        intent.putExtra(EXTRA_IMAGE_URL, file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }


}
