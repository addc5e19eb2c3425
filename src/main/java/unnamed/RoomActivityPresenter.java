/*
 * Activity delegate that listens for four event types while its activity is resumed: voice-team
 * invitations, boss-fight call notices, voice-team red-bag notices and network changes. Each
 * registration in onResume is matched by an unregistration in onPause, so no listener stays
 * attached while paused. The invitation, notice and award listeners come from the base delegate.
 * The network listener is a ConfirmDialogListener created here. The remaining overrides only call
 * the superclass.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valnetec.common.base.BaseActivity;
import com.valnetec.core.CocoCoreApplication;

public class RoomActivityPresenter  extends BaseActivityDelegate {
   final private   BaseActivity activity;

    /**
     * 初始化
     *
     */
    public RoomActivityPresenter(
			BaseActivity activity) {
    	super(activity);
    	this.activity=activity;
        
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onOrientationChanged(int orientation) {
		super.onOrientationChanged(orientation);
	}

	@Override
	protected View createRootView(LayoutInflater inflater) {
		 return super.createRootView(inflater);
	}

	@Override
	public void onResume() {
		super.onResume();
		// An analytics "SDK_RESUME" event is logged on every resume.
		Analytics.logEvent(CocoCoreApplication.getAppInstance(), "SDK_RESUME");
		/*注册消息接收*/

        //语音队伍邀请消息接收
        EventManager.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_SINGLTON_VOICE_TEAM_MESSAGE",
                this.teamInviteTipListener);
        // Boss-fight notices feed the global information banner listener, and the red-bag notice
        // registered next feeds the online award listener.
        EventManager.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_CALL_BOSS_FIGHT_NOTIFY",
                this.globalInfoTipListener);
        //语音队伍红包消息接收
        EventManager.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_NOTIFY_RECEIVED_RED_BAG",
                this.onlineAwardListener);

		EventManager.getInstance().register("com.valnetec.core.manager.event.NETWORK_CHANGE_NOTIFY",
                this.networkChangeListener); 
	}

	@Override
	public void onPause() {
		super.onPause();

		  //语音队伍邀请消息接收
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_SINGLTON_VOICE_TEAM_MESSAGE",
          this.teamInviteTipListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_CALL_BOSS_FIGHT_NOTIFY",
                this.globalInfoTipListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.NETWORK_CHANGE_NOTIFY",
                this.networkChangeListener);
        //语音队伍红包消息接收
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_NOTIFY_RECEIVED_RED_BAG",
          this.onlineAwardListener);

	}

	@Override
		public void onDestroy() {
		super.onDestroy();
		}

	/**
	 * This initializer runs during construction, so the listener exists before any onResume
	 * registers it.
	 */
	private EventListener networkChangeListener = new ConfirmDialogListener(this);
}
