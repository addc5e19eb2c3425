/*
 * Shows a full-screen style dialog listing the user names passed in the arguments under
 * "IN_GROUP_USER_NAME_LIST", with a summary line carrying their count. initViews wires the root
 * view, the close button and the summary text to one shared click listener helper, and
 * showUserNames then fills the views, so it must run after initViews. Helpers reach the name
 * container through getNameContainer.
 */
package com.valnetec.coco.voice.fragment;

import com.valnetec.coco.R;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;

import unnamed.InviteToGroupResultClickListener;

public class InviteToGroupResultFragment extends FixedDialogFragment {

    // Accessors for the helper classes that work on this class.
    public static LinearLayout getNameContainer(InviteToGroupResultFragment owner) {
        return owner.nameContainer;
    }


    // Accessors for the helper classes that work on this class.
	private static final String TAG = InviteToGroupResultFragment.class
			.getSimpleName();
	private View closeButton, emptyHint;
	private TextView summaryText;
	private LinearLayout nameContainer;
	private View.OnClickListener dismissListener = new InviteToGroupResultClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.dialog_invite_to_group_result, container, false);
		initViews(rootView);
		showUserNames();
		return rootView;
	}

	private void initViews(View rootView) {
		rootView.setOnClickListener(dismissListener);
		closeButton = rootView.findViewById(R.id.invite_result_close);
		emptyHint = rootView.findViewById(R.id.invite_result_empty_hint);
		summaryText = (TextView) rootView.findViewById(R.id.invite_result_summary);
		nameContainer = (LinearLayout) rootView.findViewById(R.id.invite_result_names);
		closeButton.setOnClickListener(dismissListener);
		summaryText.setOnClickListener(dismissListener);
	}

	private void showUserNames() {
		// getArguments must not be null here; the dialog has to be created with an arguments
		// bundle.
		Bundle args = getArguments();
		ArrayList<String> names = args.getStringArrayList("IN_GROUP_USER_NAME_LIST");
		// A null or empty list hides the summary, the hint and the name container.
		if(names != null && names.size() > 0){
			// The count is substituted into the string resource and the result is parsed as HTML;
			// for three names the count is 3.
			summaryText.setText(Html.fromHtml(getString(R.string.invite_to_group_result_summary, names.size())));
			summaryText.setVisibility(View.VISIBLE);
			emptyHint.setVisibility(View.VISIBLE);
			// The container is set to GONE here even though names are added to it below; helpers
			// can reach it through getNameContainer.
			nameContainer.setVisibility(View.GONE);
			for (String i : names) {
				// Inflating with the container as parent but not attached gives each row the
				// container's layout params before addView adds it.
				TextView nameView = (TextView) LayoutInflater.from(getActivity())
						.inflate(R.layout.item_invite_to_group_result_name, nameContainer, false);
				nameView.setText(i);
				nameContainer.addView(nameView);
			}
		}else{
			summaryText.setVisibility(View.GONE);
			emptyHint.setVisibility(View.GONE);
			nameContainer.setVisibility(View.GONE);
		}
	}

}
