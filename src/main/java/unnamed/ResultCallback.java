/*
 * Callback that delivers a CharacterInfo result.
 */
package unnamed;

public interface ResultCallback {
	void onResult(CharacterInfo characterInfo);
}
