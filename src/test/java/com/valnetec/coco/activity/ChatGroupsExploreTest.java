package com.valnetec.coco.activity;

import android.app.Activity;
import android.content.Intent;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.SignedIn;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.LdSessionManager;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ChatGroupsExploreTest {
    interface Open { void open(Activity from) throws Exception; }

    @Test
    public void explore() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final int bob = server.addAccount("13800000002", "pw", "bob");
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            Activity guide = host.current();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("g_name", "raiders");
            final GroupInfo[] g = new GroupInfo[1];
            ServiceLocator2.get(GroupApi.class).fetchGroupByMap(params, new ResultCallback3<GroupInfo>(null) {
                @Override
                public void onResult(int code, String msg, GroupInfo data) {
                    g[0] = data;
                }
            });
            SignedIn.until(host, () -> g[0] != null);
            final int gid = g[0].getGroup_uid();
            String only = System.getProperty("only", "");
            Open[] opens = {
                a -> SingletonChatActivity.startChat(a, bob),
                a -> AddFriendActivity.start(a),
                a -> RecommendActivity.launch(a),
                a -> SameCityContactActivity.start(a),
                a -> ContactSearchActivity.start(a, false),
                a -> GroupListActivity.start(a, false),
                a -> NewFriendListActivity.start(a),
                a -> ContactDetailActivity.start(a, bob),
                a -> a.startActivity(new Intent(a, com.valnetec.coco.activity.meset.MyFollowedGameActivity.class)),
                a -> com.valnetec.coco.activity.meset.FindSameGZCActivity.launch(a),
                a -> OnTeamMessageActivity.launch(a),
                a -> PayMessageActivity.launch(a),
                a -> PublicSubscribeChatActivity.launch(a, 10000),
                a -> a.startActivity(new Intent(a, com.valnetec.coco.activity.group.CreateGroupActivity.class)),
                a -> com.valnetec.coco.activity.group.GroupChatActivity.start(a, gid),
                a -> com.valnetec.coco.activity.group.GroupDetailActivity.start(a, gid, null),
                a -> com.valnetec.coco.activity.group.GroupManagerActivity.start(a, gid),
                a -> a.startActivity(new Intent(a, com.valnetec.coco.activity.group.GroupMemberListActivity.class).putExtra("group_id", gid)),
                a -> com.valnetec.coco.activity.group.AddGroupAdminActivity.start(a, gid),
                a -> com.valnetec.coco.activity.group.GroupMemCardActivity.start(a, gid, bob),
                a -> com.valnetec.coco.activity.group.EditGroupNameActivity.start(a, gid),
                a -> RecruitGroupMgrActivity.launch(a),
                a -> com.valnetec.coco.activity.group.GroupBindingActivity.start(a, gid),
                a -> com.valnetec.coco.group.activity.SelectGroupActivity.launch(a, 0),
            };
            for (int i = 0; i < opens.length; i++) {
                if (!only.isEmpty() && !("," + only + ",").contains("," + i + ",")) {
                    continue;
                }
                try {
                    opens[i].open(guide);
                    host.run(0);
                    host.run(2000);
                    Thread.sleep(1500);
                    host.run(500);
                    System.out.println("OPENED#" + i + " " + host.describe());
                } catch (Throwable t) {
                    System.out.println("FAULT#" + i);
                    t.printStackTrace(System.out);
                }
            }
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
