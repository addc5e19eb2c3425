/*
 * Holds one page of WolfGameInfo entries, always at index 0. The constructor stores page and
 * pageSize. title, subtitle and items start null and are public for callers to set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PagedWolfGameInfoResult extends IndexedValue<ArrayList<WolfGameInfo>> {
    public String title;
    public String subtitle;
    public List<RewardItem> items;
    public int page;
    public int pageSize;

    public PagedWolfGameInfoResult(int page, int pageSize, ArrayList<WolfGameInfo> list) {
        super(0, list);
        this.page = page;
        this.pageSize = pageSize;
    }
}
