/*
 * Builds the parameters for the group request shown in NewMessageDetailActivity and sends them
 * through GroupApi.fetchGroupByAttributes, with ApplyGroupCallback handling the reply.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

import java.util.Map;

public class ApplyGroupClickListener implements View.OnClickListener {
    final NewMessageDetailActivity activity;

    public ApplyGroupClickListener(NewMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map map = new ArrayMap<>();
        this.activity.showLoading("请稍候…");
        map.put("openner", NewMessageDetailActivity.getRequest(this.activity).getObj_uid());
        map.put("g_uid", NewMessageDetailActivity.getRequest(this.activity).getGroupInfo().getGroup_uid());
        // The current user's uid from PreferenceStore, with -1 given as the default when none is
        // stored.
        map.put("object", PreferenceStore.get(this.activity).getInt("uid", -1));
        map.put("opt", 5);
        map.put("opt_version", NewMessageDetailActivity.getRequest(this.activity).getOpt_version());
        // The activity is passed as the callback's tag, and the listener itself lets the callback
        // reach the activity later.
        ApplyGroupCallback applyGroupCallback = new ApplyGroupCallback(this, this.activity);
        ServiceLocator2.get(GroupApi.class).fetchGroupByAttributes(map, applyGroupCallback);
    }
}
