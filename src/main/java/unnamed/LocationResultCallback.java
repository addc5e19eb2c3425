/*
 * Handles the server-list reply for a followed game and fills the location popup. On success the
 * fragment's items are replaced with the new list, sorted, and a parallel list of index letters is
 * built, one per item in the same order, for the location layout's side index. An empty list hides
 * that layout and shows the popup text view instead. A failure only logs.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.List;

public class LocationResultCallback extends ResultCallback3 {
    final MyFollowedGameFragment fragment;

    public LocationResultCallback(MyFollowedGameFragment fragment, Object caller) {
        super(caller);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Object result) {
        handleServerList(errorCode, errorMessage, (List) result);
    }

    public void handleServerList(int errorCode, String errorMessage, List<GameZoneServerInfo> serverList) {
        if (errorCode == 0) {
            Logger2.log("MyFollowedGameFragment", "成功获取指定游戏的区服");
            // Both lists are cleared together so the names can never run ahead of, or lag behind,
            // the items they index.
            fragment.getLocationNames().clear();
            fragment.getLocationItems().clear();
            fragment.getLocationItems().addAll(serverList);
            if (fragment.getLocationItems().size() > 0) {
                fragment.getLocationLayout().setVisibility(View.VISIBLE);
                fragment.getPopupTextView().setVisibility(View.GONE);
                // Sorting must come before the loop, because each name is added at the same index
                // as its item in the sorted list.
                fragment.sortLocationItemsFor();
                for (GameZoneServerInfo serverInfo : fragment.getLocationItems()) {
                    String serverName = serverInfo.getmServerName();
                    // An empty or null server name is replaced with a fallback string resource, so
                    // every item still gets a letter.
                    if (TextUtils.isEmpty(serverName)) {
                        serverName = CocoCoreApplication.getAppContext().getString(2131035358);
                    }
                    String pinyin = PinyinUtils.toPinyinInitials(StringUtils.firstLetterOrEmpty(serverName)).toUpperCase();
                    // If no initial comes out, a second fallback resource is used, keeping one
                    // entry per item.
                    if (TextUtils.isEmpty(pinyin)) {
                        pinyin = CocoCoreApplication.getAppContext().getString(2131035359);
                    }
                    fragment.getLocationNames().add(pinyin);
                }
                fragment.getLocationLayout().setNameList(fragment.getLocationNames());
            } else {
                fragment.getLocationLayout().setVisibility(View.GONE);
                fragment.getPopupTextView().setVisibility(View.VISIBLE);
            }
            // Called on both the empty and the non-empty path so the adapter always reflects the
            // cleared or refilled items.
            fragment.getLocationAdapter().notifyDataSetChanged();
        } else {
            Logger2.log("MyFollowedGameFragment", "语音房间创建时，从服务器下载到游戏区域服务器信息失败");
        }
    }
}
