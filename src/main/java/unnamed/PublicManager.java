/*
 * Holds subscribed public accounts both as an ordered list exposed by getRoutes and as a uid-keyed
 * cache, filling them through RPC app 4. A first-public-token account event requests the
 * subscribed list. That response refreshes cache entries, writes rows to the user database's
 * public table, replaces the list and posts a contact-list-updated event. getRoute falls back from
 * the cache to the public table of the named core database. fetchRoutes fetches account details by
 * uid, updating cached objects without writing them to a table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PublicManager extends BaseRpcManager implements RouteApi {
    /**
     * Feedback account uid from the last subscribed-list response, also saved to preferences; it
     * stays 0 until such a response arrives.
     */
    int feedbackUid;
    /**
     * Guarded by its own monitor; notifyContactList replaces its contents and getRoutes copies
     * them.
     */
    private List<PublicAccount> publicList = new ArrayList<>();
    ConcurrentHashMap<Integer, PublicAccount> publicCache = new ConcurrentHashMap<>();
    private EventListener eventListener = new PublicEventListener(this);

    // Accessors used by the helper tasks
    static void fillPublicInfoFromCursor(PublicManager manager, Cursor cursor, PublicAccount item) {
        manager.fillPublicInfo(cursor, item);
    }

    static void updateContactList(PublicManager manager, List list) {
        manager.notifyContactList(list);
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
     * Dispatches only the two app 4 functions below; all other responses are ignored.
     */
    @Override
    public void onRpcResponse(RpcResponse rpcResponse, Object extras, ResultCallback3 resultCallback) {
        short appid = rpcResponse.getAppId();
        String fn = rpcResponse.getFn();
        if (appid == 4 && "public.get_subscribed_public".equals(fn)) {
            onGetSubscribedPublic(rpcResponse, extras, resultCallback);
        } else if (appid == 4 && "public.get_pub_by_puids".equals(fn)) {
            onGetPublicInfos(rpcResponse, extras, resultCallback);
        }
    }

    /**
     * When result is 0, it updates or creates the cached account for each p_uid and hands the list
     * to cb. A server-level failure reports the result code with the server's reason, and a
     * transport failure reports the status and message. Nothing is written to the database or to
     * publicList, and cb may be null.
     */
    private void onGetPublicInfos(RpcResponse rsp, Object params, ResultCallback3 cb) {
        int status = rsp.getStatus();
        String msg = rsp.getMsg();
        Logger.info(tag, rsp.toString());
        if (status == 0) {
            Map hr = rsp.getHr();
            int result = MessageUtil.getInt(hr, "result");
            if (result == 0) {
                ArrayList infos = MessageUtil.getList(hr, "info");
                ArrayList<PublicAccount> items = new ArrayList<>();
                for (Map info : (ArrayList<Map>) infos) {
                    int uid = MessageUtil.getInt(info, "p_uid");
                    PublicAccount item = getRoute(uid);
                    if (item == null) {
                        item = new PublicAccount();
                        item.setUid(uid);
                        this.publicCache.put(Integer.valueOf(uid), item);
                    }
                    item.setNickname(MessageUtil.getString(info, "p_name"));
                    item.setHeadImgUrl(MessageUtil.getString(info, "p_headurl"));
                    item.setmDesc(MessageUtil.getString(info, "p_desc"));
                    items.add(item);
                }
                if (cb != null) {
                    notifyResult(cb, result, msg, items);
                }
            } else {
                String reason = MessageUtil.getString(hr, "reason");
                if (cb != null) {
                    notifyResult(cb, result, reason, null);
                }
                Logger.warn(tag, String.format("onGetPublicInfos error %s", reason));
            }
        } else {
            Logger.warn(tag, String.format("onGetPublicInfos error %s", msg));
            if (cb != null) {
                notifyResult(cb, status, msg, null);
            }
        }
    }

    /**
     * cb is never called here. On success it records the feedback uid, updates each cached
     * account, writes it to the public table, then replaces publicList. Failures are only logged
     * and leave the list unchanged.
     */
    private void onGetSubscribedPublic(RpcResponse rsp, Object params, ResultCallback3 cb) {
        int status = rsp.getStatus();
        String msg = rsp.getMsg();
        Logger.info(tag, rsp.toString());
        if (status == 0) {
            Map hr = rsp.getHr();
            if (MessageUtil.getInt(hr, "result") == 0) {
                ArrayList info = MessageUtil.getList(hr, "info");
                this.feedbackUid = MessageUtil.getInt(hr, "feedback");
                PrefsHelper.getInstance(CocoCoreApplication.getCurrentContext()).put("tt_feedbackpsuid", this.feedbackUid);
                ArrayList<PublicAccount> contactLis = new ArrayList<>();
                for (Map map : (ArrayList<Map>) info) {
                    int uid = MessageUtil.getInt(map, "p_uid");
                    PublicAccount item = getRoute(uid);
                    if (item == null) {
                        item = new PublicAccount();
                        item.setUid(uid);
                        this.publicCache.put(Integer.valueOf(uid), item);
                    }
                    item.setNickname(MessageUtil.getString(map, "p_name"));
                    item.setHeadImgUrl(MessageUtil.getString(map, "p_headurl"));
                    item.setmDesc(MessageUtil.getString(map, "p_desc"));
                    ContentValues cv = item.toContentValues();
                    Cursor cursor = null;
                    try {
                        cursor = DbManager.getAgent().getUserDatabase().query("public", null, "uid = ? ", new String[]{Integer.toString(uid)}, null, null, null);
                        // Update an existing row, otherwise insert a new one
                        if (cursor != null && cursor.moveToFirst()) {
                            // addRoute updates the row by uid from the account's content values.
                            addRoute(item);
                        } else {
                            DbManager.getAgent().getUserDatabase().insert("public", null, cv, null);
                        }
                    } catch (Exception e) {
                        // A database error for one account is logged, and that account still goes
                        // into the published list.
                        Logger.error(tag, " onGetSubscribedPublic error", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    contactLis.add(item);
                }
                notifyContactList(contactLis);
                return;
            }
            String reason = MessageUtil.getString(hr, "reason");
            Logger.warn(tag, String.format("onGetSubscribedPublic error %s", reason));
            return;
        }
        Logger.warn(tag, String.format("onGetSubscribedPublic error %s", msg));
    }

    @Override
    public void addRoute(PublicAccount contact) {
        ContentValues cv = contact.toContentValues();
        DbManager.getAgent().getUserDatabase().update("public", cv, "uid = ? ", new String[]{Integer.toString(contact.getUid())}, null);
    }

    /**
     * The event is built inside the lock so its count matches the list just set, and it is posted
     * after the lock is released. Example: three accounts post a FriendUpdateEvent with 0 and 3.
     */
    void notifyContactList(List<PublicAccount> contactList) {
        FriendUpdateEvent event = null;
        synchronized (this.publicList) {
            this.publicList.clear();
            this.publicList.addAll(contactList);
            event = new FriendUpdateEvent(0, this.publicList.size());
        }
        EventManager.getInstance().post("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_CONTACT_LIST_UPDATED", event);
    }

    /**
     * Returns the cached account, or else reads the row from the public table of _coco_core.db and
     * caches it. It returns null when the row is missing or the query throws.
     */
    @Override
    public PublicAccount getRoute(int contactId) {
        PublicAccount contact = this.publicCache.get(Integer.valueOf(contactId));
        if (contact == null) {
            Cursor cursor = null;
            try {
                cursor = DbManager.getAgent().getDatabaseByName("_coco_core.db").query("public", null, "uid = ? ", new String[]{Integer.toString(contactId)}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    contact = new PublicAccount();
                    fillPublicInfo(cursor, contact);
                    this.publicCache.put(Integer.valueOf(contactId), contact);
                }
            } catch (Exception e) {
                Logger.error(tag, " getPublicInfo error", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return contact;
    }

    @Override
    public List<PublicAccount> getRoutes() {
        List<PublicAccount> list = new ArrayList<>();
        synchronized (this.publicList) {
            list.addAll(this.publicList);
        }
        return list;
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
     * Sent with no callback; the result arrives through onRpcResponse.
     */
    final void getSubscribedPublic() {
        sendRpcRequest3((short) 4, "public.get_subscribed_public", new ArrayMap(), null);
    }

    @Override
    public void notifyError() {
        new PublicListLoadTask(this).execute(new Void[0]);
    }

    /**
     * The response goes to onGetPublicInfos, which passes the account list to cb.
     */
    @Override
    public void fetchRoutes(List uids, ResultCallback3<List<PublicAccount>> cb) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("p_uids", uids);
        sendRpcRequest3((short) 4, "public.get_pub_by_puids", params, cb);
    }

    /**
     * Reads by position, so columns 0 to 4 must stay in the order uid, nickname, desc, head image
     * URL, type.
     */
    void fillPublicInfo(Cursor cursor, PublicAccount item) {
        item.setUid(cursor.getInt(0));
        item.setNickname(cursor.getString(1));
        item.setmDesc(cursor.getString(2));
        item.setHeadImgUrl(cursor.getString(3));
        item.setmType(cursor.getInt(4));
    }

    /**
     * Looks only in the cache, so it returns null until the feedback account has been cached.
     */
    @Override
    public PublicAccount getDefaultRoute() {
        return this.publicCache.get(Integer.valueOf(this.feedbackUid));
    }
}
