/*
 * Shows a full-screen dialog for an online award, in one of two modes chosen by the factory
 * method. The data is held in plain fields and not in arguments. onCreateView inflates the layout
 * and calls initViews, which fills one shared set of views. Mode 0 fills them from a list of award
 * items, and mode 1 fills them from an OnlineAwardInfo's red-packet items and shows a confirm
 * button.
 */
package com.valnetec.common.room.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.List;

import unnamed.OnlineAwardItem;
import unnamed.ImageLoadHelper;
import unnamed.OnlineAwardCloseClickListener;
import unnamed.OnlineAwardConfirmClickListener;
import unnamed.OnlineAwardInfo;
import unnamed.RedPacketItem;

public class OnlineAwardFragment extends FixedDialogFragment {

    /**
     * 0 means list mode and 1 means data mode; only the factories set it, so an instance from the
     * empty constructor stays 0 with a null list and draws nothing.
     */
    private int awardType;
    public Context context;
    private OnlineAwardInfo awardData;
    public List<OnlineAwardItem> awardList;

    private TextView awardNumText;
    private TextView awardNameText;
    private TextView shardButton;
    private TextView awardYuanText;
    private ImageView awardIcon;

    public OnlineAwardFragment() {

    }

    /**
     * Context and data are assigned directly to fields instead of being put into a Bundle.
     */
    public static OnlineAwardFragment newInstanceFromData(Context context, OnlineAwardInfo awardData) {
        OnlineAwardFragment fragment = new OnlineAwardFragment();
        fragment.awardData = awardData;
        fragment.context = context;
        fragment.awardType = 1;
        return fragment;
    }

    public static OnlineAwardFragment newInstanceFromList(Context context, List<OnlineAwardItem> awardList) {
        OnlineAwardFragment fragment = new OnlineAwardFragment();
        fragment.awardList = awardList;
        fragment.context = context;
        fragment.awardType = 0;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to match its parent in both directions, once the dialog
            // exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void initViews(View view) {
        view.findViewById(R.id.close).setOnClickListener(new OnlineAwardCloseClickListener(this));
        awardNumText = (TextView) view.findViewById(R.id.tv_award_num);
        awardNameText = (TextView) view.findViewById(R.id.tv_award_name);
        shardButton = (TextView) view.findViewById(R.id.tv_shard_btn);
        awardYuanText = (TextView) view.findViewById(R.id.tv_award_yuan);
        awardIcon = (ImageView) view.findViewById(R.id.iv_award_icon);
        // List mode hides the amount-suffix text and the share button, so only the number and name
        // remain.
        if (awardType == 0 && awardList != null) {
            awardYuanText.setVisibility(View.GONE);
            shardButton.setVisibility(View.GONE);
            // A null list skips drawing. Each cell of type 0, 1 or 2 overwrites the same views, so
            // only the last matching cell stays visible, and cells of other types are skipped.
            for (OnlineAwardItem awardItem : awardList) {
                if (awardItem.getType() == 0 || awardItem.getType() == 1 || awardItem.getType() == 2) {
                    ImageLoadHelper.displayHeadImage(awardItem.getIconUrl(), awardIcon, R.drawable.bg_jiangpindikuang);
                    // Type 0 and type 1 use fixed labels for coins and diamonds; type 2 shows the
                    // item's own name.
                    if (awardItem.getType() == 0) {
                        awardNumText.setText("" + awardItem.getNum());
                        awardNameText.setText("金币");
                    } else if (awardItem.getType() == 1) {
                        awardNumText.setText("" + awardItem.getNum());
                        awardNameText.setText("钻石");
                    } else if (awardItem.getType() == 2) {
                        awardNumText.setText("" + awardItem.getNum());
                        awardNameText.setText("" + awardItem.getName());
                    }
                }
            }
        } else if (awardType == 1 && awardData != null) {
            // Each item overwrites the same views and re-attaches the confirm listener, so with
            // several items only the last is shown; an empty list leaves the layout as inflated.
            if (awardData.getItems().size() > 0) {
                for (RedPacketItem item : awardData.getItems()) {
                    awardNumText.setText("" + item.getNum());
                    // The item name gets a trailing "*" and replaces the hidden name label in this
                    // mode.
                    awardYuanText.setText(item.getName() + "*");
                    awardYuanText.setVisibility(View.VISIBLE);
                    awardNameText.setVisibility(View.GONE);
                    shardButton.setVisibility(View.VISIBLE);
                    ImageLoadHelper.displayHeadImage(item.getIcon(), awardIcon, R.drawable.bg_jiangpindikuang);
                    shardButton.setOnClickListener(new OnlineAwardConfirmClickListener(this));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_award, container, false);
        initViews(view);
        return view;
    }

}
