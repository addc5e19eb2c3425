/*
 * Builds one viewer page from three stacked children: the image fills the page, with the spinner
 * and the failure text centred above it. loadImage resets the page and starts an asynchronous
 * request through the shared ImageLoader. The loader's completion or failure callback hides the
 * spinner and tells the listener whether saving and sharing may be enabled. A single tap, which
 * ZoomableImageView turns into a click, asks the listener to exit.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import unnamed.ImageLoadHelper;
import unnamed.SlidableImageListener;

/**
 * One page of the full-screen image viewer: the zoomable image, a spinner while it loads and a
 * message when it fails. A tap asks the listener to leave; the save and share buttons are enabled
 * only while an image is shown.
 */
public class SlidableImageItemView extends FrameLayout {
    private final ZoomableImageView imageView;
    private final ProgressBar progressBar;
    private final TextView errorText;
    /**
     * Set this before loadImage. Button changes and exits are dropped while it is null, and an
     * earlier state is never sent again.
     */
    private SlidableImageListener eventListener;
    private String imageUrl;
    /**
     * Set by a failed load and cleared when loadImage starts another.
     */
    private boolean error;

    public SlidableImageItemView(Context context) {
        this(context, null);
    }

    public SlidableImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ZoomableImageView(context);
        // Added first, so the spinner and message added after it draw on top of it.
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorText = new TextView(context);
        errorText.setText("图片加载失败");
        errorText.setVisibility(GONE);
        addView(errorText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onExit(SlidableImageItemView.this);
                }
            }
        });
    }

    public void setEventListener(SlidableImageListener listener) {
        this.eventListener = listener;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean hasError() {
        return error;
    }

    /** Loads the url (a web address or a local path) into the page. */
    public void loadImage(String url) {
        // State is reset before the request, so a page reused for another url shows the spinner
        // rather than an old failure, and the buttons stay off until the image arrives.
        imageUrl = url;
        error = false;
        errorText.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        notifyButtons(false);
        // The url passes through ImageLoadHelper.toUri before reaching the loader, and the loader
        // fills imageView itself. Only the callbacks below change the spinner, message and
        // buttons.
        ImageLoader.getInstance().displayImage(ImageLoadHelper.toUri(url), imageView, ImageLoadHelper.defaultImageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(GONE);
                notifyButtons(true);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The failure is marked before the listener is told, so hasError already reads
                // true in its callback.
                error = true;
                progressBar.setVisibility(GONE);
                errorText.setVisibility(VISIBLE);
                notifyButtons(false);
            }
        });
    }

    /** The page left the pager: its picture is dropped. */
    public void release() {
        // Going through setImageDrawable also resets the zoom of ZoomableImageView.
        imageView.setImageDrawable(null);
    }

    private void notifyButtons(boolean enabled) {
        if (eventListener != null) {
            eventListener.onButtonsEnabledChanged(this, enabled);
        }
    }
}
