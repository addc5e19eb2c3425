package unnamed;

import com.valnetec.coco.fragment.MeFragment;

import java.util.ArrayList;

/**
 * The user's medals came: the me tab's medal panel shows them, the lit ones in their lit icon.
 */
public class MeMedalsCallback extends ResultCallback3<ArrayList<UserMedalInfo>> {
    final MeFragment fragment;

    public MeMedalsCallback(MeFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<UserMedalInfo> medals) {
        if (code != 0 || fragment.getActivity() == null) {
            return;
        }
        MeFragment.getMedalAdapter(fragment).setData(medals);
    }
}
