/*
 * Bridges cash red-packet page actions to native services obtained through ServiceLocator2. Reward
 * requests carry the current user's id. The login reward passes the server's data back into the
 * page by calling its login_reward function. The other methods open the invitation screen, a room,
 * or a family screen. The context is kept for callbacks and navigation, and the web view for
 * calling page script.
 */
package com.valnetec.common.jsinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.List;

import unnamed.ActivityManager2;
import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.FamilyInfo;
import unnamed.ItemApi;
import unnamed.LoadingResultCallback;
import unnamed.MainApi;
import unnamed.ResultCallback3;
import unnamed.RoomInfo;
import unnamed.RoomJoinHelper2;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

public class CashRedBagJSInterface implements CommonJSInterface {

    public static final String INTERFACE_NAME = "CashRedBagJSInterface";
    Context mContext;
    WebView mWebView;

    public CashRedBagJSInterface(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }


    @JavascriptInterface
    public void getInvitedReward() {
        ServiceLocator2.get(ActivityManager2.class).requestCashInvitedReward(ServiceLocator2.get(UserManager.class).getCurrentUserId(), new ResultCallback3<String>(mContext) {
            @Override
            public void onResult(int code, String msg, String data) {

            }
        });

    }

    @JavascriptInterface
    public void getAward(int id) {
        ServiceLocator2.get(ActivityManager2.class).requestCashLoginReward(ServiceLocator2.get(UserManager.class).getCurrentUserId(), id, new ResultCallback3<String>(mContext) {
            @Override
            public void onResult(int code, String msg, String data) {
                // The data is placed into the script as is, so it must be a valid JavaScript
                // expression such as a JSON object; a null data gives login_reward(null).
                mWebView.loadUrl(String.format("javascript:login_reward(%s)", data));
            }
        });
    }

    @JavascriptInterface
    public void toInvitation() {
        // The red packet state is cleared before the invitation screen opens.
        ServiceLocator2.get(ActivityManager2.class).clearRedPacket();
        DifferenceHandler.getHandler(DifferenceActionModule.class).openInvitation(mContext);
    }

    @JavascriptInterface
    public void to999Room() {
        List<RoomInfo> infoList = ServiceLocator2.get(MainApi.class).getLinks();
        // Only the first room in the list is joined; a null or empty list does nothing.
        if (infoList != null && infoList.size() != 0) {
            RoomInfo info = infoList.get(0);
            RoomJoinHelper2.joinRoom(mContext, info.getName());
        }

    }

    @JavascriptInterface
    public void toFamilyMainActivity() {
        // The loading dialog is raised in the onShowLoading override rather than here.
        ServiceLocator2.get(ItemApi.class).fetchItemOwner(ServiceLocator2.get(UserManager.class).getAccountInfo().getUid(), new LoadingResultCallback<FamilyInfo>(this) {

            @Override
            public void onShowLoading() {
                super.onShowLoading();
                ToastDialogUtil.showLoading(mContext);
            }


            @Override
            public void onResult(int code, String msg, FamilyInfo data, boolean isComplete) {
                // While isComplete is false, the loading dialog stays up; it is dismissed only on
                // the completing call.
                if (isComplete)
                    ToastDialogUtil.dismissLoading();
                if (code == 0 && data != null) {
                    // A family uid above zero opens that family's detail; zero or a negative value
                    // opens family creation.
                    if (data.getFamilyUid() > 0) {
                        DifferenceHandler.getHandler(DifferenceActionModule.class).openFamilyDetail(mContext, data.getFamilyUid());
                    } else {
                        DifferenceHandler.getHandler(DifferenceActionModule.class).openFamilyCreate(mContext);
                    }
                } else {
                    // On failure, the raw values are shown, for example "code = 500,msg = error".
                    ToastDialogUtil.showToast(String.format("code = %s,msg = %s", code, msg));
                }
            }
        });
    }
}
