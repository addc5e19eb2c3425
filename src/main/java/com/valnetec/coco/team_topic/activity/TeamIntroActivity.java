/*
 * Edits a team's introduction text, capped at MAX_LENGTH characters. Each edit passes through
 * afterTextChanged, which truncates overlong input, updates introduce and the n/MAX_LENGTH
 * counter, and enables saving only for non-empty text. The back arrow and the back key both go
 * through exitOrConfirm. It finishes at once when introduce still equals the value passed in, and
 * otherwise asks before discarding. The static accessors expose teamId, introduce and the keyboard
 * helper to code outside this class.
 */
package com.valnetec.coco.team_topic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.DiscardConfirmListener;
import unnamed.IntroBackListener;
import unnamed.IntroSaveClickListener;
import unnamed.LoadingDialogHelper;

public class TeamIntroActivity extends BaseFinishActivity implements
		TextWatcher {

	private static final String TAG = TeamIntroActivity.class
			.getSimpleName();

	/**
	 * One cap serves both for truncation and as the counter's denominator.
	 */
	private static int MAX_LENGTH = 100;

	private int teamId;

	/**
	 * Value passed in by the caller; it is compared with introduce to decide whether leaving needs
	 * confirmation.
	 */
	private String originalIntroduce;
	private String introduce = null;
	private EditText introEditText = null;

	private TextView countText = null;
	private int defaultTextColor;

	private Button saveButton;
	private boolean saveEnabled = false;
	private ProgressDialog progressDialog;

	private void enableSave() {
		saveEnabled = true;
		saveButton.setEnabled(true);
	}

	private void disableSave() {
		saveEnabled = false;
		saveButton.setEnabled(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Requires extras to be present; a missing team_id reads as 0 and a missing introduce as
		// null.
		teamId = getIntent().getExtras().getInt(
				"team_id");
		introduce = getIntent().getExtras().getString(
				"introduce", null);
		originalIntroduce = introduce;
		super.setContentView(R.layout.activity_team_intro);
		super.onCreate(savedInstanceState);
		initTitleBar();
		initViews();
	}

	protected void initTitleBar() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title);
		titleBar.setMiddleTitle("圈子简介");
		titleBar.setLeftImageClickListener(new IntroBackListener(this));
	}

	@Override
	public void onBackPressed() {
		exitOrConfirm();
	}

	private void exitOrConfirm() {
		// TextUtils.equals treats two nulls as equal, so an intro that started and stayed null
		// leaves without a prompt.
		if (TextUtils.equals(introduce, originalIntroduce)) {
			finish();
		} else {
			LoadingDialogHelper.showConfirmDialog(this, "放弃修改", "确定要放弃修改吗？",
					new DiscardConfirmListener(this));
		}
	}

	protected void initViews() {
		introEditText = (EditText) findViewById(R.id.intro_edit_text);
		if (introduce != null) {
			introEditText.setText(introduce);
			// Puts the cursor after the existing text.
			introEditText.setSelection(introduce.length());
		}
		introEditText.addTextChangedListener(this);

		countText = (TextView) findViewById(R.id.intro_count_text);
		countText.setText(String.format("%d/%d",
				introduce == null ? 0 : introduce.length(),
				TeamIntroActivity.MAX_LENGTH));
		// Saved before any warning so the counter can be switched back from red.
		defaultTextColor = countText.getCurrentTextColor();
		saveButton = (Button) findViewById(R.id.title_btn_right);
		saveButton.setOnClickListener(new IntroSaveClickListener(this));
	}

	private void hideKeyboard(EditText editText) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Detached so the setText below does not trigger this method again; it is reattached once
		// the text is final.
		introEditText.removeTextChangedListener(this);
		int length = Math.round(s.length());
		// Example: pasting to 105 characters gives usedLength 100. The field is cut to the first
		// 100, the cursor goes to the end, and the counter reads 100/100 plus the too-long warning
		// in red until the next edit.
		int usedLength = length > MAX_LENGTH ? MAX_LENGTH : length;
		CharSequence subString = s.subSequence(0, usedLength);
		// Clearing the field only disables saving; introduce keeps its last non-empty value.
		if (length > 0) {
			this.introduce = subString.toString();
			enableSave();
		} else {
			disableSave();
		}
		if (length > MAX_LENGTH) {
			introEditText.setText(subString);
			introEditText.setSelection(usedLength);
		}
		introEditText.addTextChangedListener(this);
		String countString = String.format("%d/%d", usedLength, MAX_LENGTH);
		if (length > MAX_LENGTH) {
			countText.setTextColor(Color.RED);
			countString += " 字数太长";
		} else {
			countText.setTextColor(defaultTextColor);
		}
		countText.setText(countString);
	}

	/** Leaves, or asks first when the intro was changed (IntroBackListener). */
	public void back() {
		exitOrConfirm();
	}

	public static int getTeamId(TeamIntroActivity activity) {
		return activity.teamId;
	}

	public static String getIntroduce(TeamIntroActivity activity) {
		return activity.introduce;
	}

	public static void hideKeyboard(TeamIntroActivity activity) {
		activity.hideKeyboard(activity.introEditText);
	}
}
