/*
 * Shows a dialog with a skill's effect animation and text. Type 1 is the view when you used a
 * skill on someone, with a launch button. Type 2 is the view when someone used a skill on you,
 * with ignore and reply buttons. `onCreate` looks up the skill's level config from the `SkillPost`
 * argument and dismisses if none is found. `onViewCreated` then binds the views and fills them
 * only when the config exists. `onResume` posts a timeout task after 8 seconds, and `onStart`
 * installs a dismiss listener. Those helpers can read `destroyed` and `showPanel` through the
 * static accessors.
 */
package com.valnetec.coco.skill;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valnetec.coco.R;
import unnamed.SkillPost;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.TaskApi;
import unnamed.ContactService;
import unnamed.DensityUtils;
import unnamed.ServiceLocator;
import unnamed.SkillEffectCloseListener;
import unnamed.SkillEffectTimeoutTask;
import unnamed.SkillLevelConfig;
import unnamed.SkillConfigInfo;
import unnamed.TextSpanUtils;

public class SkillEffectFragment extends FixedDialogFragment implements View.OnClickListener {


    //当前的内容
    private View contentView;

    //自己使用技能界面
    private View targetActionsView;
    private Button targetLaunchButton;
    //别人使用技能界面
    private View attackerActionsView;
    private Button ignoreButton;
    private Button replyButton;

    //效果图片
    private SimpleDraweeView effectView;
    //效果描述文字
    private TextView descriptionView;

    /**
     * Volatile and set in `onDestroyView`, so a delayed task can check through `destroyed()`
     * whether the views are gone before it touches them.
     */
    private volatile boolean destroyed = false;

    public static boolean destroyed(SkillEffectFragment instance){
        return instance.destroyed;
    }

    public static SkillEffectFragment newInstance(int type, SkillPost skillPost) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("skillPost", skillPost);

        SkillEffectFragment fragment = new SkillEffectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int type;
    /**
     * Stays true unless a button opens `SkillLaunchPanelFragment`. In that case it is set false
     * just before `dismiss()`, so the dismiss listener can tell the two exits apart.
     */
    private boolean showPanel = true;
    public static boolean showPanel(SkillEffectFragment instance){
        return instance.showPanel;
    }
    private SkillPost post;
    private SkillConfigInfo skill;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, 2131296383);
        if(getArguments() != null){
            // A missing "type" defaults to 1, the self-used layout.
            type = getArguments().getInt("type", 1);
            post = getArguments().getParcelable("skillPost");
        }
        skill = ServiceLocator.get(SkillLevelConfig.class).getSkillLevelData(post.getSkillId(), post.getSkillLevel(), post.getSkillSubLevel());
        // With no config for this id, level and sub-level, the dialog dismisses at once.
        // `onViewCreated` then skips `updateContent`, so the content view stays GONE.
        if(skill == null){
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog cannot be closed by back or by tapping outside. It closes only through the
        // buttons or a `dismiss()` from elsewhere.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(2130903266, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        bindViews(view);
        if(skill != null){
            updateContent();
        }
    }

    private void bindViews(View view){
        contentView = view.findViewById(R.id.content_view);
        // Kept hidden until `updateContent` runs. If it never runs, nothing is shown.
        contentView.setVisibility(View.GONE);

        effectView = (SimpleDraweeView) view.findViewById(R.id.effect_view);
        descriptionView = (TextView) view.findViewById(R.id.description_view);

        //target是自己使用技能
        targetActionsView = view.findViewById(R.id.target_actions_view);
        //attacker是别人使用技能
        attackerActionsView = view.findViewById(R.id.attacker_actions_view);

        targetLaunchButton = (Button) view.findViewById(R.id.target_launch_button);
        ignoreButton = (Button) view.findViewById(R.id.ignore_button);
        replyButton = (Button) view.findViewById(R.id.reply_button);
    }

    /**
     * Performance 1 picks the normal effect URL and message, and any other value picks the
     * fallback pair. A type other than 1 or 2 makes the content visible but leaves `uri` null and
     * both action panels as inflated.
     */
    private void updateContent(){
        contentView.setVisibility(View.VISIBLE);
        Uri uri = null;
        //target是自己使用技能
        if(type == 1){
            if(post.getPerformance() == 1){
                uri = Uri.parse(skill.getEffectUrl());
                String nick = ServiceLocator.get(ContactService.class).getNickname(post.getTargetUid(), post.getTargetName());
                // In the self-used case, the target's nickname is highlighted in the normal
                // message. The fallback message is set as plain text.
                SpannableString text = TextSpanUtils.buildHighlightedText(getActivity(), skill.getTargetMessage(), nick);
                descriptionView.setText(text);
            }else{
                uri = Uri.parse(skill.getFallbackEffectUrl());
                descriptionView.setText(skill.getTargetFallbackMessage());
            }
            targetActionsView.setVisibility(View.VISIBLE);
            attackerActionsView.setVisibility(View.GONE);

            targetLaunchButton.setOnClickListener(this);
        }else if(type == 2){//attacker是别人使用技能
            // In the other-used case, the attacker's nickname is resolved once and highlighted in
            // both the normal and fallback messages.
            String nick = ServiceLocator.get(ContactService.class).getNickname(post.getAttacker(), post.getAttackerName());
            if(post.getPerformance() == 1){
                uri = Uri.parse(skill.getEffectUrl());
                SpannableString text = TextSpanUtils.buildHighlightedText(getActivity(), skill.getAttackerMessage(), nick);
                descriptionView.setText(text);
            }else{
                uri = Uri.parse(skill.getFallbackEffectUrl());
                SpannableString text = TextSpanUtils.buildHighlightedText(getActivity(), skill.getAttackerFallbackMessage(), nick);
                descriptionView.setText(text);
            }
            targetActionsView.setVisibility(View.GONE);
            attackerActionsView.setVisibility(View.VISIBLE);
            ignoreButton.setOnClickListener(this);
            replyButton.setOnClickListener(this);
            // Hide type 1 hides both action panels even though the buttons above already have
            // listeners, so the reader can only wait for the timeout or a dismiss.
            if(skill.getHideType() == 1){
                targetActionsView.setVisibility(View.GONE);
                attackerActionsView.setVisibility(View.GONE);
            }
        }

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setTapToRetryEnabled(true)
                .setOldController(effectView.getController())
                .build();
        effectView.setController(controller);
    }



    @Override
    public void onStart() {
        super.onStart();
        // Width is fixed to 336dp in pixels and the window's current height is kept. This runs in
        // `onStart`, after the dialog window exists.
        getDialog().getWindow().setLayout(DensityUtils.dip2px(336), getDialog().getWindow().getAttributes().height);

        getDialog().setOnDismissListener(new SkillEffectCloseListener(this));
    }



    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts a new timeout task 8000 ms later on `contentView`. Earlier ones are
        // not removed, so a pause and resume leaves more than one pending.
        contentView.postDelayed(new SkillEffectTimeoutTask(this), 8000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.target_launch_button:
                // Opens the launch panel aimed at the target, the person you used the skill on,
                // then marks `showPanel` false before dismissing.
                SkillLaunchPanelFragment.newInstance(post.getTargetUid(), post.getTargetName(), post.getTargetHeadUrl(), true).show(getActivity().getSupportFragmentManager(), "SkillLaunchPanelFragment");
                showPanel = false;
                dismiss();
                break;
            case R.id.ignore_button:
                //发送不敢了，饶了我吧
                ServiceLocator.get(TaskApi.class).updateTaskNote(post.getAttacker(), "不敢了，饶了我吧", "");
                dismiss();
                break;
            case R.id.reply_button:
                // Replying opens the launch panel aimed at the attacker instead of the target.
                SkillLaunchPanelFragment.newInstance(post.getAttacker(), post.getAttackerName(), post.getAttackerHeadUrl(), true).show(getActivity().getSupportFragmentManager(), "SkillLaunchPanelFragment");
                showPanel = false;
                dismiss();
                break;
        }
    }

}
