/*
 * Action sheet shown on a long press on a reply, offering delete, copy and report. newInstance
 * packs the show-delete flag, the text and the reply ID into the arguments, which onCreateView
 * reads back. The host activity and result callback are not in the arguments, so
 * setActivityAndCallback must supply them before a click uses them. Delete shows a loading dialog
 * and passes the callback to TeamService.deleteReply. Copy puts the text on the clipboard and
 * shows a toast. Report opens a ReportDialog. Each action then dismisses the sheet.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.AppLog;
import unnamed.ReportDialog;
import unnamed.ClipboardUtil;
import unnamed.LoadingDialogHelper;
import unnamed.ResultCallback3;
import unnamed.TeamService;
import unnamed.ServiceLocator;

public class LongClickCommentFragment extends FixedDialogFragment implements View.OnClickListener {
	
	private static final String TAG = LongClickCommentFragment.class.getSimpleName();
	
	private static final String ARG_SHOW_DEL = "ARG_SHOW_DEL";
	private static final String ARG_CONTENT = "ARG_CONTENT";
	private static final String ARG_REPLY_ID = "ARG_REPLY_ID";
	
	private FragmentActivity activity;
	/**
	 * Held only in a field, so it is null again if the system recreates the fragment.
	 */
	private ResultCallback3 callback;
	
	/**
	 * Call this after construction and before any click. The activity is used for the loading
	 * dialog and the clipboard, and the callback receives the delete result.
	 */
	public void setActivityAndCallback(FragmentActivity activity, ResultCallback3 callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	public static LongClickCommentFragment newInstance(boolean showDel, String content, int replyId) {
		LongClickCommentFragment fragment = new LongClickCommentFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_SHOW_DEL, showDel);
		args.putString(ARG_CONTENT, content);
		args.putInt(ARG_REPLY_ID, replyId);
		fragment.setArguments(args);
		return fragment;
	}

	private boolean showDelete;
	private String content;
	private int replyId;

	private View rootView;
	private View deleteButton;
	private View copyButton;
	private View reportButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.defaultDialogTransparentStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		showDelete = getArguments().getBoolean(ARG_SHOW_DEL);
		content = getArguments().getString(ARG_CONTENT);
		replyId = getArguments().getInt(ARG_REPLY_ID);
		
		rootView = inflater.inflate(R.layout.fragment_long_click_comment, container, false);
		deleteButton = rootView.findViewById(R.id.btn_delete);
		copyButton = rootView.findViewById(R.id.btn_copy);
		reportButton = rootView.findViewById(R.id.btn_report);
		deleteButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		// When the flag is false the delete button is GONE, taking no space, so only copy and
		// report remain.
		deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_delete:
			AppLog.debug(TAG, "delete reply: %d", replyId);
			// Uses the activity given to setActivityAndCallback rather than getActivity(). The
			// sheet is dismissed right after the request is sent, without waiting for the result.
			LoadingDialogHelper.showLoading("", activity);
			TeamService teamService = ServiceLocator.getService(TeamService.class);
			teamService.deleteReply(replyId, callback);
			dismiss();
			break;
		case R.id.btn_copy:
			// copyText reports success as a boolean, which chooses between the copied toast and
			// the failure toast.
			boolean success = ClipboardUtil.copyText(activity, content);
			if (success) {
				LoadingDialogHelper.showToast("已复制到剪切板");
			} else {
				LoadingDialogHelper.showToast("复制失败");
			}
			dismiss();
			break;
		case R.id.btn_report:
			// Report uses getActivity() as its context and passes the reply ID; the dialog is
			// shown before the sheet dismisses itself.
			ReportDialog dialog = new ReportDialog(getActivity(), 102, replyId, "举报该回复");
			dialog.show();
			dismiss();
			break;
		default:
			break;
		}
	}

}
