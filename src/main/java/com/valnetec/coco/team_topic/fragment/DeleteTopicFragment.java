/*
 * Confirm dialog for deleting a topic. onCreateView reads the topic ID and a restorable flag from
 * the arguments, and the flag chooses the message text. Confirm sends deleteTopic with a
 * DeleteTopicCallback built from this fragment; the dialog is not dismissed in this class on
 * confirm. Static getters expose topicId and the log tag to code outside the class.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.DeleteTopicCallback;
import unnamed.TeamService;
import unnamed.ServiceLocator;

public class DeleteTopicFragment extends FixedDialogFragment implements View.OnClickListener {
	
	private static final String TAG = DeleteTopicFragment.class.getSimpleName();
	
	private TextView cancelButton;
	private TextView confirmButton;
	
	private TextView messageView;
	
	private int topicId;
	private boolean isRestorable;
	
	public static int getTopicId(DeleteTopicFragment fragment) {
		return fragment.topicId;
	}

	public static String getLogTag() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.defaultDialogTransparentStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Callers must put topic_id and is_restorable in the arguments. If they are missing,
		// getInt gives 0 and getBoolean gives false, which picks the cannot-be-restored message.
		topicId = getArguments().getInt("topic_id");
		isRestorable = getArguments().getBoolean("is_restorable");
		
		View rootView = inflater.inflate(R.layout.fragment_delete_topic, container, false);
		
		initViews(rootView);
		
		return rootView;
	}

	private void initViews(View rootView) {
		messageView = (TextView) rootView.findViewById(R.id.tv_message);
		cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
		confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
		
		// A restorable topic gets the short prompt. Otherwise the text warns that the deletion
		// cannot be undone.
		if(isRestorable) {
			messageView.setText("确定要删除话题吗？");
		}else {
			messageView.setText("一旦删除将无法恢复话题，确定删除该话题？");
		}
		
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			TeamService teamService = ServiceLocator.getService(TeamService.class);
			teamService.deleteTopic(topicId, new DeleteTopicCallback(this, this));
			break;
		case R.id.tv_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

}
