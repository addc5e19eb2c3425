/*
 * Callback pair that signals when recording starts and stops.
 */
package unnamed;

public interface RecordActionListener {
	
	void onStartRecord();
	void onStopRecord();

}
