/*
 * Completion callback for the follow-game request. On result code 0 it posts a refresh event.
 * Whatever the result, it then closes the screen: it dismisses the fragment for FROM_CONTACT and
 * goes back for FROM_REGISTER.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.FollowGameFragment;

public class FollowGameResultCallback extends ResultCallback3<String> {
    final FollowGameFragment fragment;

    public FollowGameResultCallback(final FollowGameFragment fragment, Object id) {
        super(id);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String desc, String result) {
        handleResult(resultCode, desc, result);
    }

    public void handleResult(final int resultCode, String desc, String result) {
        if (resultCode == 0) {
            // The LongResult carries 0 and 0L; listeners for this event type receive it through
            // EventManager.
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", new LongResult(0, Long.valueOf(0L)));
        }

        if (FollowGameFragment.getFromWhere(this.fragment).equals("FROM_CONTACT")) {
            this.fragment.dismiss();
        }
        else if (FollowGameFragment.getFromWhere(this.fragment).equals("FROM_REGISTER"))
            this.fragment.getActivity().onBackPressed();
    }
}
