package unnamed;

/**
 * Told when the state of the user's mic changes (1 open, 2 closed).
 */
public interface VoiceMicStateListener {
    void onMicStateChanged(int state);
}
