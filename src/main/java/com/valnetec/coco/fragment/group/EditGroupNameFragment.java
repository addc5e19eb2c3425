/*
 * Lets the user rename a group. The group uid is read from the "id" argument, the group is
 * fetched, and its current name is placed in the input. A text watcher and a save-button listener
 * are then attached. The input gets focus and the soft keyboard is toggled so typing can start at
 * once. Listener and callback objects reach the input, button and group through the public
 * accessors. They use updateName and refresh to start and end the loading indicator around a
 * submit.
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

import unnamed.EditGroupNameBackListener;
import unnamed.EditGroupNameSubmitListener;
import unnamed.EditGroupNameUpdateCallback;
import unnamed.EditGroupNameWatcher;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

public class EditGroupNameFragment extends BaseFragment {
    private final static String TAG = EditGroupNameFragment.class.getSimpleName();
    private EditText nameInput;
    private GroupInfo group;
    private Button saveButton;

    /**
     * Stores the uid under "id", the key onCreateView reads back.
     */
    public static EditGroupNameFragment newInstance(final int id) {
        EditGroupNameFragment f = new EditGroupNameFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        f.setArguments(args);
        return f;
    }

    public ResultCallback3<GroupInfo> groupLoader = new EditGroupNameUpdateCallback(this, this);

    // Accessors used by the listener and callback classes.
    public EditText getNameInput() {
        return nameInput;
    }

    public Button getSaveButton() {
        return saveButton;
    }

    public GroupInfo getGroup() {
        return group;
    }

    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    /**
     * Shows the progress message while the new name is submitted; refresh ends it.
     */
    public void updateName(String message) {
        showLoading(message);
    }

    public void refresh() {
        hideLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2130903539, container, false);
        Bundle bundle = getArguments();
        int group_uid = bundle.getInt("id");

        GroupApi groupApi = ServiceLocator2.get(GroupApi.class);
        // initViews reads the name from this group without a null check, so the uid must refer to
        // an existing group.
        group = groupApi.getGroupItem(group_uid);
    	initViews(rootView);
    	return rootView;
    }

    private void initViews(View rootView) {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setMiddleTitle("群组名称");
        titleBar.setLeftImageClickListener(new EditGroupNameBackListener(this));
        nameInput = (EditText) rootView.findViewById(R.id.group_name_input);
        nameInput.setText(group.getGroup_name());
        nameInput.addTextChangedListener(new EditGroupNameWatcher(this));
        saveButton = (Button) rootView.findViewById(R.id.edit_group_name_save);
        saveButton.setOnClickListener(new EditGroupNameSubmitListener(this));
        nameInput.requestFocus();
        // Toggling shows the keyboard when it is hidden; if it were already showing, this call
        // would hide it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
