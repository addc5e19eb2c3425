/*
 * Keeps the user's follow list in step with the server and turns follow traffic into event-bus
 * posts. Requests go out on app id 4 through sendRpcRequest3. Replies return through
 * onRpcResponse, which picks a handler by function name; each handler reads the reply, updates
 * prefs, the static followRemarks cache or the follow_list table, and ends with notifyResult.
 * Server pushes on app id 33 arrive in buildRpcParams and become events. Sync starts when the
 * first-public-token event makes FirstTokenListener3 call requestFollowVersion; a version mismatch
 * pulls the full uid list, which replaces both the cache and the table.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class FollowManager extends BaseManager
        implements ReportApi
{
    /**
     * Held in a field so that onUnregistered removes the same listener instance that onRegistered
     * added.
     */
    private EventListener eventListener = new FirstTokenListener3(this);
    /**
     * Static, so every FollowManager shares it. It maps each followed uid to its follow time
     * string and is the only state isReportReady reads. replaceFollowCache rebuilds it, addFollow
     * and removeFollow patch it, and its size is posted as the follow count.
     */
    private static ConcurrentMap<Integer, String> followRemarks = new ConcurrentHashMap<>();

    @Override
    public RpcFunction[] getFunctions()
    {
        // All four are pushes under app id 33, and their names must equal the strings that
        // buildRpcParams compares for them to be routed.
        RpcFunction rpcfunction = new RpcFunction((short)33, "follow");
        RpcFunction rpcfunction1 = new RpcFunction((short)33, "unfollow");
        RpcFunction rpcfunction2 = new RpcFunction((short)33, "update_follower_num");
        RpcFunction rpcfunction3 = new RpcFunction((short)33, "invite");
        RpcFunction arpcfunction[] = new RpcFunction[4];
        arpcfunction[0] = rpcfunction;
        arpcfunction[1] = rpcfunction1;
        arpcfunction[2] = rpcfunction2;
        arpcfunction[3] = rpcfunction3;
        return arpcfunction;
    }

    @Override
    public Map buildRpcParams(short word0, String s, Map map)
    {
        // Routes app id 33 pushes by function name to a handler that posts events. Every path,
        // including an unknown id or name, returns null.
        Logger.debug("FollowManager", (new StringBuilder()).append("handleRpcMessage  appid = ").append(word0).append(" fn is ").append(s).toString());
        if(word0 == 33)
            if("follow".equals(s))
                return onFollowed(map);
            else
            if("unfollow".equals(s))
                return onFollowCanceled(map);
            else
            if("update_follower_num".equals(s))
                return onFansUpdated(map);
            else
            if("invite".equals(s))
                return onInvited(map);
        return null;
    }

    @Override
    protected void onRegistered()
    {
        // When this event fires, FirstTokenListener3 calls requestFollowVersion.
        EventBus.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", eventListener);
    }

    @Override
    protected void onUnregistered()
    {
        // Uses the same key and listener object as onRegistered, so the registration is removed.
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", eventListener);
    }

    /**
     * Handles the follow push. It builds a FollowedEvent from the parsed contact, uid and
     * follower_num and posts it, then posts follower_num on its own as the fans-count change.
     * Nothing is written to followRemarks or the database.
     */
    private Map onFollowed(Map map)
    {
        int i = MapReader.getInt(map, "uid");
        int j = MapReader.getInt(map, "follower_num");
        ContactInfo contact = FollowDao.parseFollowedUser(map);
        EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_FOLLOWED_ME", new FollowedEvent(0, contact, i, j));
        EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_MY_FANS_NUM_CHANGED", Integer.valueOf(j));
        return null;
    }

    /**
     * Same as onFollowed, except that the FollowedEvent goes to the follow-cancel key. The
     * fans-count event still carries the server's follower_num rather than a local decrement.
     */
    private Map onFollowCanceled(Map map)
    {
        int i = MapReader.getInt(map, "uid");
        int j = MapReader.getInt(map, "follower_num");
        ContactInfo contact = FollowDao.parseFollowedUser(map);
        EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_FOLLOW_ME_CANCEL", new FollowedEvent(0, contact, i, j));
        EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_MY_FANS_NUM_CHANGED", Integer.valueOf(j));
        return null;
    }

    /**
     * Packs uid at index 0 and follower_num at index 1 of an int array; listeners of the room
     * fans-update event receive that array.
     */
    private Map onFansUpdated(Map map)
    {
        int ai[] = new int[2];
        ai[0] = MapReader.getInt(map, "uid");
        ai[1] = MapReader.getInt(map, "follower_num");
        EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_ROOM_ANCHOR_FANS_NUMBERS_UPDATE", ai);
        return null;
    }

    /**
     * Builds an InvitedEvent from the contact, the parsed room's head image URL, and the msg, time
     * and rid strings, then posts it.
     */
    private Map onInvited(Map map)
    {
        ContactInfo contact = FollowDao.parseFollowedUser(map);
        VoiceRoomInfo roominfo = FollowDao.parseRoomInfo(map);
        String s = MapReader.getString(map, "msg");
        String s1 = MapReader.getString(map, "time");
        String s2 = MapReader.getString(map, "rid");
        // Only the room's head image URL is passed on. parseRoomInfo must return a non-null room,
        // or this line throws.
        InvitedEvent invitedevent = new InvitedEvent(0, contact, roominfo.getHeadImgUrl(), s, s1, s2);
        EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_ANCHOR_INVITE_FANS", invitedevent);
        return null;
    }

    /**
     * Asks for the server's follow version with empty params and no callback. The reply reaches
     * onFollowVersionResponse through onRpcResponse.
     */
    final void requestFollowVersion()
    {
        Map params = new ArrayMap();
        sendRpcRequest3((short)4, "follow.get_follow_version", params, null);
    }

    /**
     * Compares the server's follow_version with the one kept in prefs, and any difference, higher
     * or lower, triggers a full uid fetch. Example: local 5 and server 5 does nothing; local 5 and
     * server 9 calls requestFollowUids.
     */
    private void onFollowVersionResponse(RpcResponse rpcresponse, ResultCallback3 resultcallback)
    {
        RpcResult rpcresult = parseRpcResult(rpcresponse);
        Map map = rpcresponse.getHr();
        if(rpcresult.count == 0)
        {
            int localVersion = PrefsHelper.getInstance(getContext()).getFollowVersion();
            int i = MapReader.getInt(map, "follow_version");
            Logger.debug("FollowManager", (new StringBuilder()).append("my follow table ,local version code = ").append(localVersion).append(",server version code = ").append(i).toString());
            if(i != localVersion)
                requestFollowUids();
        }
        // Reached on failure too, so the callback gets the result's count and label with no
        // payload.
        notifyResult(resultcallback, rpcresult.count, rpcresult.label, null);
    }

    private void requestFollowUids()
    {
        Map params = new ArrayMap();
        sendRpcRequest3((short)4, "follow.get_follow_uids", params, null);
    }

    /**
     * Full resync. The server's version is saved first, then each entry's follow_uid and time
     * become a FollowConfig. When uids is absent, the version is still saved, but the cache and
     * the table keep their old contents.
     */
    private void onFollowUidsResponse(RpcResponse rpcresponse, ResultCallback3 resultcallback)
    {
        RpcResult rpcresult = parseRpcResult(rpcresponse);
        Map map = rpcresponse.getHr();
        if(rpcresult.count == 0)
        {
            int i = MapReader.getInt(map, "follow_version");
            PrefsHelper.getInstance(getContext()).setFollowVersion(i);
            String s = "uids";
            java.util.List list = MapReader.getList(map, s);
            StringBuilder stringbuilder = (new StringBuilder()).append("onResponseGetFollowUidList followVersion = ").append(i).append(",uidList size = ");
            Object s1;
            // When the list is absent, the log shows the string 0,null in place of a size.
            if(list == null)
                s1 = "0,null";
            else
                s1 = Integer.valueOf(list.size());
            Logger.debug("FollowManager", stringbuilder.append(s1).toString());
            if(list != null)
            {
                ArrayList arraylist = new ArrayList();
                for(Iterator iterator = list.iterator(); iterator.hasNext();)
                {
                    FollowConfig followconfig = new FollowConfig();
                    Map map1 = (Map)iterator.next();
                    int j = MapReader.getInt(map1, "follow_uid");
                    // Entries whose follow_uid is 0 or negative are dropped, so the posted count
                    // is the number of entries kept.
                    if(j > 0)
                    {
                        followconfig.setUid(j);
                        followconfig.setTime(MapReader.getString(map1, "time"));
                        followconfig.setFollow(true);
                        arraylist.add(followconfig);
                    }
                }

                // The memory copy is replaced first and its new size posted; the table write is
                // queued on the database's runTask through SaveFollowListTask.
                replaceFollowCache(arraylist);
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_MY_FOLLOW_NUM_CHANGED", Integer.valueOf(arraylist.size()));
                DbManager.getAgent().getDatabase().runTask(new SaveFollowListTask(this, arraylist));
            }
        }
        notifyResult(resultcallback, rpcresult.count, rpcresult.label, null);
    }

    /**
     * Rebuilds followRemarks from a list, keyed by uid with the follow time as value. A null list
     * leaves the map empty, and for a duplicate uid the later entry's time wins. It is called
     * after a uid fetch and from LoadLocalFollowsTask.
     */
    void replaceFollowCache(List<FollowConfig> list)
    {
        followRemarks.clear();
        if(list != null)
        {
            for(Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                FollowConfig followconfig = (FollowConfig)iterator.next();
                followRemarks.put(Integer.valueOf(followconfig.getUid()), followconfig.getTime());
            }

        }
    }

    /**
     * Records one new follow in both stores. It inserts a follow_list row stamped with the current
     * time in yyyy-MM-dd HH:mm:ss form, then puts the same uid and time into followRemarks. A uid
     * of 0 or less is ignored and yields null; otherwise the result is the uid's previous time, or
     * null if the uid was not in the map.
     */
    private String addFollow(int i)
    {
        String s = null;
        if(i > 0)
        {
            FollowConfig followconfig = new FollowConfig();
            followconfig.setUid(i);
            followconfig.setTime(DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            followconfig.setFollow(true);
            DbManager.getAgent().getDatabase().insert("follow_list", null, followconfig.toContentValues(), null);
            s = followRemarks.put(Integer.valueOf(followconfig.getUid()), followconfig.getTime());
        }
        return s;
    }

    /**
     * Deletes the uid's follow_list row and its map entry with no check on the uid. It returns the
     * removed time, or null when the uid was not cached.
     */
    private String removeFollow(int i)
    {
        DbManager.getAgent().getDatabase().delete("follow_list", "uid=?", new String[] {
            String.valueOf(i)
        }, null);
        return followRemarks.remove(Integer.valueOf(i));
    }

    /**
     * Handles the reply to the follow.follow request that fetchReportByName sends. On success,
     * follower_num becomes the callback payload and the local list is either patched or resynced,
     * depending on the version; on failure the payload is 0.
     */
    private void onFollowResponse(RpcResponse rpcresponse, ResultCallback3 resultcallback)
    {
        RpcResult rpcresult = parseRpcResult(rpcresponse);
        int i = 0;
        Map map = rpcresponse.getHr();
        if(rpcresult.count == 0)
        {
            int j = MapReader.getInt(map, "follow_uid");
            i = MapReader.getInt(map, "follower_num");
            int k = MapReader.getInt(map, "follow_version");
            // Apply locally only when the server version is exactly one ahead; otherwise resync the full list.
            if(k == 1 + PrefsHelper.getInstance(getContext()).getFollowVersion())
            {
                // Example: prefs hold 7 and the reply carries 8, so 8 is stored and the uid is
                // added. A reply carrying 9, or 7, takes the else branch and refetches everything.
                PrefsHelper.getInstance(getContext()).setFollowVersion(k);
                addFollow(j);
                // Posts the cache size rather than a server count, so the value reflects the map
                // after addFollow.
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_MY_FOLLOW_NUM_CHANGED", Integer.valueOf(followRemarks.size()));
            } else
            {
                requestFollowUids();
            }
        }
        notifyResult(resultcallback, rpcresult.count, rpcresult.label, Integer.valueOf(i));
    }

    /**
     * Mirrors onFollowResponse for follow.unfollow. The same version-plus-one rule chooses between
     * removing the uid locally and a full refetch, and follower_num is the payload.
     */
    private void onUnfollowResponse(RpcResponse rpcresponse, ResultCallback3 resultcallback)
    {
        RpcResult rpcresult = parseRpcResult(rpcresponse);
        int i = 0;
        Map map = rpcresponse.getHr();
        if(rpcresult.count == 0)
        {
            int j = MapReader.getInt(map, "follow_uid");
            i = MapReader.getInt(map, "follower_num");
            int k = MapReader.getInt(map, "follow_version");
            if(k == 1 + PrefsHelper.getInstance(getContext()).getFollowVersion())
            {
                PrefsHelper.getInstance(getContext()).setFollowVersion(k);
                removeFollow(j);
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_MY_FOLLOW_NUM_CHANGED", Integer.valueOf(followRemarks.size()));
            } else
            {
                requestFollowUids();
            }
        }
        notifyResult(resultcallback, rpcresult.count, rpcresult.label, Integer.valueOf(i));
    }

    /**
     * Handles follow.get_follow_list. Each entry becomes a FollowItem holding its contact,
     * follow_uid, uid and time, kept in server order. On failure the callback gets an empty list,
     * not null; on success the follow_list key must be present.
     */
    private void onFollowListResponse(RpcResponse rpcresponse, ResultCallback3 resultcallback)
    {
        RpcResult rpcresult = parseRpcResult(rpcresponse);
        Map map = rpcresponse.getHr();
        ArrayList arraylist = new ArrayList();
        if(rpcresult.count == 0)
        {
            Iterator iterator = MapReader.getList(map, "follow_list").iterator();
            while(iterator.hasNext()) 
            {
                Map map1 = (Map)iterator.next();
                ContactInfo contact = FollowDao.parseFollowedUser(map1);
                int i = MapReader.getInt(map1, "uid");
                int j = MapReader.getInt(map1, "follow_uid");
                String s = MapReader.getString(map1, "time");
                FollowItem followitem = new FollowItem(0, contact, j, i, s);
                arraylist.add(followitem);
            }
        }
        notifyResult(resultcallback, rpcresult.count, rpcresult.label, arraylist);
    }

    /**
     * Parses the reply the same way as onFollowListResponse, but reads the follower_list key; the
     * FollowItem argument order is unchanged.
     */
    private void onFollowerListResponse(RpcResponse rpcresponse, ResultCallback3 resultcallback)
    {
        RpcResult rpcresult = parseRpcResult(rpcresponse);
        Map map = rpcresponse.getHr();
        ArrayList arraylist = new ArrayList();
        if(rpcresult.count == 0)
        {
            Iterator iterator = MapReader.getList(map, "follower_list").iterator();
            while(iterator.hasNext()) 
            {
                Map map1 = (Map)iterator.next();
                ContactInfo contact = FollowDao.parseFollowedUser(map1);
                int i = MapReader.getInt(map1, "uid");
                int j = MapReader.getInt(map1, "follow_uid");
                String s = MapReader.getString(map1, "time");
                FollowItem followitem = new FollowItem(0, contact, j, i, s);
                arraylist.add(followitem);
            }
        }
        notifyResult(resultcallback, rpcresult.count, rpcresult.label, arraylist);
    }

    /**
     * On success the payload is a FollowInfo built from follow_num and follower_num; on failure it
     * is null.
     */
    private void onFollowInfoResponse(RpcResponse rpcresponse, ResultCallback3 resultcallback)
    {
        RpcResult rpcresult = parseRpcResult(rpcresponse);
        Map map = rpcresponse.getHr();
        FollowInfo coinstats = null;
        if(rpcresult.count == 0)
        {
            int i = MapReader.getInt(map, "follow_num");
            int j = MapReader.getInt(map, "follower_num");
            coinstats = new FollowInfo(i, j);
        }
        notifyResult(resultcallback, rpcresult.count, rpcresult.label, coinstats);
    }

    /**
     * Stores invite_times and wait_seconds in prefs, posts the invite-time update event and passes
     * invite_times to the callback. On failure it leaves prefs alone and passes 0.
     */
    private void onInviteTimesResponse(RpcResponse rpcresponse, ResultCallback3 resultcallback)
    {
        RpcResult rpcresult = parseRpcResult(rpcresponse);
        Map map = rpcresponse.getHr();
        int i = 0;
        if(rpcresult.count == 0)
        {
            i = MapReader.getInt(map, "invite_times");
            int j = MapReader.getInt(map, "wait_seconds");
            PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putInt("invite_wait_seconds", j);
            PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putInt("count_invite_follower", i);
            EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_INVITE_TIME_UDPATE", new EventData2());
        }
        notifyResult(resultcallback, rpcresult.count, rpcresult.label, Integer.valueOf(i));
    }

    /**
     * On success, the stored wait comes from invite_interval rather than wait_seconds, and
     * invite_times is both saved and returned. Count -3 is handled separately below; any other
     * failure changes nothing and passes 0.
     */
    private void onInviteFollowerResponse(RpcResponse rpcresponse, ResultCallback3 resultcallback)
    {
        RpcResult rpcresult = parseRpcResult(rpcresponse);
        Map map = rpcresponse.getHr();
        int i = 0;
        if(rpcresult.count == 0)
        {
            i = MapReader.getInt(map, "invite_times");
            int j = MapReader.getInt(map, "invite_interval");
            PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putInt("count_invite_follower", i);
            PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putInt("invite_wait_seconds", j);
            EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_INVITE_TIME_UDPATE", new EventData2());
        } else
        if(rpcresult.count == -3)
        {
            // For count -3, only wait_seconds is saved and the update event posted.
            // count_invite_follower keeps its old value, and the callback payload stays 0.
            int k = MapReader.getInt(map, "wait_seconds");
            PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putInt("invite_wait_seconds", k);
            EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_INVITE_TIME_UDPATE", new EventData2());
        }
        notifyResult(resultcallback, rpcresult.count, rpcresult.label, Integer.valueOf(i));
    }

    /**
     * True only when the uid is in followRemarks, so the answer reflects the last cache load or
     * patch, not a server query.
     */
    @Override
    public boolean isReportReady(int i)
    {
        return followRemarks.containsKey(Integer.valueOf(i));
    }

    /**
     * Entry point for app id 4 replies, which picks the handler by exact function name. A reply
     * with an empty name, another app id or an unlisted name is only logged, and its callback is
     * not notified here.
     */
    @Override
    public void onRpcResponse(RpcResponse rpcresponse, Object extras, ResultCallback3 resultcallback)
    {
        String s;
        short word0;
        word0 = rpcresponse.getAppId();
        s = rpcresponse.getFn();
        Logger.debugFormat("FollowManager", "handleRpcResponse(): appid=%d, fn=%s", new Object[] {
            Integer.valueOf(word0), s
        });
        if(!TextUtils.isEmpty(s) && rpcresponse.getAppId() == 4)
        {
            if(s.equals("follow.get_follow_version"))
                onFollowVersionResponse(rpcresponse, resultcallback);
            else
            if(s.equals("follow.get_follow_uids"))
                onFollowUidsResponse(rpcresponse, resultcallback);
            else
            if(s.equals("follow.follow"))
                onFollowResponse(rpcresponse, resultcallback);
            else
            if(s.equals("follow.unfollow"))
                onUnfollowResponse(rpcresponse, resultcallback);
            else
            if(s.equals("follow.get_follow_list"))
                onFollowListResponse(rpcresponse, resultcallback);
            else
            if(s.equals("follow.get_follower_list"))
                onFollowerListResponse(rpcresponse, resultcallback);
            else
            if(s.equals("follow.get_follow_info"))
                onFollowInfoResponse(rpcresponse, resultcallback);
            else
            if(s.equals("follow.get_invite_times"))
                onInviteTimesResponse(rpcresponse, resultcallback);
            else
            if(s.equals("follow.invite_follower"))
                onInviteFollowerResponse(rpcresponse, resultcallback);
        }
    }

    /**
     * Reloads followRemarks from the database on an AsyncTask, so the cache falls back to the last
     * saved list.
     */
    @Override
    public void notifyError()
    {
        LoadLocalFollowsTask loadlocalfollowstask = new LoadLocalFollowsTask(this);
        Void avoid[] = new Void[0];
        loadlocalfollowstask.execute(avoid);
    }

    /**
     * Sends follow.follow with follow_uid and rid. onFollowResponse handles the reply and passes
     * the new follower_num to the callback.
     */
    @Override
    public void fetchReportByName(int i, String s, ResultCallback3<Integer> resultcallback)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("follow_uid", Integer.valueOf(i));
        hashmap.put("rid", s);
        sendRpcRequest3((short)4, "follow.follow", hashmap, resultcallback);
    }

    /**
     * Takes the same parameters as fetchReportByName but sends follow.unfollow, which
     * onUnfollowResponse answers.
     */
    @Override
    public void exportReport(int i, String s, ResultCallback3<Integer> resultcallback)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("follow_uid", Integer.valueOf(i));
        hashmap.put("rid", s);
        sendRpcRequest3((short)4, "follow.unfollow", hashmap, resultcallback);
    }

    /**
     * Sends follow.get_follow_list with req_uid, last_uid, last_time and limit exactly as given,
     * with no checks. onFollowListResponse turns the reply into FollowItem objects for the
     * callback.
     */
    @Override
    public void fetchReportRows(int i, int j, String s, int k, ResultCallback3<ArrayList<FollowItem>> resultcallback)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("req_uid", Integer.valueOf(i));
        hashmap.put("last_uid", Integer.valueOf(j));
        hashmap.put("last_time", s);
        hashmap.put("limit", Integer.valueOf(k));
        sendRpcRequest3((short)4, "follow.get_follow_list", hashmap, resultcallback);
    }

    /**
     * Takes the same parameters but sends follow.get_follower_list, which onFollowerListResponse
     * answers.
     */
    @Override
    public void exportReportRows(int i, int j, String s, int k, ResultCallback3<ArrayList<FollowItem>> resultcallback)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("req_uid", Integer.valueOf(i));
        hashmap.put("last_uid", Integer.valueOf(j));
        hashmap.put("last_time", s);
        hashmap.put("limit", Integer.valueOf(k));
        sendRpcRequest3((short)4, "follow.get_follower_list", hashmap, resultcallback);
    }

    /**
     * Sends follow.get_follow_info for req_uid. The callback receives a FollowInfo, or null on
     * failure.
     */
    @Override
    public void fetchReportSummary(int i, ResultCallback3<FollowInfo> resultcallback)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("req_uid", Integer.valueOf(i));
        sendRpcRequest3((short)4, "follow.get_follow_info", hashmap, resultcallback);
    }

    /**
     * Sends empty params. onInviteTimesResponse stores the reply's invite counters in prefs.
     */
    @Override
    public void fetchReportCount(ResultCallback3<Integer> resultcallback)
    {
        Map params = new ArrayMap();
        sendRpcRequest3((short)4, "follow.get_invite_times", params, resultcallback);
    }

    /**
     * Sends follow.invite_follower with msg and rid. onInviteFollowerResponse also handles a -3
     * reply, saving only the wait time.
     */
    @Override
    public void fetchReportRange(String s, String s1, ResultCallback3<Integer> resultcallback)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("msg", s);
        hashmap.put("rid", s1);
        sendRpcRequest3((short)4, "follow.invite_follower", hashmap, resultcallback);
    }

}
