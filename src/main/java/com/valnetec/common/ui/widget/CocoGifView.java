/*
 * Frame that stacks a GifImageView and an ImageView, with the ImageView on top, and loads an
 * animated image from a URL through GifEngine. loadGif stores the URL and hands the GIF view and a
 * GifLoadCallback to the engine. The callback and GifRetryClickListener, which is attached to the
 * ImageView, reach the load state, URL, child views, progress and retry drawables and the spinning
 * RotateAnimation through the public static accessors. The layout attributes choose the two
 * drawables and the rotation period.
 */
package com.valnetec.common.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnetec.common.R;

import pl.droidsonroids.gif.GifImageView;

import unnamed.GifEngine;
import unnamed.GifLoadAdapter;
import unnamed.GifLoadCallback;
import unnamed.LoadState;
import unnamed.GifRetryClickListener;

/**
 * 图片显示控件
 * 支持图片的加载显示以及加载失败的显示
 */
public class CocoGifView extends FrameLayout {
    /**
     * Starts as NONE; only setState changes it.
     */
    private LoadState state = LoadState.NONE;
    private String url;
    private GifImageView gifView;
    private ImageView imageView;

    private int progressBarImage;
    private int retryImage;

    private RotateAnimation rotateAnimation;
    // progress bar自动滚动间隔时间
    private int autoRotateInterval;

    // 供点击及加载回调类访问内部状态
    public static LoadState getState(CocoGifView view) {
        return view.state;
    }

    public static LoadState setState(CocoGifView view, LoadState state) {
        view.state = state;
        return state;
    }

    public static String getUrl(CocoGifView view) {
        return view.url;
    }

    public static ImageView getImageView(CocoGifView view) {
        return view.imageView;
    }

    public static GifImageView getGifView(CocoGifView view) {
        return view.gifView;
    }

    public static int getProgressBarImage(CocoGifView view) {
        return view.progressBarImage;
    }

    public static RotateAnimation getRotateAnimation(CocoGifView view) {
        return view.rotateAnimation;
    }

    public static int getRetryImage(CocoGifView view) {
        return view.retryImage;
    }

    public CocoGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CocoGifView(Context context) {
        this(context, null);
    }

    @TargetApi(21)
    public CocoGifView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Both children are built with the same attrs and style as the frame, so they also pick up
        // its layout attributes.
        gifView = new GifImageView(context, attrs, defStyleAttr,defStyleRes);
        imageView = new ImageView(context,attrs,defStyleAttr,defStyleRes);
        setupViews(attrs);
    }

    public CocoGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gifView = new GifImageView(context,attrs,defStyle);
        imageView = new ImageView(context,attrs,defStyle);
        setupViews(attrs);
    }

    // 点击按钮重试时的回调
    private View.OnClickListener retryClickListener = new GifRetryClickListener(this);

    private GifLoadAdapter loadListener = new GifLoadCallback(this);


    private void setupViews(AttributeSet attrs) {
        // With null attrs both drawable ids stay 0 and autoRotateInterval stays 0, giving a
        // zero-length rotation.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CocoGifView);
            this.progressBarImage = a.getResourceId(R.styleable.CocoGifView_progressBarImage, 0);
            this.retryImage = a.getResourceId(R.styleable.CocoGifView_retryImage, 0);
            this.autoRotateInterval = a.getInteger(R.styleable.CocoGifView_progressBarAutoRotateInterval, 500);
            a.recycle();
        }
        addView(gifView);
        // Added last, so in the FrameLayout the ImageView is drawn above the GIF view and receives
        // the retry click.
        addView(imageView);
        imageView.setOnClickListener(retryClickListener);

        // Spins a full turn about the view's own center, repeating forever at constant speed; each
        // turn takes autoRotateInterval ms (500 ms when the attribute is absent).
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(autoRotateInterval);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    public void loadGif(String url ) {
        // Stored before display so the load callback can read it through getUrl.
        this.url = url;

        GifEngine.getInstance().display(gifView,this.url,loadListener);
    }

}
