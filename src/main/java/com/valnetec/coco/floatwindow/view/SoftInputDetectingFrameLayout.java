/*
 * Frame layout that reports the keyboard showing and hiding from its measure passes. onMeasure has
 * the SoftInputMonitor check against the incoming height spec, and when its visible flag or height
 * differs from the cached values it updates the cache, calls onStartRecord or onStopRecord on the
 * listener, and re-measures children before the normal measure. Key events that the children leave
 * unhandled go to the listener saved by setOnKeyListener.
 */
package com.valnetec.coco.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.RecordActionListener;
import unnamed.SoftInputMonitor;

/**
 * 检测标准输入法是否弹开
 */
public class SoftInputDetectingFrameLayout extends FrameLayout{
    private static final String TAG = SoftInputDetectingFrameLayout.class.getSimpleName();
    // 监听输入法的弹出
    private SoftInputMonitor keyboardMeasurer;
    // 输入法监听
    private RecordActionListener keyboardListener;
    // 键盘事件监听
    private View.OnKeyListener keyListener;

    // 键盘是否显示
    private boolean keyboardShown = false;
    // 键盘的高度
    private int keyboardHeight = 0;

    public SoftInputDetectingFrameLayout(Context context) {
        super(context);
    }

    public SoftInputDetectingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftInputDetectingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setKeyboardMeasure(SoftInputMonitor keyboardMeasurer) {
        this.keyboardMeasurer = keyboardMeasurer;
    }
    public void setOnKeyBoardChangeListener(RecordActionListener listener) {
        this.keyboardListener = listener;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setKeyboardMeasure and setOnKeyBoardChangeListener must both be called before the first
        // measure, since neither field is checked for null here.
        keyboardMeasurer.checkKeyboard(this, heightMeasureSpec);
        if (keyboardMeasurer.isKeyboardVisible() != keyboardShown
                || keyboardMeasurer.getKeyboardHeight() != keyboardHeight) {
            if (keyboardMeasurer.isKeyboardVisible()) {
                keyboardShown = true;
                keyboardHeight = keyboardMeasurer.getKeyboardHeight();
                // A height change while the keyboard stays visible also lands here, so the
                // listener can get onStartRecord several times in a row.
                keyboardListener.onStartRecord();
            } else {
                keyboardShown = false;
                keyboardHeight = 0;
                keyboardListener.onStopRecord();
            }
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener l) {
        // Keeps the listener here instead of passing it to the superclass, so it only sees the
        // keys that dispatchKeyEvent finds unhandled.
        this.keyListener = l;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = super.dispatchKeyEvent(event);
        if (!handled && keyListener != null) {
            return keyListener.onKey(this, event.getKeyCode(), event);
        }
        return handled;
    }
}
