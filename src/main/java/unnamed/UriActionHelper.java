package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.valnetec.base.dynamicload.DLBasePluginActivity;
import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.base.dynamicload.DLProxyService;
import com.valnetec.common.R;
import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.jsinterface.AnnouncementJSInterface;
import com.valnetec.common.jsinterface.CashRedBagJSInterface;
import com.valnetec.common.jsinterface.HalloWenJSInterface;
import com.valnetec.common.jsinterface.HuodongJSInterface;
import com.valnetec.common.jsinterface.NatinalDayInterface;
import com.valnetec.common.jsinterface.QuizInJSInterface;
import com.valnetec.common.jsinterface.WedensdayJSInterface;
import com.valnetec.common.me.MeActivity;
import com.valnetec.common.me.welfare.WelfareActivity;
import com.valnetec.common.rank.GlobalRankListActivity;
import com.valnetec.common.rank.RoomShortGiftRankFragment;
import com.valnetec.common.room.RadioRoomListActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UriActionHelper implements UriMatchCodes {

    /**
     * With NO_MATCH as the root code, any URI that fits no registered pattern matches as
     * UriMatcher.NO_MATCH (-1).
     */
    private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each pair's second is the path pattern and its first is the code returned on a match.
        // These codes must equal the literal case labels in handleUri; a registered code with no
        // case falls to the default branch.
        uriMatcher.addURI("navigation", userUri.second, userUri.first);
        uriMatcher.addURI("navigation", groupUri.second, groupUri.first);
        uriMatcher.addURI("navigation", createVoiceTeamUri.second, createVoiceTeamUri.first);
        uriMatcher.addURI("navigation", matchFreeVoiceTeamUri.second, matchFreeVoiceTeamUri.first);
        uriMatcher.addURI("navigation", gameVoiceTeamUri.second, gameVoiceTeamUri.first);
        uriMatcher.addURI("navigation", shareAppUri.second, shareAppUri.first);
        uriMatcher.addURI("navigation", mainTabUri.second, mainTabUri.first);
        uriMatcher.addURI("navigation", uploadHeadUri.second, uploadHeadUri.first);
        uriMatcher.addURI("navigation", chargeUri.second, chargeUri.first);
        uriMatcher.addURI("navigation", quizUri.second, quizUri.first);
        uriMatcher.addURI("navigation", voiceRoomUri.second, voiceRoomUri.first);
        uriMatcher.addURI("navigation", shareUri.second, shareUri.first);
        uriMatcher.addURI("navigation", chargeConfirmUri.second, chargeConfirmUri.first);
        uriMatcher.addURI("navigation", huodongUri.second, huodongUri.first);
        uriMatcher.addURI("navigation", huodongChargeUri.second, huodongChargeUri.first);
        uriMatcher.addURI("navigation", unlockUri.second, unlockUri.first);
        uriMatcher.addURI("navigation", zhongQiuHuodongUri.second, zhongQiuHuodongUri.first);
        uriMatcher.addURI("navigation", wednesdayHuodongUri.second, wednesdayHuodongUri.first);
        uriMatcher.addURI("navigation", nationalHuodongUri.second, nationalHuodongUri.first);
        uriMatcher.addURI("navigation", halloweenHuodongUri.second, halloweenHuodongUri.first);
        uriMatcher.addURI("navigation", shortGiftRankUri.second, shortGiftRankUri.first);
        uriMatcher.addURI("navigation", announcementUri.second, announcementUri.first);
        uriMatcher.addURI("navigation", activityWelfareUri.second, activityWelfareUri.first);
        uriMatcher.addURI("navigation", activityRankListUri.second, activityRankListUri.first);
        uriMatcher.addURI("navigation", activityMeUri.second, activityMeUri.first);
        uriMatcher.addURI("navigation", activityRoomListUri.second, activityRoomListUri.first);
        uriMatcher.addURI("navigation", bindPhoneUri.second, bindPhoneUri.first);
        uriMatcher.addURI("navigation", toChatUri.second, toChatUri.first);
        uriMatcher.addURI("navigation", cashRedBagHuodongUri.second, cashRedBagHuodongUri.first);
    }


    public static int getUriType(Uri uri) {
        return uriMatcher.match(uri);
    }

    public static boolean handleUriString(Context context, String coco_uri) {
        // Null or empty input returns false and does nothing.
        if (!TextUtils.isEmpty(coco_uri)) {
            if (coco_uri.startsWith("coco://")) {
                return handleUri(context, Uri.parse(coco_uri));

            } else {
                // Any other non-empty string is handed to the web view as a URL and counts as
                // handled.
                WebViewActivity.launch(context, coco_uri);
                return true;
            }
        }
        return false;
    }

    public static boolean handleUri(Context context, Uri uri) {
        String to;

        // Unmatched URIs give -1, which lands in the default branch.
        int type = getUriType(uri);
        Logger2.info("CommonUriMessageHelper", "handleUriAction,type = " + type + ",uri = " + uri);


        switch (type) {
            // Cases 12, 17 and 19 treat the last path segment as a percent-encoded URL and open it
            // in the web view. They differ only in the JS interface or mode passed, and they
            // return true even when decoding throws UnsupportedEncodingException.
            case 12:
                to = uri.getLastPathSegment();
                try {
                    WebViewActivity.launchWithInterface(context, URLDecoder.decode(to, "utf-8"), "HUODONG_WEBVIEW", QuizInJSInterface.class.getName());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;

            case 21://星期三活动
                // Cases 21, 27, 28, 20 and 32 need at least two path segments and decode the
                // second one as the page URL; for example, segments ["p", "a%2Fb"] give "a/b".
                // Fewer segments, or any exception, break out so the method returns false.
                List<String> pathSegments = uri.getPathSegments();
                try {
                    if (pathSegments.size() >= 2) {
                        String protoName = pathSegments.get(0);
                        String title = pathSegments.get(1);
                        WebViewActivity.launchWithInterface(context, URLDecoder.decode(title, "utf-8"), "HUODONG_WEBVIEW", WedensdayJSInterface.class.getName());
                        return true;
                    }
                } catch (Exception e) {
                }
                break;
            case 27://国庆节活动
                List<String> pathSegments1 = uri.getPathSegments();
                try {
                    if (pathSegments1.size() >= 2) {
                        String title = pathSegments1.get(1);
                        WebViewActivity.launchWithInterface(context, URLDecoder.decode(title, "utf-8"), "HUODONG_WEBVIEW", NatinalDayInterface.class.getName());
                        return true;
                    }
                } catch (Exception e) {
                }
                break;
            case 28://万圣节活动
                List<String> pathSegments2 = uri.getPathSegments();
                try {
                    if (pathSegments2.size() >= 2) {
                        String title = pathSegments2.get(1);
                        WebViewActivity.launchWithInterface(context, URLDecoder.decode(title, "utf-8"), "HUODONG_WEBVIEW", HalloWenJSInterface.class.getName());
                        return true;
                    }
                } catch (Exception e) {
                }
                break;

            case 17:
                to = uri.getLastPathSegment();
                try {
                    // Unlike cases 12 and 19, this goes through launchWithMode with mode 2 and no
                    // interface name.
                    WebViewActivity.launchWithMode(context, URLDecoder.decode(to, "utf-8"), "HUODONG_WEBVIEW", null, 2);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;

            case 19:
                to = uri.getLastPathSegment();
                try {
                    // No JS interface name is passed here, unlike case 12.
                    WebViewActivity.launchWithInterface(context, URLDecoder.decode(to, "utf-8"), "HUODONG_WEBVIEW", null);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;

            case 20:
                List<String> pathSegments3 = uri.getPathSegments();
                try {
                    if (pathSegments3.size() >= 2) {
                        String protoName = pathSegments3.get(0);
                        String title = pathSegments3.get(1);
                        WebViewActivity.launchWithInterface(context, URLDecoder.decode(title, "utf-8"), "HUODONG_WEBVIEW", HuodongJSInterface.class.getName());
                        return true;
                    }
                } catch (Exception e) {
                }
                break;

            case 32:
                List<String> pathSegments4 = uri.getPathSegments();
                try {
                    if (pathSegments4.size() >= 2) {
                        String title = pathSegments4.get(1);
                        WebViewActivity.launchWithInterface(context, URLDecoder.decode(title, "utf-8"), "HUODONG_WEBVIEW", CashRedBagJSInterface.class.getName());
                        return true;
                    }
                } catch (Exception e) {
                }
                break;

            case 11:
                // Opens the recharge page through the NavigatorModule handler with the "sdk_h5"
                // source string, and always reports handled.
                DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(context, "sdk_h5");
                return true;

            case 14:// 语音房间

                // The room id is the last path segment, and the optional password comes from the
                // "pwd" query parameter; the log masks the password as "***".
                String rid = uri.getLastPathSegment();

                String pwd = uri.getQueryParameter("pwd");
                Logger2.info("CommonUriMessageHelper", "type = 14"
                        + ",rid = " + rid
                        + ",pwd = " + (pwd == null ? "null" : "***")
                        + ",context = " + context);

                // An Activity context joins through RoomJoinHelper2 with only the room id. Any
                // other context goes to enterVoiceRoom2, which acts only for a DLProxyService, and
                // the case returns true either way.
                if (context instanceof Activity) {
                    RoomJoinHelper2.joinRoom(context, rid);
                } else {
                    enterVoiceRoom2(context, rid, pwd);
                }
                return true;

            case 22:
                // The announcement list URL comes from AnnouncementJSInterface, and no interface
                // name is passed.
                WebViewActivity.launchWithInterface(context, AnnouncementJSInterface.getAnnouncementList(), "HUODONG_WEBVIEW", null);
                return true;

            case 23:
                // Cases 23 to 26 first try launchActivity, which only succeeds from a
                // DLProxyService; otherwise the screen's own static launcher is called with the
                // given context.
                if (!launchActivity(context, WelfareActivity.class)) {
                    WelfareActivity.launch(context);
                }
                return true;

            case 24:
                if (!launchActivity(context, GlobalRankListActivity.class)) {
                    GlobalRankListActivity.start(context);
                }
                return true;

            case 25:
                if (!launchActivity(context, MeActivity.class)) {
                    MeActivity.launch(context);
                }
                return true;

            case 26:
                if (!launchActivity(context, RadioRoomListActivity.class)) {
                    RadioRoomListActivity.start(context);
                }
                return true;

            case 29:
                List<String> pathSegments5 = uri.getPathSegments();
                try {
                    if (pathSegments5.size() >= 2) {
                        String title = pathSegments5.get(1);
                        // The context must be a DLBasePluginActivity; any other context throws
                        // ClassCastException, which is caught, so the case returns false. The
                        // decoded second segment is the dialog's argument.
                        RoomShortGiftRankFragment.newInstance(URLDecoder.decode(title, "utf-8")).show(((DLBasePluginActivity) context).getSupportFragmentManager(), RoomShortGiftRankFragment.TAG);
                        return true;
                    }
                } catch (Exception e) {
                }
                break;

            default:
                // Unmatched codes return false, and on the SDK platform a toast is also shown.
                if (PlatformUtils.isSdkPlatform()) {
                    ToastDialogUtil.showToast("暂时无法进入");
                }
                break;
        }

        return false;
    }

    // Starts the activity through DLProxyActivity when called from a plugin service
    private static <T extends FragmentActivity> boolean launchActivity(Context context, Class<T> ActivityClazz) {
        Logger2.info("CommonUriMessageHelper", "launchActivity,context = " + context + ",ActivityClazz = " + ActivityClazz);

        // Other contexts return false without launching, so the caller falls back to the screen's
        // own launcher.
        if (context instanceof DLProxyService) {
            DLProxyService proxyService = (DLProxyService) context;
            String packageName = proxyService.getPluginPackageName();
            String className = ActivityClazz.getName();
            Logger2.info("CommonUriMessageHelper", "context instanceof DLProxyService,packageName = " + packageName + ",className = " + className);
            //service 启动Activity的方法
            Intent intent = new Intent(proxyService, DLProxyActivity.class);
            // The intent's component is DLProxyActivity, and the target screen is named by the
            // plugin package and class name in these extras.
            intent.putExtra("extra.package", packageName);
            intent.putExtra("extra.class", className);
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Service context,
            // which has no task of its own. CLEAR_TOP closes any activities above an existing
            // instance in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            proxyService.startActivity(intent);
            return true;
        }
        return false;
    }

    //获取main的服务，通过此服务请求进入房间 并且 有房间服务回调
    private static boolean enterVoiceRoom2(Context context, String rid, String pwd) {
        // Returns true only for a DLProxyService. Entry is asynchronous and its outcome arrives
        // later in VoiceRoomEnterCallback, so true does not mean the room was entered.
        boolean handled = false;
        if (context instanceof DLProxyService) {
            handled = true;
            Logger2.warn("CommonUriMessageHelper", "enterVoiceRoomFromDLService enterVoiceRoom(),voiceRoomId = " + rid + ",pwd = " + (pwd == null ? "null" : "***"));
            DLProxyService proxyService = (DLProxyService) context;

            // The proxy service is passed twice: once as the callback's generic object and once as
            // the service the room screen is started from.
            ServiceLocator2.getService(MainApi.class).enterVoiceRoom(rid, pwd, new VoiceRoomEnterCallback(proxyService, proxyService));
        }
        return handled;
    }

    public static SpannableString buildHighlightedText(Context context, String text) {
        // Styles the first match of the pattern and all text before it; text must not be null. For
        // "12s3" the match is at index 2, so "12" gets new_c2 at 12dp, "s" gets new_c5 at 10dp,
        // and "3" keeps the default style. With no match the text is returned unstyled.
        int delimiterIndex = -1;
        Pattern pattern = Pattern.compile("s");
        SpannableString spannableString = new SpannableString(text);

        // set color and size
        Matcher matcher = pattern.matcher(spannableString);
        if (matcher.find()) {
            if (matcher.start() >= 0) {
                delimiterIndex = matcher.start();
                String delimiter = matcher.group();
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.new_c5)), matcher.start(), matcher.end(), Spanned
                        .SPAN_INCLUSIVE_INCLUSIVE);
                // The true argument makes the size density-independent pixels.
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        // delimiterIndex stays -1 when nothing matched, so the leading text is styled only when a
        // delimiter was found; a delimiter at index 0 gives an empty range.
        if (delimiterIndex != -1) {
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.new_c2)), 0, delimiterIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, delimiterIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
