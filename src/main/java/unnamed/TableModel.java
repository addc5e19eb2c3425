/*
 * loadRows reports an ArrayList of ArrayMap rows, and updateRow sends an index, key and value and
 * gets a Map reply; the other getters return raw Lists, Maps, counts and int[] widths.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface TableModel extends BaseCallback {
    List getRows();
    void selectRow(int index);
    void updateRow(int index, String key, String value, ResultCallback3<Map> callback);
    void loadRows(ResultCallback3<ArrayList<ArrayMap>> callback);
    int getRowCount();
    int getColumnCount();
    int[] getColumnWidths();
    Map getIndex();
    Map getLookup();
    List getHeaders();
    List getFooters();
    List getSections();
    int getSelectedIndex();
}
