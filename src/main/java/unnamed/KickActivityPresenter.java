/*
 * Adds login-state handling to the room presenter. The finish listener stays registered from
 * onCreate to onDestroy, and the login-status listener only from onResume to onPause. Each resume
 * reads the login state and then either shows a KickDialog or asks UserManager to recheck the
 * login.
 */
package unnamed;

import android.os.Bundle;

import com.valnetec.common.base.BaseKickActivity;
import com.valnetec.core.CocoCoreApplication;

public class KickActivityPresenter  extends RoomActivityPresenter {
   final private   BaseKickActivity kickActivity;

    /**
     * 初始化
     *
     */
    public KickActivityPresenter(
			BaseKickActivity kickActivity) {
    	super(kickActivity);
    	this.kickActivity=kickActivity;
        
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*注册消息接收*/
        EventManager.getInstance().register("com.valnetec.coco.activity.TYPE_FINISH_ACTIVITY",
                this.finishListener);
	}


	@Override
	public void onResume() {
		super.onResume();
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED",
                this.dialogListener);//被踢监听

        int state = ServiceLocator2
                .get(UserManager.class).getLoginState();

        PreferenceStore mPreference = PreferenceStore
                .getInstance(CocoCoreApplication.getAppContext());
        //被踢才弹出
        if ((state == 3
                || state == 4 || mPreference.getBoolean("is_kick")) && loadingDialog == null) {
                loadingDialog = new KickDialog(getActivity());
                loadingDialog.show();
        } else if (state != 2
                && state != 3 && state != 1) {
            ServiceLocator2.get(UserManager.class).checkLogin();
        }
	}

	@Override
	public void onPause() {
		super.onPause();
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED",
                this.dialogListener);
	}

	@Override
	public void onDestroy() {
		  EventManager.getInstance().unregister("com.valnetec.coco.activity.TYPE_FINISH_ACTIVITY",
	                this.finishListener);
		super.onDestroy();
		}
}
