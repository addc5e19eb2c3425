/*
 * Keeps a sid-keyed in-memory cache of privilege items, backed by the privilege_item table and
 * refreshed from the server over RPC app 4. A first-public-token account event starts a version
 * check. If the server's update time is newer than the stored one, the show list is fetched,
 * rebuilds the cache, and is written to the table by PrivilegeSaveTask, which then stores the new
 * time. Lookups try the cache, then the table, then trigger a server fetch. notifyError reloads
 * the cache from the table in the background.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PrivilegeManager extends BaseRpcManager implements PermissionApi {
    public static final String TAG = PrivilegeManager.class.getSimpleName();
    /**
     * Written by the background PrivilegeLoadTask as well as by lookups and RPC handlers, and may
     * hold empty placeholder items put there by getPermission.
     */
    ConcurrentHashMap<Integer, PrivilegeItem> privilegeCache = new ConcurrentHashMap<>();
    EventListener eventListener = new PrivilegeEventListener(this);

    // Accessor used by PrivilegeLoadTask
    static void fillPrivilegeFromCursor(PrivilegeManager manager, Cursor cursor, PrivilegeItem privilege) {
        manager.fillPrivilege(cursor, privilege);
    }

    @Override
    public RpcFunction[] getFunctions() {
        return new RpcFunction[0];
    }

    @Override
    public Map buildRpcParams(short appid, String fn, Map params) {
        return null;
    }

    /**
     * Only the two app 4 functions below are handled; an empty fn or any other function is
     * ignored.
     */
    @Override
    public void onRpcResponse(RpcResponse rpcResponse, Object extras, ResultCallback3 resultCallback) {
        short appid = rpcResponse.getAppId();
        String fn = rpcResponse.getFn();
        Logger.logFormat(TAG, "handleRpcResponse(): appid=%d, fn=%s", Integer.valueOf(appid), fn);
        if (!TextUtils.isEmpty(fn)) {
            if (appid == 4) {
                if (fn.equals("privilege.get_show_version")) {
                    onGetShowVersion(rpcResponse, resultCallback);
                } else if (fn.equals("privilege.get_show_list")) {
                    onGetShowList(rpcResponse);
                }
            }
        }
    }

    /**
     * Returns a cached item only when its data is non-null; otherwise it reads the sid's row from
     * the table and caches it. If no row with data exists, it sends a show-list request with no
     * callback and caches and returns an empty item. Callers therefore never get null, and a later
     * call tries the table again. Example: sid 7 missing everywhere yields an empty item now, and
     * the cache is rebuilt when the show list arrives.
     */
    @Override
    public PrivilegeItem getPermission(int headimgSid) {
        PrivilegeItem privilegeItem = this.privilegeCache.get(Integer.valueOf(headimgSid));
        if (privilegeItem == null || privilegeItem.getData() == null) {
            PrivilegeItem privilegeFromDb = getPrivilegeFromDb(headimgSid);
            if (privilegeFromDb == null || privilegeFromDb.getData() == null) {
                getShowList();
                privilegeFromDb = new PrivilegeItem();
            }
            this.privilegeCache.put(Integer.valueOf(headimgSid), privilegeFromDb);
            return privilegeFromDb;
        }
        return privilegeItem;
    }

    /**
     * tag must be non-null when sids has entries. The first cached item, in sids order, with a
     * matching tag wins. Otherwise the table is queried by tag and rows whose positive sid is not
     * in sids are dropped, while rows with sid 0 or below are kept. Example: sids [3, 5] and rows
     * with sids 7 and 5 leave only 5, which is returned; no match gives null. Rows found this way
     * are not cached.
     */
    @Override
    public PrivilegeItem getPermissionsFor(String tag, List<Integer> sids) {
        if (sids == null || sids.isEmpty()) {
            return null;
        }
        for (Integer sid : sids) {
            if (sid != null) {
                PrivilegeItem priv = this.privilegeCache.get(sid);
                if (priv != null && tag.equals(priv.getTag())) {
                    return priv;
                }
            }
        }
        Cursor cursor = DbManager.getAgent().getAppDatabase().rawQuery(String.format("SELECT * FROM %s WHERE %s = ?", "privilege_item", "tag"), new String[]{tag});
        List<PrivilegeItem> privileges = parseCursorList(cursor);
        if (privileges != null && privileges.size() > 0) {
            // Walks backwards so that removing index i does not shift the rows still to be
            // checked.
            for (int i = privileges.size() - 1; i >= 0; i--) {
                PrivilegeItem tmpItem = privileges.get(i);
                if (tmpItem != null && tmpItem.getSid() > 0 && !sids.contains(Integer.valueOf(tmpItem.getSid()))) {
                    privileges.remove(i);
                }
            }
        }
        if (privileges == null || privileges.size() <= 0) {
            return null;
        }
        return privileges.get(0);
    }

    /**
     * Asks the server to put the tag on show; PutOnShowCallback hands the status and message to cb
     * with no payload.
     */
    @Override
    public void fetchPermission(String tag, ResultCallback3<Void> cb) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("id", tag);
        sendRpcRequestEasy2((short) 4, "privilege.put_on_show", params, cb, new PutOnShowCallback(this));
    }

    /**
     * Refills the cache from the table off the calling thread without clearing existing entries
     * first.
     */
    @Override
    public void notifyError() {
        Logger.debug(TAG, "onDbOpen");
        new PrivilegeLoadTask(this).execute(new Void[0]);
    }

    /**
     * Same request shape as fetchPermission, but with the take-off-show function and
     * TakeOffShowCallback.
     */
    @Override
    public void revokePermission(String tag, ResultCallback3<Void> cb) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("id", tag);
        sendRpcRequestEasy2((short) 4, "privilege.take_off_show", params, cb, new TakeOffShowCallback(this));
    }

    /**
     * Reads columns by position, so columns 0 to 6 must stay in the order sid, sname, data, tag,
     * update time, desc, icon; parseCursorList repeats this mapping.
     */
    private void fillPrivilege(Cursor cursor, PrivilegeItem privilege) {
        privilege.setSid(cursor.getInt(0));
        privilege.setSname(cursor.getString(1));
        privilege.setData(cursor.getString(2));
        privilege.setTag(cursor.getString(3));
        privilege.setUpdateTime(cursor.getInt(4));
        privilege.setDescStr(cursor.getString(5));
        privilege.setIcon(cursor.getString(6));
    }

    /**
     * Returns the first row for the sid, or null when there is none or the query throws.
     */
    private PrivilegeItem getPrivilegeFromDb(int sid) {
        try {
            List<PrivilegeItem> lis = parseCursorList(DbManager.getAgent().getAppDatabase().query("privilege_item", null, "sid = ? ", new String[]{String.valueOf(sid)}, null, null, null));
            if (lis != null && lis.size() > 0) {
                return lis.get(0);
            }
        } catch (Exception e) {
            Logger.error(TAG, "getPrivilegeFromDB Exception", e);
        }
        return null;
    }

    /**
     * Takes ownership of the cursor and closes it. A null or closed cursor gives an empty list;
     * otherwise rows are read from the cursor's current position onward.
     */
    private static List<PrivilegeItem> parseCursorList(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return new ArrayList<>(0);
        }
        List<PrivilegeItem> lis = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                PrivilegeItem privilege = new PrivilegeItem();
                privilege.setSid(cursor.getInt(0));
                privilege.setSname(cursor.getString(1));
                privilege.setData(cursor.getString(2));
                privilege.setTag(cursor.getString(3));
                privilege.setUpdateTime(cursor.getInt(4));
                privilege.setDescStr(cursor.getString(5));
                privilege.setIcon(cursor.getString(6));
                lis.add(privilege);
            }
            return lis;
        } finally {
            cursor.close();
        }
    }

    public void getShowVersion(ResultCallback3 cb) {
        sendRpcRequest3((short) 4, "privilege.get_show_version", new HashMap(), cb);
    }

    private void getShowList() {
        sendRpcRequest3((short) 4, "privilege.get_show_list", new HashMap(), null);
    }

    /**
     * On transport status 0, the server's result and reason replace status and msg before cb is
     * notified; any other status reaches cb unchanged. Example: stored time 100 with server
     * update_time 120 and result 0 fetches the list, but 100 against 100 does not.
     */
    private void onGetShowVersion(RpcResponse rsp, ResultCallback3 cb) {
        int status = rsp.getStatus();
        String msg = rsp.getMsg();
        Map hr = rsp.getHr();
        if (status == 0) {
            int result = MessageUtil.getInt(hr, "result");
            String reason = MessageUtil.getString(hr, "reason");
            long lastUpdateTime = MessageUtil.getLong(hr, "update_time");
            if (result == 0 && PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).getLong("privilege_last_update_time") < lastUpdateTime) {
                getShowList();
            }
            status = result;
            msg = reason;
        }
        notifyResult(cb, status, msg, null);
    }

    /**
     * Clears the whole cache before rebuilding it, even when show_list is empty. A sid listed
     * twice updates one object and is saved twice. The table is saved only for a non-empty list.
     */
    private void onGetShowList(RpcResponse rsp) {
        if (rsp.getStatus() == 0) {
            Map hr = rsp.getHr();
            if (hr != null && MessageUtil.getInt(hr, "result") == 0) {
                this.privilegeCache.clear();
                long update_time = MessageUtil.getLong(hr, "update_time");
                ArrayList showList = (ArrayList) hr.get("show_list");
                List<PrivilegeItem> privilegeItems = new ArrayList<>();
                if (showList != null && showList.size() > 0) {
                    for (int i = 0; i < showList.size(); i++) {
                        Map showItem = (Map) showList.get(i);
                        int sid = MessageUtil.getInt(showItem, "sid");
                        String sname = MessageUtil.getString(showItem, "sname");
                        String tag = MessageUtil.getString(showItem, "tag");
                        Map data = MessageUtil.getMap(showItem, "data");
                        // After the clear, this lookup only finds items created earlier in this
                        // same loop.
                        PrivilegeItem privilege = this.privilegeCache.get(Integer.valueOf(sid));
                        if (privilege == null) {
                            privilege = new PrivilegeItem();
                            this.privilegeCache.put(Integer.valueOf(sid), privilege);
                        }
                        privilege.setSid(sid);
                        privilege.setSname(sname);
                        privilege.setTag(tag);
                        privilege.buildData(data);
                        privilege.setDescStr(MessageUtil.getString(showItem, "desc"));
                        privilege.setIcon(MessageUtil.getString(showItem, "icon"));
                        privilegeItems.add(privilege);
                    }
                    saveShowList(update_time, privilegeItems);
                }
            }
        }
    }

    /**
     * Skips the write unless update_time is newer than the stored time; the task stores the new
     * time after rewriting the table.
     */
    private void saveShowList(long update_time, List<PrivilegeItem> privileges) {
        if (PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).getLong("privilege_last_update_time") < update_time) {
            DbManager.getAgent().getAppDatabase().runTask(new PrivilegeSaveTask(this, privileges, update_time));
        }
    }

    @Override
    protected void onRegistered() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.eventListener);
    }

    @Override
    protected void onUnregistered() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.eventListener);
    }

    /**
     * The version-check response decides whether the show list is fetched; this callback only
     * logs.
     */
    final void updatePrivilegeList() {
        getShowVersion(new PrivilegeUpdateCallback(this, this));
    }
}
