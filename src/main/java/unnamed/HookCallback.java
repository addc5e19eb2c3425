/*
 * Callback that builds the view for position pos of the given adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public interface HookCallback<T extends BaseAdapter> {
    public View createView(T anT, int pos, View convertView, ViewGroup parent);
}
