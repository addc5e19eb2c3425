/*
 * Third step of group creation: collects a summary text, shows a counter and leaves the creation
 * itself to a listener class. The name watcher, the logo upload callback and the view fields are
 * exposed through getters. Those listener and callback classes use them to read the input, update
 * the count and reach the host CreateGroupActivity. onDestroyView unbinds this fragment from
 * ServiceLocator2 before the view goes away.
 */
package com.valnetec.coco.fragment.group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.CreateGroupStep3BackListener;
import unnamed.CreateGroupStep3CreateListener;
import unnamed.CreateGroupStep3LogoUploadCallback;
import unnamed.CreateGroupStep3NameWatcher;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

public class CreateGroupStep3Fragment extends BaseFragment {

    public final String TAG = CreateGroupStep3Fragment.class.getSimpleName();
    private CreateGroupActivity activity;
    private EditText input = null;
    private TextView countView;
    private Button nextButton;
    /**
     * Built once, with this fragment passed as both constructor arguments, and handed out through
     * getCallback.
     */
    private ResultCallback3<String> callback = new CreateGroupStep3LogoUploadCallback(this, this);
    /**
     * Created with the field, so the watcher attached in initViews is the same instance that
     * getTextWatcher returns.
     */
    private TextWatcher textWatcher = new CreateGroupStep3NameWatcher(this);
    public static final int MAX_NAME_LENGTH = 40;

    /**
     * Returns null before onAttach and after onDetach.
     */
    public CreateGroupActivity getCreateActivity() {
        return activity;
    }

    public ResultCallback3<String> getCallback() {
        return callback;
    }

    /**
     * Null until onCreateView has run initViews.
     */
    public EditText getInput() {
        return input;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public TextView getCountView() {
        return countView;
    }

    public static CreateGroupStep3Fragment newInstance() {
        return new CreateGroupStep3Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coco_fragment_create_group3, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setMiddleTitle("创建群3/3");
        titleBar.setLeftImageClickListener(new CreateGroupStep3BackListener(this));
        countView = (TextView) rootView.findViewById(R.id.count_tv);
        input = (EditText) rootView.findViewById(R.id.group_summary_et);
        // Added before the user types, so the watcher sees every edit of the summary.
        input.addTextChangedListener(textWatcher);
        nextButton = (Button) rootView.findViewById(R.id.post_btn);
        // The create listener holds this fragment and can reach the callback, input and activity
        // through the getters above.
        nextButton.setOnClickListener(new CreateGroupStep3CreateListener(this));
    }

    @Override
    public void onDestroyView() {
        // Called before super.onDestroyView each time the view is torn down.
        ServiceLocator2.unbind(this);
        super.onDestroyView();
    }

    // Hides the keyboard only once some text has been entered.
    public void hideKeyboard() {
        // Returns early when detached, so getSystemService is never reached without an activity.
        if (getActivity() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Example: an empty summary returns here and the keyboard stays up; any text gets it
        // hidden.
        if (input == null || (input != null && TextUtils.isEmpty(input.getText().toString())))
            return;
        manager.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
