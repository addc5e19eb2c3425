/*
 * Runnable queued by sendAsync that writes one frame through ClientNetManager.doSend when the send
 * thread runs it.
 */
package unnamed;

/**
 * ClientNet doSend 消息的 runnable
 *
 */
class SendAsyncTask implements Runnable {

    final ClientNetManager owner;
    final byte[] data;

    SendAsyncTask(ClientNetManager owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.doSend(data);
    }

}
