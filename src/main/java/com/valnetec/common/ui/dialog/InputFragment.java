/*
 * Builds and runs the bottom text-input dialog. onCreateView anchors the window to the bottom with
 * the keyboard shown, inflates the layout and hands this fragment to each helper listener for
 * keys, emoji picks, focus, touch, horn clicks and panel switching. onStart stretches the window
 * to full width and raises the keyboard. A send tap trims the text, passes it to the InputListener
 * and then dismisses. dismiss always hides the panel and keyboard before closing.
 */
package com.valnetec.common.ui.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnetec.common.R;
import com.valnetec.common.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.valnetec.common.ui.widget.FaceRelativeLayout;

import unnamed.EmojiSelectHandler;
import unnamed.InputEmojiToggleClickListener;
import unnamed.InputFocusListener2;
import unnamed.InputKeyListener;
import unnamed.InputStateListener;
import unnamed.InputTouchListener;
import unnamed.PanelSwitchUtil;

/**
 * One-line text input at the bottom of the screen (the game room's barrage box): text or emoji,
 * an optional horn (a paid broadcast of at most 30 characters), and a send button that hands the
 * trimmed text to the InputListener and closes the dialog.
 */
public class InputFragment extends FixedDialogFragment {
    /** Longest text a horn message takes. */
    private static final int HORN_MAX_LENGTH = 30;

    /**
     * Set in onCreateView, so it is null until the view exists.
     */
    public EditText inputEdit;
    public ImageView faceButton;
    /**
     * Its selected state decides in updateHornState whether the length limit applies.
     */
    private View hornButton;
    /**
     * Stays null if dismiss runs before onCreateView, which is why dismiss checks it.
     */
    private KPSwitchPanelFrameLayout panel;
    /**
     * May be null; send then only clears the text and dismisses.
     */
    private InputListener inputListener;

    /** Receives the text the user sends. */
    public interface InputListener {
        void onInput(String text);
    }

    /**
     * Gives outside code the horn view; it returns null before onCreateView.
     */
    public static View getHornButton(InputFragment fragment) {
        return fragment.hornButton;
    }

    /** A selected horn limits the text to HORN_MAX_LENGTH characters. */
    public static void updateHornState(InputFragment fragment) {
        // setFilters replaces the whole filter array, so an empty array removes the horn limit and
        // any other filter the edit had.
        fragment.inputEdit.setFilters(fragment.hornButton.isSelected()
                ? new InputFilter[]{new InputFilter.LengthFilter(HORN_MAX_LENGTH)} : new InputFilter[0]);
    }

    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so it is called here and not in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.NoTitleDialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // STATE_VISIBLE raises the keyboard when the window gets focus; ADJUST_RESIZE shrinks the
        // window so the input row stays above the keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().setOnKeyListener(new InputKeyListener(this));
        View rootView = inflater.inflate(R.layout.fragment_input, container, false);
        inputEdit = (EditText) rootView.findViewById(R.id.input_edit);
        faceButton = (ImageView) rootView.findViewById(R.id.input_face);
        hornButton = rootView.findViewById(R.id.input_horn);
        panel = (KPSwitchPanelFrameLayout) rootView.findViewById(R.id.panel_layout);
        FaceRelativeLayout faceLayout = (FaceRelativeLayout) rootView.findViewById(R.id.face_relative_layout);
        faceLayout.setOnEmojiSelectedListener(new EmojiSelectHandler(this));
        // Couples the panel, face button and edit text and reports their state to an
        // InputStateListener on this fragment.
        PanelSwitchUtil.attach(panel, faceButton, inputEdit, new InputStateListener(this), 0);
        final InputFocusListener2 focusListener = new InputFocusListener2(this);
        // Each focus change passes only hasFocus on to the shared focusListener.
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusListener.onFocusChanged(hasFocus);
            }
        });
        inputEdit.setOnTouchListener(new InputTouchListener(this));
        hornButton.setOnClickListener(new InputEmojiToggleClickListener(this));
        rootView.findViewById(R.id.input_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done here, once the dialog is shown: full width at the bottom, height wrapping
        // the input row and panel.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PanelSwitchUtil.showKeyboard(inputEdit);
    }

    @Override
    public void dismiss() {
        if (panel != null) {
            PanelSwitchUtil.hidePanelAndKeyboard(panel);
        }
        // Skips the base dismiss when the fragment is not attached, for example on a second
        // dismiss after the first removed it.
        if (isAdded()) {
            super.dismiss();
        }
    }

    private void send() {
        // "  hi " is sent as "hi"; text of only spaces becomes "" and nothing happens, so the
        // dialog stays open.
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Cleared before the listener runs; the listener gets the trimmed copy.
        inputEdit.setText(null);
        if (inputListener != null) {
            inputListener.onInput(text);
        }
        // Runs after every non-empty send, with or without a listener.
        dismiss();
    }
}
