package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.fragment.ShareTopicFragment;
import com.valnetec.common.base.BaseActivity;

/**
 * A share target of a topic (QQ zone, QQ, WeChat friend, WeChat moments, Weibo): the topic's page
 * is shared there as a web page, then the chooser closes.
 */
public class ShareClickListener implements View.OnClickListener {
    final ShareTopicFragment fragment;

    public ShareClickListener(ShareTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int shareTo = id == R.id.share_btn_wechat_friend ? 0 : id == R.id.share_btn_wechat_timeline ? 1
                : id == R.id.share_btn_qq ? 2 : id == R.id.share_btn_qzone ? 3 : -1;
        FragmentActivity host = fragment.getActivity();
        BaseActivity activity = host instanceof DLProxyActivity
                ? (BaseActivity) ((DLProxyActivity) host).getPluginActivity() : (BaseActivity) host;
        int topicId = ShareTopicFragment.getTopicId(fragment);
        String title = ShareTopicFragment.getShareTitle(fragment);
        String image = ShareTopicFragment.getFirstImageUrl(fragment);
        String url = activity.getString(R.string.server_url) + "?topic_id=" + topicId;
        ShareUtil.share(activity, "FROM_WEB_PAGE", shareTo, topicId, title, image,
                MessageJson.buildShareJson(title, image, title, url, null, null, 0));
        fragment.dismiss();
    }
}
