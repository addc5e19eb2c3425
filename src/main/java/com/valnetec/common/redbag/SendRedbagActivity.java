/*
 * Lets the user compose a red packet from a count, a diamond amount and an optional message, then
 * pay for it through shareWithGroup. start opens the screen for a result, as a plugin activity or
 * directly, and passes a send type and a target uid. Send type 1 shows a group's member count and
 * type 2 a room's. Type 0 fixes the packet to type 0 and removes the count row and the type
 * switch. Text watchers sit on the three inputs, and static access methods expose
 * updateDiamondTotal, validateInput and several fields to code outside the class; sendRedbag sends
 * only when validateInput passes.
 */
package com.valnetec.common.redbag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.SendCloseClickListener;
import unnamed.SendRedbagClickListener;
import unnamed.HideKeyboardClickListener;
import unnamed.NumberTextWatcher;
import unnamed.DiamondTextWatcher;
import unnamed.MessageTextWatcher;
import unnamed.SendRedbagCallback;
import unnamed.GroupApi;
import unnamed.ShareApi;
import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.GroupInfo;
import unnamed.VoiceRoomInfo;
import unnamed.PluginIntent;

public class SendRedbagActivity extends BaseFinishActivity implements
		View.OnClickListener {
	private EditText numberInput;
	private EditText diamondInput;
	private EditText messageInput;
	private TextView messageTip;
	private TextView diamondTotal;
	private TextView sendBtn;
	private TextView typeText;
	private TextView typeLabel;
	private TextView typeChangeBtn;
	private TextView typeTag;
	private TextView totalMember;
	private View errorTipView;
	private TextView errorTip;
	private Animation fadeInAnim;
	private Animation fadeOutAnim;

	/**
	 * Packet type, 1 by default. For type 1 the diamond input holds the total, and for type 0 it
	 * holds one packet's amount, as the labels and conversions in updateTypeView show.
	 */
	private int redbagType = 1;
	private int sendType;
	private int targetUid;

	/**
	 * validateInput checks against maxCountPerSend, maxDiamondPerRedbag and minDiamondPerRedbag:
	 * at most 100 packets, and 1 to 2000 diamonds per packet.
	 */
	private int maxCountPerSend = 100;
	private int maxDiamondPerRedbag = 2000;
	private int minDiamondPerRedbag = 1;
	private int maxTotalDiamond = 200000;
	private int maxMemberCount = 25;

	public static EditText accessNumberInput(SendRedbagActivity activity) {
		return activity.numberInput;
	}

	public static void accessUpdateDiamondTotal(SendRedbagActivity activity) {
		activity.updateDiamondTotal();
	}

	public static boolean accessValidateInput(SendRedbagActivity activity) {
		return activity.validateInput();
	}

	public static int accessMaxMemberCount(SendRedbagActivity activity) {
		return activity.maxMemberCount;
	}

	public static EditText accessMessageInput(SendRedbagActivity activity) {
		return activity.messageInput;
	}

	public static TextView accessMessageTip(SendRedbagActivity activity) {
		return activity.messageTip;
	}

	public static int accessSendType(SendRedbagActivity activity) {
		return activity.sendType;
	}

	public static int accessTargetUid(SendRedbagActivity activity) {
		return activity.targetUid;
	}

	@Override
	public boolean canSwipeBack() {
		return false;
	}

	/**
	 * Both paths use request code 0, so the caller sees the same code whichever way the screen was
	 * opened.
	 */
	public static void start(BaseActivity activity, int sendType, int targetUid) {
		if (activity.isPluginMode()) {
			PluginIntent intent = new PluginIntent();
			intent.setPluginClass(SendRedbagActivity.class);
			intent.putExtra("send_type", sendType);
			intent.putExtra("send_target_uid", targetUid);
			activity.startPluginActivityForResult(intent, 0);
		} else {
			Intent intent = new Intent(activity, SendRedbagActivity.class);
			intent.putExtra("send_type", sendType);
			intent.putExtra("send_target_uid", targetUid);
			activity.startActivityForResult(intent,
					0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_bag_send);
		sendType = getIntent().getIntExtra("send_type",
				0);
		// Absent extras default to 0, so a caller that passes no send type gets the single-packet
		// layout of send type 0.
		targetUid = getIntent().getIntExtra("send_target_uid", 0);
		installSlider();
	}

	/**
	 * Sets up the whole screen and must run after setContentView. The first updateTypeView call
	 * comes before the watchers are attached, while the inputs are still empty, so it only sets
	 * labels.
	 */
	private void installSlider() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
		titleBar.setMiddleTitle("发红包");
		titleBar.setMiddleTitleColor(getResources().getColor(R.color.new_c10));
		titleBar.setLeftImageResource(R.drawable.icon2_left_white);
		titleBar.setLeftImageClickListener(new SendCloseClickListener(this));
		titleBar.setRightTvText("充值");
		titleBar.setRightTvColor(Color.parseColor("#fcf09f"));
		titleBar.setRightTvClickListener(new SendRedbagClickListener(this));
		titleBar.setRightTvVisible(View.VISIBLE);
		titleBar.setLeftImageBackground(R.drawable.redbag_title_press);
		titleBar.setRightTvBackground(R.drawable.redbag_title_press);
		titleBar.setTitleBackgroudColor(R.color.redbag);

		View dividerView = titleBar
				.findViewById(R.id.title_bar_left_image_divider);
		dividerView.setBackgroundColor(getResources().getColor(R.color.new_c10));
		titleBar.setLeftDividerImageAlpha(71);

		getRootView().setBackgroundColor(
				getResources().getColor(R.color.redbag));

		findViewById(R.id.send_redbag_view).setOnClickListener(
				new HideKeyboardClickListener(this));

		numberInput = (EditText) findViewById(R.id.red_bag_number);
		diamondInput = (EditText) findViewById(R.id.red_bag_diamod_number);
		messageInput = (EditText) findViewById(R.id.red_bag_message);
		messageTip = (TextView) findViewById(R.id.message_tip);
		diamondTotal = (TextView) findViewById(R.id.red_bag_diamod_total);
		sendBtn = (TextView) findViewById(R.id.send_red_bag);
		sendBtn.setOnClickListener(this);

		totalMember = (TextView) findViewById(R.id.total_member);
		typeTag = (TextView) findViewById(R.id.red_bag_type_tag);
		typeText = (TextView) findViewById(R.id.red_bag_type_text);
		typeLabel = (TextView) findViewById(R.id.red_bag_type);
		typeChangeBtn = (TextView) findViewById(R.id.red_bag_type_change);
		typeChangeBtn.setOnClickListener(this);
		updateTypeView();

		errorTipView = findViewById(R.id.error_tip_view);
		errorTip = (TextView) findViewById(R.id.error_tip);
		fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

		numberInput.addTextChangedListener(new NumberTextWatcher(this));
		diamondInput.addTextChangedListener(new DiamondTextWatcher(this));
		messageInput.addTextChangedListener(new MessageTextWatcher(this));

		// Send type 1 looks up the group by targetUid and shows its member count only if the group
		// is found. Send type 2 reads the room from the MainApi settings.
		if (sendType == 1) {
			GroupApi groupApi = ServiceLocator2.get(GroupApi.class);
			GroupInfo gItem = groupApi.getGroupItem(targetUid);
			if (gItem != null) {
				totalMember.setText(String.format("本群共%d人",
						gItem.getCur_mem_num()));
			}
		} else if (sendType == 2) {
			MainApi mainApi = ServiceLocator2.get(MainApi.class);
			VoiceRoomInfo voiceRoomInfo = mainApi.getSettings();
			totalMember.setText(String.format("本房间共%d人",
					voiceRoomInfo.getMemberNum()));
		} else if (sendType == 0) {
			// Send type 0 forces a type 0 packet and hides the count row and the type switch, so
			// the user can't change them. Because the count text stays empty, sendRedbag then
			// sends a count of 1.
			redbagType = 0;
			updateTypeView();
			findViewById(R.id.red_bag_num_input).setVisibility(View.GONE);
			totalMember.setVisibility(View.GONE);
			typeTag.setVisibility(View.GONE);
			typeText.setText("单个红包");
			typeLabel.setVisibility(View.GONE);
			typeChangeBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Animates only when the banner is not already shown, so errors that follow one another just
	 * replace the text.
	 */
	private void showError(String text) {
		errorTip.setText(text);
		if (!errorTipView.isShown()) {
			errorTipView.startAnimation(fadeInAnim);
			errorTipView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fades out only a visible banner, so hiding it twice does nothing.
	 */
	private void hideError() {
		if (errorTipView.isShown()) {
			errorTipView.startAnimation(fadeOutAnim);
			errorTipView.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks the count and amount text, shows the first error it finds, and returns true only when
	 * no check fails and the needed fields are filled. The send button is dimmed first and
	 * brightened just before true is returned.
	 */
	private boolean validateInput() {
		sendBtn.setBackgroundColor(getResources().getColor(
				R.color.new_c1_50_persent));

		String numberStr = numberInput.getText().toString();
		String diamondStr = diamondInput.getText().toString();
		int number = 0;
		int diamond = 0;
		if (!TextUtils.isEmpty(numberStr)) {
			// Integer.valueOf throws NumberFormatException for text that is not a number or does
			// not fit in an int; such a count is over the limit.
			try {
				number = Integer.valueOf(numberStr);
			} catch (NumberFormatException e) {
				showError("一次最多可发100个");
				return false;
			}
			// Zero asks the user to choose a count. Empty count text skips all of these checks.
			if (number == 0) {
				showError("请选择红包个数");
				return false;
			}
			if (number > maxCountPerSend) {
				showError("一次最多可发100个");
				return false;
			}
		}

		if (!TextUtils.isEmpty(diamondStr)) {
			try {
				diamond = Integer.valueOf(diamondStr);
			} catch (NumberFormatException e) {
				showError(String.format("单个红包不可超过%d钻",
						maxDiamondPerRedbag));
				return false;
			}
			// With a count, type 1 treats the amount as the total, so it must be between 1 and
			// 2000 per packet; 5 packets allow 5 to 10000. Type 0 treats it as one packet's
			// amount, limited to 1 to 2000.
			if (!TextUtils.isEmpty(numberStr)) {
				if (diamond < minDiamondPerRedbag) {
					showError(String.format("单个红包不可小于%d钻",
							minDiamondPerRedbag));
					return false;
				} else if (redbagType == 1) {
					if (diamond < number) {
						showError(String.format("单个红包不可小于%d钻",
								minDiamondPerRedbag));
						return false;
					} else if (diamond > number * maxDiamondPerRedbag) {
						showError(String.format("单个红包不可超过%d钻",
								maxDiamondPerRedbag));
						return false;
					}
				} else if (diamond > maxDiamondPerRedbag) {
					showError(String.format("单个红包不可超过%d钻",
							maxDiamondPerRedbag));
					return false;
				}
			} else {
				if (diamond < minDiamondPerRedbag) {
					showError(String.format("单个红包不可小于%d钻",
							minDiamondPerRedbag));
					return false;
				}
				if (diamond > maxDiamondPerRedbag) {
					showError(String.format("单个红包不可超过%d钻",
							maxDiamondPerRedbag));
					return false;
				}
			}
		}

		hideError();

		// Send type 0 needs only an amount, while the other types also need a count. Input that
		// passes every check but leaves a needed field empty still returns false and keeps the
		// button dimmed, though any earlier error is hidden.
		if (sendType == 0
				|| !TextUtils.isEmpty(numberStr)) {
			if (!TextUtils.isEmpty(diamondStr)) {
				sendBtn.setBackgroundColor(getResources().getColor(
						R.color.new_c1));
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows the amount that will be paid. For type 1 the input already is the total; for type 0 it
	 * is multiplied by the count, so 3 packets of 50 give 150. An empty count is treated as one
	 * packet, and an empty amount shows 0.
	 */
	private void updateDiamondTotal() {
		String numberStr = numberInput.getText().toString();
		String diamondStr = diamondInput.getText().toString();
		if (!TextUtils.isEmpty(diamondStr)) {
			int diamond;
			try {
				diamond = Integer.valueOf(diamondStr);
			} catch (NumberFormatException e) {
				// Text too long for an int: validateInput shows the limit.
				return;
			}
			if (redbagType == 1) {
				diamondTotal.setText("" + diamond);
			} else {
				if (!TextUtils.isEmpty(numberStr)) {
					int number;
					try {
						number = Integer.valueOf(numberStr);
					} catch (NumberFormatException e) {
						return;
					}
					diamondTotal.setText("" + number * diamond);
				} else {
					diamondTotal.setText("" + diamond);
				}
			}
		} else {
			diamondTotal.setText("0");
		}
	}

	/**
	 * Relabels the form for the current type and converts the typed amount to keep the same total.
	 * Switching to type 1 multiplies the per-packet amount by the count. Switching to type 0
	 * divides the total by the count with integer division, so 100 over 3 packets becomes 33.
	 */
	private void updateTypeView() {
		String numberStr = numberInput.getText().toString();
		String diamondStr = diamondInput.getText().toString();
		if (redbagType == 1) {
			typeTag.setVisibility(View.VISIBLE);
			typeLabel.setText("当前为拼手气红包，");
			typeChangeBtn.setText("改为普通红包");
			typeText.setText("总金额");
			if (!TextUtils.isEmpty(diamondStr) && !TextUtils.isEmpty(numberStr)) {
				try {
					int number = Integer.valueOf(numberStr);
					int diamond = Integer.valueOf(diamondStr);
					diamondInput.setText("" + number * diamond);
				} catch (NumberFormatException e) {
					// Text too long for an int stays as typed; validateInput shows the limit.
				}
			}
		} else {
			typeTag.setVisibility(View.GONE);
			typeLabel.setText("当前为普通红包，");
			typeChangeBtn.setText("改为拼手气红包");
			typeText.setText("单个金额");
			if (!TextUtils.isEmpty(diamondStr) && !TextUtils.isEmpty(numberStr)) {
				try {
					int number = Integer.valueOf(numberStr);
					int diamond = Integer.valueOf(diamondStr);
					// A zero count leaves the amount as typed instead of dividing by zero.
					if (number != 0) {
						diamondInput.setText("" + diamond / number);
					}
				} catch (NumberFormatException e) {
					// Text too long for an int stays as typed; validateInput shows the limit.
				}
			}
		}
	}

	/**
	 * Takes the total from the diamondTotal text, that is, whatever updateDiamondTotal last wrote,
	 * not from the input. An empty count sends one packet, and an empty message is replaced by
	 * 恭喜发财.
	 */
	private void sendRedbag() {
		if (validateInput()) {
			String strNumber = numberInput.getText().toString();
			String strTotal = diamondTotal.getText().toString();
			int number = 1;
			int total = 0;
			if (!TextUtils.isEmpty(strNumber)) {
				// validateInput has already parsed this same text without error, so
				// Integer.valueOf does not throw here.
				number = Integer.valueOf(strNumber);
			}
			total = Integer.valueOf(strTotal);
			String message = "恭喜发财";
			String tmp = messageInput.getText().toString();
			if (!TextUtils.isEmpty(tmp)) {
				message = tmp;
			}
			showLoading("正在支付");
			ShareApi shareApi = ServiceLocator2.get(ShareApi.class);
			shareApi.shareWithGroup(redbagType, number, total, message,
					new SendRedbagCallback(this, getContext()));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.send_red_bag) {
			sendRedbag();
		} else if (id == R.id.red_bag_type_change) {
			// Toggles between types 0 and 1. updateTypeView then converts the amount already typed
			// so the total stays the same.
			redbagType = redbagType == 0 ? 1
					: 0;
			updateTypeView();
		}
	}
}
