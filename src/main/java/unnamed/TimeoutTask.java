/*
 * Fires thirty seconds after recognition of a message starts. If that message is still the current
 * one, it cancels and stops the recognizer and reports status 10604 through the manager.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

class TimeoutTask implements Runnable {

    final VoiceRecognizeManager manager;

    private String messageId;

    public TimeoutTask(VoiceRecognizeManager manager, String messageId) {

        this.manager = manager;

        this.messageId = messageId;
    }

    @Override
    public void run() {

        Logger.i(this.manager.tag, "Recognized audio message timeout111111 messageId = " + this.messageId);

        // Comparing ids drops a timeout that outlived its message, so it cannot report a failure
        // for a later message.
        if (this.messageId != null && this.manager.currentMessage != null && this.messageId.equals(this.manager.currentMessage.getId())) {

            manager.timeoutTask = null;

            Logger.i(this.manager.tag, "Recognized audio message timeout messageId = " + this.messageId);

            SpeechRecognizer recognizer = SpeechRecognizer.getInstance(CocoCoreApplication.getContext());
            recognizer.cancel();
            recognizer.stop();

            manager.notifyResult(10604, "", this.manager.currentMessage);
        }
    }
}
