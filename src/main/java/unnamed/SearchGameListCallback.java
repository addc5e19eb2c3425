/*
 * Builds the header list of top game keywords for the room search. Each game in the reply becomes
 * a one-entry map of name to count, and default keywords pad the list. GameComparator then sorts
 * the list and refreshTopResults redraws it. The header is hidden only when the list ends up
 * empty.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.valnetec.coco.voice.fragment.SearchVT1Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SearchGameListCallback extends ResultCallback3 {
    final SearchVT1Fragment fragment;
    
    public SearchGameListCallback(SearchVT1Fragment fragment, Object outerClass) {
        super(outerClass);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(int code, String msg, Object data) {
        handleSearchGameList(code, msg, (Map<String, Integer>) data);
    }
    
    public void handleSearchGameList(int rescode, String errmsg, Map<String, Integer> gameMap) {
        Logger2.debug("SearchVT1Fragment", "mSearchGameListResultCb");
        if (rescode == 0) {
            // Clearing first means each successful reply fully replaces the previous keywords.
            SearchVT1Fragment.getKeywordCounts(fragment).clear();
            List<String> topkeywords = new ArrayList<>();
            
            for (Map.Entry<String, Integer> entry : gameMap.entrySet()) {
                Map<String, Integer> gamecount = new ArrayMap<>();
                gamecount.put(entry.getKey(), entry.getValue());
                // topkeywords records the names from the reply so that the padding step below
                // skips defaults already present.
                topkeywords.add(entry.getKey());
                SearchVT1Fragment.getKeywordCounts(fragment).add(gamecount);
            }
            
            // Pad with default keywords (count 0) until there are three entries
            if (SearchVT1Fragment.getKeywordCounts(fragment).size() < 3) {
                for (String keyword : SearchVT1Fragment.getKeywords(fragment)) {
                    if (!topkeywords.contains(keyword)) {
                        Map<String, Integer> gamecount = new ArrayMap<>();
                        gamecount.put(keyword, 0);
                        SearchVT1Fragment.getKeywordCounts(fragment).add(gamecount);
                    }
                    // The size check sits outside the contains test, so the loop stops as soon as
                    // a third entry exists. A reply of {X} with defaults [X, Y, Z, W] skips X,
                    // adds Y and Z, then breaks before W.
                    if (SearchVT1Fragment.getKeywordCounts(fragment).size() == 3) break;
                }
            }
            
            Collections.sort(SearchVT1Fragment.getKeywordCounts(fragment), new GameComparator(this));
            SearchVT1Fragment.refreshTopResults(fragment);
            
            // Zero entries happen only when both the reply and the default keyword list are empty.
            if (SearchVT1Fragment.getKeywordCounts(fragment).size() == 0) {
                SearchVT1Fragment.getHeaderLayout(fragment).setVisibility(View.GONE);
            } else {
                SearchVT1Fragment.getHeaderLayout(fragment).setVisibility(View.VISIBLE);
            }
        } else {
            // After a failure the previous keyword list and the header visibility stay as they
            // were.
            Logger2.error("SearchVT1Fragment", "搜索房间获取游戏列表失败,原因:" + errmsg);
        }
    }
}
