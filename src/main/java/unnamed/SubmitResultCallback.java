/*
 * Handles the reply after a game's server selection is submitted. On success it saves the chosen
 * region, mode and province through the game manager, then refreshes the data and the list view;
 * on failure it only logs. Either way it ends by closing the popup.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

public class SubmitResultCallback extends ResultCallback3 {
    final MyFollowedGameFragment fragment;

    public SubmitResultCallback(MyFollowedGameFragment fragment, Object caller) {
        super(caller);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Object result) {
        handleGameServerResult(errorCode, errorMessage, (String) result);
    }

    public void handleGameServerResult(int errorCode, String errorMessage, String result) {
        // The loading indicator is dismissed before branching, so it goes away on success and on
        // failure alike.
        ToastDialogUtil.dismissLoading();
        if (errorCode == 0) {
            // The saved values are the ones LocationItemClickListener and GameItemClickListener
            // placed on the fragment before submitting.
            fragment.getGameManager().saveRecordRange(this.fragment.getRegionId(), this.fragment.getModeId(), this.fragment.getProvinceName());
            fragment.refreshGameList();
            this.fragment.refreshListViewFor();
        } else {
            Logger2.log("MyFollowedGameFragment", "指定游戏区服失败.");
        }
        // The popup is closed after either outcome, but only when it is still showing.
        if (this.fragment.getPopupWindow().isShowing()) {
            this.fragment.getPopupWindow().dismiss();
        }
    }
}
