/*
 * Lets the user change a member's card text within a group. The group and member uids are read
 * from the arguments, the member is fetched, and its current card text fills the input when the
 * member exists. A text watcher and a save-button listener are attached. The public accessors give
 * those objects the member, input, button, stored card string and keyboard manager. updateCard and
 * refresh start and end the loading indicator around a submit.
 */
package com.valnetec.coco.fragment.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.Map;

import unnamed.EditMemberCardBackListener;
import unnamed.EditMemberCardSubmitListener;
import unnamed.EditMemberCardUpdateCallback;
import unnamed.EditMemberCardWatcher;
import unnamed.GroupApi;
import unnamed.GroupMember;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

public class EditMemberCardFragment extends BaseFragment {
	private GroupMember member;
	private EditText cardInput;

	/**
	 * Both uids are stored under separate keys that onCreateView reads back, so the keys must
	 * match there.
	 */
	public static EditMemberCardFragment newInstance(final int groupUid, final int memberUid) {
		EditMemberCardFragment f = new EditMemberCardFragment();
		Bundle args = new Bundle();
		args.putInt("group_uid", groupUid);
		args.putInt("member_uid", memberUid);
		f.setArguments(args);
		return f;
	}

	/**
	 * Card text held for the listener and callback objects; it changes only through setCard.
	 */
	private String card;

	public ResultCallback3<Map> memberLoader = new EditMemberCardUpdateCallback(this, this);

	private Button saveButton;

	// Accessors used by the listener and callback classes.
	public GroupMember getMember() {
		return member;
	}

	public EditText getCardInput() {
		return cardInput;
	}

	public Button getSaveButton() {
		return saveButton;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public InputMethodManager getInputMethodManager() {
		return inputMethodManager;
	}

	/**
	 * Shows the progress message while the new card is submitted; refresh ends it.
	 */
	public void updateCard(String message) {
		showLoading(message);
	}

	public void refresh() {
		hideLoading();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(2130903540, container, false);

		Bundle bundle = getArguments();
		int member_uid = bundle.getInt("member_uid");
		int group_uid = bundle.getInt("group_uid");
		member = ServiceLocator2.get(GroupApi.class).getGroupPair(group_uid, member_uid);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView) {
		CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titleBar);
		titleBar.setMiddleTitle("群昵称");
		titleBar.setLeftImageClickListener(new EditMemberCardBackListener(this, titleBar));
		cardInput = (EditText) rootView.findViewById(R.id.input);
		// A missing member leaves the input empty instead of failing, and the watcher and save
		// listener are still attached.
		if (member != null) {
			cardInput.setText(member.getMem_card());
		}
		cardInput.addTextChangedListener(new EditMemberCardWatcher(this));
		saveButton = (Button) rootView.findViewById(R.id.edit_member_card_save);
		saveButton.setOnClickListener(new EditMemberCardSubmitListener(this));
		cardInput.requestFocus();
		// Shows the keyboard when it is hidden; if it were already showing, this toggle would hide
		// it.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
