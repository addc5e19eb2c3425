/*
 * Single-method callback; ReportResultCallback passes it the report result code.
 */
package unnamed;

public interface ReportCallback {
    public void onIdSelected(int id);
}
