/*
 * Opens the image/video picker, the camera and the crop screen, asks for storage and camera
 * permissions before each, and turns their activity results into file paths or File objects.
 * Public entry points check permissions with PermissionUtils and either open the screen at once or
 * request them through XPermission with a Runnable that opens it once granted. Results come back
 * either through StartForResult listeners, which feed the parse methods and then the caller's
 * callback, or through the activity's own onActivityResult under the request codes declared here.
 * Camera capture shares state: openCameraIntent stores the output file in a static field that
 * parseTakePhotoResult later returns, so the two must run in that order. persist writes a bitmap
 * as PNG into the same cache directory.
 */
package com.pelrorio.kakaxicm.baselib.media.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelrorio.kakaxicm.baselib.common.listeners.ZCallback;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.config.start.StartForResult;
import com.pelrorio.kakaxicm.baselib.config.start.StartForResultListener;
import com.pelrorio.kakaxicm.baselib.media.activity.SelectImageActivity;
import com.pelrorio.kakaxicm.baselib.permission.PerConfig;
import com.pelrorio.kakaxicm.baselib.permission.PerInfo;
import com.pelrorio.kakaxicm.baselib.permission.PerResult;
import com.pelrorio.kakaxicm.baselib.permission.PermissionCallback;
import com.pelrorio.kakaxicm.baselib.permission.XPermission;
import com.pelrorio.kakaxicm.baselib.ui.activity.ZActivity;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;
import com.pelrorio.kakaxicm.baselib.uitils.PermissionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StorageUtils;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.pelrorio.kakaxicm.baselib.uri.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择
 */
public class PhotoHelper {

    private static final String JPG = "jpg";
    private static final String PNG = "png";

    /**
     * Request codes used with startActivityForResult and with the parse methods; each parse method
     * returns null unless it is given its own code.
     */
    public static final int    REQUEST_SELECT_PHOTO = 1988;
    public static final int    REQUEST_CLIP_PHOTO   = 1989;
    public static final int    REQUEST_TAKE_PHOTO   = 1990;
    /**
     * Output file of the latest openCameraIntent call, shared by all callers, so a second capture
     * started before the first result is parsed replaces it.
     */
    private static      File   takePhotoUri         = null;
    private final static long MAX_AVATAR_SIZE_IN_BYTES  = 300 * 1024;
    private final static int  MAX_AVATAR_SIZE_IN_WIDTH  = 512;
    private final static int  MAX_AVATAR_SIZE_IN_HEIGHT = 512;


    /**
     * Storage and camera permissions that must already be held for the picker and one-photo
     * screens to open at once; requestPermission asks for these same three.
     */
    public static final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Checked before the video-only picker opens, though the request made when the check fails
     * lists only the two storage permissions.
     */
    public static final String[] permissionsVideo = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};


    // ------------------------------------------------
    // 图片选择、拍照和编辑的逻辑
    // ------------------------------------------------

    public static void selectMedias(final ZActivity activity, final SelectMediaCallback callback, boolean needVideo) {
        // The camera entry is always enabled here, and needVideo is passed on to the picker's
        // intent.
        final boolean hasPermission = PermissionUtils.checkXPermissions(ZConfig.getCurrentActivity(), permissions);
        if (hasPermission) {
            openSelectImagePage(activity, callback, true, needVideo);
        } else {
            requestPermission(activity, callback,true, needVideo);
        }
    }

    /**
     * Same flow as selectMedias with needVideo fixed to false.
     */
    public static void selectPhoto(final ZActivity activity, final SelectMediaCallback callback) {
        final boolean hasPermission = PermissionUtils.checkXPermissions(ZConfig.getCurrentActivity(), permissions);
        if (hasPermission) {
            openSelectImagePage(activity, callback, true, false);
        } else {
            requestPermission(activity, callback, true, false);
        }
    }

    /**
     * Wraps opening the picker in a Runnable so that it runs only after the permission request
     * succeeds, keeping the needCamera and needVideo choices.
     */
    private static void requestPermission(final ZActivity activity, final SelectMediaCallback callback, final boolean needCamera, final boolean needVideo) {
        requestPermission(activity, new Runnable() {
            @Override
            public void run() {
                openSelectImagePage(activity, callback, needCamera, needVideo);
            }
        });
    }

    public static void requestPermission(final ZActivity activity,final  Runnable runnable) {
        new XPermission(activity, PerConfig.create()
                .add(new PerInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, "保存文件", true))
                .add(new PerInfo(Manifest.permission.READ_EXTERNAL_STORAGE, "读取文件", true))
                .add(new PerInfo(Manifest.permission.CAMERA, "摄像头", true)), new PermissionCallback() {
            @Override
            public void onResult(List<PerResult> allow, List<PerResult> deny, List<PerResult> nopop) {
                // Runs the action only when all three requested permissions are in the allowed
                // list; for example, storage granted but camera denied gives size 2 and a failure
                // toast instead.
                if (CollectionUtils.isNotEmpty(allow) && allow.size() == 3) {
                    runnable.run();
                } else {
                    MainThreadUtils.toast("权限获取失败");
                }
            }
        }).request();
    }

    public static void selectVideo(final ZActivity activity, final SelectMediaCallback callback) {
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                // REQUEST_SELECT_PHOTO is passed so that parseSelectPhotos accepts the result; a
                // cancelled pick hands the callback null.
                StartForResult.from(activity).startForResult(SelectImageActivity.createOnlyVideoIntent(activity, callback.selectNumber(), false), new StartForResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        callback.onSelect(PhotoHelper.parseSelectPhotos(REQUEST_SELECT_PHOTO, resultCode, data));
                    }
                });
            }
        };
        // With permission already held the picker opens at once, and otherwise only the two
        // storage permissions are requested.
        final boolean hasPermission = PermissionUtils.checkXPermissions(ZConfig.getCurrentActivity(), permissionsVideo);
        if (hasPermission) {
            run.run();
        } else {
            new XPermission(activity, PerConfig.create()
                    .add(new PerInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, "保存文件", true))
                    .add(new PerInfo(Manifest.permission.READ_EXTERNAL_STORAGE, "读取文件", true)), new PermissionCallback() {
                @Override
                public void onResult(List<PerResult> allow, List<PerResult> deny, List<PerResult> nopop) {
                    // Both storage permissions must be granted; any denial shows a toast, and the
                    // picker is not opened.
                    if (CollectionUtils.isNotEmpty(allow) && allow.size() == 2) {
                        run.run();
                    } else {
                        MainThreadUtils.toast("权限获取失败");
                    }
                }
            }).request();
        }
    }

    private static void openSelectImagePage(final ZActivity activity, final SelectMediaCallback callback, boolean needCamera, boolean needVideo) {
        StartForResult.from(activity).startForResult(SelectImageActivity.createIntent(
                activity, callback.selectNumber(), needCamera, needVideo), new StartForResultListener() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // The callback receives the select_url path list, or null when the picker ends
                // without RESULT_OK or without data.
                callback.onSelect(PhotoHelper.parseSelectPhotos(REQUEST_SELECT_PHOTO, resultCode, data));
            }
        });
    }

    /**
     * Uses the activity's own startActivityForResult for a single item, so the result arrives in
     * its onActivityResult under REQUEST_SELECT_PHOTO and is read with parseSelectPhotos.
     */
    public static void openSelectOnePhoto(final ZActivity activity) {
        final boolean hasPermission = PermissionUtils.checkXPermissions(ZConfig.getCurrentActivity(), permissions);
        if (hasPermission) {
            activity.startActivityForResult(SelectImageActivity.createIntent(activity, 1), REQUEST_SELECT_PHOTO);
        } else {
            requestPermission(activity, new Runnable() {
                @Override
                public void run() {
                    // Calls itself again after the grant, which repeats the permission check
                    // before opening the picker.
                    openSelectOnePhoto(activity);
                }
            });
        }
    }

    public static void takePicture(final ZActivity activity, final ZCallback<File> callback){
        // Always goes through the XPermission request, with no check first, and launches the
        // camera only once all three permissions are granted.
        requestPermission(activity,new Runnable() {
            @Override
            public void run() {
                StartForResult.from(activity).startForResult(openCameraIntent(activity), new StartForResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // The parse returns the static takePhotoUri set when openCameraIntent
                        // built this intent; a cancelled capture or a missing file leaves the
                        // callback uncalled.
                        File file = PhotoHelper.parseTakePhotoResult(PhotoHelper.REQUEST_TAKE_PHOTO, resultCode, data);
                        if(file != null && file.exists()) {
                            callback.callback(file);
                        }
                    }
                });
            }
        });
    }

    public static void startClipPhoto(final ZActivity activity, final File file, final String backText) {
        new XPermission(activity, PerConfig.create()
                .add(new PerInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, "保存文件", true))
                .add(new PerInfo(Manifest.permission.READ_EXTERNAL_STORAGE, "读取文件", true))
                .add(new PerInfo(Manifest.permission.CAMERA, "摄像头", true)), new PermissionCallback() {
            @Override
            public void onResult(List<PerResult> allow, List<PerResult> deny, List<PerResult> nopop) {
                // Success here means nothing denied and nothing in nopop, rather than a count of
                // allowed permissions.
                if (CollectionUtils.isEmpty(deny) && CollectionUtils.isEmpty(nopop)) {
                    Intent intent = new Intent(activity, ClipActivity.class);
                    // The source image goes to ClipActivity as a file URI, and the result returns
                    // under REQUEST_CLIP_PHOTO for parseClipResult.
                    intent.setData(Uri.fromFile(file));
                    intent.putExtra(ClipActivity.EXTRA_LEFT_BUTTON_TEXT, backText);
                    activity.startActivityForResult(intent, REQUEST_CLIP_PHOTO);
                } else {
                    MainThreadUtils.toast("权限获取失败");
                }
            }
        }).request();
    }

    /**
     * Builds the crop intent with a fixed cancel label and the clipRaw flag under
     * EXTRA_CLIP_RAW_BP; launching it is left to the caller.
     */
    public static Intent startClipPhotoIntent(Activity activity,File file,boolean clipRaw) {
        Intent intent = new Intent(activity, ClipActivity.class);
        intent.setData(Uri.fromFile(file));
        intent.putExtra(ClipActivity.EXTRA_LEFT_BUTTON_TEXT, "取消");
        intent.putExtra(ClipActivity.EXTRA_CLIP_RAW_BP, clipRaw);
        return intent;
    }

    /**
     * Like the other overload, but with a label chosen by the caller and no clipRaw extra.
     */
    public static Intent startClipPhotoIntent(Activity activity, File file, String backText) {
        Intent intent = new Intent(activity, ClipActivity.class);
        intent.setData(Uri.fromFile(file));
        intent.putExtra(ClipActivity.EXTRA_LEFT_BUTTON_TEXT, backText);
        return intent;
    }

    /**
     * Returns a File for the path of the returned URI, or null for another request code, a non-OK
     * result, or missing data or URI; whether the file exists is not checked.
     */
    public static File parseClipResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CLIP_PHOTO != requestCode) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (data == null) {
            return null;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        File file = new File(path);
        return file;
    }

    public static File parseTakePhotoResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_TAKE_PHOTO != requestCode) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        // The result data is ignored because the camera writes to the EXTRA_OUTPUT file, and that
        // File is returned even if nothing was written to it.
        return takePhotoUri;
    }

    public static Intent openCameraIntent(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = genOutFile(JPG);
        // The camera receives a content URI from FileProvider7, while the plain File is kept for
        // parsing the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriFromFile(file));
        takePhotoUri = file;
        return intent;
    }

    private static File genOutFile(String extName) {
        // Names the file by the current time in milliseconds inside the avatar cache directory, so
        // a time of 12345 with jpg gives 12345.jpg.
        String fileName = System.currentTimeMillis() + "." + extName;
        final String dir = StorageUtils.getCommonCacheDir("avatar");
        File file = new File(dir, fileName);
        return file;
    }

    /**
     * 解析选择图片的结果
     */
    public static List<String> parseSelectPhotos(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SELECT_PHOTO) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (data == null) {
            return null;
        }
        // The picker returns the chosen paths as a string list under the select_url extra, and
        // this is null if the extra is absent.
        ArrayList<String> images = data.getStringArrayListExtra("select_url");
        return images;
    }

    // ------------------------------------------------
    // 持久化和图片压缩
    // ------------------------------------------------

    public static File persist(Bitmap bp) throws Exception {
        // A missing or zero-sized bitmap returns null before any file is created.
        if (bp == null) {
            return null;
        }
        if (bp.getWidth() == 0 || bp.getHeight() == 0) {
            return null;
        }

        File saveFile = null;
        FileOutputStream fos = null;

        try {
            saveFile = genOutFile(PNG);
            fos = new FileOutputStream(saveFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            LogUtils.d("exception", e);
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        // An output that is missing or empty gives null; saveFile is still null here only if
        // genOutFile threw.
        if (saveFile != null) {
            boolean exists = saveFile.exists();
            if (!exists) {
                return null;
            }
            long length = saveFile.length();
            if (length == 0) {
                return null;
            }
        }

        return saveFile;
    }


    /**
     * Supplied by callers of the picker methods: selectNumber sets how many items may be picked,
     * and onSelect receives the chosen paths, or null when nothing comes back.
     */
    public interface SelectMediaCallback {
        /**
         * 设置选择的图片数量
         */
        int selectNumber();

        /**
         * 选择图片回调
         */
        void onSelect(List<String> images);
    }
}
