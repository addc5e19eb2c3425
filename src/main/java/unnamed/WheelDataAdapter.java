package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Rows of a WheelView: how many there are, the view of each (convertView is a row view of the
 * wheel's to reuse, or null), and the blank row shown above the first and below the last item.
 */
public interface WheelDataAdapter {
    int getItemsCount();

    View getItemView(int index, View convertView, ViewGroup parent);

    View getEmptyView(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
