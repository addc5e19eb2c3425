/*
 * Shows a reward dialog for joining a group from the SkillGroup passed to newInstance. The view is
 * filled while it is being created: bindViews wires the close button to
 * EnergyBarAwardCloseListener and calls showAwardInfo. showAwardInfo adds one icon-and-count row
 * per cost item and builds a description with the group name in a highlight colour. Touching
 * outside closes the dialog, and onStart sizes the window to wrap its content.
 */
package com.valnetec.common.room.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.CostItem;
import unnamed.DensityUtil;
import unnamed.EnergyBarAwardCloseListener;
import unnamed.ImageLoadHelper;
import unnamed.SkillGroup;

public class EnergyBarAwardFragment extends FixedDialogFragment {
    private TextView descriptionText;

    private ImageView closeButton;

    private LinearLayout awardLayout;

    public EnergyBarAwardFragment() {
        super();
    }

    public static EnergyBarAwardFragment newInstance(SkillGroup awardInfo) {
        EnergyBarAwardFragment dialog = new EnergyBarAwardFragment();
        dialog.setAwardInfo(awardInfo);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the disconnect dialog, this one can be closed by touching outside it.
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Wraps both dimensions, so the window is only as large as the award content.
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    private void bindViews(View view) {
        descriptionText = (TextView) view.findViewById(R.id.des);
        closeButton = (ImageView) view.findViewById(R.id.close);
        awardLayout = (LinearLayout) view.findViewById(R.id.award_layout);
        closeButton.setOnClickListener(new EnergyBarAwardCloseListener(this));
        // Runs during onCreateView, so awardInfo must be set beforehand. If it is null, no rows
        // are added and the description keeps the layout text.
        showAwardInfo();
    }

    private void showAwardInfo() {
        if (awardInfo != null) {
            if (awardInfo.getCostItems() != null && awardInfo.getCostItems().size() > 0) {
                // A single params object is shared by every row; its 20dp right margin spaces the
                // icons apart.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DensityUtil.dipToPx(20), 0);
                for (CostItem p : awardInfo.getCostItems()) {
                    View itemView = View.inflate(getContext(), R.layout.energy_award_item2, null);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.award_icon);
                    TextView numberView = (TextView) itemView.findViewById(R.id.award_num);
                    // The icon URL comes from each item's getItemDesc, with the default head
                    // drawable as a fallback.
                    ImageLoadHelper.displayThumbnail(p.getItemDesc(), imageView, R.drawable.head_unkonw_r);
                    // A count of 3 shows as "x3".
                    numberView.setText(String.format("x%d", p.getItemCount()));
                    awardLayout.addView(itemView, params);
                }
            }
            //恭喜你成为<$groupName$>的队员，获得奖励：
            SpannableStringBuilder description = new SpannableStringBuilder();
            description.append("恭喜你成为");
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.new_c1));
            SpannableString ss = new SpannableString(awardInfo.getGroupName());
            // The span covers the whole group name and is exclusive at both ends, so the text
            // appended after it is not coloured.
            ss.setSpan(span, 0, awardInfo.getGroupName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            description.append(ss).append("的队员，获得奖励：");
            descriptionText.setText(description);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_energy_bar_award, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Set by newInstance through setAwardInfo and read only in showAwardInfo.
     */
    SkillGroup awardInfo;

    public void setAwardInfo(SkillGroup awardInfo) {
        this.awardInfo = awardInfo;
    }
}
