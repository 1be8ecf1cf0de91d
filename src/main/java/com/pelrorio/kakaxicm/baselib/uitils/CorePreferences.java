/*
 * Typed accessors over one SharedPreferences file named by PREFS_PATH and obtained through
 * SharedPrefUtils. Every setter opens an editor, writes one value and hands the editor to
 * SharedPrefUtils.submit. Every getter reads the same file with a fixed or caller-supplied
 * default. The generic key-based accessors share the file with the named keys, so passing one of
 * the key strings below overwrites that named value.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.content.SharedPreferences;

public class CorePreferences {
	private static final String PREFS_PATH = "_core_pref";

	private static final String KEY_ENCRYPT_PHONE_NUM = "encrypt_phone_num";
	private static final String KEY_JS_INJECT = "form_js_share";
	private static final String KEY_CLICK_LOG_EDIT_MODE_ON = "click_log_edit_mode_on";
	private static final String KEY_CLICK_EVENT_WHITE_LIST_VERSION = "white_list_version";
	private static final String KEY_LAST_UPLOAD_TIME = "last_success_upload_time";
	private static final String KEY_CACHED_LOG_NUM = "cached_log_num";
	private static final String KEY_BAIDU_LAST_UPLOAD_TIME = "baidu_last_upload";

	/**
	 * Throws even when called through reflection, so no instance ever exists.
	 */
	private CorePreferences() {
		throw new AssertionError("Instantiating utility class.");
	}

	public static void setEncryptPhoneNum(String encryptPhoneNum) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(KEY_ENCRYPT_PHONE_NUM, encryptPhoneNum);
		SharedPrefUtils.submit(editor);
	}

	public static String getEncryptPhoneNum() {
		// An unset value reads as an empty string, so callers cannot tell unset from empty.
		return getPrefs().getString(KEY_ENCRYPT_PHONE_NUM, "");
	}

	public static void setInjectJs(String js) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(KEY_JS_INJECT, js);
		SharedPrefUtils.submit(editor);
	}

	public static String getInjectJs() {
		return getPrefs().getString(KEY_JS_INJECT, "");
	}

	public static void setClickEditModeOn(boolean clickEditModeOn) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(KEY_CLICK_LOG_EDIT_MODE_ON, clickEditModeOn);
		SharedPrefUtils.submit(editor);

	}

	public static boolean getClickEditModeOn() {
		return getPrefs().getBoolean(KEY_CLICK_LOG_EDIT_MODE_ON, false);
	}

	public static void setClickEventWhiteListVersion(long version) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putLong(KEY_CLICK_EVENT_WHITE_LIST_VERSION, version);
		SharedPrefUtils.submit(editor);

	}

	public static long getClickEventWhiteListVersion() {
		// Unset long values read as 0.
		return getPrefs().getLong(KEY_CLICK_EVENT_WHITE_LIST_VERSION, 0L);
	}

	public static void setLastUploadTime(long time) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putLong(KEY_LAST_UPLOAD_TIME, time);
		SharedPrefUtils.submit(editor);

	}

	public static long getLastUploadTime() {
		return getPrefs().getLong(KEY_LAST_UPLOAD_TIME, 0L);
	}

	public static void setCachedLogNum(long cachedLogNum) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putLong(KEY_CACHED_LOG_NUM, cachedLogNum);
		SharedPrefUtils.submit(editor);

	}

	public static long getCachedLogNum() {
		return getPrefs().getLong(KEY_CACHED_LOG_NUM, 0L);
	}

	public static void setBaiduLastUploadTime(long time) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putLong(KEY_BAIDU_LAST_UPLOAD_TIME, time);
		SharedPrefUtils.submit(editor);

	}

	public static long getBaiduLastUploadTime() {
		return getPrefs().getLong(KEY_BAIDU_LAST_UPLOAD_TIME, 0L);
	}

	/**
	 * Calls getPrefs only so that obtaining the file happens now, not on the first real read or
	 * write.
	 */
	public static void preLoadPrefs() {
		//preload disk data
		getPrefs();
	}

	private static SharedPreferences getPrefs() {
		return SharedPrefUtils.getPrefs(PREFS_PATH);
	}

	public static void setString(String key, String value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(key, value);
		SharedPrefUtils.submit(editor);

	}

	public static String getString(String key) {
		// There is no caller-supplied default here: a missing key reads as an empty string.
		return getPrefs().getString(key, "");
	}

	public static void setBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(key, value);
		SharedPrefUtils.submit(editor);

	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return getPrefs().getBoolean(key, defaultValue);
	}

	public static void setInt(String key, int value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putInt(key, value);
		SharedPrefUtils.submit(editor);
	}

	public static int getInt(String key, int defaultValue) {
		// SharedPreferences throws ClassCastException when the key holds another type, for example
		// a key written with setString and then read with getInt.
		return getPrefs().getInt(key, defaultValue);
	}
}
