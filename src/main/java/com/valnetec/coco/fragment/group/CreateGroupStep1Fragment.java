/*
 * First step of group creation: collects a group name and hands text changes, the back icon and
 * the next button to listener classes. The host must be a CreateGroupActivity, which onAttach
 * casts and stores and onDetach clears. The static accessors give the listeners that activity and
 * the name input. hideKeyboard leaves the keyboard up while the name field is empty.
 */
package com.valnetec.coco.fragment.group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.CreateGroupStep1BackListener;
import unnamed.CreateGroupStep1NextClickListener;
import unnamed.CreateGroupStep1TextWatcher;

public class CreateGroupStep1Fragment extends BaseFragment {

    /**
     * Stays null until initViews runs, and hideKeyboard checks for that.
     */
    private EditText nameInput = null;
    /**
     * Non-null only between onAttach and onDetach, so getCreateActivity returns null outside that
     * window.
     */
    private CreateGroupActivity activity;
    private Button nextButton;

    // Accessors used by the listener classes.
    public static CreateGroupActivity getCreateActivity(CreateGroupStep1Fragment f) {
        return f.activity;
    }

    public static EditText getNameInput(CreateGroupStep1Fragment f) {
        return f.nameInput;
    }

    public static CreateGroupStep1Fragment newInstance() {
        return new CreateGroupStep1Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coco_fragment_create_group1, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setMiddleTitle("创建群1/3");
        titleBar.setLeftImageClickListener(new CreateGroupStep1BackListener(this));
        nameInput = (EditText) rootView.findViewById(R.id.group_name_et);
        // Each edit of the name goes to the watcher, which can read the field back through
        // getNameInput.
        nameInput.addTextChangedListener(new CreateGroupStep1TextWatcher(this));
        nextButton = (Button) rootView.findViewById(R.id.next_group_btn);
        nextButton.setOnClickListener(new CreateGroupStep1NextClickListener(this));
    }

    // Hides the keyboard only once a name has been entered.
    public void hideKeyboard() {
        // The service is fetched before the empty check, so getActivity() must be non-null
        // whenever this is called, even if nothing ends up hidden.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Example: an input of "" returns early and leaves the keyboard up, while any non-empty
        // name gets it hidden with HIDE_NOT_ALWAYS.
        if (nameInput == null || (nameInput != null && TextUtils.isEmpty(nameInput.getText().toString())))
            return;
        manager.hideSoftInputFromWindow(nameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is any other activity type.
        this.activity = (CreateGroupActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }
}
