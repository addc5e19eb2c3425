package com.zenvono.pay.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvono.pay.entity.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts that signed in on this device, newest first, with their passwords for the login
 * screen's account list. The active user is the last one that signed in and was not removed.
 */
public class UserDao {

	private final SharedPreferences prefs;

	private UserDao(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("anfan_users", Context.MODE_PRIVATE);
	}

	/**
	 * A light view over the stored list; each call reads the current state.
	 */
	public static UserDao getInstance(Context context) {
		return new UserDao(context);
	}

	public List getAllUsers() {
		List users = new ArrayList();
		try {
			JSONArray array = new JSONArray(prefs.getString("users", "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				users.add(new UserInfo(o.getString("uid"), o.optString("pwd")));
			}
		} catch (JSONException e) {
			// a damaged list reads as empty
		}
		return users;
	}

	public UserInfo getLatestUser() {
		List users = getAllUsers();
		return users.isEmpty() ? null : (UserInfo) users.get(0);
	}

	public UserInfo getActiveUser() {
		String active = prefs.getString("active", null);
		for (Object o : getAllUsers()) {
			if (((UserInfo) o).uid.equals(active)) {
				return (UserInfo) o;
			}
		}
		return null;
	}

	/**
	 * Puts the account first (replacing an earlier entry of the same uid) and makes it active.
	 */
	public void saveUser(UserInfo user) {
		List users = getAllUsers();
		remove(users, user.uid);
		users.add(0, user);
		write(users, user.uid);
	}

	public void deleteUser(String uid) {
		List users = getAllUsers();
		remove(users, uid);
		String active = prefs.getString("active", null);
		write(users, uid != null && uid.equals(active) ? null : active);
	}

	/**
	 * Gives the saved account oldUid the name newUid, keeping its password and place.
	 */
	public void renameUser(String newUid, String oldUid) {
		List users = getAllUsers();
		for (Object o : users) {
			if (((UserInfo) o).uid.equals(oldUid)) {
				((UserInfo) o).uid = newUid;
			}
		}
		String active = prefs.getString("active", null);
		write(users, oldUid != null && oldUid.equals(active) ? newUid : active);
	}

	private static void remove(List users, String uid) {
		for (int i = users.size() - 1; i >= 0; i--) {
			if (((UserInfo) users.get(i)).uid.equals(uid)) {
				users.remove(i);
			}
		}
	}

	private void write(List users, String active) {
		JSONArray array = new JSONArray();
		try {
			for (Object o : users) {
				array.put(new JSONObject().put("uid", ((UserInfo) o).uid).put("pwd", ((UserInfo) o).password));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		prefs.edit().putString("users", array.toString()).putString("active", active).commit();
	}
}
