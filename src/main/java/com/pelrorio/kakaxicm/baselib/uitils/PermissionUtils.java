/*
 * Checks runtime permissions and sends the user to a permission settings screen. checkPermission
 * maps the microphone, camera and overlay permissions to app-op codes for checkOp, which reads the
 * op through reflection only on API 19 to 27 and otherwise reports granted. Below Android M
 * checkXPermission uses checkPermission; from M onward MPermissionUtil decides. permissionDialog
 * shows a confirm dialog whose OK button calls openPermissionManagerPage. That method tries a
 * chain of vendor settings activities, each falling through to the next on failure and ending at
 * the standard app details page.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.PermissionChecker;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.permission.MPermissionUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Uses whatever activity ZConfig reports as current.
     */
    public static void permissionDialog(String msg) {
        permissionDialog(ZConfig.getCurrentActivity(), msg);
    }

    public static void permissionDialog(Activity activity, String msg) {
        permissionDialog(activity, msg, null);
    }

    public static void permissionDialog(final Activity activity, String msg, final DialogUtils.DialogConfirmListener finishListener) {

        // Skips the dialog when the activity is finishing, so no dialog is attached to a dying
        // window.
        if (ActivityUtils.isActivityFinished(activity)) {
            return;
        }

        DialogUtils.ConfirmInfo confirmInfo = new DialogUtils.ConfirmInfo();
        confirmInfo.setMessage(msg);
        confirmInfo.setOkListener(new DialogUtils.DialogConfirmListener() {
            @Override
            public boolean onClick(View v) {
                // Opens the settings page before notifying finishListener; the listener's return
                // value is ignored and this handler always returns true.
                openPermissionManagerPage();
                if (finishListener != null) {
                    finishListener.onClick(v);
                }
                return true;
            }
        });

        // Cancel goes straight to finishListener, which may be null.
        confirmInfo.setCancelListener(finishListener);
        DialogUtils.showConfirmDialog(activity,confirmInfo);
    }

    public static boolean checkOp(Context context, int op) {

        // Covers API 19 inclusive up to 28 exclusive; on any other level the method skips the
        // check and returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = null;
            try {
                Class<?> clazz = object.getClass();
                // Looks up checkOp(int, int, String) on the service object's runtime class;
                // getDeclaredMethod only finds methods declared on that exact class.
                method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);

                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid.
                int result = (int) method.invoke(object, op, Binder.getCallingUid(),
                        context.getPackageName());

                //android 9.0以下走此步骤
                if (result == AppOpsManager.MODE_ALLOWED) {

                    // transfer maps op 27 to RECORD_AUDIO; for that op alone, MODE_ALLOWED still
                    // has to be confirmed by actually opening the microphone.
                    if (op != 27){
                        return true;
                    }

                    if (PermissionAudioUtils.hasAudioPermission()){
                        return true;
                    }

                    return false;
                }

                // Any mode other than MODE_ALLOWED counts as denied, with no PermissionChecker
                // fallback.
                return false;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Reached only when the reflective call threw; ops other than 24, 26 and 27 map to an
            // empty permission string here.
            if (PermissionChecker.checkSelfPermission(context, transfer(op)) == PermissionChecker.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Covers only the three op codes that checkPermission passes; any other code gives "".
     */
    private static String transfer(int op) {
        switch (op) {
            case 27:
                return Manifest.permission.RECORD_AUDIO;
            case 26:
                return Manifest.permission.CAMERA;
            case 24:
                return Manifest.permission.SYSTEM_ALERT_WINDOW;
            default:
                return "";
        }
    }

    /**
     * @param permission
     * @return boolean true --同意授权
     */
    public static boolean checkPermission(String permission) {

        // These three permissions go through checkOp, so on API levels outside 19 to 27 they
        // report granted without any check.
        if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return checkOp(ZConfig.getContext(), 27);
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            return checkOp(ZConfig.getContext(), 26);
        } else if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return checkOp(ZConfig.getContext(), 24);
        } else {
            // Every other permission is decided by PermissionChecker against ZConfig's context.
            int mode = PermissionChecker.checkSelfPermission(ZConfig.getContext(), permission);
            if (mode != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    public static boolean checkXPermission(Context context, String permission) {

        // From Android M the result comes only from MPermissionUtil, and checkPermission runs only
        // on older levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return MPermissionUtil.checkPermission(context,permission);
        }

        return checkPermission(permission);
    }

    public static boolean checkXPermissions(Context context, String[] permissions) {
        // Stops at the first denied permission; an empty array yields true.
        for (String permission : permissions) {
            if (!checkXPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }


    public static List<String> getXDeniedPermissions(Context context, String[] permissions) {

        // Null or empty input returns null, while an all-granted input returns an empty list, so
        // callers must handle both results.
        if (permissions == null || permissions.length == 0){
            return null;
        }

        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkXPermission(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static String[] getDeniedPermissions(List<String> permissionsDenied) {

        // A null list, which getXDeniedPermissions can return, throws NullPointerException here.
        return permissionsDenied.toArray(new String[permissionsDenied.size()]);
    }

    private static Boolean[] getDeniedForbiddenFlgs(List<Boolean> permissionsDenied) {

        return permissionsDenied.toArray(new Boolean[permissionsDenied.size()]);
    }


    public static void openPermissionManagerPage() {

        // The SystemUtils checks only choose the starting point; any other device starts at
        // gotoHuaweiPermission.
        if (SystemUtils.isMIUI()) {
            gotoMiuiPermission();
        } else if (SystemUtils.isFlyme()) {
            gotoMeizuPermission();
        } else {
            gotoHuaweiPermission();
        }
    }


    /**
     * 跳转到MIUI的权限管理页面
     */
    private static void gotoMiuiPermission() {
        try {
            // On any Throwable, such as ActivityNotFoundException, the chain moves on in this
            // order: gotoMeizuPermission, gotoHuaweiPermission, gotoOppo, then openDetailManager.
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"));
            localIntent.putExtra("extra_pkgname", ZConfig.getContext().getPackageName());
            // NEW_TASK is needed because the activity is started from ZConfig's context rather
            // than from an Activity.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZConfig.getContext().startActivity(localIntent);
        } catch (Throwable te) {
            gotoMeizuPermission();
        }
    }

    /**
     * 跳转到魅族的权限管理系统
     */
    private static void gotoMeizuPermission() {

        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", ZConfig.getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            ZConfig.getContext().startActivity(intent);
        } catch (Throwable tx) {
            gotoHuaweiPermission();
        }

    }

    /**
     * 华为的权限管理页面
     */
    private static void gotoHuaweiPermission() {

        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            ZConfig.getContext().startActivity(intent);
        } catch (Throwable e) {
            gotoOppo();
        }

    }

    public static void gotoOppo() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", ZConfig.getContext().getPackageName());
            ComponentName comp = new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
            intent.setComponent(comp);
            ZConfig.getContext().startActivity(intent);
        } catch (Throwable e) {
            // Last fallback before the standard settings screen.
            openDetailManager();
        }

    }

    public static void openDetailManager() {
        Intent appIntent = new Intent();
        appIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name targets this app's own details page.
        appIntent.setData(Uri.fromParts("package", ZConfig.getContext().getPackageName(), null));
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Unlike the earlier steps this call is not wrapped in a catch, so a failure to start it
        // reaches the caller.
        ZConfig.getContext().startActivity(appIntent);
    }


}
