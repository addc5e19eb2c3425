/*
 * Event listener for screen-off events that stops voice message playback, ignoring the event name
 * and data.
 */
package unnamed;

class StopVoicePlayingListener implements EventListener {
    final ChatViewController chatView;

    StopVoicePlayingListener(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    //停止播放语音消息
    @Override
    public void onEvent(String eventName, Object data) {
        Logger2.debug("ChatViewController", "stop playing voice message");
        chatView.stopMediaPlayback();
    }
}
