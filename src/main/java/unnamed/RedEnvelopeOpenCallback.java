/*
 * Handles the result of the red envelope request. On success it works out a source type and id
 * from the message's conversation, then shows either the result activity or the open dialog. On
 * failure it shows a toast with the code. The loading dialog is dismissed at the end of both
 * paths.
 */
package unnamed;

import android.support.v4.app.DialogFragment;

import com.valnetec.common.redbag.OpenRedbagFragment;
import com.valnetec.common.redbag.OpenRedbagResultActivity;

class RedEnvelopeOpenCallback extends ResultCallback3 {

    final RedEnvelopeClickListener parent;

    RedEnvelopeOpenCallback(RedEnvelopeClickListener parent, Object cancellationSignal) {
        super(cancellationSignal);
        this.parent = parent;
    }

    @Override
    public void onResult(int code, String msg, Object t) {
        onRedbagResult(code, msg, (RedPacket) t);
    }

    public void onRedbagResult(int result, String msg, RedPacket redPacket) {
        if (result == 0) {
            // Defaults to the message's target id as a string. Conversation type 8 replaces it
            // with the rid from the MainApi settings.
            String sid = "" + parent.message.getTargetId();
            int    sourceType;
            // Source type mapping: conversation 8 gives 3, conversation 1 gives 1, and every other
            // type gives 2.
            if (parent.message.getConversationType() == 8) {
                final MainApi mainApi = ServiceLocator2.getService(MainApi.class);
                sid        = mainApi.getSettings().getRid();
                sourceType = 3;
            } else if (parent.message.getConversationType() == 1) {
                sourceType = 1;
            } else {
                sourceType = 2;
            }

            final UserManager userMgr = ServiceLocator2.getService(UserManager.class);
            int uid = userMgr.getSelfId();
            // Goes straight to the result screen when the state is not 6 and either gained is 1,
            // or the current user owns the packet and its type is 0. For example, state 2, gained
            // 0, owner equal to the self id and type 0 opens the results. State 6 always takes the
            // dialog path.
            if ((redPacket.getState() != 6 && redPacket.getGained() == 1)
                    || (redPacket.getState() != 6 && redPacket.getOwner() == uid && redPacket.getType() == 0)) {
                OpenRedbagResultActivity.start(parent.view.getActivityContext(), redPacket, sourceType, sid);
            } else {
                // Any dialog already shown under the same tag is dismissed first, so only one open
                // dialog is on screen.
                final DialogFragment fragment = (DialogFragment) parent.view.getActivityContext().getSupportFragmentManager().findFragmentByTag("OpenRedbagFragment");
                if (fragment != null) {
                    fragment.dismiss();
                }

                final DialogFragment openRedbagFragment = OpenRedbagFragment.newInstance(redPacket, sourceType, sid);
                openRedbagFragment.show(parent.view.getActivityContext().getSupportFragmentManager(), "OpenRedbagFragment");
            }
        } else {
            ToastDialogUtil.showToastWithCode("领取红包失败", result);
        }
        ToastDialogUtil.dismissLoading();
    }
}
