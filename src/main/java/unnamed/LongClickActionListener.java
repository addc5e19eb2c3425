/*
 * Receives an action code; LongClickItemClick passes the clicked view's id.
 */
package unnamed;

public interface LongClickActionListener {
    void onAction(int i);
}
