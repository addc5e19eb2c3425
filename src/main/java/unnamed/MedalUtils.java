package unnamed;

import com.valnetec.core.manager.model.ClanMedalInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders and picks a clan's medals: the ones shown on the clan's home come first, then the newest.
 */
public class MedalUtils {

    private static final Comparator<ClanMedalInfo> ORDER = new MedalOrder();

    /** Sorts the list in place (a null list is left alone). */
    public static void sortMedals(List<ClanMedalInfo> medals) {
        if (medals != null) {
            Collections.sort(medals, ORDER);
        }
    }

    /** The medals to show on the clan's home, in order. */
    public static List<ClanMedalInfo> getDisplayMedals(List<ClanMedalInfo> medals) {
        List<ClanMedalInfo> shown = new ArrayList<ClanMedalInfo>();
        if (medals != null) {
            for (ClanMedalInfo medal : medals) {
                if (medal.getShowOnHome() == 1) {
                    shown.add(medal);
                }
            }
        }
        sortMedals(shown);
        return shown;
    }

    /** Shown-on-home first, then by gain time, newest first. */
    static class MedalOrder implements Comparator<ClanMedalInfo> {
        @Override
        public int compare(ClanMedalInfo a, ClanMedalInfo b) {
            if (a.getShowOnHome() != b.getShowOnHome()) {
                return b.getShowOnHome() - a.getShowOnHome();
            }
            String ta = a.getGainTime() == null ? "" : a.getGainTime();
            String tb = b.getGainTime() == null ? "" : b.getGainTime();
            return tb.compareTo(ta);
        }
    }
}
