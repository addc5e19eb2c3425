package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.valnetec.coco.voice.fragment.RoomHeadBaseFragment;

/**
 * Once a seat's avatar view has its size, the member's head image is loaded into it, once.
 */
public class AvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RoomHeadBaseFragment fragment;
    final ImageView avatarView;
    final RoomMemberInfo seatInfo;

    public AvatarLayoutListener(RoomHeadBaseFragment fragment, ImageView avatarView, RoomMemberInfo seatInfo) {
        this.fragment = fragment;
        this.avatarView = avatarView;
        this.seatInfo = seatInfo;
    }

    @Override
    public void onGlobalLayout() {
        avatarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ImageLoadHelper.displayRoundedImage(seatInfo.avatarUrl, avatarView, com.valnetec.coco.R.drawable.default_user_icon);
    }
}
