/*
 * Routes links. URLs in the app's custom scheme are parsed into screens or events; other URLs open
 * in a web view, and notice links also get an announcement JavaScript interface. openUri first
 * lets UriActionHelper.handleUri claim the URI, then switches on getUriType to start the matching
 * activity or post an event. It returns true when it started something, and false when parameters
 * are missing or unparseable or the type is unknown.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.activity.SelfProfileUpdateActivity;
import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.coco.activity.group.GroupDetailActivity;
import com.valnetec.coco.activity.meset.MyAccountDetailActivity;
import com.valnetec.coco.payment.activity.RechargeConfirmActivity;
import com.valnetec.coco.share.InviteActivity;
import com.valnetec.coco.task.activity.TaskInviteFriendActivity;
import com.valnetec.coco.voice.activity.GameRoomListActivity;
import com.valnetec.common.activity.RechargeWebViewActivity;
import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.jsinterface.AnnouncementJSInterface;
import com.valnetec.common.me.AuthBindPhoneActivity;

import java.net.URLDecoder;
import java.util.List;

public class UriRouter extends UriActionHelper {

    public static boolean openUrl(Context context, String url) { //coco:// 则解析uri，其余在WebView中打开
        boolean result = true;
        // A null or empty URL returns false and opens nothing.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("coco://")) {
                Uri uri = Uri.parse(url);
                result = openUri(context, uri);
            } else if (url.contains("notice?")) {
                WebViewActivity.launch(context, url, "NORMAL_WEBVIEW", AnnouncementJSInterface.class.getName(), 1);
            } else {
                WebViewActivity.launch(context, url);
            }
        } else {
            result = false;
        }
        return result;
    }

    public static boolean openUri(Context context, Uri uri) {
        boolean result = true;
        // UriActionHelper gets the first chance. If it handles the URI, the switch is skipped and
        // true is returned.
        if (UriActionHelper.handleUri(context, uri)) {
            return result;
        }
        // getUriType, inherited rather than defined here, turns the URI into the integer type code
        // switched on below.
        switch (getUriType(uri)) {
            case 2:
                // The id is the URI's last path segment parsed as a long and narrowed to int. A
                // non-numeric segment makes parseId throw NumberFormatException, which is not
                // caught here.
                int id = (int) ContentUris.parseId(uri);
                // The signed-in user's own uid opens the account page; any other id opens that
                // contact's profile.
                if (id == ServiceLocator2.get(UserManager.class).getUser().uid) {
                    Logger2.info("UriMessageHelper", "MyAccountDetailActivity id = " + id);
                    MyAccountDetailActivity.launch(context);
                    result = true;
                } else {
                    Logger2.info("UriMessageHelper", "ContactDetailActivity id = " + id);
                    ContactDetailActivity.start(context, id);
                    result = true;
                }
                break;
            case 3:
                int groupId = (int) ContentUris.parseId(uri);
                Logger2.info("UriMessageHelper", "GROUP_INFO id = " + groupId);
                GroupDetailActivity.start(context, groupId, "");
                result = true;
                break;
            case 9:
                // Segments 1 and 2 are the tab and page numbers, so segments [x, 2, 0] open tab 2,
                // page 0. An unparseable number or a missing third segment throws inside the try,
                // which is logged and yields false.
                List<String> params = uri.getPathSegments();
                if (params.size() >= 2) {
                    try {
                        int tabNum = Integer.parseInt(params.get(1));
                        int pageNum = Integer.parseInt(params.get(2));
                        MainActivity.startWithPage(context, tabNum, pageNum);
                        Logger2.info("UriMessageHelper", " MAIN_TAB tabNum = " + tabNum + " pageNum = " + pageNum);
                        result = true;
                    } catch (Exception e) {
                        Logger2.error("UriMessageHelper", "e = ", e);
                        result = false;
                    }
                } else {
                    result = false;
                }
                break;
            case 7:
                int gameId = (int) ContentUris.parseId(uri);
                Logger2.info("UriMessageHelper", "GAME_VOICE_TEAM id = " + gameId);
                //房间列表
                GameRoomListActivity.start(context, gameId);
                result = true;
                break;
            // Free matching and room creation are requested by posting named events with an empty
            // IndexedValue, not by starting an activity.
            case 6:
                //自由组队
                EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_BANNER_MATCH_FREE_VOICE_TEAM", new IndexedValue());
                result = true;
                break;
            case 5:
                //创建房间
                EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_BANNER_CREATE_VOICE_TEAM", new IndexedValue());
                result = true;
                break;
            case 8:
                TaskInviteFriendActivity.start(context);
                result = true;
                break;
            case 10:
                Logger2.info("UriMessageHelper", "上传个人头像");
                SelfProfileUpdateActivity.start(context);
                result = true;
                break;
            case 31:
                int chatId = (int) ContentUris.parseId(uri);
                SingletonChatActivity.startChat(context, chatId);
                result = true;
                break;
            case 15:
                InviteActivity.launch(context);
                result = true;
                break;
            case 18:
                // Needs at least three segments. Index 1 is the room type and index 2 a
                // URL-encoded address, decoded as UTF-8 so that %3A becomes a colon.
                List<String> webviewParams = uri.getPathSegments();
                if (webviewParams.size() >= 3) {
                    try {
                        String roomType = webviewParams.get(1);
                        String url = URLDecoder.decode(webviewParams.get(2), "utf-8");
                        RechargeWebViewActivity.start(context, roomType, url);
                        result = true;
                    } catch (Exception e) {
                        result = false;
                    }
                } else {
                    result = false;
                }
                break;
            case 30:
                AuthBindPhoneActivity.start(context, "");
                result = true;
                break;
            case 16:
                // Needs more than four segments. Indexes 1 to 3 hold the game id, goods id and
                // payment type as integers, and index 4 holds the charge type string. result is
                // preset to false, so a parse failure leaves it false.
                List<String> rechargeParams = uri.getPathSegments();
                if (rechargeParams.size() > 4) {
                    result = false;
                    try {
                        int gid = Integer.parseInt(rechargeParams.get(1));
                        int goodsId = Integer.parseInt(rechargeParams.get(2));
                        int paymentType = Integer.parseInt(rechargeParams.get(3));
                        String gameChargeType = rechargeParams.get(4);
                        RechargeConfirmActivity.start(context, gid, goodsId, paymentType, gameChargeType);
                        result = true;
                    } catch (Exception e) {
                    }
                } else {
                    result = false;
                }
                break;
            default:
                // Unknown types show a toast saying the page cannot be entered for now, and return
                // false.
                ToastDialogUtil.showToast("暂时无法进入");
                result = false;
                break;
        }
        return result;
    }
}
