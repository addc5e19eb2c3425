package com.zenvono.pay.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers the SDK's screens share: input checks, text colouring, clipboard and intents.
 */
public class ActivityUtil {

	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * Colours the characters from start (inclusive) to end (exclusive).
	 */
	public static SpannableString highlightText(String text, int color, int start, int end) {
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * An 11-digit mainland mobile number starting with 13 to 19.
	 */
	public static boolean isPhoneNumber(String s) {
		return !TextUtils.isEmpty(s) && PHONE.matcher(s).matches();
	}

	public static boolean isEmail(String s) {
		return !TextUtils.isEmpty(s) && EMAIL.matcher(s).matches();
	}

	public static boolean isPhoneOrEmail(String s) {
		return isPhoneNumber(s) || isEmail(s);
	}

	/**
	 * The user's ucid followed by the time to the millisecond, e.g. "1001" + "20240101120000123".
	 */
	public static String generateOrderId(String ucid) {
		return ucid + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
	}

	public static void copyText(String text, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	/**
	 * Hands a downloaded apk to the system installer; from Android 7 on, where a file URI may not
	 * leave the app, as a content URI of the app's file provider that the installer may read.
	 */
	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(file);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Opens the link in a browser; a link no app can open is ignored.
	 */
	public static void openUrl(Context context, String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e("ActivityUtil", e);
		}
	}
}
