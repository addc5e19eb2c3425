package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;

/**
 * Runs once a group has been created or changed: reads the group back from the group store off the
 * main thread, then opens its detail screen. Started from "create_group" it also closes the
 * creating screen.
 */
public class GroupDetail extends AsyncTask<View, Void, GroupInfo> {
    final Activity activity;
    final String from;
    final View anchor;
    final int groupUid;
    final int mode;

    public GroupDetail(Activity activity, String from, View anchor, int groupUid, int mode) {
        this.activity = activity;
        this.from = from;
        this.anchor = anchor;
        this.groupUid = groupUid;
        this.mode = mode;
    }

    @Override
    protected GroupInfo doInBackground(View... views) {
        return ServiceLocator2.get(GroupApi.class).getGroupItem(groupUid);
    }

    @Override
    protected void onPostExecute(GroupInfo group) {
        if (activity.isFinishing()) {
            return;
        }
        GroupDetailActivity.start(activity, groupUid, "");
        if ("create_group".equals(from)) {
            activity.finish();
        }
    }
}
