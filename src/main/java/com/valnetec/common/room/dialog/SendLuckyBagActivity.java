/*
 * Screen for sending a lucky bag, with its own title bar and colours. start launches it for a
 * result with request code 0, through a PluginIntent in plugin mode and a normal Intent otherwise.
 * onCreate sets the layout, and installSlider then fills the title bar, the cost line and the
 * daily remaining count.
 */
package com.valnetec.common.room.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.ConfigApi;
import unnamed.ContactItem;
import unnamed.LuckyBagCloseClick;
import unnamed.LuckyBagSendClick;
import unnamed.PluginIntent;
import unnamed.ServiceLocator2;

public class SendLuckyBagActivity extends BaseFinishActivity {
	public static void start(BaseActivity content) {
		if (content.isPluginMode()) {
			PluginIntent intent = new PluginIntent();
			intent.setPluginClass(SendLuckyBagActivity.class);
			content.startPluginActivityForResult(intent, 0);
		} else {
			Intent intent = new Intent(content, SendLuckyBagActivity.class);
			content.startActivityForResult(intent, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_send_luckybag);
		installSlider();
	}

	@Override
	public boolean canSwipeBack() {
		return false;
	}

	private void installSlider() {
		CommonTitleBar bar = (CommonTitleBar) findViewById(R.id.common_title_bar);
		bar.setMiddleTitle("送福袋");
		bar.setLeftImageClickListener(new LuckyBagCloseClick(this));
		bar.setTitleBackgroudColor(R.color.luckybag);
		bar.setLeftImageBackground(R.drawable.redbag_title_press);
		bar.findViewById(R.id.title_bar_left_image_divider).setBackgroundColor(getResources().getColor(R.color.new_c10));
		// Alpha 0 makes the divider image fully transparent, even though its background colour is
		// set just above.
		bar.setLeftDividerImageAlpha(0);
		getRootView().setBackgroundColor(Color.parseColor("#9d3f32"));
		TextView sendCost = (TextView) findViewById(R.id.send_cost);
		TextView sendCostType = (TextView) findViewById(R.id.send_cost_type);
		ContactItem accountItem = ServiceLocator2.getService(ConfigApi.class).getConfigOwner();
		// Cost and cost type are filled only when the owner item and its name are both non-null;
		// otherwise the layout text stays.
		if (accountItem != null && accountItem.getName() != null) {
			// Concatenating with "" turns the number into text, so 5 shows "5".
			sendCost.setText(accountItem.getNumber() + "");
			sendCostType.setText(accountItem.getName());
		}
		findViewById(R.id.send_btn).setOnClickListener(new LuckyBagSendClick(this));
		TextView sendLeft = (TextView) findViewById(R.id.send_left);
		// The remaining count comes from getConfigVersion. For example, 3 gives "本日还可发送3个福袋", "can
		// still send 3 lucky bags today".
		sendLeft.setText("本日还可发送" + ServiceLocator2.getService(ConfigApi.class).getConfigVersion() + "个福袋");
	}
}
