/*
 * Static helpers for activities: finding the activity behind a view, checking whether it is paused
 * or finished, finishing while keeping the task alive, turning a prefixed query string into a
 * typed Bundle, and launching intents. Several helpers start from ZConfig's current activity and
 * fall back to ZConfig's context when it is finished. createIntent returns an IntentWrap that
 * collects chained put calls on one Intent until start sends it.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.pelrorio.kakaxicm.baselib.config.ContextLifecycle;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.ui.activity.ZActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class ActivityUtils {
	/**
	 * Walks up the parent chain until a view's context is an Activity. It returns null for a null
	 * view or on reaching the top without finding one, and a context that only wraps an activity
	 * fails the instanceof test.
	 */
	public static Activity findActivity(View view) {
		if (view == null) {
			return null;
		}
		do {
			if (view.getContext() instanceof Activity) {
				return (Activity) view.getContext();
			}

			if (!(view.getParent() instanceof View)) {//已经是最外层的View了
				return null;
			} else {
				view = (View) view.getParent();
			}
		} while (view != null);
		return ZConfig.getCurrentActivity();
	}

	/**
	 * A view with no activity found, or hosted by an activity that is not a ZActivity, counts as
	 * paused.
	 */
	public static boolean isPause(View view) {
		Activity activity = findActivity(view);
		if (activity instanceof ZActivity) {
			return ((ZActivity) activity).isPause();
		}
		return true;
	}

	/**
	 * The package's own launch intent serves as the replacement screen. When the package has none,
	 * the activity just finishes.
	 */
	public static void openOrFinish(Activity activity) {
		if (activity == null) {
			return;
		}

		Context context = activity.getApplicationContext();
		PackageManager packageManager = context.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(activity.getPackageName());
		if (intent != null) {
			openOrFinish(activity, intent);
		} else {
			activity.finish();
		}
	}

	/**
	 * Only the top running task is checked. When it holds exactly this one activity, the intent is
	 * started before finishing so the task is not left empty; otherwise, including a null intent,
	 * the activity just finishes.
	 */
	public static void openOrFinish(Activity activity, Intent intent) {
		if (activity == null) {
			return;
		}

		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
		ActivityManager.RunningTaskInfo info = taskInfoList.get(0);
		if (info != null && info.numActivities == 1 && intent != null) {
			activity.startActivity(intent);
		}
		activity.finish();
	}

	private static final String TYPE_STRING = "S.";
	private static final String TYPE_BOOLEAN = "B.";
	private static final String TYPE_BYTE = "b.";
	private static final String TYPE_CHAR = "c.";
	private static final String TYPE_DOUBLE = "d.";
	private static final String TYPE_FLOAT = "f.";
	private static final String TYPE_INT = "i.";
	private static final String TYPE_SHORT = "s.";
	private static final String TYPE_LONG = "l.";
	private static final String FAKE_URL = "http://www.fake-host.example?";

	/**
	 * Each key starts with a two-character type prefix; for example "i.count=3&S.name=bob" gives
	 * int count=3 and string name="bob". Keys of two characters or fewer and unknown prefixes are
	 * skipped, and numbers that NumberUtils cannot convert are dropped. Null or empty input gives
	 * an empty Bundle.
	 */
	public static Bundle parseExtra(String extra) {
		Bundle bundle = new Bundle();
		if (StringUtils.isEmpty(extra)) {
			return bundle;
		}

		// A dummy URL in front lets Uri split and decode the query; the host is never used.
		Uri fakeUri = Uri.parse(FAKE_URL + extra);

		Set<String> params = fakeUri.getQueryParameterNames();
		for (String key : params) {
			if (key.length() <= 2) {
				continue;
			}

			String preFix = key.substring(0, 2);
			String realKey = key.substring(2);
			String realValue = fakeUri.getQueryParameter(key);
			if (TYPE_STRING.equals(preFix)) {
				bundle.putString(realKey, realValue);
			} else if (TYPE_BOOLEAN.equals(preFix)) {
				// parseBoolean gives false for anything but a case-insensitive "true", so a bad
				// value is stored as false, not skipped.
				bundle.putBoolean(realKey, Boolean.parseBoolean(realValue));
			} else if (TYPE_BYTE.equals(preFix)) {
				Byte b = NumberUtils.toByte(realValue);
				if (b != null) {
					bundle.putByte(realKey, b);
				}
			} else if (TYPE_CHAR.equals(preFix)) {
				if (!StringUtils.isEmpty(realValue)) {
					// Only the first character is kept, so "c.k=xyz" stores 'x'.
					bundle.putChar(realKey, realValue.charAt(0));
				}
			} else if (TYPE_DOUBLE.equals(preFix)) {
				Double d = NumberUtils.toDouble(realValue);
				if (d != null) {
					bundle.putDouble(realKey, d);
				}
			} else if (TYPE_FLOAT.equals(preFix)) {
				Float f = NumberUtils.toFloat(realValue);
				if (f != null) {
					bundle.putFloat(realKey, f);
				}
			} else if (TYPE_INT.equals(preFix)) {
				Integer i = NumberUtils.toInt(realValue);
				if (i != null) {
					bundle.putInt(realKey, i);
				}
			} else if (TYPE_SHORT.equals(preFix)) {
				Short s = NumberUtils.toShort(realValue);
				if (s != null) {
					bundle.putShort(realKey, s);
				}
			} else if (TYPE_LONG.equals(preFix)) {
				Long l = NumberUtils.toLong(realValue);
				if (l != null) {
					bundle.putLong(realKey, l);
				}
			}
		}
		return bundle;
	}


	/**
	 * Returns false when there is no current activity, the package has no launch intent, or
	 * starting it throws; the exception is logged.
	 */
	public static boolean startAppByPackageName(String packageName) {
		Activity activity = ZConfig.getCurrentActivity();
		if (activity == null) {
			return false;
		}

		try {
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
			if (intent == null) {
				return false;
			}
			activity.startActivity(intent);
		} catch (Exception e) {
			LogUtils.d("e", e);
			return false;
		}
		return true;
	}


	/**
	 * A null activity counts as finished. A ContextLifecycle decides for itself; any other
	 * activity is finished when it is finishing, or destroyed (checked only from API 17).
	 */
	public static boolean isActivityFinished(Activity activity) {
		if (activity instanceof ContextLifecycle) {
			return ((ContextLifecycle) activity).isContextDestroyed();
		} else {
			return activity == null
					|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) || activity.isFinishing();
		}
	}


	/**
	 * Falls back to ZConfig's context when the current activity is null or finished. A
	 * non-activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK, so the flag is
	 * added only then.
	 */
	public static IntentWrap createIntent(Class<? extends Activity> clazz) {
		Context context = ZConfig.getCurrentActivity();
		if (isActivityFinished((Activity) context)) {
			context = ZConfig.getContext();
		}
		Intent intent = new Intent(context, clazz);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		IntentWrap intentWrap = new IntentWrap();
		intentWrap.context = context;
		intentWrap.intent = intent;
		return intentWrap;
	}

	/**
	 * Pairs the launching context with its intent so callers can chain put calls and end with
	 * start, which does nothing if either is null.
	 */
	public static class IntentWrap {
		public Context context;
		public Intent intent;

		public IntentWrap put(String name, String value) {
			intent.putExtra(name, value);
			return this;
		}

		public IntentWrap put(String name, int value) {
			intent.putExtra(name, value);
			return this;
		}

		public IntentWrap put(String name, boolean value) {
			intent.putExtra(name, value);
			return this;
		}

		public IntentWrap put(String name, long value) {
			intent.putExtra(name, value);
			return this;
		}

		public IntentWrap put(String name, Serializable value) {
			intent.putExtra(name, value);
			return this;
		}

		public void start() {
			if (context != null && intent != null) {
				context.startActivity(intent);
			}
		}
	}


	/**
	 * 检测是否正确安装QQ客户端
	 * 如果安装则返回true；反之为false
	 */
	public static boolean isQQClientAvailable(Context context) {
		// Stops at the first installed package matching either name, ignoring case; a null package
		// list gives false.
		final PackageManager packageManager = context.getPackageManager();
		boolean having_qq = false;
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
					having_qq = true;
					break;
				}
			}
		}

		return having_qq;
	}

	/**
	 * True when at least one activity resolves the intent, so tryOpenQQ never starts an unhandled
	 * intent.
	 */
	public static boolean isValidIntent(Context context, Intent intent) {
		PackageManager manager = context.getPackageManager();
		List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
		return !infos.isEmpty();
	}

	/**
	 * The number goes to the clipboard with a toast first, so it is available even when no client
	 * is installed or the chat intent does not resolve.
	 */
	public static void tryOpenQQ(String qq) {
		ClipboardManager cm = (ClipboardManager) ZConfig.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText("qq", qq);
		cm.setPrimaryClip(mClipData);
		MainThreadUtils.toast("QQ号码已经复制到剪切板");

		if (isQQClientAvailable(ZConfig.getContext())) {
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			// The intent is started from the application context, which needs a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (isValidIntent(ZConfig.getContext(), intent)) {
				ZConfig.getContext().startActivity(intent);
			}
		}

	}

}
