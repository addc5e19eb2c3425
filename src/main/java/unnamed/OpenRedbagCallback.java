/*
 * Handles the server reply to opening a red packet from OpenRedbagFragment. On code 0 it dismisses
 * the fragment, reports the opening through the channel chosen by the fragment's source (1, 2 or
 * 3) and opens the result screen. On -4 it switches the fragment to its sold-out look, with
 * wording chosen by packet type. Other codes show a toast with the code.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.redbag.OpenRedbagFragment;
import com.valnetec.common.redbag.OpenRedbagResultActivity;

public class OpenRedbagCallback extends ResultCallback3 {

    final OpenRedbagFragment fragment;
    /**
     * Account of the user opening the packet; its uid and nickname are sent alongside the packet
     * owner's in each notification.
     */
    final AccountInfo redbagInfo;

    public OpenRedbagCallback(OpenRedbagFragment fragment, Object tag, AccountInfo redbagInfo) {
        super(tag);
        this.fragment = fragment;
        this.redbagInfo = redbagInfo;
    }

    @Override
    public void onResult(int result, String errMsg, Object data) {
        handleOpenResult(result, errMsg, (RedPacket) data);
    }

    public void handleOpenResult(int result, String errMsg, RedPacket data) {
        if (result == 0) {
            fragment.dismiss();
            // Sources 2 and 1 both notify TaskApi with the same arguments but through different
            // methods; the source id is boxed with Integer.valueOf.
            if (OpenRedbagFragment.accessSrc(fragment) == 2) {
                ServiceLocator2.get(TaskApi.class).notifyRedbagOpenedReply(
                        Integer.valueOf(OpenRedbagFragment.accessSrcId(fragment)),
                        OpenRedbagFragment.accessRedbag(fragment).getOwner(),
                        redbagInfo.getUid(),
                        OpenRedbagFragment.accessRedbag(fragment).getOwnerNickname(),
                        redbagInfo.getNickname(),
                        null
                );
            } else if (OpenRedbagFragment.accessSrc(fragment) == 3) {
                // Source 3 builds a payload string from owner and opener uids and nicknames via
                // ShareHelper and passes it to MainApi instead of TaskApi.
                String contents = ShareHelper.buildTransferJson(
                        OpenRedbagFragment.accessRedbag(fragment).getOwner(),
                        redbagInfo.getUid(),
                        OpenRedbagFragment.accessRedbag(fragment).getOwnerNickname(),
                        redbagInfo.getNickname());
                ServiceLocator2.get(MainApi.class).getNameAt(contents);
            } else if (OpenRedbagFragment.accessSrc(fragment) == 1) {
                ServiceLocator2.get(TaskApi.class).notifyRedbagOpened(
                        Integer.valueOf(OpenRedbagFragment.accessSrcId(fragment)),
                        OpenRedbagFragment.accessRedbag(fragment).getOwner(),
                        redbagInfo.getUid(),
                        OpenRedbagFragment.accessRedbag(fragment).getOwnerNickname(),
                        redbagInfo.getNickname(),
                        null
                );
            }
            // Reached for every success, including a source outside 1 to 3 that sends no
            // notification; the reply data is handed on to the result screen.
            OpenRedbagResultActivity.start(
                    fragment.getActivity(), data, OpenRedbagFragment.accessSrc(fragment), OpenRedbagFragment.accessSrcId(fragment));
        } else if (result == -4) { // result == -4
            OpenRedbagFragment.accessTypeText(fragment).setVisibility(View.GONE);
            // Type 0 gets redbag_over_tip2 only; any other type gets redbag_over_tip1 and also
            // reveals the more button.
            if (OpenRedbagFragment.accessRedbag(fragment).getType() == 0) {
                OpenRedbagFragment.accessMessageText(fragment)
                        .setText(fragment.getResources().getString(R.string.redbag_over_tip2));
            } else {
                OpenRedbagFragment.accessMessageText(fragment).setText(
                        fragment.getResources().getString(R.string.redbag_over_tip1));
                OpenRedbagFragment.accessMoreBtn(fragment).setVisibility(View.VISIBLE);
            }
            // INVISIBLE hides the open button but keeps its space in the layout, unlike GONE used
            // on the type text.
            OpenRedbagFragment.accessOpenBtn(fragment).setVisibility(View.INVISIBLE);
        } else {
            ToastDialogUtil.showToastWithCode("", result);
        }
        // Runs after each branch, success or failure, setting the fragment's opened state back to
        // false.
        OpenRedbagFragment.accessSetOpened(fragment, false);
    }
}
