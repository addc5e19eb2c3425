/*
 * Click handler that finishes the fragment's host activity only while the fragment is added, since
 * a detached fragment has no activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.base.BaseFragment;

public  class FragmentFinishClickListener implements View.OnClickListener {
	   final BaseFragment fragment;
	   public FragmentFinishClickListener(BaseFragment fragment) {
		   this.fragment = fragment;
	   }
@Override
public void onClick(View v) {
	if(fragment.isAdded()){
		fragment.getActivity().finish();
	}
}
}
