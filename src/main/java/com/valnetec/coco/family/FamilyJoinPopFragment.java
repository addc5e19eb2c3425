/*
 * Dialog where the user types a reason and applies to join the family whose uid is given.
 * newInstance stores the uid in the arguments bundle, and onCreate reads it back. initViews
 * focuses the input and forces the soft keyboard open. onClick hides the keyboard and then either
 * dismisses the dialog or submits the uid and text through ItemApi.fetchItemDetail, whose result
 * goes to FamilyJoinCallback. onDestroy hides the keyboard again.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.FamilyJoinCallback;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;

public class FamilyJoinPopFragment extends FixedDialogFragment
    implements View.OnClickListener {
    
    /**
     * The uid travels in the arguments bundle, which survives fragment re-creation; the key
     * "family_uid" must match the one read in onCreate.
     */
    public static FamilyJoinPopFragment newInstance(int familyUid) {
        FamilyJoinPopFragment fragment = new FamilyJoinPopFragment();
        Bundle args = new Bundle();
        args.putInt("family_uid", familyUid);
        fragment.setArguments(args);
        return fragment;
    }

    private TextView cancelView;
    private TextView confirmView;
    private EditText reasonEditText;
    private InputMethodManager inputMethodManager;
    private int familyUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL,
                R.style.dialog_theme);
        // Requires creation through newInstance, because getArguments() returns null when no
        // arguments were set.
        familyUid = getArguments().getInt("family_uid");
    }

    @Override
    public void onDestroy() {
        // Uses fields assigned in initViews, so it depends on onCreateView having run before the
        // dialog is destroyed.
        inputMethodManager.hideSoftInputFromWindow(
                reasonEditText.getWindowToken(), 0);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_d_joinfamily, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        cancelView = (TextView) view.findViewById(R.id.cancel_textview);
        confirmView = (TextView) view.findViewById(R.id.confirm_textview);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        reasonEditText = (EditText) view.findViewById(R.id.input);
        reasonEditText.requestFocus();
        inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even without a user request; the hide calls in onClick
        // and onDestroy close it again.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cancel_textview:
            inputMethodManager.hideSoftInputFromWindow(
                    reasonEditText.getWindowToken(), 0);
            FamilyJoinPopFragment.this.dismiss();
            break;

        case R.id.confirm_textview:
            inputMethodManager.hideSoftInputFromWindow(
                    reasonEditText.getWindowToken(), 0);
            // The reason is sent exactly as typed, untrimmed and possibly empty.
            final String apply = reasonEditText.getText().toString();
            // The cast requires the host activity to be a BaseFinishActivity; any other host
            // throws ClassCastException here.
            BaseFinishActivity activity = (BaseFinishActivity) getActivity();
            activity.showLoading("");

            ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
            // Unlike the cancel branch, this branch does not dismiss the dialog; it passes the
            // fragment and its activity to FamilyJoinCallback.
            itemApi.fetchItemDetail(familyUid, apply, new FamilyJoinCallback(this, getActivity()));
            break;
        }
    }
}
