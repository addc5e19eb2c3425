/*
 * Edits a group's summary: loads the group from the int id argument, fills an EditText with its
 * summary, shows a character count and opens the keyboard on the field. A counter watcher, a
 * submit listener and groupCallback are built with this fragment and work through its getters and
 * setters. setSummaryText shows a status where the count is, refreshDescription puts the group's
 * summary back in the input, and reloadGroupView rewrites the count.
 */
package com.valnetec.coco.fragment.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.EditGroupDescriptionBackListener;
import unnamed.EditGroupDescriptionCounterWatcher;
import unnamed.EditGroupDescriptionSubmitListener;
import unnamed.EditGroupDescriptionUpdateCallback;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

public class EditGroupDescriptionFragment extends BaseFragment {

    private GroupInfo group;
    private TextView countView;
    private EditText input;
    /**
     * Public and built with this fragment passed as both constructor arguments.
     */
    public ResultCallback3<GroupInfo> groupCallback = new EditGroupDescriptionUpdateCallback(this, this);

    public static EditGroupDescriptionFragment newInstance(int id) {
        EditGroupDescriptionFragment fragment = new EditGroupDescriptionFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coco_fragment_group_note, container, false);
        int id = getArguments().getInt("id");
        group = ServiceLocator2.get(GroupApi.class).getGroupItem(id);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setMiddleTitle("群组简介");
        titleBar.setLeftImageClickListener(new EditGroupDescriptionBackListener(this));
        input = (EditText) rootView.findViewById(R.id.input_et);
        countView = (TextView) rootView.findViewById(R.id.count_tv);
        // Example: a summary "abc" shows 3, and a null or empty one shows 0.
        countView.setText(TextUtils.isEmpty(group.getSummary()) ? "0" : String.valueOf(group
                .getSummary().length()));
        // The watcher is added before setText, so it also runs once for the initial summary.
        input.addTextChangedListener(new EditGroupDescriptionCounterWatcher(this));
        input.setText(group.getSummary());
        Button postBtn = (Button) rootView.findViewById(R.id.post_btn);
        postBtn.setOnClickListener(new EditGroupDescriptionSubmitListener(this));
        // Focus comes first so that the toggled keyboard goes to this field.
        input.requestFocus();
        // inputMethodManager comes from the base class; toggleSoftInput flips the keyboard's
        // current state rather than always showing it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public GroupInfo getGroup() {
        return group;
    }

    /**
     * Replaces the group that refreshDescription reads, but does not change the input until
     * refreshDescription is called.
     */
    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    public EditText getInput() {
        return input;
    }

    public TextView getCountView() {
        return countView;
    }

    /** Shows a status text (e.g. while submitting) where the count is. */
    public void setSummaryText(String text) {
        countView.setText(text);
    }

    /** Shows the group's current summary in the input. */
    public void refreshDescription() {
        // Setting the text also fires the counter watcher added in initViews.
        input.setText(group.getSummary());
    }

    /** Puts the count back in place of a status text. */
    public void reloadGroupView() {
        // Example: 12 characters in the input gives 40 - 12 = 28.
        countView.setText(String.valueOf(40 - input.getText().length()));
    }
}
