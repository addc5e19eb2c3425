package unnamed;

/**
 * Status codes passed here match the state codes handled by SpeechRecognizer.dispatchState.
 */
public interface RecognizerListener {

    /**
     * Notifies the callback of a status event
     */
    public void onStatus(int status, Object arg);

    public void onData(int dataMsg, Object data);

    /**
     * The event would be called when a speech recognition error occurs
     */
    public void onError(int error, int extraError);
}
