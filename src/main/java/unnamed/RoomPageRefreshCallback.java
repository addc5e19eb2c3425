package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

import java.util.List;
import java.util.Map;

public class RoomPageRefreshCallback extends ResultCallback3 {

    final RoomMainFragment fragment;

    public RoomPageRefreshCallback(RoomMainFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int resultCode, String msg, Object obj) {
        Map<String, Object> map = (Map<String, Object>) obj;
        handlePageResult(resultCode, msg, map);
    }

    public void handlePageResult(int resultCode, String msg, Map map) {
        Logger2.info(RoomMainFragment.getPageLogTag(fragment), "翻页刷新返回数据!");
        // Server data is stored for the next page request. An empty page or more than 40 items
        // sets status 8, and a failed result sets status 9.
        if (resultCode == 0) {
            RoomMainFragment.setServerData(fragment, MessageUtil.getMap(map, (Object) "svrdata"));

            List dataList = MessageUtil.getList(map, "roomlist");

            if (dataList != null && dataList.size() != 0) {
                RoomMainFragment.getLoadMoreView(fragment).setStatus(7);
                RoomMainFragment.getRoomAdapter(fragment).addData(dataList);
                if (RoomMainFragment.getRoomAdapter(fragment).getCount() > 40) {
                    RoomMainFragment.getLoadMoreView(fragment).setStatus(8);
                }
            } else {
                RoomMainFragment.getLoadMoreView(fragment).setStatus(8);
            }
        } else {
            RoomMainFragment.getLoadMoreView(fragment).setStatus(9);
        }
    }
}
