/*
 * Handles the result of saving a topic privacy setting. On success it posts an account event with
 * an EventData2 payload of 0 and 0, then goes back, so listeners of that event can refresh their
 * screens.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.PrivacyAccessAuthFragment;

/**
 * 修改圈子话题隐私设置结果
 *
 */
public class TopicPrivacyCallback extends ResultCallback3<Long> {
    final PrivacyAccessAuthFragment fragment;

    public TopicPrivacyCallback(PrivacyAccessAuthFragment fragment, Object cookie) {
		super(cookie);

        this.fragment = fragment;
	}

    @Override
    public void onResult(int code, String message, Long data) {
        onTopicPrivacyUpdated(code, message, data);
    }

    public void onTopicPrivacyUpdated(int code, String message, Long data) {
        // The event is posted before onBackPressed leaves this page. On failure the page stays
        // open and only a log line is written.
        if(code == 0) {
            // 成功更新圈子话题隐私设置
            LogUtils.log("PrivacyAccessAuthFragment", "成功更新圈子话题隐私设置");

            // 触发事件
            EventManager.getInstance().post(
                    "com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_TEAM_AND_BAR_PREMISSION_UPDATE",
                    new EventData2(0, Integer.valueOf(0)));

            // 退出界面
            fragment.getActivity().onBackPressed();
        } else {
            // 更新圈子话题隐私设置失败
            LogUtils.log("PrivacyAccessAuthFragment", "更新圈子话题隐私设置失败.");
        }
    }
}
