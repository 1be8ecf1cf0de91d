/*
 * Records the current process name and whether it is the package's default process. Both values
 * are computed once in init from the running-process list and cached in static fields. They stay
 * false and null until init runs, or if no entry matches this pid.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils {
    private ProcessUtils(){
    }

    private static boolean mainProcess = false;
    private static String currentProcessName = null;

    public static void init(Context context) {

        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        // A null or empty list leaves the cached defaults unchanged.
        if(CollectionUtils.isEmpty(appProcessInfoList)){
            return;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfoList) {
            if (appProcess.pid == pid) {
                currentProcessName = appProcess.processName;
                // Only the process whose name equals the package name counts as main, so a process
                // named "com.app:push" under package "com.app" gives false.
                mainProcess = context.getPackageName().equals(currentProcessName);
                break;
            }
        }
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    public static String getCurrentProcessName() {
        return currentProcessName;
    }
}
