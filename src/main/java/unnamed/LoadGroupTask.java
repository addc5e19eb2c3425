/*
 * Background task that loads the group's member range off the main thread and then redraws the
 * member list on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class LoadGroupTask extends AsyncTask<Void,Void,Void>{
	final GroupDetailActivity mActivity;
	public LoadGroupTask(GroupDetailActivity act){
		mActivity=act;
	}
	@Override
	protected Void doInBackground(Void... params) {
		int action;
		// A null self member, or an in_group value of -1, selects action 5; anything else selects
		// action 4. For example, in_group 0 gives action 4.
		if (GroupDetailActivity.getSelfMember(mActivity)==null||GroupDetailActivity.getSelfMember(mActivity).getIn_group()==-1){
			 action=5;
		}
		else{
			action=4;
		}
		GroupDetailActivity.setMembers(mActivity, ServiceLocator2.getService(GroupApi.class).getGroupRange(GroupDetailActivity.getGroup(mActivity).getGroup_uid(),action));
		// The members are replaced on the background thread. Rendering waits for onPostExecute on
		// the main thread.
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		GroupDetailActivity.renderMemberList(mActivity);
	}
}
