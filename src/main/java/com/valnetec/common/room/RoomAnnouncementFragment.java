/*
 * Editor for the room announcement text. onCreate fetches a VoiceRoomInfo from
 * MainApi.getSettings. initViews then puts its description into an EditText capped at maxLength
 * characters, shows how many characters remain, and attaches enter-key, text-watcher, back and
 * save listeners built with this fragment. Those listener classes read the input, counter, title
 * and VoiceRoomInfo through the static accessors.
 */
package com.valnetec.common.room;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.AnnouncementBackClickListener;
import unnamed.AnnouncementEnterKeyListener;
import unnamed.AnnouncementTextWatcher;
import unnamed.AnnouncementSaveClickListener;
import unnamed.MainApi;
import unnamed.ServiceLocator;
import unnamed.VoiceRoomInfo;

public class RoomAnnouncementFragment extends BaseFragment {

    // Accessors for the helper classes that work on this class.
    public static int getMaxLength(RoomAnnouncementFragment owner) {
        return owner.maxLength;
    }

    public static EditText getInputEdit(RoomAnnouncementFragment owner) {
        return owner.inputEdit;
    }

    public static TextView getRemainderText(RoomAnnouncementFragment owner) {
        return owner.remainderText;
    }

    public static VoiceRoomInfo getAnnouncement(RoomAnnouncementFragment owner) {
        return owner.announcement;
    }

    public static TextView getTitleText(RoomAnnouncementFragment owner) {
        return owner.titleText;
    }


    public static String TAG = "RoomAnnouncementFragment";
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 文本框
     */
    private EditText inputEdit;
    /**
     * 剩余文字数
     */
    private TextView remainderText;

    // 可以输入的最大长度
    private int maxLength = 35;

    // 已经输入的长度
    private int currentLength = 0;

    /** 保存 按钮 */
    private Button saveButton;

    /**
     * Set in onCreate before any view exists; initViews calls getDesc on it, so getSettings must
     * return a non-null object.
     */
    private VoiceRoomInfo announcement;

    public static RoomAnnouncementFragment newInstance() {
        return new RoomAnnouncementFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        announcement = ServiceLocator.getService(MainApi.class).getSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        super.onCreateView(inflater, parent, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_self_desc_edit, parent, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // toggleSoftInput flips the keyboard's visibility, with no show flags and HIDE_NOT_ALWAYS
        // as the hide flag; inputMethodManager is an inherited field.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);

        // Kept so the title's middle_text view can be reached later through getTitleText.
        titleText = (TextView) titleBar.findViewById(R.id.middle_text);
        titleBar.setMiddleTitle(R.string.room_announcement);

        titleBar.setLeftImageClickListener(new AnnouncementBackClickListener(this));
        inputEdit = (EditText) rootView.findViewById(R.id.me_nick_self_content_et);
        // The LengthFilter also applies to text set in code, so a description longer than 35
        // characters is cut to 35 when put in the box.
        InputFilter[] nickNameFilters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        inputEdit.setFilters(nickNameFilters);
        inputEdit.setFocusable(true);
        inputEdit.requestFocus();

        inputEdit.setOnEditorActionListener(new AnnouncementEnterKeyListener(this));
        String desc = announcement.getDesc();
        // Counted from the full stored description, before any filtering.
        currentLength = TextUtils.isEmpty(desc) ? 0 : desc.length();

        if (!TextUtils.isEmpty(desc)) {
            inputEdit.setTextKeepState(desc);
            Editable editable = inputEdit.getText();
            // The cursor goes to the trimmed length, which is the end of the text only when it has
            // no leading or trailing spaces; for example, "ab " puts it at 2 of 3.
            String strText = editable.toString().trim();
            int strLength = strText.length();
            inputEdit.setSelection(strLength);
        }

        int text = maxLength - currentLength;

        // Clamped at zero: a 40-character description gives 35 - 40 = -5, shown as 0.
        if (text < 0) {
            text = 0;
        }
        remainderText = (TextView) rootView.findViewById(R.id.me_remainder_number_tv);
        remainderText.setText(String.valueOf(text));
        // Added after the initial text is set, so filling in the stored description does not
        // trigger the watcher.
        inputEdit.addTextChangedListener(new AnnouncementTextWatcher(this));
        saveButton = (Button) rootView.findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new AnnouncementSaveClickListener(this));
    }
}
