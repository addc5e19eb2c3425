/*
 * Click handler that forwards each click to HelpFeedBackFragment.goBack for the fragment it holds,
 * leaving the navigation itself to that method.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.HelpFeedBackFragment;

public class HelpFeedBackClickListener implements View.OnClickListener {

    final HelpFeedBackFragment fragment;

    public HelpFeedBackClickListener(HelpFeedBackFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        HelpFeedBackFragment.goBack(fragment);
    }
}
