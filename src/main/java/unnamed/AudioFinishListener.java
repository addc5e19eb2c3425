/*
 * Passes a finished recording to the chat view as a voice message, truncating its float length to
 * an int.
 */
package unnamed;

class AudioFinishListener implements ProgressListener {

    final ChatViewController chatView;

    AudioFinishListener(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public void onProgress(float recordTime, String filePath) {
        chatView.sendVoiceMessage((int) recordTime, filePath);
    }
}
