/*
 * Delayed task that resets the chat view's photo picker; posted 500ms after the photo popup is
 * toggled again.
 */
package unnamed;

class RefreshPhotoGridRunnable implements Runnable {
    final ChatViewController chatView;

    RefreshPhotoGridRunnable(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public void run() {
        chatView.photoPicker.reset();
    }
}
