/*
 * Callback interface with one no-argument method, onTriggered.
 */
package unnamed;

public interface RefreshTrigger {

    public void onTriggered();
}
