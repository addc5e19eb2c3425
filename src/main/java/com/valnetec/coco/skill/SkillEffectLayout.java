/*
 * Plays skill-battle effects across a voice-room screen. Each `SkillPost` inflates a small effect
 * view into `container` with both avatars and the skill's panel animation. The view first moves a
 * short way left with `moveAcross`, and its `MoveAcrossListener` can continue into `slideLeft`,
 * whose `RemoveViewListener` follows. The `ready` flag and the `pendingPosts` list are exposed
 * through static accessors so listener objects can queue posts while an effect is running.
 * `registerListener` and `unregisterListener` must be called in pairs by the owner.
 */
package com.valnetec.coco.skill;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnetec.coco.R;
import unnamed.VoiceRoomInfo;
import unnamed.SkillPost;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.MoveAcrossListener;
import unnamed.RemoveViewListener;
import unnamed.ServiceLocator;
import unnamed.SkillBattleListener;
import unnamed.SkillLevelConfig;
import unnamed.SkillConfigInfo;
import unnamed.VoiceRoomService;

public class SkillEffectLayout extends FrameLayout {

    public SkillEffectLayout(Context context) {
        super(context);
        // `context` is assigned before `initView`, and it is later used to inflate each effect
        // view.
        this.context = context;
        initView(context);
    }

    public SkillEffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public SkillEffectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.coco_skill_effect_layout, this, true);
        container = (FrameLayout) findViewById(R.id.container);
    }

    private Context context;
    private FrameLayout container;

    /**
     * Starts true. `addEffectView` sets it false, and only `setReady` from outside sets it back.
     */
    private boolean ready = true;
    private List<SkillPost> pendingPosts = new ArrayList<>();


    private EventListener battleListener = new SkillBattleListener(this);

    public static void scaleOut(SkillEffectLayout instance, FrameLayout view) {
        instance.scaleOut(view);
    }

    public static void slideLeft(SkillEffectLayout instance, FrameLayout view, float speed) {
        instance.slideLeft(view, speed);
    }

    public static void addEffectView(SkillEffectLayout instance, SkillPost post) {
        instance.addEffectView(post);
    }

    public static boolean ready(SkillEffectLayout instance) {
        return instance.ready;
    }

    public static boolean setReady(SkillEffectLayout instance, boolean ready) {
        instance.ready = ready;
        return ready;
    }

    public static List<SkillPost> pendingPosts(SkillEffectLayout instance) {
        return instance.pendingPosts;
    }

    public void registerListener() {
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_NOTIFY_BATTLE_IN_VOICE_ROOM", battleListener);
    }

    public void unregisterListener() {
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_NOTIFY_BATTLE_IN_VOICE_ROOM", battleListener);
    }

    /**
     * Returns false when there is no current room info, so callers treat having no room the same
     * as a nonzero kind.
     */
    public boolean isRoomKindZero() {
        VoiceRoomInfo roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
        if (roomInfo != null) {
            return roomInfo.getKind() == 0;
        } else {//roomInfo == null
            return false;
        }
    }


    /**
     * Marks the layout busy before inflating, then starts the move once the view is in
     * `container`.
     */
    private void addEffectView(SkillPost post) {
        ready = false;
        FrameLayout effectView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.coco_single_skill_effect_layout, container, false);
        bindEffectData(effectView, post);
        container.addView(effectView);
        moveAcross(effectView);
    }

    private void bindEffectData(FrameLayout effectView, SkillPost post){
        SimpleDraweeView effectImage = (SimpleDraweeView) effectView.findViewById(R.id.effect_view);
        ImageView attackerAvatarView = (ImageView) effectView.findViewById(R.id.attacker_avatar);
        ImageView targetAvatarView = (ImageView) effectView.findViewById(R.id.target_avatar);
        ImageLoadHelper.displayImage(post.getAttackerHeadUrl(), attackerAvatarView, R.drawable.head_unkonw_r);
        ImageLoadHelper.displayImage(post.getTargetHeadUrl(), targetAvatarView, R.drawable.head_unkonw_r);


        SkillConfigInfo skill = ServiceLocator.get(SkillLevelConfig.class).getSkillLevelData(post.getSkillId(), post.getSkillLevel(), post.getSkillSubLevel());
        // With no level config, the avatars still load but the effect image stays empty.
        if(skill != null){
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(skill.getPanelEffectUrl())
                    .setAutoPlayAnimations(true)
                    .build();
            effectImage.setController(controller);
        }
    }

    /**
     * 缩放消失
     */
    private void scaleOut(final FrameLayout view) {
        // Pivot is the bottom-left corner, so the view shrinks to 0 toward that corner over 300
        // ms.
        view.setPivotX(0);
        view.setPivotY(view.getHeight());
        view.animate().scaleX(0).scaleY(0).setDuration(300).setInterpolator(new LinearInterpolator()).start();
    }

    /**
     * 横穿
     */
    private void moveAcross(final FrameLayout view) {
        // Speed is in pixels per millisecond, so the available width is crossed in 6 seconds. For
        // example, with a 1080 px screen at density 3, 88dp is 264 px, giving (1080 - 264) / 6000
        // = 0.136 px/ms.
        float speed = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(88)) / 6000f;
        // Moves `x` from screen width minus 76dp to screen width minus 180dp, a distance of 104dp.
        // In the example that is 312 px, so the duration is 312 / 0.136 ≈ 2294 ms.
        ObjectAnimator left = ObjectAnimator.ofFloat(view, "x", DensityUtils.getScreenWidth() - DensityUtils.dip2px(76), DensityUtils.getScreenWidth() - DensityUtils.dip2px(114 + 66));
        left.setInterpolator(new LinearInterpolator());
        left.setDuration((long) (DensityUtils.dip2px(104) / speed));
        left.addListener(new MoveAcrossListener(this,view, speed));
        left.start();
    }

    private void slideLeft(final FrameLayout view, float speed) {
        // Starts at screen width minus 180dp, where `moveAcross` ends, and runs to 12dp. The
        // distance is screen width minus 192dp, which is 504 px in the example. At the same speed
        // that takes about 3706 ms, so the motion keeps one pace.
        ObjectAnimator left = ObjectAnimator.ofFloat(view, "x", DensityUtils.getScreenWidth() - DensityUtils.dip2px(180), DensityUtils.dip2px(12));
        left.setInterpolator(new LinearInterpolator());
        left.setDuration((long) ((DensityUtils.getScreenWidth() - DensityUtils.dip2px(192)) / speed));
        left.addListener(new RemoveViewListener(this,view));
        left.start();
    }

}
