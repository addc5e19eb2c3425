/*
 * Shows a centered dialog telling the user that another user sent them a gift, with the gift icon
 * and count. onCreate copies the sender and gift fields from the arguments. bindViews then fills
 * the views from those fields and from the gift config looked up by id.
 */
package com.valnetec.common.gift;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ConfigApi;
import unnamed.GiftConfigItem;
import unnamed.ImageLoadHelper;
import unnamed.ServiceLocator2;
import unnamed.ReceiveTipsDismissClickListener;

public class ReceiveGiftTipsFragment extends FixedDialogFragment {

	private static final String TAG = ReceiveGiftTipsFragment.class.getSimpleName();

	private int giftId;

	private int userId;

	private int count;

	private String userName;

	private String giftName;

	private TextView messageText;

	private TextView numText;

	private ImageView iconView;

	private TextView knowButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullStyle);
		Bundle args = getArguments();
		// getArguments is used without a null check, so the fragment must be created with
		// arguments that hold these keys.
		giftId = args.getInt("id");
		userId = args.getInt("user_id");
		count = args.getInt("number");
		userName = args.getString("user_name");
		giftName = args.getString("gift_name");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setGravity(Gravity.CENTER);

		View root = inflater.inflate(R.layout.dialog_fragment_receive_gift_tips, container, false);
		bindViews(root);
		return root;
	}

	private void bindViews(View root) {
		messageText = (TextView) root.findViewById(R.id.text);
		numText = (TextView) root.findViewById(R.id.num);
		iconView = (ImageView) root.findViewById(R.id.icon);
		knowButton = (TextView) root.findViewById(R.id.i_know);

		String name = userName;
		// Names longer than five characters keep their first four plus an ellipsis: the
		// seven-character name abcdefg becomes abcd..., while a five-character name is shown
		// whole.
		if (userName != null && userName.length() > 5) {
			name = userName.substring(0, 4) + "...";
		}

		String text1 = String.format("用户 %s 向你赠送了 ", name);
		messageText.setText(text1);

		GiftConfigItem config = ServiceLocator2.get(ConfigApi.class).getConfigItem(giftId);
		// Without a config for the gift id, the icon and the count text are left as the layout
		// defines them.
		if (config != null) {
			// The drawable passed last is the placeholder for the icon.
			ImageLoadHelper.displayHeadImage(config.getItemIcon1(), iconView, R.drawable.liwumorentu);
			String text2 = String.format("x %d", count);
			numText.setText(text2);
		}

		// Dismisses the dialog through a listener built with this fragment.
		knowButton.setOnClickListener(new ReceiveTipsDismissClickListener(this));
	}
}
