/*
 * Shows a dialog for the mute skill's effect. On view creation it reads the current voice room and
 * asks `SkillLevelConfig` for that room's mute info. If the info carries a resource URL, it loads
 * that image with autoplay turned off. `onResume` scales the whole view in from its center, with a
 * `JinyanAnimationListener` attached. The static `imageView` accessor lets that listener reach the
 * image. The confirm button, a tap outside, or back closes the dialog.
 */
package com.valnetec.coco.skill;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import com.valnetec.coco.R;
import unnamed.VoiceRoomInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.DensityUtils;
import unnamed.JinyanAnimationListener;
import unnamed.BufferUser;
import unnamed.ServiceLocator;
import unnamed.SkillLevelConfig;
import unnamed.VoiceRoomService;

public class SkillJinyanFragment extends FixedDialogFragment implements View.OnClickListener {

    private View rootView;

    private SimpleDraweeView imageView;
    private Button confirmButton;

    /**
     * Returns null after `onDestroyView`, so callers must check for null before using it.
     */
    public static SimpleDraweeView imageView(SkillJinyanFragment instance){
        return instance.imageView;
    }

    public static SkillJinyanFragment newInstance() {
        return new SkillJinyanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, 2131296384);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the effect dialog, this one can be closed by back or by tapping outside.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(2130903267, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        bindViews(view);

        loadImage();
    }

    private void bindViews(View view){
        imageView = (SimpleDraweeView) view.findViewById(R.id.image_view);
        confirmButton = (Button) view.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
    }

    private void loadImage(){
        // No image is loaded when no voice room is current.
        VoiceRoomInfo room = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
        if (room == null) {
            return;
        }
        //禁言
        BufferUser jinyan = ServiceLocator.get(SkillLevelConfig.class).getJinyanInfo(2, room.getRid());
        // Nothing is loaded if there is no info or its resource string is null or empty, which
        // leaves the image view blank.
        if(jinyan != null && !TextUtils.isEmpty(jinyan.getResources())){
            Uri uri = Uri.parse(jinyan.getResources());
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(false)
                    .build();
            imageView.setController(controller);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same sizing as the effect dialog: 336dp wide in pixels, with the window's height kept.
        getDialog().getWindow().setLayout(DensityUtils.dip2px(336), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scales from 0 to full size on both axes around the view's center over 300 ms. Each
        // resume replays it.
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(300);
        animation.setAnimationListener(new JinyanAnimationListener(this));
        rootView.startAnimation(animation);
    }


    @Override
    public void onDestroyView() {
        // The field is cleared before the superclass tears the view down, so anything reading
        // `imageView` afterwards gets null and not a detached view.
        imageView = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                dismiss();
                break;
        }
    }

}
