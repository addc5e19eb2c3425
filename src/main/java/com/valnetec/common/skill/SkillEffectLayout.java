/*
 * Plays skill effects as cards that slide leftward across a container inflated from
 * skill_effect_layout. A caller pairs register and unregister to hear a battle event through
 * SkillEffectEventListener. The public static accessors expose the canPlay flag, the pending
 * SkillPost list, and the play and removal steps to that listener and to the two animation
 * listeners. Each play clears canPlay, binds the two head images and the configured gif, then runs
 * slideIn. slideIn hands its listener the speed that animateOut passes on to slideToStart, whose
 * listener receives the frame that removeEffectFrame takes away.
 */
package com.valnetec.common.skill;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.GifEngine;
import unnamed.ImageLoadHelper;
import unnamed.MainApi;
import unnamed.SkillConfigInfo;
import unnamed.SkillEffectAnimationListener;
import unnamed.SkillEffectCleanupListener;
import unnamed.SkillEffectEventListener;
import unnamed.SkillPost;
import unnamed.SkillService;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomInfo;
import unnamed.DensityUtil;
import unnamed.EventManager;
import unnamed.EventListener;

public class SkillEffectLayout extends FrameLayout {
    private FrameLayout container;
    private Context context;
    /**
     * Cleared by every addSkillEffect call; inside this class only setReady can set it back to
     * true.
     */
    private boolean canPlay = true;// 初始可以播放
    /**
     * Nothing in this class adds or removes entries; getPendingEffects returns this same list
     * object, not a copy.
     */
    private List<SkillPost> skillPosts = new ArrayList<>();
    /**
     * One instance per layout, so unregister removes exactly the object that register added.
     */
    private EventListener listener = new SkillEffectEventListener(this);

    public SkillEffectLayout(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public SkillEffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public SkillEffectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.skill_effect_layout, this, true);
        container = (FrameLayout) findViewById(R.id.container);
    }

    /**
     * Must be paired with unregister using the same key, otherwise the listener stays registered
     * after the view is gone.
     */
    public void register() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_NOTIFY_BATTLE_IN_VOICE_ROOM", listener);
    }

    public void unregister() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_NOTIFY_BATTLE_IN_VOICE_ROOM", listener);
    }

    /**
     * Returns true only when settings exist and their kind is 0; a null VoiceRoomInfo gives false.
     */
    public boolean isEffectEnabled() {
        MainApi mainApi = ServiceLocator2.get(MainApi.class);
        VoiceRoomInfo voiceRoomInfo = mainApi.getSettings();
        if (voiceRoomInfo != null) {
            return voiceRoomInfo.getKind() == 0;
        }
        return false;
    }

    private void addSkillEffect(final SkillPost skillPost) {
        // Cleared before any view work, so the flag already reads false while the new card is
        // still being inflated and animated.
        canPlay = false;
        // Inflated with attachToRoot false so the card can be bound before addView puts it on
        // screen.
        FrameLayout inflate = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.single_skill_effect_layout, container, false);
        bindEffect(inflate, skillPost);
        container.addView(inflate);
        slideIn(inflate);
    }

    private void bindEffect(FrameLayout inflate, SkillPost skillPost) {
        GifImageView skillEffectImg = (GifImageView) inflate.findViewById(R.id.skill_effect_img);

        ImageView skillAttackerImg = (ImageView) inflate.findViewById(R.id.skill_attacker_img);
        ImageView skillTargetImg = (ImageView) inflate.findViewById(R.id.skill_target_img);
        ImageLoadHelper.displayThumbnail(skillPost.getAttackerHeadUrl(), skillAttackerImg, R.drawable.head_unkonw_r);
        ImageLoadHelper.displayThumbnail(skillPost.getTargetHeadUrl(), skillTargetImg, R.drawable.head_unkonw_r);

        SkillService skillService = ServiceLocator2.get(SkillService.class);
        // The config is looked up by id, level and sub-level together; when it is null, the gif
        // view keeps what the layout gave it and only the heads load.
        SkillConfigInfo skillConfigInfo = skillService.getSkillConfig(skillPost.getSkillId(), skillPost.getSkillLevel(), skillPost.getSkillSubLevel());
        if (skillConfigInfo != null) {
            GifEngine.getInstance().display(skillEffectImg, skillConfigInfo.getSourceLamp(), R.drawable.jiazaishibai);
        }
    }

    private void scaleOut(FrameLayout inflate) {
        // The pivot sits at the bottom-left corner, so the card shrinks toward that corner over
        // 300 ms.
        inflate.setPivotX(0f);
        inflate.setPivotY(inflate.getHeight());
        inflate.animate().scaleX(0f).scaleY(0f)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    private void slideIn(FrameLayout inflate) {
        // 滑动速度（像素/毫秒）
        final float v = (DensityUtil.screenWidth() - DensityUtil.dp(88.0f)) / 6000.0f;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(inflate, "x", DensityUtil.screenWidth() - DensityUtil.dp(76.0f),
                DensityUtil.screenWidth() - DensityUtil.dp(180.0f));
        objectAnimator.setInterpolator(new LinearInterpolator());
        // Duration is this leg's length over v; if dp(104) returns 312, the leg lasts about 312 /
        // 0.136 = 2294 ms.
        objectAnimator.setDuration((long) (DensityUtil.dp(104.0f) / v));
        // The listener gets the frame and the same v, which is what animateOut needs to run the
        // second leg at the same speed.
        objectAnimator.addListener(new SkillEffectAnimationListener(this, inflate, v));
        objectAnimator.start();
    }

    private void slideToStart(FrameLayout inflate, float v) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(inflate, "x", DensityUtil.screenWidth() - DensityUtil.dp(180.0f),
                DensityUtil.dp(12.0f));
        objectAnimator.setInterpolator(new LinearInterpolator());
        // Continuing the example, (1080 - 576) / 0.136 truncates to 3705 ms, so both legs add up
        // to roughly the 6000 ms the speed came from.
        objectAnimator.setDuration((long) ((DensityUtil.screenWidth() - DensityUtil.dp(192.0f)) / v));
        objectAnimator.addListener(new SkillEffectCleanupListener(this, inflate));
        objectAnimator.start();
    }

    // Accessors used by the listener classes.

    public static boolean isReady(SkillEffectLayout layout) {
        return layout.canPlay;
    }

    public static void setReady(SkillEffectLayout layout, boolean ready) {
        layout.canPlay = ready;
    }

    public static List<SkillPost> getPendingEffects(SkillEffectLayout layout) {
        return layout.skillPosts;
    }

    public static void playEffect(SkillEffectLayout layout, SkillPost skillPost) {
        layout.addSkillEffect(skillPost);
    }

    public static void animateOut(SkillEffectLayout layout, FrameLayout frame, float speed) {
        layout.slideToStart(frame, speed);
    }

    public static void removeEffectFrame(SkillEffectLayout layout, FrameLayout frame) {
        // Removes the card from the inner container, which is where addSkillEffect added it, not
        // from this layout itself.
        layout.container.removeView(frame);
    }
}
