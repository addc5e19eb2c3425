/*
 * Carries one recognition outcome to the manager's listener. The manager posts it to a handler on
 * the main looper, so the listener callback runs on that thread.
 */
package unnamed;

class ResultNotifier implements Runnable {

    final int status;
    final ChatMessage message;
    final String resultText;

    final VoiceRecognizeManager manager;

    ResultNotifier(VoiceRecognizeManager manager, int status, ChatMessage message, String resultText) {

        this.manager = manager;
        this.status = status;
        this.message = message;
        this.resultText = resultText;
    }

    @Override
    public void run() {

        Logger.d(this.manager.tag, "notifyRecognizedResult222 status = " + status + " message = " + message + " mVoiceRecognizeListener = " + manager.listener);

        // The listener is read again when this runs, so a listener unregistered after the post
        // gets no callback.
        if (this.manager.listener != null) {

            Logger.d(manager.tag, "notifyRecognizedResult333 status = " + status + " message = " + message + " mVoiceRecognizeListener = " + manager.listener);

            manager.listener.onStatusChanged(this.message.getId(), status, this.resultText);
        }
    }
}
