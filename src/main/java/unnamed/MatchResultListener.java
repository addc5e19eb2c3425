/*
 * Reacts to a match result event. Index 0 means success: it joins the public room whose id is the
 * event value, then closes the dialog. Any other index shows a timeout or failure toast and
 * returns the dialog to its matched state.
 */
package unnamed;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

public class MatchResultListener implements EventSubscriber {

    final GameMatchingDialogFragment fragment;

    public MatchResultListener(GameMatchingDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onEvent(String eventName, Object eventData)
    {
        onMatchResult(eventName, (EventData2) eventData);
    }

    public void onMatchResult(String eventName, EventData2 result)
    {
        if (result.index == 0) {
            // result.value must be non-null on success, as toString is called on it.
            RoomJoinHelper2.joinPublicRoom(fragment.getActivity(), result.value.toString(), 0);
            fragment.dismiss();
        }
        else {
            if (result.index == 1) {
                ToastDialogUtil.showToast(String.format("匹配超时"));
            }
            else {
                ToastDialogUtil.showToast(String.format("匹配失败 code : %d", Integer.valueOf(result.index)));
            }
            GameMatchingDialogFragment.showMatchedState(fragment);
        }
    }
}
