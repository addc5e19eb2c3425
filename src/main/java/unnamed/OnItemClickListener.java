/*
 * Callback for a clicked list item, with its view, position and data.
 */
package unnamed;

import android.view.View;

/**
 * 按项击定义的事件接口
 *
 */
public interface OnItemClickListener<T> {

    void onItemClick(View view, int position, T data);

}
