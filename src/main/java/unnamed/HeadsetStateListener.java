/*
 * Callback used by AudioChannelManager; speakerphone listeners also receive their speaker state
 * through the isHeadsetOn parameter.
 */
package unnamed;

public interface HeadsetStateListener {
    void onStateChanged(boolean isHeadsetOn);
}
