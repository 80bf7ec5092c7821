/*
 * Static helpers for reading CPU info, checking network and storage, formatting dates, quitting
 * and showing toasts. Instances wrap the userInfo SharedPreferences and read and write the login
 * and profile fields. Every setter commits at once, so a value written is visible to the next
 * getter and to new instances.
 */
package com.gh.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/** 公用方法类: 登录状态和CPU信息保存在SharedPreferences中 */
public class PublicUtils {
	private SharedPreferences sp;

	public PublicUtils(Context context) {
		sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	private void put(String key, String value) {
		// commit writes synchronously and blocks the calling thread until the preference file is
		// saved.
		sp.edit().putString(key, value).commit();
	}

	public String getCpuInfo() {
		// Missing keys fall back to defaults: "0" for cpuInfo, 0 for is_login and uid, and an
		// empty string for the text fields.
		return sp.getString("cpuInfo", "0");
	}

	public void setCpuInfo(String cpuInfo) {
		put("cpuInfo", cpuInfo);
	}

	public int getIs_login() {
		return sp.getInt("is_login", 0);
	}

	public void setIs_login(int is_login) {
		sp.edit().putInt("is_login", is_login).commit();
	}

	public int getUid() {
		return sp.getInt("uid", 0);
	}

	public void setUid(int uid) {
		sp.edit().putInt("uid", uid).commit();
	}

	public String getOauth_token() {
		return sp.getString("oauth_token", "");
	}

	public void setOauth_token(String oauth_token) {
		put("oauth_token", oauth_token);
	}

	public String getOauth_token_secret() {
		return sp.getString("oauth_token_secret", "");
	}

	public void setOauth_token_secret(String oauth_token_secret) {
		put("oauth_token_secret", oauth_token_secret);
	}

	public String getUname() {
		return sp.getString("uname", "");
	}

	public void setUname(String uname) {
		put("uname", uname);
	}

	public String getUface() {
		return sp.getString("uface", "");
	}

	public void setUface(String uface) {
		put("uface", uface);
	}

	public void setUserName(String userName) {
		put("userName", userName);
	}

	public void setPassword(String password) {
		put("password", password);
	}

	public void setIsCheck(boolean isCheck) {
		sp.edit().putBoolean("isCheck", isCheck).commit();
	}

	/** 读取手机cpu信息 */
	public static String fetch_cpu_info() {
		StringBuilder sb = new StringBuilder();
		try {
			// If reading fails partway, the exception is printed and whatever lines were read so
			// far are returned, possibly an empty string.
			BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/** the number after "CPU architecture:", or "0" where there is no such line */
	public static String CPUarchitecture(String cpuInfo) {
		for (String line : cpuInfo.split("\n")) {
			if (line.startsWith("CPU architecture:")) {
				// Everything from the first non-digit onward is cut. For example, "CPU
				// architecture: 8 (AArch64)" gives "8", and a value that starts with a letter
				// gives an empty string. Only the first matching line is used.
				return line.substring("CPU architecture:".length()).trim().replaceAll("\\D.*", "");
			}
		}
		return "0";
	}

	/** 判断网络是否可用 */
	public static boolean checkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A missing active network counts as unavailable.
		return info != null && info.isConnected();
	}

	/** 退出程序 */
	public static void Quit(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("确定要退出吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming finishes every activity registered with ExitManager. The cancel
				// button has no listener and only closes the dialog.
				ExitManager.getInstance().exit();
			}
		}).setNegativeButton("取消", null).show();
	}

	public static void showToastMsg(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	/** Unix seconds as yyyy-MM-dd */
	public static String getDateStr(long time) {
		// The value is taken as seconds and multiplied by 1000 for Date, then formatted in the
		// device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000));
	}

	/** SD卡是否存在 */
	public static boolean existSDCard() {
		// Builds a loading dialog: the layout's image runs the loading animation and the text view
		// shows msg. The dialog is returned unshown, so the caller must show and dismiss it.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
