/*
 * Screen for composing a family announcement, with a title field, a content field, an emoji panel
 * that takes turns with the soft keyboard, and a publish action on the title bar. onCreate reads
 * the target uid from the intent, then installSlider finds the views and attaches the listener
 * objects. Those listener classes reach back into the activity through the static accessors at the
 * bottom. Showing the emoji panel hides the keyboard and sizes the panel to the keyboard's height;
 * hiding the panel can refocus the content field. Publishing sends uid, title and content to
 * AnnouncementApi along with a callback.
 */
package com.valnetec.coco.family.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.FaceRelativeLayout;

import unnamed.AnnouncementApi;
import unnamed.CloseClickListener;
import unnamed.ContentTextWatcher;
import unnamed.KeyboardUtils;
import unnamed.EmojiButtonClickListener;
import unnamed.EmojiParser;
import unnamed.CharacterInfo;
import unnamed.FocusShowListener;
import unnamed.ResultCallback2;
import unnamed.KeyboardToggleClickListener;
import unnamed.LayoutWeightRunnable;
import unnamed.PrefsHelper;
import unnamed.PublishAnnouncementCallback;
import unnamed.ServiceLocator;
import unnamed.ShowKeyboardRunnable;
import unnamed.TitleFocusListener;
import unnamed.TitleTextWatcher;
import unnamed.ToastUtil;
import unnamed.ToggleClickListener;

/**
 * Implementing ResultCallback2 lets the emoji panel deliver picks to onResult, since installSlider
 * registers this activity with emojiLayout.setOnEmojiSelectedListener.
 */
public class AddAnnouncementActivity extends BaseFinishActivity implements ResultCallback2 {


    private EditText contentEdit;
    private EditText titleEdit;
    private TextView tipView;
    private LinearLayout inputLayout;
    private ImageView emojiToggle;
    private FaceRelativeLayout emojiLayout;
    private TextView publishButton;
    /**
     * Read from the "uid" extra in onCreate (0 when absent) and sent with the publish request.
     */
    public int uid;

    /**
     * Built in the constructor so both watchers exist before installSlider attaches them to the
     * two fields.
     */
    private TextWatcher mContentTextWatcher;
    private TextWatcher mTitleTextWatcher;

    public AddAnnouncementActivity() {
        mContentTextWatcher = new TitleTextWatcher(this);
        mTitleTextWatcher   = new ContentTextWatcher(this);
    }

    /**
     * Puts uid under the "uid" key, which onCreate reads back.
     */
    public static void launch(Context context, int uid) {
        Intent intent = new Intent(context, AddAnnouncementActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.uid = getIntent().getIntExtra("uid", 0);
        // The layout must be set before installSlider, because installSlider looks up every view
        // by id.
        setContentView(R.layout.activity_add_announcement);

        installSlider();
    }

    private void installSlider() {
        CommonTitleBar bar = (CommonTitleBar) findViewById(R.id.common_tilte_bar);
        bar.setLeftImageClickListener(new CloseClickListener(this));
        TextView title = (TextView) bar.findViewById(R.id.tv_common_tilte_bar_middle);

        bar.setMiddleTitle("发布公告");
        publishButton = (TextView) bar.findViewById(R.id.tv_common_tilte_bar_right);

        bar.setRightTvVisible(View.VISIBLE);
        bar.setRightTvText("发布");
        bar.setRightTvColor(getResources().getColor(R.color.grag_98cd1b));
        // The publish text starts at 40% opacity; clicks still reach ToggleClickListener whatever
        // the alpha.
        publishButton.setAlpha(0.4f);
        publishButton.setOnClickListener(new ToggleClickListener(this));

        findViewById(R.id.ly_chat_layout).setVisibility(View.GONE);

        inputLayout = (LinearLayout) findViewById(R.id.ly_input);
        titleEdit   = (EditText) findViewById(R.id.et_announcement_title);
        titleEdit.setVisibility(View.VISIBLE);
        contentEdit = (EditText) findViewById(R.id.et_announcement_content);
        titleEdit.addTextChangedListener(mTitleTextWatcher);
        contentEdit.addTextChangedListener(mContentTextWatcher);
        contentEdit.setOnFocusChangeListener(new FocusShowListener(this));
        contentEdit.setOnClickListener(new EmojiButtonClickListener(this));

        tipView = (TextView) findViewById(R.id.tv_announcement_tip);

        titleEdit.setOnFocusChangeListener(new TitleFocusListener(this));

        emojiLayout = (FaceRelativeLayout) findViewById(R.id.ly_emoji);
        emojiToggle = (ImageView) findViewById(R.id.iv_emoji);


        emojiLayout.setOnEmojiSelectedListener(this);
        emojiToggle.setOnClickListener(new KeyboardToggleClickListener(this));

        // The panel starts hidden, so the keyboard is the first input shown.
        hideFaceLayout();
    }

    private void publishAnnouncement() {

        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // The button is clickable before either field is typed in; a blank one sends nothing.
        if (TextUtils.isEmpty(title.trim()) || TextUtils.isEmpty(content.trim())) {
            return;
        }
        // The loading indicator starts only after both fields pass the blank check.
        // PublishAnnouncementCallback receives this activity for both of its arguments.
        ToastUtil.showLoading(this);
        ServiceLocator.get(AnnouncementApi.class).removeItemRange(uid, title, content, new PublishAnnouncementCallback(this, this));
    }


    @Override
    public void onBackPressed() {
        // A first back press closes an open emoji panel or keyboard and is consumed; only a press
        // with neither shown leaves the screen.
        if (!closeFacePanelIfShown()) {
            super.onBackPressed();
        }
    }

    /**
     * 隐藏表情面板
     */
    private void hideFaceLayout() {
        emojiLayout.setVisibility(View.GONE);
    }

    /**
     * 关闭表情面板
     */
    private boolean closeFacePanelIfShown() {
        boolean result = false;
        if (emojiLayout.isShown() || KeyboardUtils.isSoftInputShown(this)) {
            // false keeps the content field from being refocused, which would bring the keyboard
            // straight back through focusEditText.
            hideFacePanelIfShown(false);
            hideKeyboard();
            result = true;
        }
        return result;
    }


    /**
     * 限制输入框高度
     */
    private void fixInputLayoutHeightOnly() {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputLayout
                .getLayoutParams();
        // Pins the input area at its current pixel height and drops its weight, so it stops
        // stretching into spare space; for example, a 600 px area stays 600 px. The params object
        // is changed in place.
        params.height = inputLayout.getHeight();
        params.weight = 0;
    }

    private void focusContentDelayed() {
        // LayoutWeightRunnable runs on contentEdit's message queue 200 ms later.
        contentEdit.postDelayed(new LayoutWeightRunnable(this), 200);
    }



    /**
     * 显示表情面板
     */
    private void showFacePanelNow() {
        int sih = KeyboardUtils.getSoftInputHeight(this);
        // 0 means no keyboard height could be measured, so the saved "soft_input_height"
        // preference is used, and KeyboardUtils.DEFAULT_HEIGHT if nothing was saved.
        if (sih == 0) {
            sih = PrefsHelper.getInstance(this).getInt(
                    "soft_input_height",
                    KeyboardUtils.DEFAULT_HEIGHT);
        }
        hideKeyboard();
        // The panel takes the same height as the keyboard it replaces, and updateVerticalSpacing
        // is given that same height.
        emojiLayout.getLayoutParams().height = sih;
        emojiLayout.updateVerticalSpacing(sih);
        emojiLayout.setVisibility(View.VISIBLE);
        // While the panel shows, the toggle shows the keyboard icon; hideFacePanelIfShown restores
        // the emoji icon.
        emojiToggle.setImageResource(R.drawable.chat_icon_keyboard);
    }

    private void hideFacePanelIfShown(boolean requestFocus) {
        // Does nothing when the panel is already hidden, so the icon and focus stay as they are.
        if (emojiLayout.isShown()) {
            emojiToggle.setImageResource(R.drawable.xybiaoqing);
            if (requestFocus) {
                focusEditText(contentEdit);
            }
            emojiLayout.setVisibility(View.GONE);
        }
    }


    private void focusEditText(EditText editText) {
        editText.requestFocus();
        // Posting ShowKeyboardRunnable makes it run after requestFocus has returned, not inside
        // it.
        editText.post(new ShowKeyboardRunnable(this, editText));
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // A window token identifies the whole window, so this hides the keyboard whether the title
        // or the content field has focus.
        inputMethodManager.hideSoftInputFromWindow(
                contentEdit.getWindowToken(), 0);
    }


    /**
     * 表情选择
     */
    @Override
    public void onResult(CharacterInfo face) {
        // The delete cell of the panel is recognised by its drawable id, not by a character.
        if (face.getId() == R.drawable.icon2_delet_02) {
            KeyEvent event = new KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL);
            // Dispatching KEYCODE_DEL to the field works like pressing backspace at the cursor.
            contentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);// 模拟键盘中删除键
        } else {
            // Entries with an empty character insert nothing.
            if (!TextUtils.isEmpty(face.getCharacter())) {
                // Counts the trimmed content: at 296 characters one more emoji is still inserted,
                // while at 297 only the toast is shown.
                if (contentEdit.getText().toString().trim().length() <= 296) {
                    EmojiParser.getInstance().insertEmoji(
                            getApplicationContext(),
                            contentEdit, face);
                } else {
                    ToastUtil.showToast("字数不能超过300哦");
                }
            }
        }
    }

    /**
     * These static accessors and wrappers give the helper listener classes access to private
     * fields and routines of this activity.
     */
    public static EditText getContentEdit(AddAnnouncementActivity activity) {
        return activity.contentEdit;
    }

    public static EditText getTitleEdit(AddAnnouncementActivity activity) {
        return activity.titleEdit;
    }

    public static TextView getTipView(AddAnnouncementActivity activity) {
        return activity.tipView;
    }

    public static LinearLayout getInputLayout(AddAnnouncementActivity activity) {
        return activity.inputLayout;
    }

    public static ImageView getEmojiToggle(AddAnnouncementActivity activity) {
        return activity.emojiToggle;
    }

    public static FaceRelativeLayout getEmojiLayout(AddAnnouncementActivity activity) {
        return activity.emojiLayout;
    }

    public static TextView getPublishButton(AddAnnouncementActivity activity) {
        return activity.publishButton;
    }

    public static void fixInputLayoutHeight(AddAnnouncementActivity activity) {
        activity.fixInputLayoutHeightOnly();
    }

    public static void hideFacePanel(AddAnnouncementActivity activity, boolean requestFocus) {
        activity.hideFacePanelIfShown(requestFocus);
    }

    public static void showFacePanel(AddAnnouncementActivity activity) {
        activity.showFacePanelNow();
    }

    public static void requestContentFocus(AddAnnouncementActivity activity) {
        activity.focusContentDelayed();
    }

    public static void publish(AddAnnouncementActivity activity) {
        activity.publishAnnouncement();
    }
}
