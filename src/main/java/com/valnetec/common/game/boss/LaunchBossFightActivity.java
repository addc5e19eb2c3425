/*
 * Screen for starting a room boss fight. onCreate sets the layout, and installSlider binds the
 * views, shows the open controls only to the room owner or a super manager, and queries the room's
 * boss open info behind a loading dialog. Each of the two open buttons sends an open request with
 * its own type string, recorded as pendingOpenType. The result callbacks receive this activity and
 * read or update its text views, pendingOpenType and monsterLevel through the static accessors.
 * launch starts the screen either as a plugin activity or through a plain Intent, with request
 * code 0 in both cases.
 */
package com.valnetec.common.game.boss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.GameEventListener;
import unnamed.LaunchBossCloseClickListener;
import unnamed.LaunchBossFreeCallCallback;
import unnamed.LaunchBossLaunchCallback;
import unnamed.LaunchBossSponsorClickListener;
import unnamed.MainApi;
import unnamed.PluginIntent;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.ServiceLocator2;

public class LaunchBossFightActivity extends BaseFinishActivity implements View.OnClickListener {

	private RelativeLayout contentLayout;
	private TextView openFreeButton;
	private TextView openBeanButton;
	private TextView freeOpenNumText;
	private TextView diamondText;
	private TextView beanOpenNumText;
	private TextView beanText;
	public TextView sponsorView;
	

	/**
	 * This class neither reads nor writes it; it is left public for other code.
	 */
	public int selectedLevel;
	/**
	 * Holds the type of the latest request, so the open callback can read it back with
	 * getPendingOpenType.
	 */
	private String pendingOpenType;
	private int monsterLevel;

	/**
	 * Returns the value it stores.
	 */
	public static int setMonsterLevel(LaunchBossFightActivity activity, int monsterLevel) {
		activity.monsterLevel = monsterLevel;
		return monsterLevel;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.fragment_launch_monster_fight);
		installSlider();
	}

	public static TextView getFreeOpenNumText(LaunchBossFightActivity activity) {
		return activity.freeOpenNumText;
	}

	public static TextView getDiamondText(LaunchBossFightActivity activity) {
		return activity.diamondText;
	}

	public static TextView getBeanOpenNumText(LaunchBossFightActivity activity) {
		return activity.beanOpenNumText;
	}

	
	public static TextView getBeanText(LaunchBossFightActivity activity) {
		return activity.beanText;
	}

	public static String getPendingOpenType(LaunchBossFightActivity activity) {
		return activity.pendingOpenType;
	}

	public static int getMonsterLevel(LaunchBossFightActivity activity) {
		return activity.monsterLevel;
	}

	/**
	 * Both paths request a result with code 0, so the caller receives it through its result
	 * handling.
	 */
	public static void launch(BaseActivity activity) {
		if (activity.isPluginMode()) {
			// 插件环境下通过插件方式启动
			PluginIntent intent = new PluginIntent();
			intent.setPluginClass(LaunchBossFightActivity.class);
			activity.startPluginActivityForResult(intent, 0);
		} else {
			Intent intent = new Intent(activity, LaunchBossFightActivity.class);
			activity.startActivityForResult(intent, 0);
		}
	}

	private void installSlider() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
		titleBar.setMiddleTitle("房间怪兽");
		titleBar.setLeftImageClickListener(new LaunchBossCloseClickListener(this));
		
		contentLayout = (RelativeLayout) findViewById(R.id.rl_monster_list_item_content);
		openFreeButton = (TextView) findViewById(R.id.tv_monster_open_free);
		openBeanButton = (TextView) findViewById(R.id.tv_monster_open_been);
		openFreeButton.setOnClickListener(this);
		openBeanButton.setOnClickListener(this);
		freeOpenNumText = (TextView) findViewById(R.id.tv_boss_free_open_num);
		diamondText = (TextView) findViewById(R.id.tv_boss_diamond);
		beanOpenNumText = (TextView) findViewById(R.id.tv_boss_bean_open_num);
		beanText = (TextView) findViewById(R.id.tv_boss_bean);
		
		// 房主或超管才显示开启布局
		if (ServiceLocator2.get(MainApi.class).getSettings().getUid() == ServiceLocator2.get(UserManager.class).getUid()
				|| ServiceLocator2.get(UserManager.class).isSuperManager()) {
			contentLayout.setVisibility(View.VISIBLE);
			
		}
		
		// The loading dialog shown here is expected to be closed by the query callback, which also
		// receives this activity.
		ToastDialogUtil.showLoading(this);
		ServiceLocator2.get(GameEventListener.class).queryBossOpenInfo(ServiceLocator2.get(MainApi.class).getSettings().getRid(),
				new LaunchBossFreeCallCallback(this, this));
		
		sponsorView = (TextView) findViewById(R.id.sponsor);
		sponsorView.setOnClickListener(new LaunchBossSponsorClickListener(this));
	}
	

	@Override
	public void onClick(View v) {
		if (v == openFreeButton) {
			// The free button sends "1" and the bean button sends "2". Clicks from any other view
			// do nothing.
			sendOpenRequest("1");
		} else if (v == openBeanButton) {
			sendOpenRequest("2");
		}
	}

	private void sendOpenRequest(String openType) {
		// Stored before the permission check, so a refused request still overwrites the previous
		// type.
		pendingOpenType = openType;
		// Repeats the owner or super-manager check at click time, because the buttons may still be
		// reachable for other users.
		if (ServiceLocator2.get(MainApi.class).getSettings().getUid() == ServiceLocator2.get(UserManager.class).getUid()
				|| ServiceLocator2.get(UserManager.class).isSuperManager()) {
			showLoading("");
			ServiceLocator2.get(GameEventListener.class).openBoss(ServiceLocator2.get(MainApi.class).getSettings().getRid(),
					openType, new LaunchBossLaunchCallback(this, this));
		} else {
			ToastDialogUtil.showToast("只有房主或者超管才可以发起游戏");
		}
	}

}
