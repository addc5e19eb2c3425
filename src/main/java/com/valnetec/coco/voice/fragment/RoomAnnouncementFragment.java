/*
 * Edits the room announcement in a text box capped at 50 characters, with a counter of the
 * characters left. onCreate takes the room info from VoiceRoomService. initViews fills the box
 * with the current description and wires the back, text-change and submit listeners. The static
 * accessors give those listener classes the views, the limit, the room info and popOrFinish.
 * onCreate has to run before initViews, which reads the room info.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.base.BaseFragment;
import com.valnetec.coco.ui.CommonTitleBar;
import unnamed.VoiceRoomInfo;

import unnamed.AnnouncementBackListener;
import unnamed.RoomAnnouncementSubmitListener;
import unnamed.RoomAnnouncementTextWatcher;
import unnamed.ServiceLocator;
import unnamed.VoiceRoomService;

/**
 * 房间公告
 */
public class RoomAnnouncementFragment extends BaseFragment {

    public static String TAG = "RoomAnnouncementFragment";

    private EditText descInput;
    private TextView countView;
    /**
     * The same value feeds both the input filter and the counter, so the two stay in step.
     */
    private int maxLength = 50;
    private int currentLength = 0;
    private TextView saveView;
    private VoiceRoomInfo roomInfo;
    private Button submitButton;

    public static TextView getSaveView(RoomAnnouncementFragment fragment) {
        return fragment.saveView;
    }

    public static InputMethodManager getInputMethodManager(RoomAnnouncementFragment fragment) {
        return fragment.inputMethodManager;
    }

    public static int getMaxLength(RoomAnnouncementFragment fragment) {
        return fragment.maxLength;
    }

    public static EditText getDescInput(RoomAnnouncementFragment fragment) {
        return fragment.descInput;
    }

    public static TextView getCountView(RoomAnnouncementFragment fragment) {
        return fragment.countView;
    }

    public static VoiceRoomInfo getRoomInfo(RoomAnnouncementFragment fragment) {
        return fragment.roomInfo;
    }

    public static void navigateBack(RoomAnnouncementFragment fragment) {
        fragment.popOrFinish();
    }

    public static RoomAnnouncementFragment newInstance() {
        RoomAnnouncementFragment fragment = new RoomAnnouncementFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_room_announcement_edit, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toggles the soft keyboard on every resume, alongside the focus requested in initViews.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        saveView = (TextView) titleBar.findViewById(R.id.edit_title_save);
        titleBar.setMiddleTitle(R.string.room_announcement);
        titleBar.setLeftImageClickListener(new AnnouncementBackListener(this));
        descInput = (EditText) rootView.findViewById(R.id.input_desc);
        descInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        descInput.setFocusable(true);
        descInput.requestFocus();
        String curDesc = roomInfo.getDesc();
        // A null or empty description counts as length 0.
        currentLength = TextUtils.isEmpty(curDesc) ? 0 : curDesc.length();
        descInput.setTextKeepState(curDesc);
        if (!TextUtils.isEmpty(curDesc)) {
            // The cursor goes to the end of the trimmed text. For a description ending in spaces,
            // such as "hi  ", it lands at 2, before the spaces.
            descInput.setSelection(descInput.getText().toString().trim().length());
        }
        // Characters left, floored at zero. A 12-character description shows 38, and one longer
        // than 50 shows 0 rather than a negative count.
        int num = maxLength  - currentLength;
        num = num >= 0 ? num : 0;
        countView = (TextView) rootView.findViewById(R.id.word_count);
        countView.setText(String.valueOf(num));
        // The watcher is added after the initial text is set, so filling the box does not trigger
        // it.
        descInput.addTextChangedListener(new RoomAnnouncementTextWatcher(this));

        submitButton = (Button) rootView.findViewById(R.id.submit);
        submitButton.setOnClickListener(new RoomAnnouncementSubmitListener(this));
    }

}
