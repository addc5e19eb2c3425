/*
 * Delivers one stored result to its callback; MusicManager.postResult posts this to the
 * main-looper Handler, so the callback runs on the main thread.
 */
package unnamed;

class CallbackPostRunnable implements Runnable {
    final MusicManager owner;
    final ResultCallback4 callback;
    final Object result;

    CallbackPostRunnable(MusicManager musicManager, ResultCallback4 resultCallback4, Object result) {
        this.owner = musicManager;
        this.callback = resultCallback4;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.onResult(this.result);
    }
}
