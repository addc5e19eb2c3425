/*
 * Shows a full-style dialog holding a gif view and a close button; tapping the button or outside
 * the dialog dismisses it. When the view is created, it calls getBufferUser with 2 and the current
 * room id and keeps the returned resource string as gifUrl. Each resume scales the content in from
 * its centre and hands the fragment to SkillJinyanAnimationListener, which can read the view and
 * the URL through the two static getters.
 */
package com.valnetec.common.skill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import pl.droidsonroids.gif.GifImageView;

import unnamed.BufferUser;
import unnamed.DensityUtil;
import unnamed.Logger2;
import unnamed.MainApi;
import unnamed.SkillJinyanAnimationListener;
import unnamed.SkillService;
import unnamed.ServiceLocator2;

public class SkillJinyanFragment extends FixedDialogFragment implements View.OnClickListener {
    private GifImageView gifImage;
    private Button button;
    private View contentView;
    private String gifUrl;

    public static SkillJinyanFragment newInstance() {
        return new SkillJinyanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCancelable(true);// 设置可以点击外部关闭弹窗
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.dialog_fragment_skill_jinyan, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        bindViews(view);
        // Runs after bindViews, so gifImage is already set by the time the URL is known.
        loadGifUrl();
    }

    private void bindViews(View view) {
        gifImage = (GifImageView) view.findViewById(R.id.skill_jinyan_img);
        button = (Button) view.findViewById(R.id.skill_jinyan_btn);
        button.setOnClickListener(this);
    }

    private void loadGifUrl() {
        MainApi mainApi = ServiceLocator2.get(MainApi.class);
        String rid = mainApi.getSettings().getRid();
        SkillService skillService = ServiceLocator2.get(SkillService.class);
        BufferUser result = skillService.getBufferUser(2, rid);
        Logger2.debug("SkillJinyanFragment", "获取禁言gif url，mGifUrl = " + (result == null ? "bufferUser == null ! result == null" : result.getResources()));
        // When no buffer user comes back, gifUrl stays null and getImageUrl returns null.
        if (result != null) {
            gifUrl = result.getResources();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is fixed to dp(336), while the height is read back from the window's current
        // attributes, so only the width changes.
        getDialog().getWindow().setLayout(DensityUtil.dp(336f), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scales from 0 to 1 on both axes around the view's centre; it runs on every resume, so
        // coming back to the fragment replays it.
        ScaleAnimation animation = new ScaleAnimation(
                0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setAnimationListener(new SkillJinyanAnimationListener(this));
        contentView.startAnimation(animation);
    }

    @Override
    public void onDestroyView() {
        // Cleared so that getImageView returns null once the view is gone; anything calling it
        // after onDestroyView must expect null.
        gifImage = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.skill_jinyan_btn) {
            dismiss();
        }
    }

    public static GifImageView getImageView(SkillJinyanFragment fragment) {
        return fragment.gifImage;
    }

    public static String getImageUrl(SkillJinyanFragment fragment) {
        return fragment.gifUrl;
    }
}
