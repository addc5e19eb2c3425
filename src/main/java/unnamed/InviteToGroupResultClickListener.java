package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.voice.fragment.InviteToGroupResultFragment;

public class InviteToGroupResultClickListener implements View.OnClickListener {
    final InviteToGroupResultFragment fragment;

    public InviteToGroupResultClickListener(InviteToGroupResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The close button closes the dialog and then navigates back; the success layout reveals
        // the name container; other ids do nothing.
        switch(v.getId()) {
            case R.id.invite_result_close: {
                this.fragment.dismiss();
                this.fragment.getActivity().onBackPressed();
                return;
            }
            case R.id.success_to_send_layout: {
                InviteToGroupResultFragment.getNameContainer(fragment).setVisibility(View.VISIBLE);
                return;
            }
            default:{
                return;
            }
        }
    }
}
