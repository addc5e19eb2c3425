/*
 * Click handler for the god-role card. It puts a grabbing text on the right card and hides the
 * left card's name and this card's state label. It then starts the grab through playRobResult,
 * passing false for the card side along with the role's code and coin cost.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.game.wolf.WolfRobRoleDialogFragment;

public class WolfRobGodRoleClickListener implements View.OnClickListener {
    final ImageView avatar;
    final WolfRobRoleDialogFragment dialog;
    final ImageView frame;
    final WolfRobRoleInfo roleItem;
    final TextView state;

    public WolfRobGodRoleClickListener(WolfRobRoleDialogFragment dialog, ImageView imageView, ImageView imageView2, TextView textView, WolfRobRoleInfo wolfRobRoleInfo) {
        this.dialog = dialog;
        this.avatar = imageView;
        this.frame = imageView2;
        this.state = textView;
        this.roleItem = wolfRobRoleInfo;
    }

    @Override
    public void onClick(View v) {
        WolfRobRoleDialogFragment.getRightCardName(this.dialog).setText("正在为您抢神职...");
        // Both avatar and frame are made unclickable so repeated taps cannot start a second grab
        // from this card.
        this.avatar.setClickable(false);
        this.frame.setClickable(false);
        WolfRobRoleDialogFragment.getLeftCardName(this.dialog).setVisibility(View.INVISIBLE);
        this.state.setVisibility(View.INVISIBLE);
        WolfRobRoleDialogFragment.playRobResult(this.dialog, this.roleItem.getRole().getCode(), false, this.roleItem.getNeedCoin());
    }
}
