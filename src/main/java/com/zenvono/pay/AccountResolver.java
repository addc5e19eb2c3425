package com.zenvono.pay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zenvono.pay.utils.LogUtil;

/**
 * Reads and updates the account that another app of the same maker shares through its content
 * provider, so a user signed in there can sign in here with one tap.
 */
public class AccountResolver {

	static final Uri LOGIN_URI = Uri.parse("content://com.zenvono.logincon/login/1");

	/**
	 * Returns {uid, password}; both are null when no such app or account is present.
	 */
	public static String[] queryAccount(Context context) {
		String[] account = new String[2];
		Cursor c = null;
		try {
			c = context.getContentResolver().query(LOGIN_URI, new String[] { "uid", "pwd" }, null, null, null);
			if (c != null && c.moveToFirst()) {
				account[0] = c.getString(0);
				account[1] = c.getString(1);
			}
		} catch (Exception e) {
			LogUtil.e("AccountResolver", e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return account;
	}

	/**
	 * Stores a reset password in the shared account when it is that account's; does nothing when
	 * the provider is absent.
	 */
	public static void updatePassword(Context context, String uid, String password) {
		try {
			ContentValues values = new ContentValues();
			values.put("pwd", password);
			context.getContentResolver().update(LOGIN_URI, values, "uid=?", new String[] { uid });
		} catch (Exception e) {
			LogUtil.e("AccountResolver", e);
		}
	}
}
