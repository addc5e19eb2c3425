/*
 * Lets the user edit either the slogan or the summary of their own clan, chosen by the "type"
 * extra. onCreate reads that type and takes the clan from ClanService. It then picks the character
 * limit, the title and the starting text before building the title bar and the editor. The editor
 * shows how many characters are left as the user types. Tapping the title bar's right text trims
 * the input and sends it, with the other field unchanged, through modifyDesc. A loading dialog
 * covers the request, and the screen closes when it succeeds.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import com.valnetec.core.manager.model.ClanInfo;
import unnamed.ClanService;
import unnamed.EngineCommCallback;
import unnamed.EngineError;
import unnamed.LoadingDialogHelper;
import unnamed.ServiceLocator;

public class ClanDescModifyActivity extends BaseFinishActivity {

    private static final String TAG = ClanDescModifyActivity.class.getSimpleName();

    private TextView rightTextView;
    private EditText inputEdit;
    private TextView countTextView;
    private String title;
    private String originalText;
    private String modifyType;
    /**
     * Starts at 30. onCreate sets it to 30 for "slogan" and 300 for "summary". Any other type
     * keeps 30 and leaves title and originalText null.
     */
    private int maxLength = 30;
    private ClanInfo clanInfo;

    /**
     * The type should be "slogan" or "summary". With any other value the screen opens, but its
     * right-hand text sends nothing when tapped.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ClanDescModifyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_modify_desc);
        if (getIntent() != null) {
            modifyType = getIntent().getStringExtra("type");
        }
        // The result of getMyClan is used without a null check, both here and in both update
        // methods.
        clanInfo = ServiceLocator.get(ClanService.class).getMyClan();
        if ("slogan".equals(modifyType)) {
            maxLength = 30;
            title = getResources().getString(R.string.modify_clan_slogan);
            originalText = clanInfo.getSlogan();
        } else if ("summary".equals(modifyType)) {
            maxLength = 300;
            title = getResources().getString(R.string.modify_clan_summary);
            originalText = clanInfo.getSummary();
        }
        // This order matters: initTitleBar reads title, and initEditView reads maxLength and
        // originalText, so both must run after the type branch above.
        initTitleBar();
        initEditView();
    }

    protected void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        rightTextView = (TextView) titleBar.findViewById(R.id.title_bar_right_textview);
        titleBar.setMiddleTitle(title);
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("保存");
        titleBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads inputEdit, which initEditView assigns only after
                // initTitleBar. This works because a click can arrive only once onCreate has
                // finished.
                if ("slogan".equals(modifyType)) {
                    updateSlogan(inputEdit.getText().toString().trim());
                } else if ("summary".equals(modifyType)) {
                    updateSummary(inputEdit.getText().toString().trim());
                }
            }
        });
        titleBar.setLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initEditView() {
        int count = TextUtils.isEmpty(originalText) ? 0 : originalText.length();
        // The count is clamped at zero. For example, a 35-character original with a limit of 30
        // shows 0, not -5.
        int remainCount = maxLength - count < 0 ? 0 : maxLength - count;
        inputEdit = (EditText) findViewById(R.id.et_input);
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputEdit.setFocusable(true);
        inputEdit.requestFocus();
        if (!TextUtils.isEmpty(originalText)) {
            inputEdit.setTextKeepState(originalText);
            // The cursor goes to the trimmed length. For "abc  " it lands at 3, before the
            // trailing spaces.
            inputEdit.setSelection(inputEdit.getText().toString().trim().length());
        }
        countTextView = (TextView) findViewById(R.id.tv_count);
        countTextView.setText(String.valueOf(remainCount));
        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the trimmed text, but the length filter counts every character.
                // With a limit of 30, "  hi " shows 28.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    countTextView.setText(String.valueOf(maxLength));
                } else {
                    countTextView.setText(String.valueOf(maxLength - s.toString().trim().length()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });
    }

    /**
     * Sends the new slogan together with the summary currently held in clanInfo, so the summary is
     * resubmitted as it is. The dialog is dismissed before the lifecycle check, so it is removed
     * even if the screen is already closing.
     */
    private void updateSlogan(String sloganStr) {
        LoadingDialogHelper.showLoading(this);
        ServiceLocator.get(ClanService.class).modifyDesc(clanInfo.getClanUid(),
                sloganStr, clanInfo.getSummary(), new EngineCommCallback<String>(this) {

                    @Override
                    public void onResult(String data) {
                        LoadingDialogHelper.dismissLoading();
                        // mContext is the activity given to the callback. finish is skipped if the
                        // screen is already finishing or destroyed.
                        if (mContext.isFinishing() || mContext.isDestroyed()) {
                            return;
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(EngineError error) {
                        LoadingDialogHelper.dismissLoading();
                        // Error handling is left to the base callback. The screen stays open, so
                        // the user can tap the right-hand text again.
                        super.onFailed(error);
                    }
                });
    }

    /**
     * Mirrors updateSlogan: it sends the new summary with the slogan currently held in clanInfo.
     */
    private void updateSummary(String summaryStr) {
        LoadingDialogHelper.showLoading(this);
        ServiceLocator.get(ClanService.class).modifyDesc(clanInfo.getClanUid(),
                clanInfo.getSlogan(), summaryStr, new EngineCommCallback<String>(this) {

                    @Override
                    public void onResult(String data) {
                        LoadingDialogHelper.dismissLoading();
                        if (mContext.isFinishing() || mContext.isDestroyed()) {
                            return;
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(EngineError error) {
                        LoadingDialogHelper.dismissLoading();
                        super.onFailed(error);
                    }
                });
    }

}
