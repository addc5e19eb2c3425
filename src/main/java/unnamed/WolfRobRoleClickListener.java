/*
 * Click handler for the werewolf card. It puts a grabbing text on the left card and hides the
 * right card's name and this card's state label. It then starts the grab through playRobResult,
 * passing true for the card side along with the role's code and coin cost.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.game.wolf.WolfRobRoleDialogFragment;

public class WolfRobRoleClickListener implements View.OnClickListener {
    final ImageView avatar;
    final WolfRobRoleDialogFragment dialog;
    final ImageView frame;
    final WolfRobRoleInfo roleItem;
    final TextView state;

    public WolfRobRoleClickListener(WolfRobRoleDialogFragment dialog, ImageView imageView, ImageView imageView2, TextView textView, WolfRobRoleInfo wolfRobRoleInfo) {
        this.dialog = dialog;
        this.avatar = imageView;
        this.frame = imageView2;
        this.state = textView;
        this.roleItem = wolfRobRoleInfo;
    }

    @Override
    public void onClick(View v) {
        WolfRobRoleDialogFragment.getLeftCardName(this.dialog).setText("正在为您抢狼人...");
        // Both avatar and frame are made unclickable so repeated taps cannot start a second grab
        // from this card.
        this.avatar.setClickable(false);
        this.frame.setClickable(false);
        WolfRobRoleDialogFragment.getRightCardName(this.dialog).setVisibility(View.INVISIBLE);
        this.state.setVisibility(View.INVISIBLE);
        WolfRobRoleDialogFragment.playRobResult(this.dialog, this.roleItem.getRole().getCode(), true, this.roleItem.getNeedCoin());
    }
}
