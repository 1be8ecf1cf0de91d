/*
 * Reads and writes typed values in Android SharedPreferences through overloaded getters and
 * setters for String, boolean, int, float and long. Every call first rejects a null, empty or
 * whitespace-only file name or key. It then resolves the preference file via getPrefs, which asks
 * getPath for a per-process name, so processes other than the main one use separate files. Getters
 * fall back to the caller's default when input is rejected or the stored value has another type.
 * Setters write through submit, which applies the edit asynchronously.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.content.SharedPreferences;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

public class SharedPrefUtils {

    /**
     * Only static helpers; the private constructor keeps the class from being instantiated.
     */
    private SharedPrefUtils() {}

    public static String getSharedPrefValue(String fileName, String key, String defValue) {
        // A blank file name or key skips the lookup and returns defValue unchanged.
        // SharedPreferences throws ClassCastException when the key holds a different type, and
        // that case also returns defValue after a debug log.
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            try {
                defValue = getPrefs(fileName).getString(key, defValue);
            } catch (ClassCastException e) {
                LogUtils.d("默认替换", e);
            }

        }
        return defValue;
    }

    public static boolean getSharedPrefValue(String fileName, String key, boolean defValue) {
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            try {
                // Same rule as the String getter: a key stored as an int makes getBoolean throw,
                // and the passed default is returned.
                defValue = getPrefs(fileName).getBoolean(key, defValue);
            } catch (ClassCastException e) {
                LogUtils.d("默认替换", e);
            }

        }
        return defValue;
    }

    public static int getSharedPrefValue(String fileName, String key, int defValue) {
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            try {
                // Example: a key written with putLong and read here throws ClassCastException, so
                // the caller gets defValue rather than a converted number.
                defValue = getPrefs(fileName).getInt(key, defValue);
            } catch (ClassCastException e) {
                LogUtils.d("默认替换", e);
            }

        }
        return defValue;
    }

    public static float getSharedPrefValue(String fileName, String key, float defValue) {
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            try {
                defValue = getPrefs(fileName).getFloat(key, defValue);
            } catch (ClassCastException e) {
                LogUtils.d("默认替换", e);
            }

        }
        return defValue;
    }

    public static long getSharedPrefValue(String fileName, String key, long defValue) {
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            try {
                defValue = getPrefs(fileName).getLong(key, defValue);
            } catch (ClassCastException e) {
                LogUtils.d("默认替换", e);
            }

        }
        return defValue;
    }

    public static void setSharedPrefValue(String fileName, String key, String value) {
        // A blank file name or key makes the write a silent no-op; nothing is stored and no error
        // reaches the caller.
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = getPrefs(fileName).edit();
                // Storing a String under a key that earlier held another type replaces it, so
                // later reads must use the String getter or they fall back to their default.
                editor.putString(key, value);
                submit(editor);
            } catch (ClassCastException e) {
                LogUtils.d("默认替换", e);
            }

        }
    }

    public static void setSharedPrefValue(String fileName, String key, boolean value) {
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = getPrefs(fileName).edit();
                editor.putBoolean(key, value);
                submit(editor);
            } catch (ClassCastException e) {
                LogUtils.d("默认替换", e);
            }

        }
    }

    public static void setSharedPrefValue(String fileName, String key, int value) {
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = getPrefs(fileName).edit();
                editor.putInt(key, value);
                submit(editor);
            } catch (ClassCastException e) {
                LogUtils.d("默认替换", e);
            }

        }
    }

    public static void setSharedPrefValue(String fileName, String key, float value) {
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = getPrefs(fileName).edit();
                editor.putFloat(key, value);
                submit(editor);
            } catch (ClassCastException e) {
                LogUtils.d("默认替换", e);
            }

        }
    }

    public static void setSharedPrefValue(String fileName, String key, long value) {
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = getPrefs(fileName).edit();
                editor.putLong(key, value);
                submit(editor);
            } catch (ClassCastException e) {
                LogUtils.d("默认替换", e);
            }

        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after a set sees the new value.
     */
    public static void submit(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static SharedPreferences getPrefs(String fileName) {
        String path = getPath(fileName);
        // The name resolved by getPath, not fileName itself, names the file, so the same fileName
        // reads different data in each process.
        return ZConfig.getContext().getSharedPreferences(path, 0);
    }

    // Non-main processes get their own preference file, suffixed with the process name
    private static String getPath(String fileName) {
        if (ProcessUtils.isMainProcess()) {
            return fileName;
        } else {
            String currentProcessName = ProcessUtils.getCurrentProcessName();
            // Example: package com.example and process com.example:push give :push, then _push, so
            // the file is fileName_push; a process name that does not start with the package is
            // appended unchanged.
            if (!StringUtils.isEmpty(currentProcessName) && currentProcessName.startsWith(ZConfig.getContext().getPackageName())) {
                currentProcessName = currentProcessName.replace(ZConfig.getContext().getPackageName(), "");
                currentProcessName = currentProcessName.replace(":", "_");
            }

            return fileName + currentProcessName;
        }
    }
}
