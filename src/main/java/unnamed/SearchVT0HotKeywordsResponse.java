/*
 * Handles the server reply that carries hot search keywords. On success with a non-empty list, it
 * replaces the contents of the fragment's keyword list in place and sets a fresh
 * HotKeywordsTagAdapter on the tag layout. An empty list keeps the old keywords and adapter, and a
 * failure is only logged.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.SearchVT0Fragment;

import java.util.List;

public class SearchVT0HotKeywordsResponse extends ResultCallback3 {
    final SearchVT0Fragment fragment;

    public SearchVT0HotKeywordsResponse(SearchVT0Fragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        this.handleHotKeywordsResult(code, msg, ((List)data));
    }

    public void handleHotKeywordsResult(int err, String errMsg, List<String> keywords) {
        if(err == 0) {
            Logger2.debug("SearchVT0Fragment", "成功获得热门关键字.size:" + keywords.size() + ",list:" + keywords);
            if(keywords.size() > 0) {
                SearchVT0Fragment.getKeywords(fragment).clear();
                SearchVT0Fragment.getKeywords(fragment).addAll(keywords);
                SearchVT0Fragment.getTagLayout(fragment).setAdapter(new HotKeywordsTagAdapter(this, this.fragment.getActivity(), SearchVT0Fragment.getKeywords(fragment)));
            }
        }
        else {
            Logger2.debug("SearchVT0Fragment", "获取房间搜索热门关键字失败.");
        }
    }
}
