/*
 * Handles the recommended-room reply. On success it joins the first room the room manager now
 * lists; otherwise it shows a failure toast. In every case it closes the matching dialog.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 推荐房间结果监听
 */
class RecommendRoomCallback extends ResultCallback3 {
    final RecommendClickListener owner;

    RecommendRoomCallback(RecommendClickListener owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    public void onResult(int reason, String message, Object value) {
        handleRecommendResult(reason, message, (Map<String, Object>)value);
    }

    public void handleRecommendResult(int reason, String message, Map<String, Object> data)
    {
        if (reason == 0)
        {
            // The room list is read from the room manager rather than from the reply map, and a
            // null or empty list counts as failure.
            List<RoomInfo> rooms = ServiceLocator2.get(RoomManager.class).getLinks();
            if ((rooms == null) || (rooms.size() <= 0))
            {
                //推荐房间获取失败
                ToastDialogUtil.showToast("获取推荐房间失败");
            }
            else
            {
                //推荐房间获取成功
                RoomJoinHelper2.joinRoom(owner.fragment.getActivity(), rooms.get(0).getName());
            }
        }
        else
        {
            //提示获取推荐房间失败
            ToastDialogUtil.showToast(String.format("获取房间失败，原因：%s， code : %d", new Object[] { message, Integer.valueOf(reason) }));
        }

        owner.fragment.dismiss();
    }
}
