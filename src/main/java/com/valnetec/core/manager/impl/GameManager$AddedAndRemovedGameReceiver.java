/*
 * Keeps GameManager's installed-game registry in step with apps being installed and uninstalled on
 * the device, driven by system package broadcasts. On an install, the package name is matched to a
 * library game through GameManager.getGameByPackage, and a LocalGameInfo built from the app's
 * label and icon is attached to that game's InstalledGameInfo; when the game had no entry yet, one
 * is created, added to both the shared list (under installedLock) and the id map, and
 * INSTALLED_CHANGED is posted. On an uninstall, the package's LocalGameInfo entries are dropped,
 * and a game left with none is removed from the map and the list, with the same event. Both paths
 * do nothing when no RecordStore is registered or the intent carries no data string.
 */
package com.valnetec.core.manager.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;

import unnamed.RecordStore;
import unnamed.ServiceLocator2;
import unnamed.EventNames;
import unnamed.GameInfo;
import unnamed.InstalledGameInfo;
import unnamed.LocalGameInfo;
import unnamed.AppUtils;
import unnamed.PreferenceStore;
import unnamed.IndexedValue;
import unnamed.EventManager;
import unnamed.Logger2;

public class GameManager$AddedAndRemovedGameReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String intentActionName = intent.getAction();
		if (intentActionName.equals("android.intent.action.PACKAGE_ADDED")) {
			String packageName = intent.getDataString();
			Logger2.debug("GameManager", "收到新apk安装完成通知,包名:" + packageName);

			// The RecordStore is not used after this check; it only gates handling, so broadcasts
			// that arrive before one is registered with ServiceLocator2 are ignored.
			RecordStore recordStore = ServiceLocator2
					.get(RecordStore.class);
			if (recordStore == null
					|| TextUtils.isEmpty(packageName)) {
				return;
			}

			// The data string is a "package:" URI, so stripping the scheme leaves the bare name
			// used as the lookup key, e.g. "package:com.foo.game" becomes "com.foo.game".
			packageName = packageName.replace("package:", "");
			GameInfo gameRecord = GameManager.getGameByPackage(packageName);
			if (gameRecord != null) {
				ApplicationInfo appInfo = AppUtils.getApplicationInfo2(CocoCoreApplication
						.getInstance().getApplicationContext(), packageName);

				// The shared map is raw and keyed by Integer game id, so the value is cast; a null
				// result means this game has no installed entry yet.
				InstalledGameInfo localGame = (InstalledGameInfo) GameManager.getInstalledGamesById().get(
						Integer.valueOf(gameRecord.getmID()));

				if (localGame == null) {
					localGame = new InstalledGameInfo();
					localGame.setGameId(gameRecord.getmID());
					localGame.setGameName(gameRecord.getmName());
					localGame.setGameLogoUrl(gameRecord.getmLogoURL());

					// The voice-ball setting is persisted per game id in the game store by
					// GameManager.setRecordFlag and defaults to 0, so a game that is installed
					// again gets back its earlier choice.
					int disableVoiceBall = PreferenceStore
							.getGameStore(CocoCoreApplication
									.getInstance())
							.getInt(String.valueOf(gameRecord.getmID()), 0);
					localGame.setDisableVoiceBall(disableVoiceBall);
					// installedGames is a plain list also read and replaced by GameManager, so
					// writes take the same installedLock that its readers hold.
					synchronized (GameManager.installedLock) {
						GameManager.installedGames.add(localGame);
					}
					GameManager.getInstalledGamesById().put(
							Integer.valueOf(localGame.getGameId()), localGame);

					EventManager
							.getInstance()
							.post(EventNames.INSTALLED_CHANGED,
									new IndexedValue());
				}

				// A LocalGameInfo is added for the installed package, whether or not the game
				// entry is new; the uninstall path later removes these by package name.
				LocalGameInfo installedApk = new LocalGameInfo();
				installedApk.setGameId(gameRecord.getmID());
				// Copied from the game-level entry so the package-level record carries the same
				// voice-ball flag.
				installedApk.setDisableVoiceBall(localGame
						.getDisableVoiceBall());
				installedApk.setGameName(appInfo.loadLabel(CocoCoreApplication
						.getInstance().getApplicationContext()
						.getPackageManager()).toString());
				installedApk.setGamePackage(appInfo.packageName);
				installedApk.setGameLogo(appInfo
						.loadIcon(CocoCoreApplication
								.getInstance()
								.getApplicationContext()
								.getPackageManager()));

				localGame.addLocalGame(installedApk);
			}

		} else if (intentActionName
				.equals("android.intent.action.PACKAGE_REMOVED")) {
			String packageName = intent.getDataString();
			Logger2.debug("GameManager", "收到卸载apk包完成通知，包名:" + packageName);
			RecordStore recordStore = ServiceLocator2
					.get(RecordStore.class);
			if (recordStore == null
					|| TextUtils.isEmpty(packageName)) {
				return;
			}

			packageName = packageName.replace("package:", "");
			GameInfo gameRecord = GameManager.getGameByPackage(packageName);
			if (gameRecord != null) {
				Logger2.debug("GameManager", "已卸载的apk匹配到系统游戏库,包名:" + packageName);

				Logger2.info("GameManager", "游戏库游戏:" + gameRecord);

				InstalledGameInfo localGame = (InstalledGameInfo) GameManager.getInstalledGamesById()
								.get(Integer.valueOf(gameRecord.getmID()));
				if (localGame != null) {
					// Iterates over a copy so entries can be removed from the live list inside the
					// loop.
					ArrayList<LocalGameInfo> localGames = new ArrayList<LocalGameInfo>(
							localGame.getLocalGames());
					for (LocalGameInfo item : localGames) {
						if (packageName.equals(item.getGamePackage())) {
							localGame.getLocalGames().remove(item);
						}
					}

					// The game is dropped from the map and the list, and INSTALLED_CHANGED posted,
					// only after its last package is gone; removing one of several packages sends
					// no event.
					if (localGame.getLocalGames().size() == 0) {
						GameManager.getInstalledGamesById().remove(
								Integer.valueOf(gameRecord.getmID()));
						synchronized (GameManager.installedLock) {
							GameManager.installedGames.remove(localGame);
						}
						EventManager
								.getInstance()
								.post(EventNames.INSTALLED_CHANGED,
										new IndexedValue());
					}
				}
			}

		}
	}
}
