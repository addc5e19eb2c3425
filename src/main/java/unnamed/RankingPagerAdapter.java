package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.coco.voice.fragment.RoomRankFragment;
import com.valnetec.coco.voice.fragment.ZhuboRankFragment;

/**
 * The two pages of the room ranking dialog: the room's gift ranking, then the anchors' ranking.
 */
public class RankingPagerAdapter extends FragmentPagerAdapter {

    public RankingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new RoomRankFragment() : new ZhuboRankFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
