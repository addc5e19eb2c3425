/*
 * Hosts TaskInviteFriendFragment for sharing a task invitation, passing it a title from resources,
 * no image, a fixed source tag and the current user's uid. Results of QQ and Qzone share
 * activities are handed to the Tencent SDK with a fresh TaskInviteActivityQqListener.
 */
package com.valnetec.coco.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.valnetec.coco.R;
import com.valnetec.coco.task.fragment.TaskInviteFriendFragment;
import com.valnetec.common.base.BaseActivity;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import unnamed.ServiceLocator2;
import unnamed.TaskInviteActivityQqListener;
import unnamed.UserManager;

public class TaskInviteFriendActivity extends BaseActivity {
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903152);
		// Only on first creation; after recreation the fragment manager restores the fragment, so
		// adding it again would put a second copy in the container.
		if (savedInstanceState == null) {
            String title = getString(2131034332);
            // Argument order is title, image URL, source, uid, extra; the image URL is null and
            // the extra is empty.
            TaskInviteFriendFragment fragment = TaskInviteFriendFragment.newInstance(title, null, "FROM_TASK_SHARE", ServiceLocator2.getManager(UserManager.class).getCurrentUser().getUid(), "");
            getSupportFragmentManager().beginTransaction().replace(R.id.global_container, fragment).commit();
        }
	}
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	      // Back finishes the activity, and the event still reaches super.
	      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
	    	  finish(); 
	      }
	      return super.onKeyDown(keyCode, event);
	}
    public static void start(Context context) {
        context.startActivity(new Intent(context, TaskInviteFriendActivity.class));
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (requestCode == Constants.REQUEST_QQ_SHARE) {
			Tencent.onActivityResultData(requestCode, resultCode, data, new TaskInviteActivityQqListener(this));
		} else if (requestCode == Constants.REQUEST_QZONE_SHARE) {
			Tencent.onActivityResultData(requestCode, resultCode, data, new TaskInviteActivityQqListener(this));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
