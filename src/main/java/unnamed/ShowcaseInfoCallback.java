package unnamed;

import com.valnetec.common.me.welfare.MedalShowcaseActivity;

/**
 * The showcase's cases: the medals placed in them are marked in the grid.
 */
public class ShowcaseInfoCallback extends ResultCallback3<MedalShowCase> {
    final MedalShowcaseActivity activity;

    public ShowcaseInfoCallback(MedalShowcaseActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, MedalShowCase showCase) {
        if (code == 0 && showCase != null) {
            MedalShowcaseActivity.getAdapter(activity).setShowCase(showCase);
        }
    }
}
