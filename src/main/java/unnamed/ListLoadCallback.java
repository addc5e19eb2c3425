/*
 * Callback handed a whole loaded list in one call.
 */
package unnamed;

import java.util.ArrayList;

public interface ListLoadCallback<T> {
    /**
     * 列表加载完成
     */
    void onLoaded(ArrayList<T> messages);
}
