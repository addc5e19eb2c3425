/*
 * Closes the picker by handing the click to the host activity's back handling, so it leaves the
 * same way the system back key does.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

/**
 * The picker's back button closes the picker.
 */
public class ChooseBackClickListener implements View.OnClickListener {
    final ChooseImgFragment fragment;

    public ChooseBackClickListener(ChooseImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
