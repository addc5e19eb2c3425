/*
 * Handles the server's answer to a grab. It first reads the packet, the source kind and the source
 * id back from the fragment. On code 0 it closes the dialog, reports the grab through TaskApi or
 * MainApi according to the source, and opens the result screen with the returned data. Code -4
 * switches the dialog to its sold-out state, and any other code shows a toast carrying the code.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.redbag.activity.OpenRedbagResultActivity;
import com.valnetec.coco.redbag.fragment.OpenRedbagFragment;

/**
 * The reply to opening a red packet from the coco dialog: on success the sender's chat (1), group
 * (2) or room (3) hears that it was taken and the result screen opens; -4 means all shares are
 * gone.
 */
public class OpenRedPacketCallback extends ResultCallback3<RedPacket> {
    final OpenRedbagFragment fragment;
    final AccountInfo me;

    public OpenRedPacketCallback(OpenRedbagFragment fragment, Object tag, AccountInfo me) {
        super(tag);
        this.fragment = fragment;
        this.me = me;
    }

    @Override
    public void onResult(int result, String errMsg, RedPacket data) {
        // The packet shown in the dialog supplies the owner and nicknames for the reports; the
        // returned data goes only to the result screen.
        RedPacket redPacket = OpenRedbagFragment.redPacket(fragment);
        int src = OpenRedbagFragment.source(fragment);
        String srcId = OpenRedbagFragment.sourceId(fragment);
        if (result == 0) {
            fragment.dismiss();
            if (src == 2) {
                // srcId must hold a decimal integer for sources 1 and 2, or Integer.valueOf throws
                // NumberFormatException before the result screen opens.
                ServiceLocator2.get(TaskApi.class).notifyRedbagOpenedReply(Integer.valueOf(srcId), redPacket.getOwner(),
                        me.getUid(), redPacket.getOwnerNickname(), me.getNickname(), null);
            } else if (src == 3) {
                ServiceLocator2.get(MainApi.class).getNameAt(ShareHelper.buildTransferJson(redPacket.getOwner(),
                        me.getUid(), redPacket.getOwnerNickname(), me.getNickname()));
            } else if (src == 1) {
                ServiceLocator2.get(TaskApi.class).notifyRedbagOpened(Integer.valueOf(srcId), redPacket.getOwner(),
                        me.getUid(), redPacket.getOwnerNickname(), me.getNickname(), null);
            }
            OpenRedbagResultActivity.start(fragment.getActivity(), data, src, srcId);
        } else if (result == -4) {
            OpenRedbagFragment.contentView(fragment).setVisibility(View.GONE);
            // Type 0 packets get tip2 alone; every other type gets tip1 plus the detail button,
            // and in both cases the content and grab button go away.
            if (redPacket.getType() == 0) {
                OpenRedbagFragment.statusView(fragment).setText(fragment.getString(R.string.redbag_over_tip2));
            } else {
                OpenRedbagFragment.statusView(fragment).setText(fragment.getString(R.string.redbag_over_tip1));
                OpenRedbagFragment.detailButton(fragment).setVisibility(View.VISIBLE);
            }
            OpenRedbagFragment.grabButton(fragment).setVisibility(View.INVISIBLE);
        } else {
            ToastDialogUtil.showToastWithCode("", result);
        }
        // Runs after every branch, so the fragment leaves its requesting state whatever the code
        // was.
        OpenRedbagFragment.setRequesting(fragment, false);
    }
}
