/*
 * Turns the role-grab response code into the text stored as the dialog's selected name, which
 * WolfRobEndAnimListener shows when the animation ends.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfRobRoleDialogFragment;

public class WolfRobResultCallback extends ResultCallback3 {
    final int needCoin;
    final WolfRobRoleDialogFragment dialog;

    public WolfRobResultCallback(WolfRobRoleDialogFragment dialog, Object callback, int needCoin) {
        super(callback);
        this.dialog = dialog;
        this.needCoin = needCoin;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        showRobResult(code, message, (Integer) data);
    }

    public void showRobResult(int code, String message, Integer data) {
        // Success names the coin cost given at construction, so needCoin 50 yields a message
        // deducting 50 coins. Codes -1 to -4 get fixed texts, and any other code keeps the server
        // message.
        if (code == 0) {
            message = "抢身份成功，扣除" + this.needCoin + "游戏币";
        } else if (code == -1) {
            message = "操作异常";
        } else if (code == -2) {
            message = "游戏币不足";
        } else if (code == -3) {
            message = "该身份已被抢走，下次手速要快点噢";
        } else if (code == -4) {
            message = "你已经拥有一个角色了";
        }
        WolfRobRoleDialogFragment.setSelectedName(this.dialog, message);
    }
}
