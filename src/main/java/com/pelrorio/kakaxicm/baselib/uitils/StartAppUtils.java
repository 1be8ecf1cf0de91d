/*
 * Checks whether this app's task is the most recent running task and, if so, relaunches the app's
 * launcher activity. launchAppWhenIsTop combines the two steps. isTop inspects the first entry of
 * ActivityManager.getRunningTasks together with the current activity recorded in ZConfig.
 * launchMyself starts the package's launch intent.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

public class StartAppUtils {

    /**
     * 判断后唤醒App
     */
    public static boolean launchAppWhenIsTop(Context context) {
        if (isTop(context)) {
            launchMyself(context);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 启动自己
     */
    public static void launchMyself(Context context){
        // Use FLAG_ACTIVITY_NEW_TASK to launch the Activity in a new task
        Intent intentLaunch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity; in
        // that case nothing is started.
        if(intentLaunch != null){
            // The context may be the application rather than an Activity, and starting an activity
            // from a non-Activity context requires the new-task flag.
            intentLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentLaunch);
        }
    }

    /**
     * 判断当前是否位于栈顶
     */
    public static boolean isTop(Context context) {

        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first task is fetched; an empty list, a null component or any other
            // exception lands in the empty catch and yields false.
            ActivityManager.RunningTaskInfo info = mActivityManager.getRunningTasks(1).get(0);
            String str = "number : " + info.numActivities + " , topActivity: " + info.topActivity.toString() + " , baseActivity : " + info.baseActivity.toString();
            LogUtils.i("info", str);
            // Only a task holding fewer than two activities can count as top.
            if(info.numActivities < 2){
                if (info.topActivity.getPackageName().equals(context.getPackageName()) || info.baseActivity.getPackageName().equals(context.getPackageName())) {
                    // Below Lollipop, owning either the top or the base activity is enough.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        return true;
                    }
                    if (!context.getPackageName().equals(info.topActivity.getPackageName())) {
                        // Only the base activity belongs to this app
                        return true;
                    } else {
                        // When the top activity is ours, it must also be the same class as the
                        // activity ZConfig currently tracks.
                        Activity activity = ZConfig.getCurrentActivity();
                        if (activity != null && activity.getComponentName().getClassName().equals(info.topActivity.getClassName()) && context.getPackageName().equals(info.topActivity.getPackageName())) {
                            return true;
                        }
                    }

                }
            }
        } catch (Exception e) {
        }
        return false;
    }

}
