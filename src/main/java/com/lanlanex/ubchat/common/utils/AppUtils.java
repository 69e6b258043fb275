/*
 * Static helpers for the running app and device: package and version lookups through the
 * PackageManager of CommUtils.getContext(), device id strings, the process command line, starting
 * this app through its launcher activity, opening a chat through an mqqwpa URI, and small text and
 * badge formatting. restartApp and launchApp go through buildLaunchIntent, which asks
 * getLauncherActivityName which activity to start. The version getters check the package name with
 * isBlank first.
 */
package com.lanlanex.ubchat.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.lanlanex.ubchat.common.base.AppMemContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

public class AppUtils {

	public static boolean enabled = true;
	/**
	 * 检查是否安装了指定的第三方应用
	 */
	public static boolean isAppInstalled(String packageName) {
		// getPackageInfo throws NameNotFoundException for a package that is not installed, and
		// that exception becomes false.
		try {
			CommUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


	/**
	 * 返回程序是否运行在后台
	 */
	public static boolean isAppInBackground(Context context) {
		boolean isInBackground = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		// Only the most recent task is requested. The app counts as background when that task's
		// top activity belongs to another package, and as foreground when the list is empty.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			return !TextUtils.equals(tasks.get(0).topActivity.getPackageName(), context.getPackageName());
		}
		return isInBackground;
	}

	/**
	 * 获取设备的唯一标识，deviceId
	 */
	public static String getDeviceUuid() {
		// Each term is a build field's length modulo 10, so it is a single digit. With the "35"
		// prefix the string is 15 characters long; for example, a 5-letter BRAND adds the digit 5.
		String m_szDevIDShort = "35" +
				(Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
				(Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
				(Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
				(Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
				(Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
				(Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
				(Build.USER.length() % 10); //13 位

		String serial = null;
		try {
			// Build.SERIAL is read by reflection, so any failure lands in the catch. The literal
			// "serial" then replaces it, and the UUID depends only on the build-length digits.
			// Both paths use the two hash codes as the most and least significant bits.
			serial = Build.class.getField("SERIAL").get(null).toString();

			//使用serial号
			return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
		} catch (Exception exception) {
			//serial需要一个初始化
			serial = "serial"; // 随便一个初始化
		}

		//使用硬件信息拼凑出来的15位号码
		return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
	}

	/**
	 * 获取进程的命令行数据
	 */
	public static String getProcessCmdline(int pid) {
		BufferedReader cmdlineReader = null;
		try {
			// The cmdline file separates arguments with NUL characters, and trim strips characters
			// up to U+0020 at both ends, which includes trailing NULs. A missing file or any read
			// error returns null, and the reader is closed in finally.
			cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = cmdlineReader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (cmdlineReader != null) {
					cmdlineReader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * A new instance on each call means callers never share a DecimalFormat, which is not
	 * thread-safe. The pattern always gives two decimals and allows no integer digit, so 3.14159
	 * becomes "3.14" and 0.5 becomes ".50".
	 */
	public static DecimalFormat getDecimalFormat() {
		return new DecimalFormat("#.00");
	}

	/**
	 * 获取APP版本名称
	 *
	 * @return APP版本名称
	 */
	public static String getVersionName() {
		return getPackageVersionName(CommUtils.getContext().getPackageName());
	}

	/**
	 * 获取指定APP版本名称
	 *
	 * @param packageName App的包名称
	 * @return APP版本名称
	 */
	public static String getPackageVersionName(String packageName) {
		// Returns "" for a blank name or an uninstalled package, and null only when no PackageInfo
		// comes back.
		if (isBlank(packageName)) {
			return "";
		}

		try {
			PackageManager pm = CommUtils.getContext().getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			return packageInfo == null ? null : packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 获取APP版本代码
	 *
	 * @return APP版本代码
	 */
	public static int getVersionCode() {
		return getPackageVersionCode(CommUtils.getContext().getPackageName());
	}

	/**
	 * 获取指定APP版本代码
	 *
	 * @param packageName App的包名称
	 * @return APP版本代码
	 */
	public static int getPackageVersionCode(String packageName) {
		// -1 marks every failure: a blank name, an uninstalled package or no PackageInfo.
		if (isBlank(packageName)) {
			return -1;
		}

		try {
			PackageManager pm = CommUtils.getContext().getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			return packageInfo == null ? -1 : packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 检查字符串是否空
	 */
	private static boolean isBlank(final String str) {
		// Null, "" and any string of only whitespace count as blank, so "  " is blank and " a " is
		// not.
		if (str == null) {
			return true;
		}
		final int length = str.length();

		for (int i = 0; i < length; i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static String getPackageName2() {
		return CommUtils.getContext().getPackageName();
	}

	/**
	 * Returns null when the context is not itself a LifecycleOwner, for example an application
	 * context.
	 */
	public static LifecycleOwner asLifecycleOwner(Context context) {
		return context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
	}

	/**
	 * Index 0 holds the device id and index 1 the MAC address. Both stay null for a null context,
	 * and an exception is swallowed, which keeps whatever was filled before it.
	 */
	public static String[] getDeviceIdAndMac(Context context) {
		String[] deviceIdAndMac = new String[2];
		try {
			if (context != null) {
				deviceIdAndMac[0] = DeviceConfig.getDeviceIdForGeneral(context);
				deviceIdAndMac[1] = DeviceConfig.getMac(context);
			}
		} catch (Exception e) {
		}
		return deviceIdAndMac;
	}


	/**
	 * 启动APP
	 */
	public static void launchApp() {
		restartApp(false);
	}

	/**
	 * If no launcher activity resolves, only a log line is written. When killProcess is true, the
	 * process is killed after the start request has been handed to the system.
	 */
	public static void restartApp(boolean killProcess) {
		Intent launchIntent = buildLaunchIntent(AppMemContext.application.getPackageName(), true);
		if (launchIntent == null) {
			AppLogger.log("AppUtils", "Didn't exist launcher activity.");
			return;
		}
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		AppMemContext.application.startActivity(launchIntent);
		if (killProcess) {
			Process.killProcess(Process.myPid());
			System.exit(0);
		}
	}

	private static Intent getLaunchIntent(String packageName) {
		return buildLaunchIntent(packageName, false);
	}

	private static Intent buildLaunchIntent(String packageName, boolean setNewTaskFlagIfNeeded) {
		String launcherActivityName = getLauncherActivityName(packageName);
		if (!launcherActivityName.isEmpty()) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName cn = new ComponentName(packageName, launcherActivityName);
			intent.setComponent(cn);
			return setNewTaskFlagIfNeeded ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
		}
		return null;
	}

	private static String getLauncherActivityName(String packageName) {
		Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launchIntent.setPackage(packageName);
		PackageManager pm = AppMemContext.application.getPackageManager();
		List<ResolveInfo> infos = pm.queryIntentActivities(launchIntent, 0);
		final int size = infos.size();
		if (size == 0) {
			return "";
		}
		for (int i = 0; i < size; i++) {
			ResolveInfo info = infos.get(i);
			// Prefers the launcher activity whose process name equals the package name, and
			// otherwise takes the first result. "" means there is no launcher activity, and
			// buildLaunchIntent then returns null.
			if (TextUtils.equals(info.activityInfo.processName, packageName)) {
				return info.activityInfo.name;
			}
		}
		return infos.get(0).activityInfo.name;
	}


	/** 调用QQ聊天 */
	public static void openQQChat(final Activity context, String qq) {
		if (TextUtils.isEmpty(qq))
		{
			return;
		}

		String type;
		// Ids starting with "800" use chat_type crm and every other id uses wpa, so "80012345"
		// gives crm and "12345" gives wpa.
		if (qq.startsWith("800"))
			type = "crm";
		else
			type = "wpa";

		// When no app handles the URI, startActivity throws and the catch shows a toast instead.
		try {
			String header = "mqqwpa://im/chat?chat_type=" + type + "&uin=" + qq + "&version=1";
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(header));
			context.startActivity(intent);
		} catch (Exception e) {
			ToastHelper.showText("请确认qq是否安装");
		}
	}

	private static String qqPackageName = "com.tencent.mobileqq";

	public static void openCustomerService(Context ctx, String qq){
		// With the app installed, the chat URI always uses chat_type wpa. Without it, the id is
		// copied to the clipboard and a toast reports the copy.
		if (isQQInstalled(ctx)) {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq )));
		} else {
			ToastHelper.showText("客服QQ已复制");
			((ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE)).setText(qq);
		}
	}

	/** 判断有没有安装手机qq */
	public static boolean isQQInstalled(Context ctx) {
		final PackageManager packageManager = ctx.getPackageManager();// 获取packagemanager
		// Scans every installed package name for an exact match with qqPackageName. A null list
		// counts as not installed.
		final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {

			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (TextUtils.equals(pn, qqPackageName)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void setBadgeCount(TextView badge_count_view, int count) {
		if (badge_count_view == null) {
			return;
		}

		// Zero or below hides the badge, 1 to 99 are shown as they are, and 100 or more show
		// "99+", so 150 becomes "99+".
		if (count <= 0) {
			badge_count_view.setText("0");
			badge_count_view.setVisibility(View.GONE);
		} else if (count < 100) {
			badge_count_view.setText(String.valueOf(count));
			badge_count_view.setVisibility(View.VISIBLE);
		} else {
			badge_count_view.setText("99+");
			badge_count_view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 内容超过指定长度时截断并追加...
	 */
	public static String truncateText (String content,int size) {
		// content must be non-null. With size 5, "hello world" gives "hello...", while a string of
		// size or fewer characters is returned unchanged.
		return content.length() > size ? content.substring(0, size)+"..." : content;
	}

	/**
	 * Bind-phone and other app routes, reachable as AppUtils.AppActions.
	 */
	public static class AppActions extends com.lanlanex.ubchat.common.utils.actions.AppActions {
	}
}
