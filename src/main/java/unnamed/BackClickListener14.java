/*
 * Click handler that acts like the back key by calling onBackPressed on the activity hosting the
 * given SelectGroupFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.group.fragment.SelectGroupFragment;

public class BackClickListener14 implements View.OnClickListener {

    final SelectGroupFragment fragment;

    public BackClickListener14(SelectGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }

}
