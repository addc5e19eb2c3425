/*
 * Shows the outcome of a red packet: the sender, the message, the caller's own gained diamonds, a
 * summary line and the list of individual gains. start launches the screen either directly or,
 * when called from a DLProxyActivity, through that proxy with the plugin package and this class
 * name as extras. onCreate reads the packet, src and src id back from the intent. installSlider
 * then styles the title bar, binds the views from the packet and calls unshareItem with a
 * RedbagResultCallback. Through the static access methods, outside code can swap the stored packet
 * and redraw the views with updateResultViews.
 */
package com.valnetec.common.redbag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.ExpandListView;

import java.util.Collections;

import unnamed.ResultCloseClickListener;
import unnamed.ResultActionClickListener;
import unnamed.RedbagResultCallback;
import unnamed.RedbagResultAdapter;
import unnamed.ImageLoadHelper;
import unnamed.UserManager;
import unnamed.ShareApi;
import unnamed.ServiceLocator2;
import unnamed.AccountInfo;
import unnamed.RedPacket;
import unnamed.RedPacketGain;
import unnamed.ClassLoaderHolder;

public class OpenRedbagResultActivity extends BaseFinishActivity {
	
	private ImageView headImg;
	private TextView nickName;
	private TextView redBagTypeTag;
	private TextView messageText;
	private View gainedView;
	private TextView gainDiamond;
	private TextView gainInfo;
	private TextView resendBtn;
	private ExpandListView gainList;
	private RedbagResultAdapter gainAdapter;
	
	private RedPacket redbag;
	private int src;
	private String srcId;
	
	/**
	 * Static accessors expose src, srcId and the packet. They also let outside code store a new
	 * packet, which accessSetRedbag returns, and run updateResultViews.
	 */
	public static int accessSrc(OpenRedbagResultActivity activity) {
		return activity.src;
	}
	
	public static RedPacket accessSetRedbag(OpenRedbagResultActivity activity, RedPacket redbag) {
		activity.redbag = redbag;
		return redbag;
	}
	
	public static String accessSrcId(OpenRedbagResultActivity activity) {
		return activity.srcId;
	}
	
	public static RedPacket accessRedbag(OpenRedbagResultActivity activity) {
		return activity.redbag;
	}
	
	public static void accessUpdateResultViews(OpenRedbagResultActivity activity) {
		activity.updateResultViews();
	}
	
	@Override
	public boolean canSwipeBack() {
		return false;
	}
	
	public static void start(Activity activity, RedPacket redbag, int src, String srcId) {
		// Under the plugin proxy, the intent targets DLProxyActivity and names the plugin package
		// and this class in extras. Both branches carry the same three payload extras.
		if (activity instanceof DLProxyActivity) {
			Intent intent = new Intent(activity, DLProxyActivity.class);
			intent.putExtra("extra.package", ((DLProxyActivity)activity).getPluginPackageName());
			intent.putExtra("extra.class", OpenRedbagResultActivity.class.getName());
			// Stores the class loader of the packet's class in a shared static field before the
			// packet is put in the intent. redbag must not be null on this path, because getClass
			// is called on it.
			ClassLoaderHolder.classLoader = redbag.getClass().getClassLoader();
			intent.putExtra("red_packet", redbag);
			intent.putExtra("src", src);
			intent.putExtra("src_id", srcId);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, OpenRedbagResultActivity.class);
			intent.putExtra("red_packet", redbag);
			intent.putExtra("src", src);
			intent.putExtra("src_id", srcId);
			activity.startActivity(intent);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_redbag_result);
		redbag =  getIntent().getParcelableExtra("red_packet");
		// The key is "src_id", matching start. src defaults to 0, and a missing packet leaves
		// redbag null, which every later binding step checks for.
		src = getIntent().getIntExtra("src", 0);
		srcId = getIntent().getStringExtra("src_id");
		installSlider();
	}
	
	/**
	 * Sets up the whole screen: title bar, view lookups, the adapter, the first bind and the
	 * unshareItem call. It must run after setContentView so that findViewById can find the views.
	 */
	private void installSlider() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
		titleBar.setMiddleTitle("钻石红包");
		titleBar.setMiddleTitleColor(getResources().getColor(R.color.new_c10));
		titleBar.setLeftImageResource(R.drawable.icon2_left_white);
		titleBar.setLeftImageClickListener(new ResultCloseClickListener(this));
		titleBar.setLeftImageBackground(R.drawable.redbag_title_press);
		titleBar.setTitleBackgroudColor(R.color.redbag);
		
		View dividerView = titleBar.findViewById(R.id.title_bar_left_image_divider);
		dividerView.setBackgroundColor(getResources().getColor(R.color.new_c10));
		titleBar.setLeftDividerImageAlpha(71);
		
		getRootView().setBackgroundColor(getResources().getColor(R.color.redbag));
		headImg = (ImageView) findViewById(R.id.head_img);
		nickName = (TextView) findViewById(R.id.nick_name);
		redBagTypeTag = (TextView) findViewById(R.id.red_bag_type_tag);
		messageText = (TextView) findViewById(R.id.message);
		gainedView = findViewById(R.id.gained_view);
		gainDiamond = (TextView) findViewById(R.id.gain_diamond);
		gainInfo = (TextView) findViewById(R.id.gain_info);
		resendBtn = (TextView) findViewById(R.id.resend_redbag);
		resendBtn.setOnClickListener(new ResultActionClickListener(this));
		gainList = (ExpandListView) findViewById(R.id.gain_list);
		gainAdapter = new RedbagResultAdapter(getContext());
		gainList.setAdapter(gainAdapter);
		// bindRedbag uses the views and adapter found above, so it has to come after them.
		bindRedbag();
		if (redbag != null) {
			ShareApi api = ServiceLocator2.get(ShareApi.class);
			api.unshareItem(redbag.getId(), new RedbagResultCallback(this, getContext()));
		}
		// src 1 hides the type tag even for a non-zero type, and it rewrites the gained amount
		// that bindRedbag already set.
		if (src == 1) {
			redBagTypeTag.setVisibility(View.GONE);
			if (redbag != null) {
				gainDiamond.setText("" + redbag.getMyGainDiamond());
			}
		}
	}
	
	/**
	 * Fills the views once from the packet in the intent. The two type branches differ in the tag
	 * and in whether the summary counts opened packets. For example, type 1 with open_num 3, num
	 * 10 and diamond 500 shows 已领取3/10个，共500钻.
	 */
	private void bindRedbag() {
		if (redbag != null) {
			ImageLoadHelper.displayThumbnail(redbag.getOwnerheadimgurl(),
					headImg, R.drawable.head_unkonw_r);
			if(!TextUtils.isEmpty(redbag.getOwnerNickname())){
				nickName.setText(redbag.getOwnerNickname());
			}
			if (!TextUtils.isEmpty(redbag.getMsg())) {
				messageText.setText(redbag.getMsg());
			}
			if (redbag.getType() == 0) {
				redBagTypeTag.setVisibility(View.GONE);
				gainDiamond.setText("" + redbag.getMyGainDiamond());
				gainInfo.setText(String.format("%d个红包共%d钻", redbag.getNum(), redbag.getDiamond()));
			} else {
				redBagTypeTag.setVisibility(View.VISIBLE);
				gainDiamond.setText("" + redbag.getMyGainDiamond());
				gainInfo.setText(String.format("已领取%d/%d个，共%d钻", redbag.getOpen_num(), redbag.getNum(), redbag.getDiamond()));
			}
			// The gained block is hidden for the packet's owner and whenever getGained returns 0.
			if (redbag.getOwner() == ServiceLocator2.get(UserManager.class).getCurrentUid() || redbag.getGained() == 0) {
				gainedView.setVisibility(View.GONE);
			}
			gainAdapter.setItems(redbag.getGainInfoList());
		}
	}
	
	/**
	 * Redraws from the current packet, which accessSetRedbag may have replaced. Unlike bindRedbag,
	 * it sums the gain list and picks the summary text by type, owner and state.
	 */
	private void updateResultViews() {
		UserManager manager = ServiceLocator2.get(UserManager.class);
		AccountInfo account = manager.getAccountInfo();
		if (redbag != null) {
			// Sum of all gain amounts, shown only to the owner of a non-zero-type packet. For
			// example, gains of 120 and 80 with open_num 2, num 5 and diamond 500 give
			// 已领取2/5个，共200/500钻.
			int gainTotal = 0;
			if (redbag.getGainInfoList() != null) {
				for (RedPacketGain gain : redbag.getGainInfoList()) {
					gainTotal += gain.getAmount();
				}
			}
			if (redbag.getType() == 0) {
				gainInfo.setText(String.format("%d个红包共%d钻", redbag.getNum(), redbag.getDiamond()));
			} else {
				if (account.getUid() == redbag.getOwner()) {
					gainInfo.setText(String.format("已领取%d/%d个，共%d/%d钻", redbag.getOpen_num(), redbag.getNum(), gainTotal, redbag.getDiamond()));
				} else if (redbag.getState() == 4) {
					gainInfo.setText(String.format("已领取%d/%d个，共%d钻", redbag.getOpen_num(), redbag.getNum(), redbag.getDiamond()));
				} else {
					gainInfo.setText(String.format("已领取%d/%d个", redbag.getOpen_num(), redbag.getNum()));
				}
			}
			// The resend button shows only for the owner while the state is 3. With src 1, the
			// summary is then replaced by the waiting text and the gained block is hidden.
			if (redbag.getState() == 3 && account.getUid() == redbag.getOwner()) {
				resendBtn.setVisibility(View.VISIBLE);
				if (src == 1) {
					gainInfo.setText(String.format("红包金额%d钻,等待对方领取", redbag.getDiamond()));
					gainedView.setVisibility(View.GONE);
				}
			} else {
				resendBtn.setVisibility(View.GONE);
			}
			// setShowMost is turned on only here, for state 4; nothing in this class turns it off.
			if (redbag.getState() == 4) {
				gainAdapter.setShowMost(true);
			}
			if (redbag.getGainInfoList() != null) {
				// Reverses the packet's own list in place before handing it to the adapter, so the
				// adapter gets it in the opposite order to how it is stored.
				Collections.reverse(redbag.getGainInfoList());
			}
			gainAdapter.setItems(redbag.getGainInfoList());
			// Making the nickname focusable and requesting focus puts the focus on it rather than
			// on the gain list.
			nickName.setFocusable(true);
			nickName.setFocusableInTouchMode(true);
			nickName.requestFocus();
		}
	}
}
