/*
 * Click handler that calls reload on the group detail activity, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class ReloadClickListener3 implements View.OnClickListener {
	final GroupDetailActivity mActivity;
	 public ReloadClickListener3(GroupDetailActivity act){
		 mActivity=act;
	 }
	 @Override
     public void onClick(View v) {
		 mActivity.reload();
     }
}
