/*
 * Runnable that carries one result to a ResultCallback3 and deregisters it from its BaseManager.
 */
package unnamed;

class ResultDispatcher implements Runnable {
    final ResultCallback3 callback;
    final BaseManager target;
    final int code;
    final String message;
    final Object data;

    ResultDispatcher(ResultCallback3 callback, BaseManager target, int code, String message, Object data) {
        this.callback = callback;
        this.target = target;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public void run() {
        // A cancelled callback gets nothing and is not deregistered here.
        if (!this.callback.isCancel()) {
            // Deregistering by seq happens before onResult.
            this.target.removeCallback(this.callback.seq);
            this.callback.onResult(this.code, this.message, this.data);
        }

    }
}
