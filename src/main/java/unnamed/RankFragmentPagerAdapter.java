/*
 * Supplies the pages of the ranking ViewPager from the board titles held by RankingListFragment:
 * getCount is the size of that title list, and getItem maps the title at a position to a page
 * fragment. Each known board gets one lazily created fragment that is kept in a field and reused
 * on later calls, with fresh parameters pushed into it each time from the MainApi settings or
 * banner list. Empty or unrecognized titles get a new blank Fragment. The title list has to stay
 * the same between getCount and getItem, or a position can fall outside it.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.valnetec.common.rank.BullRankFragment;
import com.valnetec.common.rank.BullRewardRankFragment;
import com.valnetec.common.rank.RankingListFragment;
import com.valnetec.common.rank.RoomRankFragment;
import com.valnetec.common.rank.ZhuboRankFragment;

import java.util.List;

public class RankFragmentPagerAdapter extends FragmentStatePagerAdapter {
    final RankingListFragment fragment;
    private RoomRankFragment roomRankFragment;
    private ZhuboRankFragment zhuboListFragment;
    private ZhuboRankFragment zhuboUidFragment;
    private BullRewardRankFragment bullRewardFragment;
    private BullRankFragment bullRankFragment;

    public RankFragmentPagerAdapter(final RankingListFragment fragment, final FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(final int position) {
        final Fragment f;
        // The title is compared with equals against each board's getValue() in turn, and the first
        // match wins.
        final String boardName = RankingListFragment.getBoardTitles(fragment).get(position);
        if (TextUtils.isEmpty(boardName)) {
            f = new Fragment();
        } else if (boardName.equals(RankingListFragment.roomWealthyBoard.getValue())) {
            if (this.roomRankFragment == null) {
                this.roomRankFragment = new RoomRankFragment();
            }
            f = roomRankFragment;
        } else if (boardName.equals(RankingListFragment.anchorIntimacyBoard.getValue())) {
            if (this.zhuboListFragment == null) {
                this.zhuboListFragment = new ZhuboRankFragment();
            }
            // The uid is refreshed on every call, not only at creation, so a reused page gets the
            // current banner data.
            this.setFragmentUid(this.zhuboListFragment);
            f = zhuboListFragment;
        } else if (boardName.equals(RankingListFragment.ownerIntimacyBoard.getValue())) {
            if (this.zhuboUidFragment == null) {
                this.zhuboUidFragment = new ZhuboRankFragment();
            }
            // This instance takes its uid from the room settings instead of the banner list;
            // setFragmentUid tells the two apart by reference.
            this.setFragmentUid(this.zhuboUidFragment);
            f = zhuboUidFragment;
        } else if (boardName.equals(RankingListFragment.bullfightRewardBoard.getValue())) {
            if (this.bullRewardFragment == null) {
                this.bullRewardFragment = new BullRewardRankFragment();
            }
            // Both bull boards are keyed by the current room's getRid(), through setRankKey here
            // and setRankType below.
            this.bullRewardFragment.setRankKey(ServiceLocator2.get(MainApi.class).getSettings().getRid());
            f = bullRewardFragment;
        } else if (boardName.equals(RankingListFragment.bullfightGiftBoard.getValue())) {
            if (this.bullRankFragment == null) {
                this.bullRankFragment = new BullRankFragment();
            }
            this.bullRankFragment.setRankType(ServiceLocator2.get(MainApi.class).getSettings().getRid());
            f = bullRankFragment;
        } else {
            // A new, empty Fragment for any title that matches no known board.
            f = new Fragment();
        }
        return f;
    }

    @Override
    public int getCount() {
        return RankingListFragment.getBoardTitles(fragment).size();
    }

    private void setFragmentUid(final ZhuboRankFragment fragment) {
        if (fragment != null) {
            // -1 stays as the position when no source yields a uid, e.g. an empty banner list, a
            // first seat with uid 0, or null settings.
            int uid = -1;
            // The identity comparison picks the source: the list fragment uses the first banner
            // seat and the uid fragment uses the settings uid; any other instance gets -1.
            if (fragment == this.zhuboListFragment) {
                final List<SeatInfo> seatInfos = ServiceLocator2.get(MainApi.class).getBannerList();
                // Only a positive uid on the first seat is taken; later seats are never consulted.
                if (seatInfos != null && seatInfos.size() > 0 && seatInfos.get(0).uid > 0) {
                    uid = seatInfos.get(0).uid;
                }
            } else if (fragment == this.zhuboUidFragment) {
                final VoiceRoomInfo channelInfo = ServiceLocator2.get(MainApi.class).getSettings();
                if (channelInfo != null) {
                    uid = channelInfo.getUid();
                }
            }
            fragment.setPosition(uid);
        }
    }
}
