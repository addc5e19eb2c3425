/*
 * Click handler that closes the group detail activity by calling finish on it and does nothing
 * else.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class CloseClickListener8 implements View.OnClickListener {
	final GroupDetailActivity mActivity;
	 public CloseClickListener8(GroupDetailActivity act){
		 mActivity=act;
	 }
	 @Override
     public void onClick(View v) {
             mActivity.finish();
     }
}
