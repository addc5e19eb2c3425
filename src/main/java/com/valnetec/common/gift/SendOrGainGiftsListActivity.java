/*
 * Lists the gifts a user has sent or received in a grid, chosen by the list type passed to start.
 * start launches the activity directly or, when the caller is a DLProxyActivity, through that
 * proxy. onCreate reads the type and uid, and initViews builds the title bar, grid and empty-state
 * views, shows loading and asks the config API for the data, whose result goes to giftCallback.
 * The static accessors let other classes reach an instance's anchor, list type, total view,
 * adapter and empty view.
 */
package com.valnetec.common.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.Map;

import unnamed.ConfigApi;
import unnamed.ResultCallback3;
import unnamed.DensityUtil;
import unnamed.GiftRecordAdapter;
import unnamed.ServiceLocator2;
import unnamed.SendOrGainFinishClickListener;
import unnamed.SendOrGainListCallback;
import unnamed.SendOrGainRecordClickListener;
import unnamed.SendOrGainVisibilityCallback;
import unnamed.UserManager;

/**
 * 
 * @ClassName: SendOrGainGiftsListActivity
 * @Description: 礼物送发
 *
 */
public class SendOrGainGiftsListActivity extends BaseActivity {

	private String listType;
	private int uid;

	private GridView giftGrid;
	private GiftRecordAdapter adapter;
	private TextView totalNumView;

	private View anchorView;

	private View noGiftView;
	private TextView noGiftTitle;
	private TextView noGiftHint;

	/**
	 * Takes this activity as both constructor arguments and receives the result of whichever fetch
	 * initViews starts.
	 */
	private ResultCallback3<Map> giftCallback = new SendOrGainListCallback(this, this);

	public static View getAnchorView(SendOrGainGiftsListActivity activity) {
		return activity.anchorView;
	}

	public static String getListType(SendOrGainGiftsListActivity activity) {
		return activity.listType;
	}

	public static TextView getTotalNumView(SendOrGainGiftsListActivity activity) {
		return activity.totalNumView;
	}

	public static GiftRecordAdapter getAdapter(SendOrGainGiftsListActivity activity) {
		return activity.adapter;
	}

	public static View getNoGiftView(SendOrGainGiftsListActivity activity) {
		return activity.noGiftView;
	}

	
	/**
	 * 
	* @Title: start 
	* @param context 上下文
	* @param listType  列表类型
	* @param uid 用户id
	 */
	public static void start(Context context, String listType, int uid) {
		// A DLProxyActivity caller gets an intent for the proxy class itself, naming the plugin
		// package and this class in extra.package and extra.class. Both paths pass list_type and
		// uid.
		if(context instanceof DLProxyActivity){
			Intent intent = new Intent(context, DLProxyActivity.class);
			intent.putExtra("extra.package", ((DLProxyActivity)context).getPluginPackageName());
			intent.putExtra("extra.class", SendOrGainGiftsListActivity.class.getName());
			intent.putExtra("list_type", listType);
			intent.putExtra("uid", uid);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context, SendOrGainGiftsListActivity.class);
			intent.putExtra("list_type", listType);
			intent.putExtra("uid", uid);
			context.startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_gained_gift);


		listType = getIntent().getStringExtra("list_type");
		// A missing uid becomes 0.
		uid = getIntent().getIntExtra("uid", 0);

		initViews();
	}

	protected void initViews() {

		// 标题栏
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);

		View rightView = LayoutInflater.from(getActivityContext()).inflate(R.layout.gift_title_bar_right, titleBar, false);
		// The anchor lives inside the inflated right-hand title-bar view, not in the activity
		// layout.
		anchorView = rightView.findViewById(R.id.anchor_bg_url);
		titleBar.setRightView(rightView, true);

		// 网格列表控件
		giftGrid = (GridView) findViewById(R.id.gift_gridview);
		giftGrid.setSelector(new ColorDrawable(0));
		// The spacing is the screen width minus 48dp and 216dp, split three ways: on a 1080-pixel
		// screen at density 3 that is (1080 - 144 - 648) / 3 = 96 pixels.
		giftGrid.setHorizontalSpacing((DensityUtil.getScreenWidth() - DensityUtil.dp2px(48.0F) - DensityUtil.dp2px(216.0F)) / 3);

		// gridAdapter
		adapter = new GiftRecordAdapter(getActivityContext());
		giftGrid.setAdapter(adapter);

		// 礼物总数
		totalNumView = (TextView) findViewById(R.id.total_num);

		noGiftView = findViewById(R.id.no_gift);
		noGiftTitle = (TextView) findViewById(R.id.no_gift_1);
		noGiftHint = (TextView) findViewById(R.id.no_gift_2);

		// Loading is shown before either request starts.
		showLoading("");

		// 获取送出礼物列表
		if (listType.equals("list_type_send")) {
			titleBar.setMiddleTitle("送出的礼物");
			ServiceLocator2.get(ConfigApi.class).fetchConfigMap(uid, giftCallback);

			// The empty-state texts are set up front; whether noGiftView shows is left to the code
			// that holds it.
			noGiftTitle.setText("(⊙_⊙)");
			noGiftHint.setText("还未送出过礼物");
		}

		// 获取收到礼物列表
		else {
			titleBar.setMiddleTitle("收到的礼物");
			ServiceLocator2.get(ConfigApi.class).fetchConfigFlags(uid, giftCallback);

			noGiftTitle.setText("( ¯▽¯；)");
			noGiftHint.setText("还未收到过礼物");
		}

		titleBar.setLeftImageClickListener(new SendOrGainFinishClickListener(this));


		// Only when the viewed uid is the current user's does the activity fetch config names for
		// the visibility callback and make the title-bar anchor clickable; for other users the
		// anchor gets no listener.
		if (ServiceLocator2.get(UserManager.class).getCurrentUid() == uid) {
			ServiceLocator2.get(ConfigApi.class).fetchConfigNames(new SendOrGainVisibilityCallback(this, this));
			anchorView.setOnClickListener(new SendOrGainRecordClickListener(this));
		}
	}
}
