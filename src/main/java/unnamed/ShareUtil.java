/*
 * Builds and sends share requests to WeChat chat, the WeChat timeline, QQ, QQ space or the in-app
 * contacts screen. share() picks the title, summary, link and cover from the source string and a
 * target code from 0 to 4. It then calls one of four private senders that call the Tencent SDKs or
 * start WeChat's activity directly. The senders share static state: iconPath, a copy of the logo
 * on external storage written by copyAppIcon, and shareListener, the callback given to every QQ
 * request. iconPath stays null until copyAppIcon succeeds, and every fallback that uses it
 * inherits that null.
 */
package unnamed;

import com.valnetec.coco.R;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;

import com.valnetec.coco.activity.ShareAddressBookFriendsActivity;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.core.CocoCoreApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** 分享实现类 */
public class ShareUtil {
    /**
     * Set by copyAppIcon and reset to null when that fails. QQ and Qzone send it as their fallback
     * image, and the timeline image path skips it when it is null.
     */
    private static String iconPath = null; //icon地址，原始图片icon
    /**
     * A single static instance is passed as the result callback to both shareToQQ and
     * shareToQzone.
     */
    public static IUiListener shareListener = new QqShareListener(); //qq分享监听器

    //准备分享图标
    public static void prepareShareIcon() {
        // The work is started with execute() and is not awaited here. Callers therefore cannot
        // assume that iconPath is set when this method returns.
        BackgroundTask mPrepareShareFolderTask =
                new BackgroundTask();
        mPrepareShareFolderTask.execute();
    }

    //拷贝应用图标到指定目录
    static void copyAppIcon() {
        try {
            // The path is fixed, so each run replaces the same file. Deleting it first means the
            // icon is always re-encoded from the drawable.
            iconPath = ExternalCacheManager.externalBasePath + "coco_share_icon_v2.png";//icon地址
            File file = new File(iconPath);
            if (file.exists()) { //先删除原来文件，然后新生成
                file.delete();
            }
            // After the delete this check is normally true. If the delete failed, the old file is
            // kept and not rewritten.
            if (!file.exists()) {
                file.createNewFile();
                Bitmap bm = BitmapFactory.decodeResource(
                        CocoApplication.detectCurrentProcess().getResources(),
                        R.drawable.ic_share_logo);
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            }
        }catch (Exception e){
            Logger2.error(ShareUtil.class.getSimpleName(),
                    "分享时，拷贝app icon出错," + "原因:" + e.getMessage());
            // Any failure, including a null decoded bitmap or storage that cannot be written,
            // clears iconPath. Later shares then see null rather than a path to a partly written
            // file.
            iconPath = null;
        }
    }

    /**
     * 分享信息
     * @param activity content
     * @param from 分享来源
     * @param shareTo 分享目标：0微信好友，1朋友圈，2QQ，3QQ空间，4通讯录好友
     * @param uid 分享相关id
     * @param title 分享标题
     * @param imgUrl 分享封面
     * @param desc 分享描述
     */
    public static void share(BaseActivity activity, String from, int shareTo, int uid,
                             String title, String imgUrl, String desc) {


        // from is compared with equals, so a null source throws NullPointerException before any
        // branch runs. A source that matches no branch only logs an error.
        if (from.equals("FROM_CONTACT_QUERY")) {// 协议内联系人
            // The nickname is cut to 7 characters plus an ellipsis. For example, a 10-character
            // name becomes its first 7 characters followed by "...".
            String username = getTruncatedNickname(7);
            String summary = activity.getString(R.string.share_addressbook_summary,username);
            // Contact-query shares link to the plain server URL and pass no cover (type 0 with a
            // null image), so every sender falls back to the logo.
            String targetUrl = activity.getString(R.string.server_url);

            switch (shareTo) {
                case 0:
                    shareToWeixinSession(title, summary, targetUrl, activity, 0, null);
                    break;
                case 1:
                    shareToWeixinTimeline(from, title, summary, targetUrl, activity, 0, null);
                    break;
                case 2:
                    shareToQQ(title, summary, targetUrl, activity, 0, null);
                    break;
                case 3:
                    shareToQzone(title, summary, targetUrl, activity.getString(R.string.share_card_summary),
                            activity.getString(R.string.server_url), activity, 0, null);
                    break;
                case 4:
                    // Target 4 opens the contacts screen with only the summary. The title, link
                    // and image are dropped.
                    ShareAddressBookFriendsActivity.start(activity,summary);
                    break;
                default:
                    Logger2.error(ShareUtil.class.getSimpleName(), "未知的分享项");
                    break;
            }
            // 任务分享/返利任务邀请码
        }else if(from.equals("FROM_TASK_SHARE")){
            String username = getTruncatedNickname(7);
            String summary = activity.getString(R.string.share_addressbook_summary,username);
            // The uid becomes the invite code in the link. For example, uid 123 gives the server
            // URL followed by ?inv_code=123.
            String targetUrl = String.format("%s?inv_code=%d", activity.getString(R.string.server_url), uid);

            switch (shareTo) {
                case 0:
                    shareToWeixinSession(title, summary, targetUrl, activity, 0, null);
                    break;
                case 1:
                    // Only on the timeline is the title sent as title and summary joined by "-";
                    // the other targets send the title alone.
                    shareToWeixinTimeline(from, title + "-" + summary, summary, targetUrl, activity, 0, null);
                    break;
                case 2:
                    shareToQQ(title, summary, targetUrl, activity, 0, null);
                    break;
                case 3:
                    shareToQzone(title, summary, targetUrl, activity.getString(R.string.share_card_summary),
                            activity.getString(R.string.server_url), activity, 0, null);
                    break;
                case 4:
                    ShareAddressBookFriendsActivity.start(activity,summary);
                    break;
                default:
                    Logger2.error(ShareUtil.class.getSimpleName(), "未知的分享项");
                    break;
            }
            // 分享群
        } else if (from.equals("FROM_GROUP")) {
            // Group shares look the group up by uid. An unknown group ends the share silently,
            // with no toast and no log.
            GroupInfo item = ServiceLocator2.getService(GroupApi.class).getGroupItem(uid);
            if (item == null) {
                return;
            }

            switch (shareTo) {
                case 0:
                    // A non-empty imgUrl that matches Patterns.WEB_URL selects type 1, which uses
                    // the cached network cover scaled down. Anything else uses type 0, where the
                    // same string is read as a local file path.
                    if (!TextUtils.isEmpty(imgUrl) && Patterns.WEB_URL.matcher(imgUrl).matches()) {
                        shareToWeixinSession(item.getGroup_name(),
                                activity.getString(R.string.share_weixin_group_summary,
                                        item.getGroup_name()),
                                buildGroupShareUrl(String.valueOf(item.getGroup_uid())),
                                activity, 1, imgUrl);
                    } else {
                        shareToWeixinSession(item.getGroup_name(),
                                activity.getString(R.string.share_weixin_group_summary,
                                        item.getGroup_name()),
                                buildGroupShareUrl(String.valueOf(item.getGroup_uid())),
                                activity, 0, imgUrl);
                    }
                    break;
                case 1:
                    // For the timeline, the formatted group summary fills both the title and the
                    // description.
                    String timelineTitle = activity.getString(R.string.share_weixin_group_summary,
                            item.getGroup_name());
                    if (!TextUtils.isEmpty(imgUrl) && Patterns.WEB_URL.matcher(imgUrl).matches()) {
                        shareToWeixinTimeline(from, timelineTitle,
                                timelineTitle,
                                buildGroupShareUrl(String.valueOf(item.getGroup_uid())),
                                activity, 1, imgUrl);
                    } else {
                        shareToWeixinTimeline(from, timelineTitle,
                                timelineTitle,
                                buildGroupShareUrl(String.valueOf(item.getGroup_uid())),
                                activity, 0, imgUrl);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(imgUrl) && Patterns.WEB_URL.matcher(imgUrl).matches()) {
                        // QQ keeps the caller's title here, while both WeChat cases use the group
                        // name.
                        shareToQQ(title,
                                activity.getString(R.string.share_weixin_group_summary,
                                        item.getGroup_name()),
                                buildGroupShareUrl(String.valueOf(item.getGroup_uid())),
                                activity, 1, imgUrl);
                    } else {
                        // A non-web imgUrl still reaches shareToQQ. Unless it is empty or
                        // default_logo, it is sent there as a local image path.
                        shareToQQ(title,
                                activity.getString(R.string.share_weixin_group_summary,
                                        item.getGroup_name()),
                                buildGroupShareUrl(String.valueOf(item.getGroup_uid())),
                                activity, 0, imgUrl);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(imgUrl) && Patterns.WEB_URL.matcher(imgUrl).matches()) {
                        shareToQzone(title,
                                activity.getString(R.string.share_weixin_group_summary,
                                        item.getGroup_name()),
                                buildGroupShareUrl(String.valueOf(item.getGroup_uid())),
                                activity.getString(R.string.share_card_summary),
                                activity.getString(R.string.server_url), activity, 1, imgUrl);
                    } else {
                        // Without a web cover, Qzone gets a null cover, so shareToQzone sends
                        // iconPath.
                        shareToQzone(title,
                                activity.getString(R.string.share_weixin_group_summary,
                                        item.getGroup_name()),
                                buildGroupShareUrl(String.valueOf(item.getGroup_uid())),
                                activity.getString(R.string.share_card_summary),
                                activity.getString(R.string.server_url), activity, 0, null);
                    }
                    break;
                case 4:
                    // The contacts text is formatted with getGroup_id, while the links use
                    // getGroup_uid.
                    ShareAddressBookFriendsActivity.start(activity, activity.getString(R.string.share_group_summary, item.getGroup_id()));
                    break;
                default:
                    Logger2.error(ShareUtil.class.getSimpleName(), "未知的分享项");
                    break;
            }

            // 分享房间
        } else if (from.equals("FROM_VT") || from.equals("FROM_VT_PLAN")) {
            // Room shares read the current room from the service and ignore uid. A null room ends
            // the share.
            VoiceRoomInfo room = ServiceLocator2.getService(MainApi.class).getSettings();
            if (room == null) {
                return;
            }

            String roomTitle;
            // talkTimeStr is also filled from the nickname, so each summary format receives the
            // same 7-character truncated nickname.
            String talkTimeStr = getTruncatedNickname(7);
            String username = getTruncatedNickname(7);
            String roomSummary = activity.getString(R.string.share_addressbook_summary,username);

            // On this platform the title is fixed and the summary depends on the room. subKind 1
            // and 2 each pick their own string, and kind 0 is checked only when subKind is
            // neither. Otherwise the nickname summary set above stays.
            if(PlatformUtils.isPlaytogetherPlatform()) {
                roomTitle = "我开好房正在等你哟";
                if (room.getSubKind() ==1) {
                    roomSummary = activity.getString(R.string.share_addressbook_love_summary,talkTimeStr);
                } else if(room.getSubKind() == 2) {
                    roomSummary = activity.getString(R.string.share_addressbook_cp_summary,talkTimeStr);
                } else if(room.getKind() == 0){
                    roomSummary = activity.getString(R.string.share_addressbook_family_summary,talkTimeStr);
                }
            } else {
                roomTitle = title;
            }
            // Rooms have no case 4, so the contacts target only logs an unknown-item error.
            switch (shareTo) {
                case 0:
                    if (!TextUtils.isEmpty(imgUrl) && Patterns.WEB_URL.matcher(imgUrl).matches()) {
                        shareToWeixinSession(roomTitle,
                                roomSummary,
                                buildRoomShareUrl(room),
                                activity, 1, imgUrl);
                    } else {
                        // Without a web cover, rooms pass a null image, so the sender decodes the
                        // logo instead.
                        shareToWeixinSession(roomTitle,
                                roomSummary,
                                buildRoomShareUrl(room),
                                activity, 0, null);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(imgUrl) && Patterns.WEB_URL.matcher(imgUrl).matches()) {
                        // The timeline receives roomSummary as both title and description, not
                        // roomTitle.
                        shareToWeixinTimeline(from, roomSummary,
                                roomSummary,
                                buildRoomShareUrl(room),
                                activity, 1, imgUrl);
                    } else {
                        shareToWeixinTimeline(from, roomSummary,
                                roomSummary,
                                buildRoomShareUrl(room),
                                activity, 0, null);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(imgUrl) && Patterns.WEB_URL.matcher(imgUrl).matches()) {
                        shareToQQ(roomTitle,
                                roomSummary,
                                buildRoomShareUrl(room), activity, 1, imgUrl);
                    } else {
                        shareToQQ(roomTitle,
                                roomSummary,
                                buildRoomShareUrl(room), activity, 0, null);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(imgUrl) && Patterns.WEB_URL.matcher(imgUrl).matches()) {
                        shareToQzone(roomTitle,
                                roomSummary,
                                buildRoomShareUrl(room),
                                activity.getString(R.string.share_card_summary),
                                activity.getString(R.string.server_url), activity, 1, imgUrl);
                    } else {
                        shareToQzone(roomTitle,
                                roomSummary,
                                buildRoomShareUrl(room),
                                activity.getString(R.string.share_card_summary),
                                activity.getString(R.string.server_url), activity, 0, null);
                    }
                    break;
                default:
                    Logger2.error(ShareUtil.class.getSimpleName(), "未知的分享项");
                    break;
            }


            // 分享网页
        } else if (from.equals("FROM_WEB_PAGE")) {
            // desc carries the web-page share body. Both parsed fields must be non-empty, or
            // nothing is shared.
            String[] body = MessageJson.parseShareBody(desc);
            if (TextUtils.isEmpty(body[0]) || TextUtils.isEmpty(body[1])) {
                return;
            }

            String summary = body[0];
            String targetUrl = body[1]; //https/http网页地址

            switch (shareTo) {
                case 0:
                    // Both WeChat targets get type 1, so imgUrl is looked up in the image cache.
                    // shareToQQ and shareToQzone do not read the type flag and decide from the
                    // image string itself.
                    shareToWeixinSession(title, summary, targetUrl, activity, 1, imgUrl);
                    break;
                case 1:
                    shareToWeixinTimeline(from, title + "-" + summary, summary,
                            targetUrl, activity, 1, imgUrl);
                    break;
                case 2:
                    // imgUrl goes to QQ unchanged. If it begins with http, it becomes the remote
                    // imageUrl.
                    shareToQQ(title, summary, targetUrl, activity, 0, imgUrl);
                    break;
                case 3:
                    shareToQzone(title, summary, targetUrl, activity.getString(R.string.share_card_summary),
                            activity.getString(R.string.server_url), activity, 0, imgUrl);
                    break;
                case 4:
                    ShareAddressBookFriendsActivity.start(activity,summary);
                    break;
                default:
                    Logger2.error(ShareUtil.class.getSimpleName(), "未知的分享项");
                    break;
            }
        } else {
            Logger2.error(ShareUtil.class.getSimpleName(), "未知分享来源");
        }
    }

    //分享到qq
    private static void shareToQQ(String title, String summary,
                                  String targetUrl, BaseActivity activity,
                                  int type, String url) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "61");
        // A new Tencent instance is created from the app id string resource on each share. If
        // creation returns null, nothing is sent and no share is reported.
        Tencent mTencent = Tencent.createInstance(
                CocoApplication.getInstance().getString(R.string.qq_share_appid),
                CocoApplication.detectCurrentProcess());
        Bundle params = new Bundle();

        if (null != mTencent) {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("targetUrl", targetUrl);

            // An empty summary falls back to the card summary, and a longer one is cut to 50
            // characters. For example, a 60-character summary keeps its first 50.
            if (TextUtils.isEmpty(summary)) {
                summary = activity.getString(R.string.share_card_summary);
            } else if (summary.length() > 50) {
                summary = summary.substring(0, 50); //最多只显示50字
            }
            params.putString("summary", summary);

            if (!TextUtils.isEmpty(url) && !url.equals("default_logo")) { //非默认图标
                // Strings starting with http are sent as a remote image and anything else as a
                // local file. An empty url or default_logo sends iconPath, which is null if
                // copyAppIcon has not succeeded.
                if (url.startsWith("http")) {
                    params.putString("imageUrl", url);
                } else {
                    params.putString("imageLocalUrl", url);
                }
            } else {
                params.putString("imageLocalUrl", iconPath);//原始图标
            }
            mTencent.shareToQQ(activity, params, ShareUtil.shareListener);
            // The share is reported right after the hand-off to the SDK, before the user completes
            // or cancels it in QQ.
            ServiceLocator2.getService(UserManager.class).reportShare(3);
        }
    }

    //分享到qq空间
    private static void shareToQzone(String title, String summary,
                                     String targetUrl, String appName,
                                     String imageUrl, Context context,
                                     int isCover, String cover) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "61");
        Tencent mTencent = Tencent.createInstance(
                context.getString(R.string.qq_share_appid),
                CocoApplication.detectCurrentProcess());

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        // The summary is passed as given, without the default and the 50-character cut that
        // shareToQQ applies.
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // Qzone takes a list of image paths. This list always holds exactly one entry, which is
        // null when the iconPath fallback is taken and iconPath is null.
        ArrayList<String> imgUrlList = new ArrayList<String>();
        if(TextUtils.isEmpty(cover)) {
            imgUrlList.add(iconPath);
        } else {
            // A cover that can't be loaded falls back to iconPath. saveBitmapToFile returns "" or
            // null on failure, and both pass the empty check.
            String path = saveBitmapToFile(ImageLoadHelper.getCachedBitmap(cover));
            if(!TextUtils.isEmpty(path)) {
                imgUrlList.add(path);
            } else {
                imgUrlList.add(iconPath);
            }
        }
        params.putStringArrayList("imageUrl", imgUrlList);

        // The cast requires context to be a BaseActivity, and share() always passes its activity.
        mTencent.shareToQzone((BaseActivity) context, params,
                ShareUtil.shareListener);
        ServiceLocator2.getService(UserManager.class).reportShare(3);
    }

    //分享到微信 是朋友
    private static void shareToWeixinSession(String title, String summary,
                                             String targetUrl, Context context,
                                             int type, String imageUrl) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "60");
        // A new IWXAPI is created and registered with the WeChat app id on every call. If WeChat
        // is not installed, the user gets a toast and no share is reported.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(),
                context.getString(R.string.weixin_app_id));
        api.registerApp(context.getString(R.string.weixin_app_id));

        if(!api.isWXAppInstalled()) {
            ToastDialogUtil.showToast("你没安装微信客户端，请安装...");
            return;
        }

        // thumb stays null only when both the chosen cover and the logo fallback fail to decode.
        byte[] thumb = null;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        Bitmap bitmap = null;

        // Type 0 reads imageUrl as a local file and decodes it at full size only if the file
        // exists. Type 1 reads it as an image-cache key and scales a hit to 99x99. Any other type
        // leaves bitmap null.
        switch (type) {
            case 0: {
                if (TextUtils.isEmpty(imageUrl)) { //如果封面为空，使用默认封面
                    bitmap = decodeResourceBitmap(
                            CocoApplication.detectCurrentProcess().getResources(),
                            R.drawable.ic_share_logo);
                } else {
                    File file = new File(imageUrl);
                    if (file.exists()) {
                        bitmap = BitmapFactory.decodeFile(imageUrl);
                    }
                }
                break;
            }
            case 1:
                if (TextUtils.isEmpty(imageUrl)) {
                    bitmap = decodeResourceBitmap(
                            CocoApplication.detectCurrentProcess().getResources(),
                            R.drawable.ic_share_logo);
                } else {
                    //从图片缓存取出封面并缩放
                    Bitmap cacheBitmap = ImageLoadHelper.getCachedBitmap(imageUrl);
                    // Scaled to 99x99 so the thumbnail stays small; a cover that can't be loaded is
                    // null and also falls back to the logo.
                    bitmap = scaleThumbnail(cacheBitmap);
                }
                break;
            default:
                break;
        }

        // Any null result, such as a missing file or a cache miss, falls back to the logo, so the
        // message normally carries a thumbnail.
        if (bitmap != null) {
            thumb = ImageLoadHelper.bitmapToBytes(bitmap, true);
        } else {
            Bitmap bm = decodeResourceBitmap(
                    CocoApplication.detectCurrentProcess().getResources(),
                    R.drawable.ic_share_logo);

            if (null != bm) {
                thumb = ImageLoadHelper.bitmapToBytes(bm, true);
            }
        }

        // The title and description go in unchanged, with no length cut applied here.
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        msg.description = summary;
        if (null != thumb) {
            msg.thumbData = thumb;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current millisecond count, for example
        // webpage12345, so requests made in different milliseconds get distinct ids.
        req.transaction = appendTimestamp("webpage");
        req.scene = SendMessageToWX.Req.WXSceneSession; //微信好友
        req.message = msg;
        api.sendReq(req);
        // The share is reported as soon as sendReq is called, without waiting for the user to
        // finish in WeChat.
        ServiceLocator2.getService(UserManager.class).reportShare(1);
    }

    //分享到微信朋友圈
    private static void shareToWeixinTimeline(String from, String title, String summary,
                                              String targetUrl, Context context,
                                              int type, String imageUrl) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "60");
        // from selects between two sending mechanisms. TextUtils.isEmpty catches both null and
        // empty, and the share stops after logging.
        if(TextUtils.isEmpty(from)) {
            Logger2.error(ShareUtil.class.getSimpleName(), "分享来源出错....");
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(),
                context.getString(R.string.weixin_app_id));
        api.registerApp(context.getString(R.string.weixin_app_id));
        if(!api.isWXAppInstalled()) {
            ToastDialogUtil.showToast("你没安装微信客户端，请安装...");
            return;
        }

        // Contact-query shares do not send an SDK request. They collect local image files and
        // launch WeChat's timeline screen directly with an ACTION_SEND_MULTIPLE intent. Every
        // other source sends a webpage request through IWXAPI, as the chat share does.
        if(from.equals("FROM_CONTACT_QUERY")) {
            List<String> lstImageItem = new ArrayList<String>();
            switch (type) {
                case 0: { //默认图标或本地图片
                    // Type 0 uses iconPath, when it is set, for an empty url or default_logo.
                    // Otherwise imageUrl is taken as a local path.
                    if(TextUtils.isEmpty(imageUrl)||imageUrl.equals("default_logo")) {
                        if(iconPath!=null){
                            lstImageItem.add(iconPath);
                        }
                    } else {
                        lstImageItem.add(imageUrl);
                    }
                    break;
                }
                case 1: //网络图片从缓存取出后存到本地
                    // Type 1 looks up only http strings in the image cache and saves the hit as a
                    // JPEG. If saveBitmapToFile returns empty or null, iconPath is used when it is
                    // set.
                    if(TextUtils.isEmpty(imageUrl)||!imageUrl.startsWith("http")) {
                        if(iconPath!=null) {
                            lstImageItem.add(iconPath);
                        }
                    } else {
                        String bitmapPath;
                        //如果缓存图片提取bitmap出错
                        if(TextUtils.isEmpty(bitmapPath = saveBitmapToFile(ImageLoadHelper.getCachedBitmap(imageUrl)))) {
                            if(iconPath!=null) {
                                lstImageItem.add(iconPath);
                            }
                        } else {
                            lstImageItem.add(bitmapPath);
                        }
                    }
                    break;
                default:
                    break;
            }

            // The target activity is named explicitly, so the intent can only reach that WeChat
            // screen. If that screen does not exist, startActivity throws
            // ActivityNotFoundException.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            Intent shareIntent = new Intent();
            shareIntent.setComponent(comp);
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);

            ArrayList<Uri> imageUris = new ArrayList<Uri>();
            // Paths that do not exist on disk are dropped. If none remain, the user sees an error
            // toast and the activity is not started.
            for (String file : lstImageItem) {
                File f = new File(file);
                if(f.exists()) {
                    imageUris.add(Uri.fromFile(new File(file)));
                }
            }
            if(imageUris.size()==0) {
                ToastDialogUtil.showToast("分享出错图片保存出错");
                return;
            }
            shareIntent.setType("image*//*"); //设置分享内容的类型
            // EXTRA_STREAM carries the list of file Uris, and the summary goes in the Kdescription
            // extra. This branch reports no share, unlike the webpage branch.
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.putExtra("Kdescription",summary);
            context.startActivity(shareIntent);
        } else {
            // This branch matches shareToWeixinSession except that it posts to the timeline scene.
            byte[] thumb = null;
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = targetUrl;
            Bitmap bitmap = null;

            switch (type) {
                case 0: {
                    if (TextUtils.isEmpty(imageUrl)) { //封面为空时使用默认图标
                        bitmap = decodeResourceBitmap(
                                CocoApplication.detectCurrentProcess().getResources(),
                                R.drawable.ic_share_logo);
                    } else {
                        File file = new File(imageUrl);
                        if (file.exists()) {
                            bitmap = BitmapFactory.decodeFile(imageUrl);
                        }
                    }
                    break;
                }
                case 1:
                    if (TextUtils.isEmpty(imageUrl)) { //封面为空时使用默认图标
                        bitmap = decodeResourceBitmap(
                                CocoApplication.detectCurrentProcess().getResources(),
                                R.drawable.ic_share_logo);
                    } else {
                        // A cache miss gives null here, and the check below then falls back to the
                        // logo.
                        bitmap = scaleThumbnail(ImageLoadHelper.getCachedBitmap(imageUrl));
                    }
                    break;
                default:
                    break;
            }

            if (null != bitmap) {
                thumb = ImageLoadHelper.bitmapToBytes(bitmap, true);
            } else {
                Bitmap bm = decodeResourceBitmap(
                        CocoApplication.detectCurrentProcess().getResources(),
                        R.drawable.ic_share_logo);

                if (null != bm) {
                    thumb = ImageLoadHelper.bitmapToBytes(bm, true);
                }
            }

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpage;
            msg.title = title;
            msg.description =  summary;

            if (thumb != null) { //默认图片也取不到时不带缩略图
                msg.thumbData = thumb;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = appendTimestamp("webpage");
            req.scene = SendMessageToWX.Req.WXSceneTimeline; //朋友圈
            req.message = msg;
            api.sendReq(req);
            ServiceLocator2.getService(UserManager.class).reportShare(1);
        }
    }

    //adjust to be fitted to ThumbImage
    private static Bitmap scaleThumbnail(Bitmap bitmap) {
        // Null in gives null out, so callers can fall back to the logo.
        if(bitmap == null) return null;

        // Width and height are scaled separately to 99, so the aspect ratio is not kept. For
        // example, a 198x99 image uses factors 0.5 and 1.0.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        //缩放到99x99
        matrix.postScale((float) 99 / width, (float) 99 / height);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 将bitmap保存到指定路径并返回，bitmap为空时返回空串，保存失败时返回null
     * @return filePath
     */
    private static String saveBitmapToFile(Bitmap bitmap){
        if(bitmap==null) {
            return "";
        }
        //保存到文件
        String mImgPath = ExternalCacheManager.cutImageTempPath
                + "share_qq_"+ System.currentTimeMillis() +".jpg";
        File f = new File(mImgPath);

        Logger2.debug("test", "saveMyBitmap mImgPath = " + mImgPath);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fos = null;
        try {
            if (!f.exists()) {
                f.createNewFile();
            }

            fos = new FileOutputStream(f);
        } catch(FileNotFoundException ex) {
            fos = null;
            ex.printStackTrace();
        } catch(Exception e){
            Logger2.error(ShareUtil.class.getSimpleName(),
                    "从授权服务器下载头像bitmap时失败," + "原因:" + e.getMessage());
            return null;
        }
        if (null != fos){
            // The bitmap is written as JPEG at quality 80. The path is returned only after the
            // stream flushes and closes without an IOException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }else {
            return null;
        }
        return mImgPath;
    }


    //@param resources application's resources
    //@param id resource id
    public static Bitmap decodeResourceBitmap(Resources resources, int id) {
        // The TypedValue filled for the resource holds the density of the folder it came from.
        // Decoding with inTargetDensity set to that same value applies no density scaling, so the
        // bitmap keeps the pixel size of its source file on any screen.
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;

        Bitmap tempBitmap = BitmapFactory.decodeResource(resources, id, opts);
        // Logs the decoded pixel buffer size in bytes, computed as row bytes times height.
        Logger2.info("Bitmap", "size is " + tempBitmap.getRowBytes() * tempBitmap.getHeight());
        return tempBitmap;
    }

    /**
     * Keeps at most truncated characters and appends "..." only when it cuts. With 7, "abcdefghi"
     * becomes "abcdefg...", while a 7-character name is unchanged.
     */
    private static String getTruncatedNickname(int truncated) {
        String nickname = ServiceLocator2.getService(UserManager.class).getCurrentUser().getNickname();
        if (nickname.length() > truncated) {
            nickname = nickname.substring(0, truncated) + "...";
        }
        return nickname;
    }

    private static String buildGroupShareUrl(String groupUid) {
        // Appends the group uid to the share server's share_group path exactly as given, with no
        // encoding.
        return NetworkConfig.getShareServer() + "/share_group?g_uid=" + groupUid;
    }

    /**
     * The room link carries rid, the app channel and subKind. For example, rid 5, channel c and
     * subKind 1 give the share server plus /share_room?rid=5&chid=c&sub_kind=1. A null room yields
     * an empty string.
     */
    private static String buildRoomShareUrl(VoiceRoomInfo room) {
        if (room == null) {
            return "";
        }

        return new StringBuffer(NetworkConfig.getShareServer())
                .append("/share_room?rid=")
                .append(room.getRid())
                .append("&").append("chid=").append(AppUtils.getChannel())
                .append("&").append("sub_kind=").append(room.getSubKind()).toString();
    }

    private static String appendTimestamp(String transaction) {
        // A null prefix yields only the millisecond digits. Otherwise the digits are appended
        // directly to the prefix.
        return transaction == null ?
                String.valueOf(System.currentTimeMillis()) :
                transaction + System.currentTimeMillis();
    }
}
