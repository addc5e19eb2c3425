/*
 * Holds one page of results: the items, a total count that has a setter but no getter, and a raw
 * Map of extra values.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class PagedResult<T> {
    private int totalCount;
    private List<T> items;
    private Map extras;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public Map getExtras() {
        return extras;
    }

    public void setExtras(Map extras) {
        this.extras = extras;
    }
}
