/*
 * Callback for a status change; InputLayout reports 0 (closed) or 1 (open).
 */
package unnamed;

public interface OnStatusChangeListener {
	public void onStatusChanged( int status );
}
