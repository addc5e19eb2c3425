/*
 * Sends the fragment's data to one group through TaskApi when the attached view is clicked. Each
 * listener is bound to a single GroupInfo, and the fragment's type picks which of three TaskApi
 * calls is made.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.share.Share2GroupListFragment;

public class Share2GroupSendListener implements View.OnClickListener{
	final Share2GroupListFragment fragment;
	final GroupInfo group;
	
	public Share2GroupSendListener(final Share2GroupListFragment fragment, final GroupInfo group) {
		super();
		this.fragment = fragment;
		this.group = group;
	}

	public void onClick(View view) {
        // Type 1 sends the data only, type 2 adds the fragment's description, and any other type
        // passes the type value itself; all three use the group uid and the fragment's callback.
        if(Share2GroupListFragment.getType(fragment) == 1) {
            ServiceLocator2.getService(TaskApi.class).fetchTaskByTitle(group.getGroup_uid(),
            		Share2GroupListFragment.getData(fragment),
                    Share2GroupListFragment.getCallback(fragment));
        } else if(Share2GroupListFragment.getType(fragment) == 2) {
        	ServiceLocator2.getService(TaskApi.class).fetchTaskByOwner(group.getGroup_uid(),
        			Share2GroupListFragment.getData(fragment),
            		Share2GroupListFragment.getDescription(fragment),
                    Share2GroupListFragment.getCallback(fragment));
            }
            else{
                ServiceLocator2.getService(TaskApi.class).fetchTaskByPriority(group.getGroup_uid(),
                		Share2GroupListFragment.getData(fragment),
                		Share2GroupListFragment.getType(fragment),
                		Share2GroupListFragment.getCallback(fragment));
            }
        }

}
