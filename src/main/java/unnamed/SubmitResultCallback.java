package unnamed;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

/**
 * Handles the reply to saving the chosen zone server for a game.
 */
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
        // The loading dialog is dismissed before anything else, so it closes whether the save
        // worked or not.
        ToastDialogUtil.dismissLoading();
        if (errorCode == 0) {
            // The local game manager is updated only after the server reports success, then the
            // game list and list view are refreshed.
            MyFollowedGameFragment.getGameManager(fragment).updateGameServer(MyFollowedGameFragment.getRegionId(this.fragment), MyFollowedGameFragment.getModeId(this.fragment), MyFollowedGameFragment.getProvinceName(this.fragment));
            fragment.refreshGameList();
            MyFollowedGameFragment.refreshListViewFor(this.fragment);
        } else {
            Logger2.log("MyFollowedGameFragment", "指定游戏区服失败.");
        }
        // The popup closes whatever the result was.
        if (MyFollowedGameFragment.getPopupWindow(this.fragment).isShowing()) {
            MyFollowedGameFragment.getPopupWindow(this.fragment).dismiss();
        }
    }
}
