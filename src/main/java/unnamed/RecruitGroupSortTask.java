/*
 * Sorts a list of game entries off the UI thread, then on the UI thread copies it into the
 * fragment's game list, rebuilds the alpha names for the quick-location bar and refreshes the
 * adapter. The list is sorted in place, so onPostExecute reads the result from the list field, and
 * the value returned from the background step is always null.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.coco.fragment.find.RecruitGroupGListFragment;

import java.util.Collections;
import java.util.List;

public class RecruitGroupSortTask extends AsyncTask<Void,Void,List<GameInfo>> {

    final RecruitGroupGListFragment fragment;
    /**
     * A raw list expected to hold GameInfo entries. It is sorted in one step and read in the next,
     * so it should not be changed while the task runs.
     */
    final List list;

    public RecruitGroupSortTask(RecruitGroupGListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    protected List<GameInfo> doInBackground(Void... params) {
        // 根据首字母进行排序
        Collections.sort(list, fragment.alphaComparator);
        return null;
    }

    @Override
    protected void onPostExecute(List<GameInfo> alphaItems) {
        RecruitGroupGListFragment.getGameList(fragment).clear();
        RecruitGroupGListFragment.getGameList(fragment).clear();
        // An empty list leaves the game list cleared.
        if (list != null && list.size() != 0) {
            RecruitGroupGListFragment.getGameList(fragment).addAll(list);
        }
        RecruitGroupGListFragment.getAlphaNames(fragment).clear();
        // Adds one alpha name per entry in sorted order, duplicates included. For example, keys A,
        // A, B give the names A, A, B.
        for (GameInfo game : (List<GameInfo>)list) {
            RecruitGroupGListFragment.getAlphaNames(fragment).add(game.getmAlpha());
        }
        RecruitGroupGListFragment.getQuickLocationLayout(fragment).setNameList(RecruitGroupGListFragment.getAlphaNames(fragment));

        // The adapter may not exist yet, in which case only the lists and the quick-location bar
        // are updated.
        if (RecruitGroupGListFragment.getGroupAdapter(fragment) != null) {
            RecruitGroupGListFragment.getGroupAdapter(fragment).notifyDataSetChanged();
        }
    }
}
