/*
 * Loads a seat's head thumbnail once the image view has been laid out. On the first layout pass it
 * detaches itself and then picks a URL: the signed-in user's head image from UserManager when the
 * seat uid equals the fragment's myUid, or the seat's headImg otherwise. Both cases use the same
 * placeholder drawable.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.valnetec.common.R;
import com.valnetec.common.room.RoomHeadBaseFragment;

public class HeadImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RoomHeadBaseFragment fragment;
    final ImageView imageView;
    final SeatInfo userInfo;

    public HeadImageLayoutListener(RoomHeadBaseFragment fragment, ImageView imageView, SeatInfo userInfo) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.userInfo = userInfo;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first keeps later layout passes from reloading the image.
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (userInfo.uid == fragment.myUid) {
            ImageLoadHelper.displayThumbnail(ServiceLocator2.get(UserManager.class).getCurrentUser().getHeadImgUrl(), imageView, R.drawable.head_unkonw_r);
        } else {
            ImageLoadHelper.displayThumbnail(userInfo.headImg, imageView, R.drawable.head_unkonw_r);
        }
    }
}
