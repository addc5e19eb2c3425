/*
 * Fills the recharge success screen from its arguments and the current account. bindData reads the
 * diamond totals, fee and promotion url, writes the name, balance and a purchase line, loads the
 * avatar thumbnail, and opens RechargePromotionFragment as a child dialog when a url is present.
 * The back button listener gets this fragment.
 */
package com.valnetec.coco.payment.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.EllipsisTextView;

import unnamed.BackClickListener6;
import unnamed.ImageLoadHelper;
import unnamed.UserManager;
import unnamed.ServiceLocator2;
import unnamed.AccountInfo;

public class RechargeSuccessFragment extends BaseFragment {
	private View contentView;

	private ImageView backButton;
	private ImageView avatarView;
	private EllipsisTextView nameView;
	private TextView balanceView;
	private TextView detailView;

	private String promotionUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_recharge_success, container, false);

		initViews();
		bindData();
		return contentView;
	}

	private void initViews() {
		backButton = (ImageView) contentView.findViewById(R.id.back_btn_3);
		backButton.setOnClickListener(new BackClickListener6(this));
		avatarView = (ImageView) contentView.findViewById(R.id.avatar_view);
		nameView = (EllipsisTextView) contentView.findViewById(R.id.name_view);
		balanceView = (TextView) contentView.findViewById(R.id.balance_view);
		detailView = (TextView) contentView.findViewById(R.id.consume_detail);
	}

	private void bindData() {
		Bundle args = getArguments();
		// Bundle.getInt returns 0 for a missing key, so absent values show as 0 diamonds or fee.
		int totalDiamond = args.getInt("totaldiamond");
		int diamond = args.getInt("diamond");
		int fee = args.getInt("fee");
		promotionUrl = args.getString("url");
		AccountInfo accountInfo = ServiceLocator2.get(UserManager.class).getAccountInfo();
		nameView.setText(accountInfo.getNickname());
		// The fee is shown divided by 100 in float arithmetic; for example, a fee of 1250 prints
		// as 12.5 and 99 prints as 0.99.
		detailView.setText("已充" + diamond + "颗钻石,人民币" + fee * 1.0F / 100 + "元");
		balanceView.setText("钻石余额:" + totalDiamond);
		ImageLoadHelper.displayThumbnail(accountInfo.getHeadImgUrl(), avatarView,
				R.drawable.im_default_avatar);

		showPromotion(promotionUrl);
	}

	private void showPromotion(String promotionUrl) {
		// Both null and an empty url skip the dialog. Because it goes through the child fragment
		// manager, the dialog belongs to this fragment and is removed along with it.
		if (!TextUtils.isEmpty(promotionUrl)) {
			RechargePromotionFragment.newInstance(promotionUrl).show(getChildFragmentManager(), "RechargePromotionFragment");
		}
	}


}
