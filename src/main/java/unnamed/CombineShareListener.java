/*
 * Turns a tap in the share chooser into a share of the clan invitation. The tapped item's label
 * picks the target, the invitation text is wrapped in a share JSON with the download link, and the
 * chooser is dismissed after the share call.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.R;
import com.valnetec.coco.clan.activity.ClanInviteActivity;
import com.valnetec.coco.share.ShareFragment;

/**
 * A share target was picked for a clan invitation: the invitation text goes there with the
 * download page as its link, then the chooser closes.
 */
public class CombineShareListener implements AdapterView.OnItemClickListener {
    final ClanInviteActivity activity;
    final ShareFragment fragment;
    final String content;

    public CombineShareListener(ClanInviteActivity activity, ShareFragment fragment, String content) {
        this.activity = activity;
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int label = ShareFragment.getItems(fragment).get(position).labelRes;
        // Maps the label to a target code: the weixin friend label gives 0, weixin moment 1 and qq
        // friend 2, and any other label falls through to 3; a qq friend item, for example, gives
        // 2.
        int shareTo = label == R.string.label_weixin_friend ? 0 : label == R.string.label_weixin_moment ? 1
                : label == R.string.label_qq_friend ? 2 : 3;
        String link = activity.getString(R.string.cdn_down_load_url);
        ShareUtil.share(activity, "FROM_WEB_PAGE", shareTo, 0, "邀请入队", null,
                MessageJson.buildShareJson("邀请入队", null, content, link, null, null, 0));
        fragment.dismissAllowingStateLoss();
    }
}
