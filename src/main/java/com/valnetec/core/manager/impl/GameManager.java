/*
 * Holds the in-memory game library, the user's followed games, the installed games and the
 * hot-game lists, and sends and handles the RPCs that change them. register() creates the shared
 * collections and starts an asynchronous reload; restoreGameCacheFromDb then fills the id and
 * package maps and the sorted list from the game database, rebuilds the alpha index, requests hot
 * and followed games when the login state allows it, and starts a local scan. RPC replies arrive
 * at onRpcResponse, which dispatches on app id and function name to handlers that update memory
 * under the matching lock, post EventManager events and submit database tasks. Static accessor
 * methods hand private state and helpers to the task and callback classes that finish this work.
 * Game-library slice sync downloads the missing slices one at a time, with the syncing flag
 * keeping runs from overlapping.
 */
package com.valnetec.core.manager.impl;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.core.R;

import java.io.UnsupportedEncodingException;
import com.valnetec.core.manager.model.MyFollowGameInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DbManager;
import unnamed.ValueCallback2;
import unnamed.BaseRpcManager;
import unnamed.RpcFunction;
import unnamed.UserManager;
import unnamed.GameService;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.EventNames;
import unnamed.StatusEvent;
import unnamed.ResultEvent;
import unnamed.ListEvent;
import unnamed.GameZoneHandler;
import unnamed.GamesSliceHandler;
import unnamed.GamesSliceInfoHandler;
import unnamed.GameAlphaComparator3;
import unnamed.NameComparator;
import unnamed.KeyComparator;
import unnamed.FollowedGameInsertTask;
import unnamed.FollowedGameDeleteTask;
import unnamed.FollowedGameSaveTask;
import unnamed.RestoreFollowedGamesTask;
import unnamed.LocalGameComparator;
import unnamed.ReloadGamesTask;
import unnamed.SliceListResponseHandler;
import unnamed.SliceDownloadHandler;
import unnamed.FollowInsertCallback;
import unnamed.GameDbWriter;
import unnamed.FollowTimeComparator;
import unnamed.DeleteFollowedGamesTask;
import unnamed.FollowDeleteCallback;
import unnamed.BindServerCallback;
import unnamed.ServerInsertCallback;
import unnamed.MyFollowGameListener;
import unnamed.LoginEventListener;
import unnamed.LocalGameScanTask;
import unnamed.ServerListResponseHandler;
import unnamed.GameInfo;
import unnamed.GameSlice;
import unnamed.GameZoneServerInfo;
import unnamed.VoiceRoomGroup;
import unnamed.InstalledGameInfo;
import unnamed.FollowedGame;
import unnamed.GameFollowService;
import unnamed.RoomInfo;
import unnamed.RpcResponse;
import unnamed.PinyinUtils;
import unnamed.StringUtils;
import unnamed.MessageUtil;
import unnamed.PreferenceStore;
import unnamed.IndexedValue;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.JsonUtils;
import unnamed.Logger2;

public class GameManager extends BaseRpcManager implements GameService, GameFollowService {
	/**
	 * Full game library sorted by gameComparator; its contents are replaced under allGamesLock,
	 * and readers copy it under the same lock.
	 */
	private static List<GameInfo> allGamesCache;
	/**
	 * Library games by id, filled in restoreGameCacheFromDb; used to check that followed games and
	 * hot-game ids still exist in the library.
	 */
	private static ConcurrentHashMap<Integer, GameInfo> allGamesById;
	/**
	 * Library games keyed by Android package id, or by android_id_ext when the package id is
	 * empty; first stop in findGameByPackage.
	 */
	private static ConcurrentHashMap<String, GameInfo> allGamesByPackage;
	/**
	 * Followed games, guarded by followedLock and kept in FollowTimeComparator order by
	 * sortFollowedGames.
	 */
	private List<FollowedGame> followedGames;
	/**
	 * Id index kept beside followedGames; used to tell followed from unfollowed games and to find
	 * the entry to change.
	 */
	private ConcurrentHashMap<Integer, FollowedGame> followedGamesById;
	/**
	 * Package-private so the install receiver can add to and remove from it; every change holds
	 * installedLock.
	 */
	static List<InstalledGameInfo> installedGames;
	/**
	 * Installed games by id; changed by the install receiver and read by hasRecord,
	 * getRecordStatus, setRecordFlag and getRecordSchemas.
	 */
	private static ConcurrentHashMap<Integer, InstalledGameInfo> installedGamesById;
	static final Object installedLock = new Object();
	private static Object allGamesLock = new Object();
	private static Object followedLock = new Object();
	private GameInfo currentGame;
	/**
	 * Distinct alpha letters of games not followed, rebuilt by rebuildUnfollowedAlphaIndex.
	 */
	private ArrayList<String> unfollowedAlphas;
	/**
	 * Distinct alpha letters of the whole library, rebuilt by rebuildAlphaIndex.
	 */
	private ArrayList<String> allAlphas;
	/**
	 * Entries from the hot-games "data" array, guarded by hotGamesLock.
	 */
	private List<VoiceRoomGroup> hotGames;
	/**
	 * Entries from the "other" array followed by the "data" entries, guarded by otherHotGamesLock;
	 * getRecordPair and getRecordFilters read it.
	 */
	private List<VoiceRoomGroup> otherHotGames;
	private final Object hotGamesLock = new Object();
	private final Object otherHotGamesLock = new Object();
	/**
	 * Orders the library list before it is stored in restoreGameCacheFromDb.
	 */
	Comparator gameComparator = new GameAlphaComparator3(this);

	public ValueCallback2<Long> updateCallback = new FollowInsertCallback(this);

	// Accessors for the helper classes (tasks and callbacks in unnamed) that work on this class.
	public static String pickNonEmpty(GameManager gm, String value1, String value2) {
		return gm.pickNonEmpty(value1, value2);
	}

	/**
	 * Returns the live digest list, not a copy, so helpers see the stale slice digests that
	 * processGameResourceList leaves in it.
	 */
	public static List<String> getObsoleteSlices(GameManager gm) {
		return gm.pendingMd5s;
	}

	/**
	 * Returns the live list, which processGameResourceList clears at the start of each download
	 * run.
	 */
	public static List<GameInfo> getDownloadedGames(GameManager gm) {
		return gm.pendingGames;
	}

	public static ConcurrentHashMap<Integer, FollowedGame> getFollowedGameMap(GameManager gm) {
		return gm.followedGamesById;
	}

	/**
	 * Converts each followed game to a MyFollowGameInfo while holding followedLock, so the caller
	 * gets a detached list in follow-time order.
	 */
	@Override
	public List<MyFollowGameInfo> getFollowedGames() {
		List<MyFollowGameInfo> games = new ArrayList<>();
		synchronized (followedLock) {
		for (FollowedGame game : followedGames) {
			MyFollowGameInfo info = new MyFollowGameInfo();
			info.setmGameID(game.getmGameID());
			info.setmGameName(game.getmGameName());
			info.setmFollowTime(game.getmFollowTime());
			info.setmServerID(game.getmServerID());
			info.setmServerName(game.getmServerName());
			info.setmGameLogoURL(game.getmGameLogoURL());
			games.add(info);
		}
		}
		return games;
	}

	public static int getServerVersion(GameManager gm) {
		return gm.pendingVersion;
	}

	public static void setServerVersion(GameManager gm, int version) {
		gm.pendingVersion = version;
	}

	public static void setUpdating(GameManager gm, boolean updating) {
		gm.syncing = updating;
	}

	public static int readLocalGameVersion(GameManager gm) {
		return gm.readLocalGameVersion();
	}

	public static void processGameResourceList(GameManager gm, List<GameSlice> slices) {
		gm.processGameResourceList(slices);
	}

	public static void downloadNextResource(GameManager gm, LinkedList<GameSlice> slices) {
		gm.downloadNextResource(slices);
	}

	public static GameInfo parseGame(GameManager gm, JSONObject jsonGame, String slice) {
		return gm.parseGame(jsonGame, slice);
	}

	public static void saveGamesToDb(GameManager gm, List<GameInfo> games) {
		gm.saveGamesToDb(games);
	}

	public static void restoreHotGamesFromLocal(GameManager gm) {
		gm.restoreHotGamesFromLocal();
	}

	public static void restoreGameCacheFromDb(GameManager gm) {
		gm.restoreGameCacheFromDb();
	}

	public static void startGameResourceSync(GameManager gm) {
		gm.startGameResourceSync();
	}

	public static void requestFollowedGames(GameManager gm, ResultCallback3<List<FollowedGame>> callback) {
		gm.requestFollowedGames(callback);
	}

	public static void setInstalledGames(GameManager gm, List<InstalledGameInfo> games) {
		gm.setInstalledGames(games);
	}

	public static void setFollowedGames(GameManager gm, List<FollowedGame> games) {
		gm.setFollowedGames(games);
	}

	public static void rebuildUnfollowedAlphaIndex(GameManager gm) {
		gm.rebuildUnfollowedAlphaIndex();
	}

	public static void sortFollowedGames(GameManager gm) {
		gm.sortFollowedGames();
	}

	public static void saveFollowedGames(GameManager gm, List<FollowedGame> games, ValueCallback2<Long> callback) {
		gm.saveFollowedGames(games, callback);
	}

	/**
	 * Public and static so the install receiver can map a package name to a library game without
	 * an instance.
	 */
	public static GameInfo getGameByPackage(String packageName) {
		return findGameByPackage(packageName);
	}

	/**
	 * Returned raw, so callers cast the values to InstalledGameInfo.
	 */
	public static ConcurrentHashMap getInstalledGamesById() {
		return installedGamesById;
	}

	public static List getAllGamesCache() {
		return allGamesCache;
	}

	/**
	 * 根据包名返回游戏信息
	 */
	private static GameInfo findGameByPackage(String packageName) {
		// Tries the in-memory package map first; on a miss it asks the game table for a row whose
		// android_id_ext glob pattern matches the name, so a stored "com.foo.*" matches
		// "com.foo.bar". The first matching row's column 0 (the game id) is then looked up in
		// allGamesById, so a row whose game is not in memory still yields null. Errors are logged
		// and give null.
		GameInfo game = null;
		if (TextUtils.isEmpty(packageName)) {
			game = null;
		} else {
			game = allGamesByPackage.get(packageName);
			if (game == null) {
				// 缓存未命中时，按 android_id_ext 通配匹配查询数据库
				Cursor cursor = null;
				try {
					cursor = DbManager
							.getAgent()
							.getGameDb()
							.query("game",
									null,
									"? glob android_id_ext",
									new String[] { packageName }, null, null, null);
					if (cursor != null && cursor.moveToFirst()) {
						int gameId = cursor.getInt(0);
						game = allGamesById.get(gameId);
					}
				} catch (Exception e) {
					Logger2.exception("GameManager", "initInstalledGameCache Exception ，原因:", e);
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
		return game;
	}

	/**
	 * Slice-list version handed over through getServerVersion and setServerVersion; -1 until set.
	 */
	private int pendingVersion = -1;
	ValueCallback2<Long> followedCallback = new FollowDeleteCallback(this);
	private int gameVersion = -1;
	/**
	 * True from startGameResourceSync until the queue runs out, the server list is empty or a
	 * slice lacks a url or digest; while set, further sync requests are ignored.
	 */
	private boolean syncing = false;
	/**
	 * Cleared at the start of each slice download run.
	 */
	private List<GameInfo> pendingGames = new ArrayList<>();
	/**
	 * Starts as every slice digest stored in the game table and loses each one the server still
	 * lists, leaving those no longer served.
	 */
	private List<String> pendingMd5s = new ArrayList<>();

	/**
	 * 回调：数据库中区服信息更新完成
	 */
	private ValueCallback2<Long> serverUpdateCallback = new BindServerCallback(
			this);
	private ValueCallback2<Long> reloadCallback = new ServerInsertCallback(
			this);
	/**
	 * Passed to requestFollowedGames when the library is restored while logged in.
	 */
	private ResultCallback3<List<FollowedGame>> followedListCallback = new MyFollowGameListener(
			this, null);
	/**
	 * Registered for the first public-token account event in onRegistered and removed in
	 * onUnregistered.
	 */
	EventListener dbListener = new LoginEventListener(this);

	/**
	 * App id 5 carries the follow RPCs and app id 4 the hot-games config; a reply with an empty
	 * function name, another app id or an unknown function is dropped without notifying its
	 * callback.
	 */
	@Override
	public void onRpcResponse(RpcResponse response, Object data,
			ResultCallback3 callback) {
		short appId = response.getAppId();
		String fn = response.getFn();
		Logger2.debug(
				"GameManager",
				"GameManager--->RPC请求响应:App id:" + appId + ",fn:" + fn+" ");
		if (!TextUtils.isEmpty(fn)) {
			if (appId == 5) {
				if (fn.equals("follow_games")) {
					onFollowGamesResponse(response, data, callback);
				} else if (fn.equals("follow_game")) {
					onFollowGameResponse(response, data, callback);
				} else if (fn.equals("unfollow_game")) {
					onUnfollowGameResponse(response, data, callback);
				} else if (fn.equals("get_follow_games")) {
					onGetFollowGamesResponse(response, data, callback);
				}
			} else if (appId == 4) {
				if (fn.equals("cfg.hot_games")) {
					onHotGamesResponse(response, data, callback);
				}
			}
		}
	}

	@Override
	public Map buildRpcParams(short appId, String fn, Map params) {
		return null;
	}

	/**
	 * Runs LocalGameScanTask in the background; called at the end of restoreGameCacheFromDb.
	 */
	private void startBackgroundRefresh() {
		new LocalGameScanTask(this).execute(new Void[0]);
	}

	/**
	 * Requests the server list for one game through GameZoneHandler; ServerListResponseHandler
	 * receives the reply and the caller's callback.
	 */
	@Override
	public void fetchRecordMeta(int gameId,
			ResultCallback3<List<GameZoneServerInfo>> callback) {
		sendRequest(new GameZoneHandler(gameId, new ServerListResponseHandler(
				this, callback)), callback);
	}

	/**
	 * Reads the "version" column of the first game_version row; gives -1 when the table is empty
	 * or the query fails.
	 */
	private int readLocalGameVersion() {
		int version = -1;
		Cursor cursor = null;
		try {
			cursor = DbManager.getAgent()
					.getGameDb()
					.query("game_version", null, null, null, null, null,
							null);
			if (cursor != null && cursor.moveToFirst()) {
				version = cursor.getInt(cursor
						.getColumnIndex("version"));
			}
		} catch (Exception e) {
			Logger2.debug("GameManager",
					"从数据库获取游戏库版本号时，cursor解析出错,原因:" + e.getMessage());
		}

		if (cursor != null) {
			cursor.close();
		}
		return version;
	}

	/**
	 * Collects each distinct alpha letter from a snapshot of the library and sorts them with
	 * NameComparator before copying them into allAlphas.
	 */
	private void rebuildAlphaIndex() {
		ArrayList<String> alphas = new ArrayList<>();
		for (GameInfo game : getAllRecords()) {
			String alpha = game.getmAlpha();
			if (!alphas.contains(alpha)) {
				alphas.add(alpha);
			}
		}
		Collections.sort(alphas, new NameComparator(this));
		allAlphas.clear();

		synchronized (allAlphas){
			allAlphas.addAll(alphas);
		}
	}

	/**
	 * Same as rebuildAlphaIndex but only over games missing from followedGamesById, so it must run
	 * after that map is updated; if every game under "W" is followed, "W" drops out of the index.
	 */
	private void rebuildUnfollowedAlphaIndex() {
		ArrayList<String> alphas = new ArrayList<>();
		for (GameInfo game : getAllRecords()) {
			if (!followedGamesById.containsKey(game.getmID())) {
				String alpha = game.getmAlpha();
				if (!alphas.contains(alpha)) {
					alphas.add(alpha);
				}
			}
		}
		Collections.sort(alphas, new KeyComparator(this));
		synchronized (unfollowedAlphas) {
			unfollowedAlphas.clear();
			unfollowedAlphas.addAll(alphas);
		}
	}

	@Override
	protected void onRegistered() {
		EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", dbListener);
	}

	@Override
	protected void onUnregistered() {
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", dbListener);
	}

	/**
	 * A null object is stored as "{}", so restoreHotGamesFromLocal finds no arrays and sets both
	 * lists empty; the key is the one that method reads back.
	 */
	private void saveHotGamesJson(JSONObject data) {
		if (data == null) {
			data = new JSONObject();
		}
		String jsonString = data.toString();
		PreferenceStore.getAppStore(CocoCoreApplication.getInstance()).putString(
				"all_hot_game_key", jsonString);
	}

	/**
	 * Runs FollowedGameInsertTask on the user database executor with the shared follow time.
	 */
	private void insertFollowedGames(Set<GameInfo> games, String followTime,
			ResultCallback3<Long> callback) {
		DbManager.getAgent()
				.getUserDb()
				.submit(new FollowedGameInsertTask(this, games, followTime,
						callback));
	}

	/**
	 * Joins the ids as "id_0" pairs in the set's iteration order, e.g. games 12 and 40 give
	 * "12_0,40_0". The set itself travels as request data so onFollowGamesResponse can build the
	 * followed entries from it.
	 */
	@Override
	public void fetchRecordsForKeys(final Set<GameInfo> games,
			final ResultCallback3<String> callback) {
		StringBuilder sb = new StringBuilder();
		int count = 0;
		for (GameInfo game : games) {
			count++;
			if (count == 1) {
				sb.append(game.getmID()).append("_0");
			} else {
				sb.append(",").append(game.getmID()).append("_0");
			}
		}

		ArrayMap params = new ArrayMap();
		params.put("games", sb.toString());
		sendRpcRequest2((short) 5, "follow_games", params, callback, games);
	}

	/**
	 * The game id is passed as request data because onFollowGameResponse and the debug log need it
	 * back as an Integer.
	 */
	@Override
	public void fetchRecordRange(int recordId, int rangeId,
			ResultCallback3<String> callback) {
		ArrayMap params = new ArrayMap();
		params.put("game_id", Integer.valueOf(recordId));
		params.put("server_id", Integer.valueOf(rangeId));
		Logger2.debug("GameManager", "RPC request--->参数:app id=" + 5
				+ ",fn:follow_game" + ",参数:" + params);
		sendRpcRequest2((short) 5, "follow_game", params, callback,
				Integer.valueOf(recordId));
	}

	/**
	 * The game id must already be in followedGamesById; a missing id throws NullPointerException
	 * at setmServerID. The cached entry is changed in place and re-sorted before the
	 * my_followed_game row gets the new server id and name, and serverUpdateCallback runs when the
	 * update completes.
	 */
	@Override
	public void saveRecordRange(int recordId, int rangeId, String rangeName) {
		FollowedGame myFollowGameInfo = followedGamesById
				.get(recordId);
		myFollowGameInfo.setmServerID(rangeId);
		myFollowGameInfo.setmServerName(rangeName);

		followedGamesById.put(recordId, myFollowGameInfo);
		updateFollowedGame(myFollowGameInfo);
		sortFollowedGames();

		Logger2.debug("GameManager", "将游戏指定区服之后的数据保存到缓存.myFollowGameInfo="
				+ myFollowGameInfo);

		ContentValues cv = new ContentValues();
		cv.put("server_id",
				Integer.valueOf(rangeId));
		cv.put("server_name", rangeName);
		Logger2.debug("GameManager", "给我关注的游戏ID:" + recordId + " 绑定了服务器ID:"
				+ rangeId);

		DbManager
				.getAgent()
				.getUserDb()
				.update("my_followed_game",
						cv,
						"game_id=? ",
						new String[] { String.valueOf(recordId) },
						serverUpdateCallback);
	}

	/**
	 * Removing before adding keeps an equal entry from appearing twice; the appended entry stays
	 * at the end until sortFollowedGames runs.
	 */
	private void updateFollowedGame(FollowedGame newGame) {
		synchronized (followedLock) {
			followedGames.remove(newGame);
			followedGames.add(newGame);
		}
	}

	/**
	 * List and map change together under followedLock; FOLLOWED_CHANGED is posted before the
	 * database delete is submitted, so listeners see the in-memory state first.
	 */
	private void removeFollowedGame(int gameId, ValueCallback2<Long> callback) {
		FollowedGame followedGame = followedGamesById.get(gameId);
		// Holds followedLock, so this excludes the other writers of the list.
		synchronized (followedLock) {
			followedGames.remove(followedGame);
			followedGamesById.remove(Integer.valueOf(gameId));
		}

		EventManager.getInstance().post(
				EventNames.FOLLOWED_CHANGED,
				new ResultEvent(0, Boolean.valueOf(true)));

		DbManager.getAgent().getUserDb()
				.submit(new FollowedGameDeleteTask(this, gameId, callback));
	}

	/**
	 * The game id is passed as request data so onUnfollowGameResponse knows which entry to remove.
	 */
	@Override
	public void fetchRecordTimestamp(int gameId, ResultCallback3<Long> callback) {
		ArrayMap params = new ArrayMap();
		params.put("game_id", Integer.valueOf(gameId));

		Logger2.debug("GameManager", "RPC request--->参数:app id=" + 5
				+ ",fn:unfollow_game" + ",参数:" + params);
		sendRpcRequest2((short) 5, "unfollow_game", params, callback,
				Integer.valueOf(gameId));
	}

	/**
	 * Sends get_follow_games with no parameters; the reply is handled by onGetFollowGamesResponse.
	 */
	private void requestFollowedGames(ResultCallback3<List<FollowedGame>> callback) {
		ArrayMap params = new ArrayMap();
		sendRpcRequest3((short) 5, "get_follow_games", params, callback);
	}

	/**
	 * Runs FollowedGameSaveTask on the user database executor.
	 */
	private void saveFollowedGames(List<FollowedGame> pendingGames,
			ValueCallback2<Long> callback) {
		DbManager
				.getAgent()
				.getUserDb()
				.submit(new FollowedGameSaveTask(this, pendingGames, callback));
	}

	/**
	 * A transport status other than 0, or no reply map, reports that status and message; otherwise
	 * the reply's result and reason decide. On result 0 every requested game becomes a followed
	 * entry with the same follow_time, then FOLLOWED_CHANGED is posted and the entries are
	 * inserted into the user database.
	 */
	void onFollowGamesResponse(RpcResponse responseData, Object data,
			ResultCallback3 callback) {
		int v = responseData.getStatus();
		String msg = responseData.getMsg();
		Map response = responseData.getHr();
		if ((v == 0) && (response != null)) {
			int result = MessageUtil.getInt(response, "result");
			String msg2 = MessageUtil.getString(response, "reason");
			if (result == 0) {
				String followTimeStr = MessageUtil.getString(response,
						"follow_time");
				Set<GameInfo> gs = (Set<GameInfo>) data;
				if (gs != null) {
					FollowedGame followGame;
					for (GameInfo g : gs) {
						followGame = new FollowedGame();
						followGame.setmGameID(g.getmID());
						followGame.setmGameName(g.getmName());
						// Server id -1 marks a follow with no server chosen; getRecordMetaList
						// keeps only ids above 0.
						followGame.setmServerID(-1);
						followGame.setmServerName(null);
						followGame.setmFollowTime(followTimeStr);
						followGame.setmGameLogoURL(g.getmLogoURL());

						followedGamesById.put(followGame.getmGameID(),
								followGame);
						updateFollowedGame(followGame);
					}
				}
				EventManager.getInstance().post(
						EventNames.FOLLOWED_CHANGED,
						new ResultEvent(0, Boolean.valueOf(true)));

				insertFollowedGames(gs, followTimeStr, null);
				if (callback != null) {
					notifyResult(callback, 0, null, followTimeStr);
				}
			} else if (callback != null) {
				notifyResult(callback, result, msg2, null);
			}
		} else if (callback != null) {
			notifyResult(callback, v, msg, null);
		}
	}

	/**
	 * Same status and result handling as onFollowGamesResponse, for a single game id.
	 */
	void onFollowGameResponse(RpcResponse responseData, Object data,
			ResultCallback3 callback) {
		int v = responseData.getStatus();
		String msg = responseData.getMsg();
		Map response = responseData.getHr();
		Integer gameId = (Integer) data;
		if ((v == 0) && (response != null)) {
			int result = MessageUtil.getInt(response, "result");
			String msg2 = MessageUtil.getString(response, "reason");
			if (result == 0) {
				String followTimeStr = MessageUtil.getString(response,
						"follow_time");
				// If the id is not in the library, nothing is cached, posted or stored, yet the
				// callback is still told result 0 with the follow time.
				GameInfo g = getRecord(gameId.intValue());
				FollowedGame followGame;
				if (g != null) {
					followGame = new FollowedGame();
					followGame.setmGameID(g.getmID());
					followGame.setmGameName(g.getmName());
					followGame.setmServerID(-1);
					followGame.setmServerName(null);
					followGame.setmFollowTime(followTimeStr);
					followGame.setmGameLogoURL(g.getmLogoURL());

					followedGamesById.put(followGame.getmGameID(), followGame);
					updateFollowedGame(followGame);

					EventManager.getInstance().post(
							EventNames.FOLLOWED_CHANGED,
							new ResultEvent(0, Boolean.valueOf(true)));

					Set<GameInfo> gs = new HashSet<>();
					if (g != null) {
						gs.add(g);
						insertFollowedGames(gs, followTimeStr, null);
					}
				}
				if (callback != null) {
					notifyResult(callback, 0, null, followTimeStr);
				}
			} else if (callback != null) {
				notifyResult(callback, result, msg2, null);
			}
		} else if (callback != null) {
			notifyResult(callback, v, msg, null);
		}
	}

	/**
	 * A null id becomes 0; on result 0 removeFollowedGame clears the entry, posts FOLLOWED_CHANGED
	 * and deletes the database row before the callback is told of success.
	 */
	void onUnfollowGameResponse(RpcResponse responseData, Object data,
			ResultCallback3 callback) {
		int v = responseData.getStatus();
		String msg = responseData.getMsg();
		Map response = responseData.getHr();
		Integer gameId = (Integer) data;
		if (gameId == null) {
			gameId = Integer.valueOf(0);
		}
		if ((v == 0) && (response != null)) {
			int result = MessageUtil.getInt(response, "result");
			String msg2 = MessageUtil.getString(response, "reason");
			Logger2.info("GameManager", "取消关注的游戏-->:" + callback);
			if (result == 0) {
				removeFollowedGame(gameId.intValue(), null);
				if (callback != null) {
					notifyResult(callback, 0, null, null);
				}
			} else if (callback != null) {
				notifyResult(callback, result, msg2, null);
			}
		} else if (callback != null) {
			notifyResult(callback, v, msg, null);
		}
	}

	/**
	 * On result 0 the server list replaces the in-memory followed list; entries whose game is not
	 * in the library are skipped, so the library must be loaded before this reply arrives.
	 */
	void onGetFollowGamesResponse(RpcResponse responseData, Object data,
			ResultCallback3<List<FollowedGame>> callback) {
		int v = responseData.getStatus();
		String msg = responseData.getMsg();
		Map response = responseData.getHr();
		if ((v == 0) && (response != null)) {
			int result = MessageUtil.getInt(response, "result");
			String msg2 = MessageUtil.getString(response, "reason");
			if (result == 0) {
				FollowedGame followedGame;
				List<FollowedGame> followedGameList = new ArrayList<>();
				List games = MessageUtil.getList(response, "follow_games");

				Logger2.debug("GameManager", "从网络获取的我已经关注的游戏如下,列表size:"
						+ games.size());

				for (Iterator iterator = games.iterator(); iterator.hasNext();) {
					Map reqData = (Map) iterator.next();
					followedGame = new FollowedGame();
					followedGame.setmServerID(MessageUtil.getInt(reqData,
							"server_id"));
					followedGame.setmServerName(MessageUtil.getString(reqData,
							"server_name"));
					followedGame.setmGameName(MessageUtil.getString(reqData,
							"game_name"));
					followedGame.setmGameLogoURL(MessageUtil.getString(reqData,
							"game_logo"));
					followedGame.setmFollowTime(MessageUtil.getString(reqData,
							"time"));
					followedGame.setmGameID(MessageUtil.getInt(reqData,
							"game_id"));

					GameInfo gr = allGamesById.get(followedGame.getmGameID());

					if (gr == null) {
						Logger2.debug("GameManager", "当前游戏在游戏库中不存在,game:" + followedGame);
						continue;
					}

					followedGameList.add(followedGame);
					followedGamesById
							.put(followedGame.getmGameID(), followedGame);

					Logger2.debug(
							"GameManager",
							"我关注的游戏:"
									+ followedGame
									+ ",游戏的logo:"
									+ MessageUtil.getString(reqData,
											"game_logo"));
				}

				// Replaces and re-sorts the list, then rebuilds the unfollowed alpha index now
				// that followedGamesById holds the server's entries.
				setFollowedGames(followedGameList);
				rebuildUnfollowedAlphaIndex();
				Logger2.debug(
						"GameManager",
						"从网络成功将已关注的游戏保存到缓存,已添加的游戏列表 size:"
								+ followedGameList.size());

				Logger2.debug(
						"GameManager",
						"已获已从网络得我关注的游戏，正在分发消息通知UI更新,我关注的游戏列表大小:"
								+ followedGames.size());

				EventManager.getInstance().post(
						EventNames.FOLLOWED_CHANGED,
						new ResultEvent(0, Boolean.valueOf(true)));
				// Clears the user database's followed-game rows through DeleteFollowedGamesTask;
				// followedCallback receives the result.
				deleteAllFollowedGames(followedCallback);
				if (callback != null) {
					notifyResult(callback, 0, null, followedGameList);
				}
			} else {
				if (callback != null) {
					notifyResult(callback, result, msg2, null);
				}
				Logger2.debug("GameManager", "从网络获取我关注的游戏时失败,业务层出错:");
			}
		} else {
			if (callback != null) {
				notifyResult(callback, v, msg, null);
			}
			Logger2.debug("GameManager", "从网络获取我关注的游戏时失败,失败原因:"
					+ responseData.getMsg());
		}
	}

	@Override
	public RpcFunction[] getFunctions() {
		return null;
	}

	/**
	 * Starts RestoreFollowedGamesTask in the background.
	 */
	@Override
	public void notifyError() {
		Logger2.info("GameManager", "Game onDbOpen");
		new RestoreFollowedGamesTask(this).execute(new Void[0]);
	}

	/**
	 * Clearing and refilling under allGamesLock means readers copying under the same lock never
	 * see a half-filled list.
	 */
	private void setAllGamesCache(List<GameInfo> gameRecords) {
		synchronized (allGamesLock) {
			allGamesCache.clear();
			allGamesCache.addAll(gameRecords);
		}
	}

	private void setHotGames(List<VoiceRoomGroup> records) {
		synchronized (hotGamesLock) {
			hotGames.clear();
			hotGames.addAll(records);
		}
	}

	/**
	 * HOT_GAMES_CHANGED carries the caller's list object itself, not the copy kept in
	 * otherHotGames.
	 */
	private void setOtherHotGames(List<VoiceRoomGroup> otherRecords) {
		synchronized (otherHotGamesLock) {
			otherHotGames.clear();
			otherHotGames.addAll(otherRecords);
		}
		EventManager.getInstance().post(
				EventNames.HOT_GAMES_CHANGED,
				new ListEvent(0, otherRecords));
	}

	/**
	 * Rebuilds both hot lists from the JSON that saveHotGamesJson stored. Each item of "data" and
	 * "other" is parsed on its own, so a bad item is logged and skipped while the rest load; a
	 * missing or unreadable string is caught by the outer handler and leaves both lists unchanged.
	 */
	private void restoreHotGamesFromLocal() {
		Logger2.debug("GameManager", "正在从本地恢复热门游戏数据");
		String jsonString = PreferenceStore.getAppStore(CocoCoreApplication.getInstance())
				.getString("all_hot_game_key", null);
		try {
			JSONObject jsonData = JsonUtils.parseObject(jsonString);

			JSONArray jsonArray = JsonUtils.optJSONArray(jsonData, "data");
			JSONArray otherJsonArray = JsonUtils.optJSONArray(jsonData, "other");

			List<VoiceRoomGroup> vrgs = new ArrayList<>();
			List<VoiceRoomGroup> otherVrgs = new ArrayList<>();
			VoiceRoomGroup records;
			int kind;
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						records = new VoiceRoomGroup();
						JSONObject item = jsonArray.getJSONObject(i);
						records.setmID(JsonUtils.optInt(
								item,
								"game_id",
								Integer.valueOf(-1)));
						records.setmName(JsonUtils.optString(item,
								"name"));
						records.setmLogoURL(JsonUtils.optString(item,
								"logo"));
						records.setmBanner(JsonUtils.optString(item,
								"banner"));
						records.setmANDROIDID(JsonUtils.optString(item,
								"android_id"));
						records.setmIOSID(JsonUtils.optString(item,
								"ios_id"));
						records.setmColor(JsonUtils.optString(item,
								"color"));
						records.setmDownLoadUrl(JsonUtils.optString(item,
								"apk"));
						records.setmOfficeDownLoadUrl(JsonUtils.optString(item,
								"home"));
						records.setmGameDescription(JsonUtils.optString(item,
								"intro"));
						// Kind defaults to 1 when the key is missing.
						kind = JsonUtils.optInt(item,
								"kind",
								Integer.valueOf(1));
						records.setKind(kind);
						// Kind 0 entries show their banner in place of the logo.
						if (kind == 0) {
							records.setmLogoURL(records.getmBanner());
						}
						vrgs.add(records);
					} catch (Exception e) {
						Logger2.error("GameManager", "获取热门游戏时，解析json失败,原因:"
								+ e.getMessage());
					}
				}
			}

			if (otherJsonArray != null) {
				for (int i = 0; i < otherJsonArray.length(); i++) {
					try {
						records = new VoiceRoomGroup();
						JSONObject item = otherJsonArray.getJSONObject(i);
						records.setmID(JsonUtils.optInt(
								item,
								"game_id",
								Integer.valueOf(-1)));
						records.setmName(JsonUtils.optString(item,
								"name"));
						records.setmLogoURL(JsonUtils.optString(item,
								"logo"));
						records.setmBanner(JsonUtils.optString(item,
								"banner"));
						records.setmANDROIDID(JsonUtils.optString(item,
								"android_id"));
						records.setmIOSID(JsonUtils.optString(item,
								"ios_id"));
						records.setmColor(JsonUtils.optString(item,
								"color"));
						records.setmDownLoadUrl(JsonUtils.optString(item,
								"apk"));
						records.setmOfficeDownLoadUrl(JsonUtils.optString(item,
								"home"));
						records.setmGameDescription(JsonUtils.optString(item,
								"intro"));
						kind = JsonUtils.optInt(item,
								"kind",
								Integer.valueOf(1));
						records.setKind(kind);
						if (kind == 0) {
							records.setmLogoURL(records.getmBanner());
						}
						otherVrgs.add(records);
					} catch (Exception e) {
						Logger2.error("GameManager", "获取热门游戏时，解析json失败,原因:"
								+ e.getMessage());
					}
				}
			}

			setHotGames(vrgs);

			// The "data" entries are appended after the "other" ones, e.g. 2 other plus 3 data
			// items give 5 entries in otherHotGames with the other ones first; both lists share
			// the same objects.
			otherVrgs.addAll(vrgs);
			setOtherHotGames(otherVrgs);
			Logger2.debug("GameManager", "消息通知:推送热门游戏列表给前台UI");
		} catch (Exception e) {
			Logger2.error("GameManager", "解析热门游戏时,Json解析错误,原因:" + e.getMessage());
		}
	}

	/**
	 * The list is replaced under followedLock and then sorted in a second locked section.
	 */
	private void setFollowedGames(List<FollowedGame> followedGameList) {
		synchronized (followedLock) {
			followedGames.clear();
			followedGames.addAll(followedGameList);
		}
		sortFollowedGames();
	}

	/**
	 * Sorts the caller's list in place with LocalGameComparator before copying it; null clears the
	 * list. INSTALLED_CHANGED is posted in both cases, and installedGamesById is not touched here.
	 */
	private void setInstalledGames(List<InstalledGameInfo> installedGameList) {
		if (installedGameList != null) {
			Collections.sort(installedGameList, new LocalGameComparator(this));
			synchronized (installedLock) {
				installedGames.clear();
				installedGames.addAll(installedGameList);
			}
		} else {
			synchronized (installedLock) {
				installedGames.clear();
			}
		}

		EventManager.getInstance().post(
				EventNames.INSTALLED_CHANGED,
				new IndexedValue());
	}

	/**
	 * The collections are created here, so every accessor depends on register() having run. The
	 * static fields are reassigned on each call, so the install receiver and static lookups see
	 * the collections of the last registered instance.
	 */
	@Override
	public void register() {
		super.register();
		allGamesCache = new ArrayList<>();
		allGamesById = new ConcurrentHashMap<>();
		allGamesByPackage = new ConcurrentHashMap<>();
		followedGames = new ArrayList<>();
		followedGamesById = new ConcurrentHashMap<>();
		installedGames = new ArrayList<>();
		installedGamesById = new ConcurrentHashMap<>();
		unfollowedAlphas = new ArrayList<>();
		allAlphas = new ArrayList<>();
		hotGames = new ArrayList<>();
		otherHotGames = new ArrayList<>();
		// Starts ReloadGamesTask in the background; the caches stay empty until it has run.
		reloadGamesFromDb();
	}

	private void reloadGamesFromDb() {
		new ReloadGamesTask(this).execute(new Void[0]);
	}

	/**
	 * The syncing check keeps a second request from starting while a run is in progress; the slice
	 * list reply goes to SliceListResponseHandler.
	 */
	private void startGameResourceSync() {
		if (!syncing) {
			syncing = true;
			pendingMd5s.clear();

			GamesSliceInfoHandler gl = new GamesSliceInfoHandler(
					new SliceListResponseHandler(this));
			sendRequest(gl, null);
		}
	}

	/**
	 * Splits the server's slices against the digests stored in the game table, e.g. stored {a, b}
	 * and served {b, c} leave pendingMd5s as {a} and queue c for download. An empty server list
	 * ends the run with nothing changed; when no slice is missing, downloadNextResource finds an
	 * empty queue and clears syncing.
	 */
	private void processGameResourceList(List<GameSlice> rangeInfoList) {
		if (rangeInfoList.isEmpty()) {
			syncing = false;
			return;
		}
		// Each stored digest appears once because loadGameSlices groups by game_slice.
		List<String> dbSliceMd5s = loadGameSlices();
		List<GameSlice> needSliceList = new ArrayList<GameSlice>();
		pendingMd5s.addAll(dbSliceMd5s);
		for (GameSlice slice : rangeInfoList) {
			if (dbSliceMd5s.contains(slice.getMd5())) {
				pendingMd5s.remove(slice.getMd5());
			} else {
				needSliceList.add(slice);
			}
		}

		LinkedList<GameSlice> needSliceListQ = new LinkedList<GameSlice>();
		needSliceListQ.addAll(needSliceList);

		// Cleared before the first download of this run.
		pendingGames.clear();
		downloadNextResource(needSliceListQ);
	}

	/**
	 * Handles one slice per call: the rest of the queue and this slice's digest go to
	 * SliceDownloadHandler, which takes the next step. An empty queue ends the run.
	 */
	private void downloadNextResource(
			LinkedList<GameSlice> rangeInfoList) {
		GameSlice sliceInfo = rangeInfoList
				.poll();
		if (sliceInfo == null) {
			syncing = false;
			return;
		}
		String url = sliceInfo.getUrl();
		String digest = sliceInfo.getMd5();

		// A slice without a url or digest ends the whole run, leaving later queued slices
		// unfetched.
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(digest)) {
			syncing = false;
			return;
		}
		sendRequest(new GamesSliceHandler(url,
				new SliceDownloadHandler(this, digest, rangeInfoList)),
				null);
	}

	/**
	 * Runs GameDbWriter on the game database executor.
	 */
	private void saveGamesToDb(List<GameInfo> games) {
		DbManager.getAgent().getGameDb().submit(new GameDbWriter(this, games));
	}

	/**
	 * Numeric id defaults to -1; the slice digest is stored as the game's md5, which
	 * loadGameSlices later reads back as the game_slice column to tell which slices are present.
	 */
	private GameInfo parseGame(JSONObject jsonGame, String slice) {
		GameInfo game = new GameInfo();
		game.setmID(JsonUtils.optInt(jsonGame,
				"id", Integer.valueOf(-1)));
		game.setmLogoURL(JsonUtils.optString(jsonGame,
				"logo"));
		game.setmIOSID(JsonUtils.optString(jsonGame,
				"ios_id"));
		game.setmANDROIDID(JsonUtils.optString(jsonGame,
				"android_id"));
		game.setmName(JsonUtils.optString(jsonGame,
				"name"));
		// The first letter of the name, or of the x_null string when the name is empty, is turned
		// into pinyin initials and upper-cased; the x_null1 string is used when that gives an
		// empty result.
		String alpha = PinyinUtils.toPinyinInitials(StringUtils
				.firstLetterOrEmpty(TextUtils.isEmpty(game.getmName()) ? CocoCoreApplication
						.getInstance().getString(R.string.x_null) : game.getmName()))
				.toUpperCase();

		if (TextUtils.isEmpty(alpha)) {
			alpha = CocoCoreApplication.getInstance().getString(R.string.x_null1);
		}
		game.setmAlpha(alpha);
		game.setmDownLoadUrl(JsonUtils.optString(jsonGame,
				"apk"));
		game.setmOfficeDownLoadUrl(JsonUtils.optString(jsonGame,
				"home"));
		game.setmGameDescription(JsonUtils.optString(jsonGame,
				"intro"));
		game.setmTags(JsonUtils.optString(jsonGame,
				"tags"));
		game.setAndroidIdExt(JsonUtils.optString(jsonGame,
				"android_id_ext"));
		game.setMd5(slice);
		return game;
	}

	/**
	 * Returns each distinct game_slice value in the game table; on a query error the digests read
	 * so far are returned.
	 */
	private List<String> loadGameSlices() {
		List<String> sliceMd5 = new ArrayList<String>();
		Cursor cursor = null;
		try {
			String[] columns = { "game_slice" };
			cursor = DbManager
					.getAgent()
					.getGameDb()
					.query("game", columns, null, null,
							"game_slice", null, null);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					String sliceTemp = cursor.getString(cursor
							.getColumnIndex("game_slice"));
					sliceMd5.add(sliceTemp);
				}
			}
		} catch (Exception e) {
			Logger2.debug("GameManager", "从数据库获取游戏列表文件片段MD5时，cursor解析出错,原因:"
					+ e.getMessage());
		}
		if (cursor != null) {
			cursor.close();
		}
		return sliceMd5;
	}

	/**
	 * Registers with ServiceLocator2 after the base class finishes, making this instance reachable
	 * through ServiceLocator2 lookups.
	 */
	@Override
	public void onComplete() {
		super.onComplete();
		ServiceLocator2.register(this);
	}

	/**
	 * Gives value1 unless it is null or empty, else value2, which may itself be null or empty.
	 */
	private String pickNonEmpty(String value1, String value2) {
		String value = null;
		value = !TextUtils.isEmpty(value1) ? value1 : value2;
		return value;
	}

	/**
	 * Keeps followed games whose server id is above 0; since it reads getPendingRecords, games
	 * missing from the library are left out.
	 */
	@Override
	public List<FollowedGame> getRecordMetaList() {
		List<FollowedGame> followedGamesWithServer = new ArrayList<>();
		List<FollowedGame> followedGames = getPendingRecords();
		// 遍历我关注的游戏
		for (FollowedGame g : followedGames) {
			Logger2.debug("GameManager",
					"获取我关注的并且指定区服的游戏,g.getmServerID()=" + g.getmServerID());

			if (g.getmServerID() > 0) {
				// 指定了区服
				followedGamesWithServer.add(g);
			}
		}
		return followedGamesWithServer;
	}

	/**
	 * Builds fresh copies under followedLock, dropping followed games the library does not
	 * contain.
	 */
	@Override
	public List<FollowedGame> getPendingRecords() {
		List<FollowedGame> followedGames = new ArrayList<>();
		synchronized (followedLock) {
			for (FollowedGame follwedGame : this.followedGames) {
				GameInfo gameRecord = allGamesById.get(follwedGame
						.getmGameID());
				if (gameRecord == null) {
					Logger2.debug("GameManager", "当前游戏库不存在该关注的游戏,game:" + follwedGame);
					continue;
				}
				FollowedGame gameClient = new FollowedGame();
				gameClient.setmGameID(follwedGame.getmGameID());
				gameClient.setmServerID(follwedGame.getmServerID());
				gameClient.setmServerName(follwedGame.getmServerName());
				// The logo comes from the library record rather than from the followed entry.
				gameClient.setmGameLogoURL(gameRecord.getmLogoURL());
				gameClient.setmFollowTime(follwedGame.getmFollowTime());
				gameClient.setmGameName(follwedGame.getmGameName());
				followedGames.add(gameClient);
			}
		}
		return followedGames;
	}

	/**
	 * Returns the cached entry itself, or null when the game is not followed.
	 */
	@Override
	public FollowedGame getRecordMeta(int gameId) {
		FollowedGame followedGame = followedGamesById.get(gameId);
		if (followedGame != null) {
			FollowedGame copy = new FollowedGame();
			copy.setmGameID(followedGame.getmGameID());
			copy.setmServerName(followedGame.getmServerName());
			copy.setmGameName(followedGame.getmGameName());
			copy.setmGameLogoURL(followedGame.getmGameLogoURL());
			copy.setmServerID(followedGame.getmServerID());
			copy.setmFollowTime(followedGame.getmFollowTime());
		}
		return followedGame;
	}

	/**
	 * Each element must be an Integer game id; other element types throw inside the try and are
	 * logged and skipped, and ids missing from the library are dropped.
	 */
	@Override
	public List<GameInfo> parseRecords(JSONArray jsonArray) {
		List<GameInfo> gameClients = new ArrayList<>();
		if ((jsonArray == null)
				|| (TextUtils.isEmpty(jsonArray.toString()))) {
			return gameClients;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				int gameId = ((Integer) jsonArray.get(i)).intValue();
				GameInfo gameClient = allGamesById.get(gameId);
				if (gameClient != null) {
					gameClients.add(gameClient);
				}
			} catch (Exception e) {
				Logger2.error("GameManager", "解析Json错误,原因:" + e.getMessage());
			}
		}
		return gameClients;
	}

	/**
	 * Followed games come first, then installed games that are not followed, each added with
	 * server -1 and no follow time.
	 */
	@Override
	public List<FollowedGame> getExpiredRecords() {
		List<FollowedGame> games = new ArrayList<>(
				getPendingRecords());
		List<InstalledGameInfo> records = getRecordTypes();
		FollowedGame followedGame = null;
		for (InstalledGameInfo record : records) {
			if (!followedGamesById.containsKey(record.getGameId())) {
				followedGame = new FollowedGame();
				followedGame.setmGameID(record.getGameId());
				followedGame.setmGameLogoURL(record.getGameLogoUrl());
				followedGame.setmServerID(-1);
				followedGame.setmServerName(null);
				followedGame.setmFollowTime(null);
				followedGame.setmGameName(record.getGameName());
				games.add(followedGame);
			}
		}

		return games;
	}

	/**
	 * The reverse of getExpiredRecords: installed games first, then followed games that are not
	 * installed.
	 */
	@Override
	public List<InstalledGameInfo> getRecordSchemas() {
		List<FollowedGame> followedGames = getPendingRecords();
		// getRecordTypes returns a fresh list, so appending here does not change installedGames.
		List<InstalledGameInfo> records = getRecordTypes();
		InstalledGameInfo record = null;
		for (FollowedGame game : followedGames) {
			if (!installedGamesById.containsKey(game.getmGameID())) {
				record = new InstalledGameInfo();
				record.setGameId(game.getmGameID());
				record.setGameLogoUrl(game.getmGameLogoURL());
				record.setGameName(game.getmGameName());
				records.add(record);
			}
		}
		return records;
	}

	/**
	 * Reads the current user's stored JSON array of game ids; a missing or empty string gives an
	 * empty list, and a parse error returns what was collected so far.
	 */
	@Override
	public List<GameInfo> getRecordHistory() {
		String recentGames = PreferenceStore.getUserStore(CocoCoreApplication.getInstance()).getString(
				PreferenceStore.recentGamesKey(ServiceLocator2.get(UserManager.class)
						.getUserId()), "");

		List<GameInfo> records = new ArrayList<>();
		if (!TextUtils.isEmpty(recentGames)) {
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(recentGames);
				GameInfo gameRecord;
				// Walks the array from the end, so the result reverses the stored order; ids
				// RecordStore cannot resolve are skipped.
				for (int i = jsonArray.length() - 1; i >= 0; i--) {
					gameRecord = ServiceLocator2.get(
							RecordStore.class)
							.getRecord(jsonArray.getInt(i));
					if (gameRecord != null) {
						records.add(gameRecord);
					}
				}
			} catch (Exception e) {
				Logger2.error("GameManager", "创建房间获取最近使用游戏时，json解析出错，原因:"
						+ e.getMessage());
			}
		}
		return records;
	}

	/**
	 * Copy taken under allGamesLock, in library sort order.
	 */
	@Override
	public List<GameInfo> getAllRecords() {
		List<GameInfo> records = new ArrayList<>();
		synchronized (allGamesLock) {
			records.addAll(allGamesCache);
		}
		return records;
	}

	/**
	 * Library games the user does not follow, in library order.
	 */
	@Override
	public List<GameInfo> getRecordList() {
		List<GameInfo> records = new ArrayList<>();
		synchronized (allGamesLock) {
			for (GameInfo record : allGamesCache) {
				if (!followedGamesById.containsKey(record.getmID())) {
					records.add(record);
				}
			}
		}
		return records;
	}

	@Override
	public GameInfo getRecord(int recordId) {
		return allGamesById.get(recordId);
	}

	/**
	 * Linear search over a snapshot for an exact name match; the first match wins and no match
	 * gives null.
	 */
	@Override
	public GameInfo getRecordByName(String recordName) {
		int m = 0;
		List<GameInfo> games = new ArrayList<>();
		synchronized (allGamesLock) {
			games.addAll(allGamesCache);
		}
		for (; m < games.size(); m++) {
			GameInfo game = games.get(m);
			if (game.getmName().equals(recordName)) {
				return game;
			}
		}
		return null;
	}

	/**
	 * Copy taken under installedLock.
	 */
	@Override
	public List<InstalledGameInfo> getRecordTypes() {
		List<InstalledGameInfo> records = new ArrayList<>();
		synchronized (installedLock) {
			records.addAll(installedGames);
		}
		return records;
	}

	/**
	 * Orders followed games with FollowTimeComparator under followedLock.
	 */
	private void sortFollowedGames() {
		synchronized (followedLock) {
			Collections.sort(followedGames, new FollowTimeComparator(this));
		}
	}

	/**
	 * Sets the map entry and any list entries with the id, persists the flag under the id's string
	 * in the game store (which the install receiver reads back) and posts DISABLE_FLAG_CHANGED
	 * with the id and the boolean.
	 */
	@Override
	public void setRecordFlag(int recordId, boolean isFlagOpen) {
		// Open maps to 1, e.g. setRecordFlag(7, true) stores 1 for "7" and game 7 drops out of
		// getRecordIds.
		int disable = isFlagOpen ? 1 : 0;
		InstalledGameInfo installedGameInfo = installedGamesById.get(recordId);
		if (installedGameInfo != null) {
			installedGameInfo.setDisableVoiceBall(disable);
		}

		for (InstalledGameInfo info : getRecordTypes()) {
			if (info.getGameId() == recordId) {
				info.setDisableVoiceBall(disable);
			}
		}

		PreferenceStore.getGameStore(CocoCoreApplication.getInstance()).putInt(
				String.valueOf(recordId), disable);
		Map data = new HashMap();
		data.put("gameId", Integer.valueOf(recordId));
		data.put("disable", Boolean.valueOf(isFlagOpen));

		EventManager.getInstance().post(
				EventNames.DISABLE_FLAG_CHANGED,
				new StatusEvent(0, data));
	}

	/**
	 * Rebuilds the library from every row of the game table, sorts it, replaces the cache and
	 * alpha index, requests hot and followed games when the login state allows it, and always ends
	 * by starting the local scan.
	 */
	private void restoreGameCacheFromDb() {
		Logger2.debug("GameManager", "正在从本地数据库恢复游戏库数据");
		List<GameInfo> gameClientList = new ArrayList<>();
		// The maps are emptied before the query, so lookups made during the restore miss.
		allGamesById.clear();
		allGamesByPackage.clear();

		Cursor cursor = null;
		try {
			Logger2.debug("GameManager", "从本地恢复游戏库缓存");
			cursor = DbManager.getAgent()
					.getGameDb()
					.query("game", null, null, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					GameInfo gameClient = new GameInfo();
					// Columns are read by position: 0 id, 1 logo, 2 name, 3 Android id, 4 iOS id,
					// 5 alpha, 6 apk, 7 home, 8 intro, 9 tags, 10 android_id_ext, 11 md5, so the
					// table's column order must stay as read here.
					gameClient.setmID(cursor.getInt(0));
					gameClient.setmLogoURL(cursor.getString(1));
					gameClient.setmName(cursor.getString(2));
					gameClient.setmANDROIDID(cursor.getString(3));
					gameClient.setAndroidIdExt(cursor.getString(10));
					gameClient.setmIOSID(cursor.getString(4));
					gameClient.setmAlpha(cursor.getString(5));
					gameClient.setmDownLoadUrl(cursor.getString(6));
					gameClient.setmOfficeDownLoadUrl(cursor.getString(7));
					gameClient.setmGameDescription(cursor.getString(8));
					gameClient.setmTags(cursor.getString(9));
					gameClient.setMd5(cursor.getString(11));

					// An empty Android id falls back to android_id_ext, so such rows are keyed by
					// that value in the package map.
					if (TextUtils.isEmpty(gameClient.getmANDROIDID())) {
						gameClient
								.setmANDROIDID(gameClient.getAndroidIdExt());
					}

					// Rows with neither id are left out of the list and both maps.
					if (!TextUtils.isEmpty(gameClient.getmANDROIDID())) {
						gameClientList.add(gameClient);
						allGamesById.put(gameClient.getmID(), gameClient);
						allGamesByPackage.put(gameClient.getmANDROIDID(),
								gameClient);
					}

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Logger2.error("GameManager", "恢复本地游戏时，curcor解析出错,原因:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Sorted before being stored so readers always copy an ordered list.
		Collections.sort(gameClientList, gameComparator);

		setAllGamesCache(gameClientList);
		rebuildAlphaIndex();
		// Only for login state 2 are hot games (with no callback) and followed games requested
		// here.
		if (ServiceLocator2.get(UserManager.class) != null && ServiceLocator2.get(UserManager.class).getLoginState() == 2) {
			loadRecords(null);
			requestFollowedGames(followedListCallback);
		}
		startBackgroundRefresh();
		Logger2.debug("GameManager", "从本地数据库恢复游戏库数据成功完成,mAllGameListCache size="
				+ allGamesCache.size() + ",mAllGameMapCache size=" + allGamesById.size());
	}

	/**
	 * Runs DeleteFollowedGamesTask on the user database executor.
	 */
	private void deleteAllFollowedGames(ValueCallback2<Long> callback) {
		DbManager.getAgent().getUserDb()
				.submit(new DeleteFollowedGamesTask(this, callback));
	}

	/**
	 * The result goes through the callback, not a return value: code 1 with a message when no
	 * package manager or launch intent is found, or code 0 with the launch intent, which the
	 * caller then starts.
	 */
	@Override
	public void openRecords(Context c, String packageName,
			ResultCallback3 callback) {
		PackageManager pm = c.getPackageManager();
		if (pm == null) {
			if (callback != null) {
				notifyResult(callback, 1, "get pkgmgr failed", null);
			}
		} else {
			Intent intent = pm.getLaunchIntentForPackage(packageName);
			if (intent == null) {
				if (callback != null) {
					// The intent passed here is null.
					notifyResult(callback, 1, "game not exists", intent);
				}
			} else {
				// NEW_TASK is needed because a non-activity context may start it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				if (callback != null) {
					notifyResult(callback, 0, "", intent);
				}
			}
		}
	}

	/**
	 * Ids of installed games whose voice-ball flag is 0.
	 */
	@Override
	public List<Integer> getRecordIds() {
		List<Integer> records = new ArrayList<>();
		for (InstalledGameInfo record : getRecordTypes()) {
			if (record.getDisableVoiceBall() == 0) {
				records.add(Integer.valueOf(record.getGameId()));
			}
		}
		return records;
	}

	@Override
	public GameInfo getCurrentRecord() {
		return currentGame;
	}

	@Override
	public void saveRecord(GameInfo record) {
		currentGame = record;
	}

	@Override
	public List<VoiceRoomGroup> getRecordOptions() {
		List<VoiceRoomGroup> records = new ArrayList<>();
		synchronized (hotGamesLock) {
			records.addAll(hotGames);
		}
		return records;
	}

	@Override
	public List<VoiceRoomGroup> getRecordFilters() {
		List<VoiceRoomGroup> records = new ArrayList<>();
		synchronized (otherHotGamesLock) {
			records.addAll(otherHotGames);
		}
		return records;
	}

	/**
	 * Sends cfg.hot_games under app id 4; onHotGamesResponse handles the reply.
	 */
	@Override
	public void loadRecords(ResultCallback3<List<VoiceRoomGroup>> callback) {
		ArrayMap params = new ArrayMap();
		sendRpcRequest3((short) 4, "cfg.hot_games", params, callback);
	}

	/**
	 * On result 0 both arrays are converted, the room list is stored under ktv_room_key, both hot
	 * lists are replaced and the JSON mirror is saved for restoreHotGamesFromLocal. The callback
	 * gets only the "data" groups.
	 */
	private void onHotGamesResponse(RpcResponse responseData, Object data,
			ResultCallback3<List<VoiceRoomGroup>> callback) {
		int v = responseData.getStatus();
		String msg = responseData.getMsg();
		Map response = responseData.getHr();
		if ((v == 0) && (response != null)) {
			int result = MessageUtil.getInt(response, "result");

			String msg2 = MessageUtil.getString(response, "reason");
			if (result == 0) {
				List<VoiceRoomGroup> groups = new ArrayList<VoiceRoomGroup>();

				List<VoiceRoomGroup> otherGroups = new ArrayList<>();

				ArrayList<HashMap> items = MessageUtil.getList(response,
						"data");

				ArrayList<HashMap> otherItems = MessageUtil.getList(
						response, "other");

				// JSON mirrors filled by convertHotGames alongside the groups, so the saved form
				// uses the keys restoreHotGamesFromLocal reads.
				JSONArray dataJsonArray = new JSONArray();
				JSONArray otherJsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();

				convertHotGames(items, groups, dataJsonArray);

				convertHotGames(otherItems, otherGroups, otherJsonArray);

				JsonUtils.put(jsonObject, "data", dataJsonArray);
				JsonUtils.put(jsonObject, "other", otherJsonArray);

				// 获取房间列表
				ArrayList<HashMap> roomList = MessageUtil.getList(
						response, "roomlist");

				// Each room keeps rid and background_url; host_url_list is added only when the
				// list exists and is not empty.
				JSONObject ktvJsonObject = new JSONObject();
				JSONArray ktvJsonArray = new JSONArray();
				for (HashMap item : roomList) {
					JSONObject object = new JSONObject();
					JsonUtils.put(object, "rid",
							MessageUtil.getString(item, "rid"));

					JsonUtils.put(object, "background_url", MessageUtil
							.getString(item, "background_url"));

					List<String> tags = new ArrayList<>();
					RoomInfo roomInfo = new RoomInfo();
					roomInfo.setName(MessageUtil.getString(item, "rid"));
					roomInfo.setIcon(MessageUtil.getString(item,
							"background_url"));

					JSONArray tagsArray = new JSONArray();
					List<byte[]> list = MessageUtil.getList(item,
							"host_url_list");
					if (list != null && list.size() > 0) {
						for (int index = 0; index < list.size(); index++) {
							try {
								// Host urls arrive as byte arrays and are decoded as UTF-8.
								String url = new String(list.get(index),
										"utf-8");
								tags.add(url);
								tagsArray.put(url);
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
						}
						roomInfo.setTags(tags);
						JsonUtils.put(object, "host_url_list", tagsArray);
					}
					ktvJsonArray.put(object);
				}
				JsonUtils.put(ktvJsonObject,
						"roomlist", ktvJsonArray);

				// Stored as a JSON object with a single "roomlist" array.
				PreferenceStore
						.getAppStore(CocoCoreApplication.getInstance())
						.putString("ktv_room_key",
								ktvJsonObject.toString());
				setHotGames(groups);
				Logger2.debug("GameManager", "消息通知:推送热门游戏列表给前台UI");

				// Same merge as in restoreHotGamesFromLocal: "other" entries first, then the hot
				// ones.
				otherGroups.addAll(groups);
				setOtherHotGames(otherGroups);

				saveHotGamesJson(jsonObject);

				if (callback != null) {
					notifyResult(callback, 0, null, groups);
				}
			} else {
				if (callback != null) {
					notifyResult(callback, result, msg2, null);
				}
				Logger2.error("GameManager", "获取热门游戏时出错,原因:result="
						+ result + ",msg=" + msg2);
			}
		} else {
			if (callback != null) {
				notifyResult(callback, v, msg, null);
			}
			Logger2.error("GameManager", "获取热门游戏时出错,原因:result=" + v
					+ ",msg=" + msg);
		}
	}

	/**
	 * Fills the group list and the JSON array in step; both adds come after every field is read,
	 * so an item that throws is logged and left out of both.
	 */
	private void convertHotGames(List<HashMap> items,
			List<VoiceRoomGroup> vrgs, JSONArray jsonArray) {
		VoiceRoomGroup group;
		JSONObject appJSObject;

		for (Map<?, ?> map : items) {
			try {
				group = new VoiceRoomGroup();
				appJSObject = new JSONObject();
				group.setmID(MessageUtil.getInt(map, "game_id"));
				JsonUtils.put(appJSObject,
						"game_id",
						Integer.valueOf(group.getmID()));

				group.setmName(MessageUtil.getString(map, "name"));
				JsonUtils.put(appJSObject,
						"name",
						group.getmName());

				group.setmLogoURL(MessageUtil.getString(map, "logo"));
				JsonUtils.put(appJSObject,
						"logo",
						group.getmLogoURL());

				group.setmBanner(MessageUtil.getString(map, "banner"));
				JsonUtils.put(appJSObject,
						"banner",
						group.getmBanner());

				group.setmANDROIDID(MessageUtil.getString(map,
						"android_id"));
				JsonUtils.put(
						appJSObject,
						"android_id",
						group.getmANDROIDID());

				group.setmIOSID(MessageUtil.getString(map, "ios_id"));
				JsonUtils.put(appJSObject,
						"ios_id",
						group.getmIOSID());

				group.setmColor(MessageUtil.getString(map, "color"));
				JsonUtils.put(appJSObject,
						"color",
						group.getmColor());

				group.setmDownLoadUrl(MessageUtil.getString(map, "apk"));
				JsonUtils.put(appJSObject,
						"apk",
						group.getmDownLoadUrl());

				group.setmOfficeDownLoadUrl(MessageUtil.getString(map, "home"));
				JsonUtils.put(appJSObject,
						"home",
						group.getmOfficeDownLoadUrl());

				group.setmGameDescription(MessageUtil.getString(map, "intro"));
				JsonUtils.put(appJSObject,
						"intro",
						group.getmGameDescription());

				String alpha = PinyinUtils.toPinyinInitials(
						StringUtils.firstLetterOrEmpty(TextUtils
								.isEmpty(group.getmName()) ? CocoCoreApplication
								.getInstance().getString(R.string.x_null) : group
								.getmName())).toUpperCase();

				if (TextUtils.isEmpty(alpha)) {
					alpha = CocoCoreApplication.getInstance().getString(
							R.string.x_null1);
				}
				group.setmAlpha(alpha);

				group.setKind(MessageUtil.getInt(map, "kind"));
				JsonUtils.put(appJSObject,
						"kind",
						Integer.valueOf(group.getKind()));

				// Kind 0 groups show their banner as logo; the JSON keeps the original logo, and
				// the restore path applies the same swap.
				if (group.getKind() == 0) {
					group.setmLogoURL(group.getmBanner());
				}

				vrgs.add(group);

				jsonArray.put(appJSObject);
			} catch (Exception e) {
				Logger2.error("GameManager", "获取热门游戏时，解析json失败,原因:" + e.getMessage());
			}
		}
	}

	/**
	 * Reads installedGamesById, which the install receiver keeps up to date.
	 */
	@Override
	public boolean hasRecord(int recordId) {
		return installedGamesById.containsKey(recordId);
	}

	@Override
	public InstalledGameInfo getRecordStatus(int recordId) {
		return installedGamesById.get(recordId);
	}

	/**
	 * Searches otherHotGames, which holds both the "other" and the hot entries; the first with a
	 * matching id and kind wins, otherwise null.
	 */
	@Override
	public VoiceRoomGroup getRecordPair(int recordId, int recordKind) {
		synchronized (otherHotGamesLock) {
			for (VoiceRoomGroup hotGame : otherHotGames) {
				if (hotGame.getmID() == recordId && hotGame.getKind() == recordKind) {
					return hotGame;
				}
			}
		}
		return null;
	}

}
