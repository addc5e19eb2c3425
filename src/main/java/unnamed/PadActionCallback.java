/*
 * Four lifecycle callbacks, start, stop, pause and resume, for a drawing pad's owner to implement.
 */
package unnamed;

public interface PadActionCallback {
	void onStart();

	void onStop();

	void onPause();

	void onResume();
}
