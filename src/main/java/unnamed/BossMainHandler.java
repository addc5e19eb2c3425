/*
 * Applies results to the boss fragment's views on the main thread, switching on the message code:
 * 3 fills the damage ranking, 1 hands skill lists to the two skill views, 4 shows a notice string
 * and 6 shows a timed buff notice. Each case checks the payload type first and returns quietly on
 * a null or mismatched object. Codes 4 and 1 carry the payloads that BossMainWorkerHandler posts.
 * Code 6 shares the fragment's countdown timer slot with BossMainCountDownTimer, which clears that
 * slot when its five seconds run out.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.valnetec.common.R;
import com.valnetec.common.game.boss.BossMainFragment;

import java.util.ArrayList;

public final class BossMainHandler extends WeakTargetHandler<BossMainFragment> {
    public BossMainHandler(BossMainFragment fragment) {
        // Bound to the main looper so every view update below runs on the UI thread.
        super(fragment, Looper.getMainLooper());
    }

    @Override
    public boolean isFragmentAttached(BossMainFragment fragment) {
        return fragment != null && !fragment.isDetached();
    }

    @Override
    protected void handleTargetMessage(BossMainFragment fragment, Message msg) {
        switch (msg.what) {
        case 3: {
            if (msg.obj == null || !(msg.obj instanceof BossDamageInfo))
                return;
            BossDamageInfo result = (BossDamageInfo) msg.obj;
            ArrayList<BossConditionRankInfo> rankInfos = result.value;
            // An empty ranking leaves all rows and counters as they were.
            if (rankInfos.size() == 0)
                return;
            BossMainFragment.getAttackPersonsText(fragment).setText(String.format("参与人数：%s", result.attackerCount));
            BossMainFragment.getAttackNumText(fragment).setText(String.format("攻击次数：%s", result.attackCount));

            // Rows 1 to 3 take the first three entries in list order. Entry 0 is the scale base
            // for the other bars, so the first row keeps its layout margin and passes 0 to
            // truncateName.
            if (rankInfos.size() >= 1) {
                BossMainFragment.getHarmRank1Layout(fragment).setVisibility(View.VISIBLE);
                BossConditionRankInfo rankInfo = rankInfos.get(0);
                String name = (String) rankInfo.getNickName();
                ImageLoadHelper.displayThumbnail(rankInfo.getHeadIconUrl(), BossMainFragment.getHarmRank1Icon(fragment), R.drawable.head_unkonw_r);
                BossMainFragment.getRankName1Text(fragment).setText(fragment.truncateName(name, 0));
                BossMainFragment.getHarmNum1Text(fragment).setText(rankInfo.getHurt() + "");
            }

            if (rankInfos.size() >= 2) {
                BossMainFragment.getHarmRank2Layout(fragment).setVisibility(View.VISIBLE);
                BossConditionRankInfo rankInfo = rankInfos.get(1);
                String name = (String) rankInfo.getNickName();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) BossMainFragment.getHarmRank2Layout(fragment).getLayoutParams();
                // bar height is scaled relative to the top hurt value
                int maxHeight = 120;
                int heartTop = rankInfos.get(0).getHurt();
                // Right margin shrinks the bar in proportion to hurt: with top 200 and second 50,
                // margin is 120 - 50*120/200 = 90. Integer division rounds the bar down, and a top
                // hurt of 0 leaves the margin at 0.
                int margin = heartTop == 0 ? 0 : maxHeight - (rankInfos.get(1).getHurt() * maxHeight / heartTop);
                params.setMargins(0, 6, margin, 0);
                BossMainFragment.getHarmRank2Layout(fragment).setLayoutParams(params);
                ImageLoadHelper.displayThumbnail(rankInfo.getHeadIconUrl(), BossMainFragment.getHarmRank2Icon(fragment), R.drawable.head_unkonw_r);
                BossMainFragment.getRankName2Text(fragment).setText(fragment.truncateName(name, margin));
                BossMainFragment.getHarmNum2Text(fragment).setText(rankInfo.getHurt() + "");
            }

            if (rankInfos.size() >= 3) {
                BossMainFragment.getHarmRank3Layout(fragment).setVisibility(View.VISIBLE);
                BossConditionRankInfo rankInfo = rankInfos.get(2);
                String name = (String) rankInfo.getNickName();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) BossMainFragment.getHarmRank3Layout(fragment).getLayoutParams();
                int maxHeight = 120;
                int heartTop = rankInfos.get(0).getHurt();
                // Same scaling as row 2: with top hurt 300 and third hurt 100, the margin is 120 -
                // 12000/300 = 80.
                int margin = heartTop == 0 ? 0 : maxHeight - (rankInfos.get(2).getHurt() * maxHeight / heartTop);
                params.setMargins(0, 6, margin, 0);
                BossMainFragment.getHarmRank3Layout(fragment).setLayoutParams(params);
                ImageLoadHelper.displayThumbnail(rankInfo.getHeadIconUrl(), BossMainFragment.getHarmRank3Icon(fragment), R.drawable.head_unkonw_r);
                BossMainFragment.getRankName3Text(fragment).setText(fragment.truncateName(name, margin));
                BossMainFragment.getHarmNum3Text(fragment).setText(rankInfo.getHurt() + "");
            }

            // show the current user's own entry, if present
            int currUid = ServiceLocator2.get(UserManager.class).getUid();
            // Only the first entry whose uid matches the current user is used, and the loop
            // returns after it either way. When no entry matches, row 4 stays as it was.
            for (BossConditionRankInfo rankInfo : rankInfos) {
                if (rankInfo.getUid() != currUid)
                    continue;
                int hurt = rankInfo.getHurt();
                // A negative hurt skips row 4 entirely.
                if (hurt >= 0) {
                    BossMainFragment.getRankListLine(fragment).setVisibility(View.VISIBLE);
                    BossMainFragment.getHarmRank4Layout(fragment).setVisibility(View.VISIBLE);
                    // Row 4 shows the entry's own rank, so rank 12 becomes "#12". It uses top
                    // margin 3 instead of the 6 used by rows 2 and 3.
                    BossMainFragment.getRankNum4Text(fragment).setText(String.format("#%s", rankInfo.getRank()));
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) BossMainFragment.getHarmRank4Layout(fragment).getLayoutParams();
                    int maxHeight = 120;
                    int heartTop = rankInfos.get(0).getHurt();
                    // Scaled against entry 0's hurt like rows 2 and 3; when the current user is
                    // entry 0 itself, the margin works out to 0.
                    int margin = heartTop == 0 ? 0 : maxHeight - (rankInfo.getHurt() * maxHeight / heartTop);
                    params.setMargins(0, 3, margin, 0);
                    BossMainFragment.getHarmRank4Layout(fragment).setLayoutParams(params);
                    ImageLoadHelper.displayThumbnail(rankInfo.getHeadIconUrl(), BossMainFragment.getHarmRank4Icon(fragment), R.drawable.head_unkonw_r);
                    BossMainFragment.getRankName4Text(fragment).setText(fragment.truncateName(rankInfo.getNickName().toString(), margin));
                    BossMainFragment.getHarmNum4Text(fragment).setText(rankInfo.getHurt() + "");
                    return;
                }
                return;
            }
        }
            break;
        case 1: {
            if (msg.obj == null || !(msg.obj instanceof ArrayList<?>[]))
                return;
            // Index 0 is the normal skill list and index 1 the special list, the order
            // BossMainWorkerHandler builds, so the array must hold at least two lists.
            ArrayList<SimpleSkillInfo>[] infos = (ArrayList<SimpleSkillInfo>[]) msg.obj;
            BossMainFragment.getNormalSkillView(fragment).setSkillData(infos[0]);
            BossMainFragment.getSpecialSkillView(fragment).setSkillData(infos[1]);
            return;
        }
        case 4: {
            if (msg.obj == null || !(msg.obj instanceof String)) return;
            String text = (String) msg.obj;
            fragment.showNotice(text);
            return;
        }
        case 6: {
            if (msg.obj == null || !(msg.obj instanceof String[])) return;
            String[] array = (String[]) msg.obj;
            String text = "";
            // With two or more entries, only the first two can be chosen, each about half the
            // time; any further entries are ignored.
            if (array.length >= 2) {
                // pick one of the first two entries at random
                text = array[Math.random() > 0.5 ? 1 : 0];
            } else if (array.length == 1) {
                text = array[0];
            }
            // An empty array, or an empty chosen string, leaves any current notice and timer
            // untouched.
            if (TextUtils.isEmpty(text)) return;
            // A notice already on screen has its timer cancelled first, so the new text gets a
            // full five seconds and the old timer cannot hide it early.
            if (BossMainFragment.getCountDownTimer(fragment) != null) {
                BossMainFragment.getCountDownTimer(fragment).cancel();
                BossMainFragment.setCountDownTimer(fragment, null);
                BossMainFragment.getBuffNoticeText(fragment).setText("");
                BossMainFragment.getBuffNoticeText(fragment).setVisibility(View.GONE);
            }
            BossMainFragment.getBuffNoticeText(fragment).setText(text);
            BossMainFragment.getBuffNoticeText(fragment).setVisibility(View.VISIBLE);
            // Runs 5000 ms with 1000 ms ticks; only onFinish acts, hiding the notice and clearing
            // this timer slot.
            BossMainFragment.setCountDownTimer(fragment, new BossMainCountDownTimer(this, 5000, 1000, fragment));
            BossMainFragment.getCountDownTimer(fragment).start();
            return;
        }
        default:
            break;
        }
    }
}
