/*
 * Lets a clan member write and publish an announcement with a title and an emoji-capable body.
 * initViews wires the title bar, two text fields, a hint and an emoji panel; the two TextWatchers
 * keep the publish button's alpha and the hint in step with whether each field holds non-blank
 * text, and publish sends both fields through ClanService, closing the screen on success. The
 * emoji panel and the soft keyboard share the space under the content field: showFacePanel closes
 * the keyboard and sizes the panel to the keyboard height, while the toggle, field taps and the
 * back key switch between or close them.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.FaceRelativeLayout;

import com.valnetec.core.manager.model.ClanPost;
import unnamed.HttpLoadListener;
import unnamed.KeyboardUtils;
import unnamed.ResultCallback2;
import unnamed.EmojiParser;
import unnamed.LoadingDialogHelper;
import unnamed.ClanService;
import unnamed.ServiceLocator;
import unnamed.CharacterInfo;
import unnamed.PreferenceStore;

/**
 * <p/> 添加战队公告
 */
public class AddAnnouncementActivity extends BaseFinishActivity implements ResultCallback2 {

    private EditText titleEdit;
    private EditText contentEdit;
    private TextView hintView;
    private TextView publishButton;
    private LinearLayout inputLayout;

    /**
     * Read from the start intent with a default of 0 and passed unchanged to publishAnnouncement.
     */
    public int uid;

    private FaceRelativeLayout faceLayout;
    private ImageView faceToggle;

    public static void start(Context context, int uid) {
        Intent starter = new Intent(context, AddAnnouncementActivity.class);
        starter.putExtra("uid", uid);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getIntExtra("uid", 0);

        setContentView(R.layout.activity_published_announcement);
        initViews();
    }

    protected void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView leftView = (TextView) titleBar.findViewById(R.id.title_bar_left_layout);

        titleBar.setMiddleTitle("发布公告");
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("发布");
        titleBar.setRightTvColor(getResources().getColor(R.color.white));
        publishButton = (TextView) titleBar.findViewById(R.id.title_bar_right_tv);
        // 0.4 alpha marks publish as inactive until both title and content hold non-blank text;
        // publish() does nothing on click while either field is blank.
        publishButton.setAlpha(0.4f);
        publishButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                publish();
            }
        });

        // The hEdit view is hidden while hEditTextView is made visible and serves as the
        // announcement title.
        findViewById(R.id.hEdit).setVisibility(View.GONE);

        inputLayout = (LinearLayout) findViewById(R.id.bottom_edit);
        titleEdit = (EditText) findViewById(R.id.hEditTextView);
        titleEdit.setVisibility(View.VISIBLE);
        contentEdit = (EditText) findViewById(R.id.announcement_content);
        titleEdit.addTextChangedListener(titleWatcher);
        contentEdit.addTextChangedListener(contentWatcher);
        contentEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Tapping the content field closes the emoji panel without refocusing or scrolling, since
        // false skips focusAndScroll, and then opens the keyboard.
        contentEdit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setFacePanelVisible(false);
                KeyboardUtils.showSoftInput(contentEdit);
            }
        });

        hintView = (TextView) findViewById(R.id.tip);

        // Gaining focus in the title closes the emoji panel; losing focus changes nothing.
        titleEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFacePanelVisible(false);
                }
            }
        });

        faceLayout = (FaceRelativeLayout) findViewById(R.id.emoj_layout);
        faceToggle = (ImageView) findViewById(R.id.emoji_toggle_btn);
        faceLayout.setOnEmojiSelectedListener(this);
        // The toggle decides from the panel's current visibility: shown means switch back to the
        // keyboard, hidden means switch to the panel.
        faceToggle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (faceLayout.isShown()) {
                    showKeyboard();
                } else {
                    showFacePanel();
                }
            }
        });

        // The screen starts with the panel gone, so the first toggle tap opens it.
        hideFacePanel();
    }

    /**
     * Does nothing when either field is blank after trimming, for example a title of only spaces;
     * otherwise it shows a loading dialog and sends the untrimmed text of both fields with the uid
     * from the intent. Failure handling is left to HttpLoadListener, since only doOnSuccess is
     * overridden here.
     */
    private void publish() {
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())
                || TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            return;
        }
        LoadingDialogHelper.showLoading(this);
        ServiceLocator
                .get(ClanService.class)
                .publishAnnouncement(uid, titleEdit.getText().toString(), contentEdit.getText().toString(),
                        new HttpLoadListener<ClanPost>(this) {

                            @Override
                            protected void doOnSuccess(ClanPost result) {
                                LoadingDialogHelper.showToast("公告发布成功！");
                                finish();
                            }

                        });
    }

    /**
     * The first back press only closes an open emoji panel or keyboard; the screen is left only
     * when neither is showing.
     */
    @Override
    public void onBackPressed() {
        if (!hideFaceOrKeyboard()) {
            super.onBackPressed();
        }
    }

    private void hideFacePanel() {
        faceLayout.setVisibility(View.GONE);
    }

    /**
     * Returns true when something was closed, which makes onBackPressed consume the press.
     */
    private boolean hideFaceOrKeyboard() {
        if (faceLayout.isShown() || KeyboardUtils.isSoftInputShown(this)) {
            setFacePanelVisible(false);
            hideKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Pins the input area at its current measured pixel height and sets its weight to zero,
     * editing the existing LayoutParams object in place.
     */
    private void resetInputWeight() {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
        params.height = inputLayout.getHeight();
        params.weight = 0.0f;
    }

    private void showKeyboard() {
        // Hides the emoji panel and focuses the content, then opens the keyboard after 200 ms.
        setFacePanelVisible(true);
        contentEdit.postDelayed(new Runnable() {
            public void run() {
                KeyboardUtils.showSoftInput(contentEdit);
            }
        }, 200);
    }

    /**
     * Uses the live keyboard height when it is open; when it reads 0 the value stored under
     * "soft_input_height" is used, falling back to KeyboardUtils.DEFAULT_HEIGHT. The keyboard is
     * hidden first, then the panel is given that height and shown, so it takes the keyboard's
     * place.
     */
    private void showFacePanel() {
        int softInputHeight = KeyboardUtils.getSoftInputHeight(this);
        if (softInputHeight == 0) {
            softInputHeight =
                    PreferenceStore.getInstance(this).getInt("soft_input_height",
                            KeyboardUtils.DEFAULT_HEIGHT);
        }
        hideKeyboard();
        faceLayout.getLayoutParams().height = softInputHeight;
        faceLayout.updateVerticalSpacing(softInputHeight);
        faceLayout.setVisibility(View.VISIBLE);
        faceToggle.setImageResource(R.mipmap.emoji_toggle_btn_selected_icon);
    }

    /**
     * Does nothing if the panel is not shown; otherwise resets the toggle icon, optionally focuses
     * the content field and scrolls to its end when refreshEdit is true, and hides the panel.
     */
    private void setFacePanelVisible(boolean refreshEdit) {
        if (faceLayout.isShown()) {
            faceToggle.setImageResource(R.mipmap.emoji_toggle_btn_selector);
            if (refreshEdit) {
                focusAndScroll(contentEdit);
            }
            faceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(CharacterInfo emoji) {
        // The delete entry is recognised by its drawable id and turned into a simulated DEL key
        // press on the content field, removing text before the cursor as the keyboard's delete key
        // would.
        if (emoji.getId() == R.drawable.icon2_delet_02) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            contentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
        } else if (!TextUtils.isEmpty(emoji.getCharacter())) {
            // Emojis are inserted only while the trimmed content is at most 296 characters: at 296
            // one more goes in, at 297 the toast appears instead. This check applies only to emoji
            // input, not to typed text.
            if (contentEdit.getText().toString().trim().length() <= 296) {
                EmojiParser.getInstance().insertEmoji(getApplicationContext(), contentEdit, emoji);
            } else {
                LoadingDialogHelper.showToast("字数不能超过300哦");
            }
        }
    }

    /**
     * The scroll runs in a posted Runnable, after the focus request, and reads the field's current
     * line count and height. Example: 10 lines of 40 px give an offset of 400; in a 300 px tall
     * field it scrolls to y = 100, bringing the last line to the bottom edge; text that fits
     * causes no scroll.
     */
    private void focusAndScroll(final EditText textView) {
        textView.requestFocus();
        textView.post(new Runnable() {

            @Override
            public void run() {
                int offset = textView.getLineCount() * textView.getLineHeight();
                if (offset > textView.getHeight()) {
                    textView.scrollTo(0, offset - textView.getHeight());
                }
            }
        });
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    /**
     * Shows the hint only while the content is blank; non-blank content enables publish only if
     * the title is also non-blank, and blank content always dims it.
     */
    private TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                hintView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                    publishButton.setAlpha(1.0f);
                }
            } else {
                hintView.setVisibility(View.VISIBLE);
                publishButton.setAlpha(0.4f);
            }
        }
    };

    /**
     * Mirrors contentWatcher for the title field but never touches the hint.
     */
    private TextWatcher titleWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                if (contentEdit.getText().toString().trim().length() > 0) {
                    publishButton.setAlpha(1.0f);
                }
            } else {
                publishButton.setAlpha(0.4f);
            }
        }
    };
}
