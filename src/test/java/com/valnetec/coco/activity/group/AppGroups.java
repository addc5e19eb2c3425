package com.valnetec.coco.activity.group;

import java.util.HashMap;
import java.util.Map;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.SignedIn;

import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

/** A group made by the signed-in app with the create screen's call; returns its uid. */
final class AppGroups {
    private AppGroups() {
    }

    static int create(AppHost host, String name) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("g_name", name);
        params.put("type", "1");
        final GroupInfo[] created = new GroupInfo[1];
        ServiceLocator2.get(GroupApi.class).fetchGroupByMap(params, new ResultCallback3<GroupInfo>(null) {
            @Override
            public void onResult(int code, String msg, GroupInfo group) {
                created[0] = group;
            }
        });
        SignedIn.until(host, () -> created[0] != null);
        return created[0].getGroup_uid();
    }
}
