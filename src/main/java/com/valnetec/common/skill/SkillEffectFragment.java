/*
 * Dialog that shows the result of a skill use: type 1 when the user cast the skill, type 2 when
 * someone cast it on the user. onCreate reads the type and the skill post from the arguments set
 * by newInstance, looks up the skill configuration and dismisses when there is none. onViewCreated
 * binds the views and fills them only if the configuration was found. Each onResume posts a
 * dismiss runnable with an 8 s delay, and onDestroyView sets a flag that code outside the class
 * can read through isDestroyed. The buttons open a launch panel, which clears autoDismiss, or send
 * a plea for mercy; every click then dismisses the dialog.
 */
package com.valnetec.common.skill;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.widget.CocoGifView;

import unnamed.ContactService;
import unnamed.DensityUtil;
import unnamed.ServiceLocator;
import unnamed.SkillConfigInfo;
import unnamed.SkillEffectDismissListener;
import unnamed.SkillEffectDismissRunnable;
import unnamed.SkillPost;
import unnamed.SkillService;
import unnamed.TaskApi;
import unnamed.TextSpanUtils;

/**
 * 技能效果显示
 */
public class SkillEffectFragment extends FixedDialogFragment implements View.OnClickListener {
    private View contentView, targetView, attackerView;
    private Button attackerButton, mercyButton, revengeButton;
    private CocoGifView effectImage;
    private TextView descText;

    protected SkillPost skillPost;
    private SkillConfigInfo skillDetail;

    // 我放技能 type == 1, 他放技能 type == 2
    private int type;
    /**
     * Written in onDestroyView and read through isDestroyed; volatile makes the write visible to
     * other threads.
     */
    private volatile boolean destroyed = false;
    /**
     * Set to false once a button has opened the launch panel; exposed to code outside the class.
     */
    public boolean autoDismiss = true;

    /**
     * The only constructor path that stores the arguments; without them skillPost stays null and
     * the config lookup in onCreate fails.
     */
    public static SkillEffectFragment newInstance(int type, SkillPost skillPost) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putParcelable("skillPost", skillPost);

        SkillEffectFragment fragment = new SkillEffectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);

        if (getArguments() != null) {
            // If the key is missing the type defaults to 1, the user's own cast.
            type = getArguments().getInt("type", 1);
            skillPost = getArguments().getParcelable("skillPost");
        }

        skillDetail = ServiceLocator.get(SkillService.class).getSkillConfig(skillPost.getSkillId(),
                skillPost.getSkillLevel(), skillPost.getSkillSubLevel());

        // The dialog is dismissed, and since skillDetail stays null, onViewCreated leaves the
        // content hidden.
        if (skillDetail == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and touches outside do not close the dialog; it closes through a button or
        // the delayed dismiss.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.dialog_fragment_skill_effect, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        if (skillDetail != null) {
            showSkillInfo();
        }
    }

    private void bindViews(View view) {
        contentView = view.findViewById(R.id.content);
        // Hidden until showSkillInfo runs, so a missing configuration shows no content.
        contentView.setVisibility(View.GONE);

        effectImage = (CocoGifView) view.findViewById(R.id.skill_effect_img);
        descText = (TextView) view.findViewById(R.id.skill_des_tv);

        attackerView = view.findViewById(R.id.skill_attacker_v);
        targetView = view.findViewById(R.id.skill_target_v);

        attackerButton = (Button) view.findViewById(R.id.skill_attacker_btn);
        mercyButton = (Button) view.findViewById(R.id.skill_target_mercy_btn);
        revengeButton = (Button) view.findViewById(R.id.skill_target_revenge_btn);
    }

    private void showSkillInfo() {
        contentView.setVisibility(View.VISIBLE);
        String gifUrl = null;
        // Any type other than 1 or 2 shows the content with no text set, no button listeners and a
        // null gif address.
        if (type == 1) {
            // A performance value of 1 means success: the success gif plays and the message
            // highlights the target's name and the amount of gold.
            if (skillPost.getPerformance() == 1) {
                gifUrl = skillDetail.getSourceSkillSuc();
                String targetName = ServiceLocator.get(ContactService.class).getDisplayName(
                        skillPost.getTargetUid(), skillPost.getTargetName());

                SpannableString resultText = TextSpanUtils.buildHighlightedText(getActivity(),
                        skillDetail.getMsgSucSelf(), targetName,
                        Math.abs(skillPost.getTargetGoldChange()));
                descText.setText(resultText);
            } else {
                gifUrl = skillDetail.getSourceSkillFailed();
                // On failure the own-cast message is shown as plain text, without name or amount.
                descText.setText(skillDetail.getMsgFailedSelf());
            }

            attackerView.setVisibility(View.VISIBLE);
            targetView.setVisibility(View.GONE);

            attackerButton.setOnClickListener(this);

        } else if (type == 2) {
            // For type 2 the other party is the attacker, so the attacker's display name goes into
            // the message, whether the skill succeeded or failed.
            String targetName = ServiceLocator.get(ContactService.class).getDisplayName(
                    skillPost.getAttacker(), skillPost.getAttackerName());

            if (skillPost.getPerformance() == 1) {
                gifUrl = skillDetail.getSourceSkillSuc();
                SpannableString resultText = TextSpanUtils.buildHighlightedText(getActivity(),
                        skillDetail.getMsgSucTarget(), targetName,
                        Math.abs(skillPost.getTargetGoldChange()));
                descText.setText(resultText);
            } else {
                gifUrl = skillDetail.getSourceSkillFailed();
                SpannableString resultText = TextSpanUtils.buildHighlightedText(getActivity(),
                        skillDetail.getMsgFailedTarget(), targetName,
                        Math.abs(skillPost.getTargetGoldChange()));
                descText.setText(resultText);
            }

            attackerView.setVisibility(View.GONE);
            targetView.setVisibility(View.VISIBLE);

            mercyButton.setOnClickListener(this);
            revengeButton.setOnClickListener(this);

            // When the skill config's type is 1, both button panels are hidden, even though the
            // listeners above are already set.
            if (skillDetail.getType() == 1) {
                attackerView.setVisibility(View.GONE);
                targetView.setVisibility(View.GONE);
            }
        }

        effectImage.loadGif(gifUrl);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is fixed at 336 dp converted to pixels; the height keeps the value currently
        // set in the window attributes.
        int screenWidth = DensityUtil.dp2px(336.0F);
        getDialog().getWindow().setLayout(screenWidth,
                getDialog().getWindow().getAttributes().height);

        // Set here rather than at creation, so it applies to the dialog once that dialog exists.
        getDialog().setOnDismissListener(new SkillEffectDismissListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume posts another 8000 ms runnable, so a pause and resume queue a second one.
        contentView.postDelayed(new SkillEffectDismissRunnable(this), 8000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        destroyed = true;
    }

    @Override
    public void onClick(View view) {
        // Casting back at the target and taking revenge on the attacker both open the launch panel
        // and clear autoDismiss; the mercy button instead sends a fixed note to the attacker.
        if (view.getId() == R.id.skill_attacker_btn) {

            SkillLaunchPanelFragment.newInstance(skillPost.getTargetUid(), skillPost.getTargetName(),
                    skillPost.getTargetHeadUrl(), true).show(getActivity().getSupportFragmentManager(),
                    "SkillLaunchPanelFragment");
            autoDismiss = false;
        } else if (view.getId() == R.id.skill_target_revenge_btn) {
            SkillLaunchPanelFragment.newInstance(skillPost.getAttacker(), skillPost.getAttackerName(),
                    skillPost.getAttackerHeadUrl(), true)
                    .show(getActivity().getSupportFragmentManager(), "SkillLaunchPanelFragment");
            autoDismiss = false;

        } else if (view.getId() == R.id.skill_target_mercy_btn) {
            // 向攻击者发送求饶消息
            ServiceLocator.get(TaskApi.class).updateTaskNote(skillPost.getAttacker(),
                    "不敢了，饶了我吧", "");
        }

        // Every click ends by closing this dialog, including a click on the mercy button.
        dismiss();
    }

    public static boolean isDestroyed(SkillEffectFragment fragment) {
        return fragment.destroyed;
    }
}
