package unnamed;

import com.valnetec.coco.activity.MedalShowcaseActivity;

/** The showcase's cases for the coco showcase: the medals placed in them are marked in the grid. */
public class MedalShowcaseLoadCallback extends ResultCallback3<MedalShowCase> {
    final MedalShowcaseActivity activity;

    public MedalShowcaseLoadCallback(MedalShowcaseActivity activity, Object owner) {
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
