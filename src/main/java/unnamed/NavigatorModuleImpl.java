/*
 * Implements NavigatorModule mostly by posting named events to EventManager, each carrying an
 * IndexedValue, so whatever listens for those names does the navigation. Room sharing first
 * serializes the room fields to JSON, and recharge also logs an analytics event. Header creation
 * picks a pull-to-refresh header class, and URI checks go to UriActionHelper.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valnetec.common.ui.pull.PullHeaderForAiPai;
import com.valnetec.common.ui.pull.PullHeaderForPtrAiPai;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigatorModuleImpl implements NavigatorModule{


    @Override
    public void shareVoiceRoom(FragmentManager fm, VoiceRoomInfo roomInfo) {
        // Either null argument returns silently; fm is used only for this check, because the share
        // itself goes out as an event.
        if (fm == null)
            return;
        if (roomInfo == null) {
            return;
        }
        JSONObject object = new JSONObject();
        // The seven room fields are posted as one JSON string; a JSONException skips the post and
        // is only printed.
        try {
            object.put("rid", roomInfo.getRid());
            object.put("roomid", roomInfo.getRoomId());
            object.put("uid", roomInfo.getUid());
            object.put("headImgUrl", roomInfo.getHeadImgUrl());
            object.put("nickname", roomInfo.getNickName());
            object.put("title", roomInfo.getTitle());
            object.put("memberNum", roomInfo.getMemberNum());
            String msg = object.toString();
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_SHARE_VOICE_ROOM", new IndexedValue(0, msg));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showInviteDialog(FragmentActivity activity, String title, String content, String imageUrl, String roomId,
                                 String roomTitle, String publisherImageUrl, int publishUserUid) {

    }

    @Override
    public void openContactDetail(Context context, int uid) {
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_VIEW_CONTACT_DETAIL",new IndexedValue(0, Integer.valueOf(uid)));
    }

    @Override
    public void openContactDetailWithInfo(Context context, int uid,
                                          int isAttention, int sex, String nickName) {
        // isAttention, sex and nickName are dropped; only uid travels, in the same event that
        // openContactDetail posts.
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_VIEW_CONTACT_DETAIL",new IndexedValue(0, Integer.valueOf(uid)));
    }

    @Override
    public void openRechargePage(Context context, String from) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("TYPE", from);
        // The analytics call uses the application context from CocoCoreApplication rather than the
        // passed context, and the event that follows carries an empty IndexedValue.
        Analytics.logEvent(CocoCoreApplication.getContext(), "GOTO_PAY_ACTIVITY", params);
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_SDK_RECHARGE_CLICK_EVENT", new IndexedValue());
    }

    @Override
    public View createHeaderView(Context context, Class modelClass, Class headerType) {
        // Class objects compare by identity here. PullRefreshHeaderView gets the Ptr header, and
        // every other value, null included, gets the default header; modelClass is unused.
        return headerType == PullRefreshHeaderView.class ? new PullHeaderForPtrAiPai(context)
                : headerType == CocoHeaderType.class ? new PullHeaderForAiPai(context)
                : new PullHeaderForAiPai(context);
    }

	@Override
	public boolean isAvailable(Context context, String uri) {
		// The result is whatever UriActionHelper.handleUriString returns for this uri.
		return UriActionHelper.handleUriString(context, uri);
	}
}
