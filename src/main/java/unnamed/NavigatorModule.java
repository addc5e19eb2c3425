/*
 * Page-facing navigation contract, fetched through
 * DifferenceHandler.getHandler(NavigatorModule.class). RechargeDialogListener uses
 * openRechargePage, and NavigatorModuleImpl implements the contract by posting events rather than
 * starting screens itself.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 *面向页面的导航操作
 */
public interface NavigatorModule extends DifferenceModule{

    /**
     * 分享语音房间
     */
    void shareVoiceRoom(FragmentManager fm, VoiceRoomInfo roomInfo);

    void showInviteDialog(FragmentActivity activity, String title, String content, String imageUrl, String roomId,
                          String roomTitle, String publisherImageUrl, int publishUserUid);

    void openContactDetail(Context context, int uid);

    /**
     * NavigatorModuleImpl uses only uid here and posts the same event as openContactDetail.
     */
    void openContactDetailWithInfo(Context context, int uid, int isAttention,
                                   int sex, String nickName);

    /**
     * NavigatorModuleImpl logs from as the analytics TYPE parameter.
     */
    void openRechargePage(Context context, String from);
    
    /**
     * 为下拉刷新组件创建header
     */
    View createHeaderView(Context context, Class modelClass,Class headerType);
    
    /**
     * 判断{@code uri} 是否是当前模块支持的uri
     */
    public boolean isAvailable(Context context, String uri);
}
