package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valnetec.common.ui.widget.FaceRelativeLayout;

import unnamed.InputLayoutItemListener;
import unnamed.InputLayoutLayoutListener;
import unnamed.InputLayoutShowKeyboardRunnable;
import unnamed.InputLayoutTouchListener;
import unnamed.InputLayoutWeightRunnable;

/**
 * A chat screen's input area: the content above (the weighted view, e.g. the message list), the
 * edit text and up to three panels (emoji and others) that take the keyboard's place. status is 1
 * while the keyboard or a panel shows; a tap released on the content closes them.
 */
public class InputLayout extends LinearLayout {
    private static final String TAG = "InputLayout";

    /** 1 while the keyboard or a panel shows, else 0 (InputLayoutLayoutListener keeps it). */
    public int status;
    private int lastStatus;
    private boolean touchReleased;
    private EditText editText;
    private View weightedView;
    private View firstPanel;
    private View secondPanel;
    private View thirdPanel;
    private View.OnTouchListener touchListener;
    private OnStatusChangeListener statusListener;
    private final InputMethodManager inputMethodManager;

    /** Hears status go between 0 (all closed) and 1 (keyboard or a panel open). */
    public interface OnStatusChangeListener {
        void onStatusChanged(int status);
    }

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    // Accessors for the InputLayout* helpers.
    public static Context getHostContext(InputLayout layout) {
        return layout.getContext();
    }

    public static String getLogTag(InputLayout layout) {
        return TAG;
    }

    public static EditText getEditText(InputLayout layout) {
        return layout.editText;
    }

    public static View getWeightedView(InputLayout layout) {
        return layout.weightedView;
    }

    public static View getFirstPanel(InputLayout layout) {
        return layout.firstPanel;
    }

    public static View getSecondPanel(InputLayout layout) {
        return layout.secondPanel;
    }

    public static View getThirdPanel(InputLayout layout) {
        return layout.thirdPanel;
    }

    public static View.OnTouchListener getTouchListener(InputLayout layout) {
        return layout.touchListener;
    }

    public static OnStatusChangeListener getStatusListener(InputLayout layout) {
        return layout.statusListener;
    }

    public static InputMethodManager getInputMethodManager(InputLayout layout) {
        return layout.inputMethodManager;
    }

    public static int getLastStatus(InputLayout layout) {
        return layout.lastStatus;
    }

    public static void setLastStatus(InputLayout layout, int status) {
        layout.lastStatus = status;
    }

    public static void setTouchReleased(InputLayout layout, boolean released) {
        layout.touchReleased = released;
    }

    /** A tap on the content while the input is open closes the keyboard and the panels. */
    public static void onTouchReleasedOpen(InputLayout layout) {
        layout.hideAll();
    }

    /** A tap on the content while the input is closed: nothing to close. */
    public static void onTouchReleasedClosed(InputLayout layout) {
        layout.touchReleased = false;
    }

    /**
     * Wires the parts (panels may be null): taps on the content, layout passes that track the
     * keyboard, and emoji picks of a FaceRelativeLayout first panel.
     */
    public void bind(View weightedView, EditText editText, View firstPanel, View secondPanel, View thirdPanel) {
        this.weightedView = weightedView;
        this.editText = editText;
        this.firstPanel = firstPanel != null ? firstPanel : new View(getContext());
        this.secondPanel = secondPanel != null ? secondPanel : new View(getContext());
        this.thirdPanel = thirdPanel != null ? thirdPanel : new View(getContext());
        weightedView.setOnTouchListener(new InputLayoutTouchListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new InputLayoutLayoutListener(this));
        if (firstPanel instanceof FaceRelativeLayout) {
            ((FaceRelativeLayout) firstPanel).setOnEmojiSelectedListener(new InputLayoutItemListener(this));
        }
    }

    /** Touches of the content go here first; one it consumes goes no further. */
    public void setContentTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.statusListener = listener;
    }

    /** Shows panel 0, 1 or 2 in the keyboard's place, the content keeping its height meanwhile. */
    public void showPanel(int index) {
        lockContentHeight();
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        View[] panels = {firstPanel, secondPanel, thirdPanel};
        for (int i = 0; i < panels.length; i++) {
            panels[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        editText.postDelayed(new InputLayoutWeightRunnable(this), 300);
    }

    /** Closes the panels and brings the keyboard up for the edit text. */
    public void showKeyboard() {
        lockContentHeight();
        hidePanels();
        editText.requestFocus();
        editText.post(new InputLayoutShowKeyboardRunnable(this));
        editText.postDelayed(new InputLayoutWeightRunnable(this), 300);
    }

    public void hideAll() {
        hidePanels();
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void hidePanels() {
        firstPanel.setVisibility(View.GONE);
        secondPanel.setVisibility(View.GONE);
        thirdPanel.setVisibility(View.GONE);
    }

    /** Keeps the content at its height while the keyboard and a panel swap, so it does not jump. */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) weightedView.getLayoutParams();
        params.height = weightedView.getHeight();
        params.weight = 0;
        weightedView.requestLayout();
    }
}
