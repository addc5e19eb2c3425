/*
 * Draws gift effects onto a SurfaceView from a separate render thread. initHolder, run by every
 * constructor, attaches a GiftSurfaceCallback, and the thread is assigned from outside through
 * setRenderThread. startRendering and stopRendering switch the thread's running flag, and
 * drawFrame paints the current CanvasDrawable, if one is set, onto the canvas it is given. release
 * stops the thread, detaches the callback and releases the surface.
 */
package com.valnetec.common.gift.special;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.CanvasDrawable;
import unnamed.GiftRenderThread;
import unnamed.GiftSurfaceCallback;

public class GiftSurfaceView extends SurfaceView {
	private static final String TAG = GiftSurfaceView.class.getSimpleName();

	private SurfaceHolder surfaceHolder;

	private GiftRenderThread renderThread;

	private CanvasDrawable giftObject;

	private SurfaceHolder.Callback holderCallback;

	public static SurfaceHolder getSurfaceHolder(GiftSurfaceView view) {
		return view.surfaceHolder;
	}

	public static GiftRenderThread setRenderThread(GiftSurfaceView view, GiftRenderThread renderThread) {
		view.renderThread = renderThread;
		return renderThread;
	}

	// //////////////// ↓↓↓ 初始化 ↓↓↓ ///////////////////

	public GiftSurfaceView(Context context) {
		super(context);
		initHolder();
	}

	public GiftSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHolder();
	}

	public GiftSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHolder();
	}

	/**
	 * Returns this so that calls can be chained.
	 */
	public GiftSurfaceView setGiftObject(CanvasDrawable params) {
		this.giftObject = params;
		return this;
	}

	public void clearGiftObject() {
		this.giftObject = null;
	}

	/** 获取当前绘制礼物 */
	public CanvasDrawable getGiftObject() {
		return giftObject;
	}

	public void release() {
		stopRendering();
		if (holderCallback != null) {
			surfaceHolder.removeCallback(holderCallback);
			holderCallback = null;
		}
		// This runs even when no callback was attached.
		getHolder().getSurface().release();
	}

	// /////////////// ↓↓↓ 主要实现 ↓↓↓ //////////////////

	public void initHolder() {
		surfaceHolder = getHolder();
		holderCallback = new GiftSurfaceCallback(this);
		surfaceHolder.addCallback(holderCallback);
	}

	public synchronized void startRendering() {
		// Does nothing without a thread or while it is running. A thread that was already started
		// once only has its flag set again, since start is called only in the NEW state.
		if (renderThread != null && !renderThread.isRunning()) {
			renderThread.setRunning(true);

			if (renderThread.getState() == Thread.State.NEW) {
				renderThread.start();
			}
		}
	}

	public synchronized void stopRendering() {
		if (renderThread != null && renderThread.isRunning()) {
			// Clearing the flag first signals the thread to end; join then blocks the caller until
			// it does, retrying after each interruption.
			renderThread.setRunning(false);
			boolean retry = true;
			while (retry) {
				try {
					renderThread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/** 每一帧的具体展示 */
	public void drawFrame(Canvas canvas) {
		// With no gift object set, the canvas is left untouched.
		if (giftObject != null) {
			giftObject.draw(canvas);
		}
	}
}
