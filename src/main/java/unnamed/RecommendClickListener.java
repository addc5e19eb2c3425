/*
 * Click handler that asks the room manager for page 1 of recommended rooms. The reply is handled
 * by a callback that holds this listener and, through it, the dialog fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;

public class RecommendClickListener implements View.OnClickListener {
    final GameMatchingDialogFragment fragment;

    public RecommendClickListener(GameMatchingDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        //发送获取推荐房间请求
        ServiceLocator2.get(RoomManager.class).clearItemPage(1, new RecommendRoomCallback(this, this));
    }
}
