/*
 * Runs a request as a FutureTask and, once it ends, sends the outcome to the listener held by the
 * request's item. With no host listener it does only FutureTask's default done work. Otherwise a
 * cancellation or an already finished item becomes onCancel, a non-null payload becomes
 * onComplete, and failures become onError with the request's own code or a fixed code.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class RequestFutureTask extends FutureTask<BinaryPayload> {
	final RequestManager manager;
	final RequestHolder request;
	RequestFutureTask(RequestManager manager, Callable<BinaryPayload> callable, RequestHolder holder) {
		super(callable);
		this.manager = manager;
		this.request = holder;
	}
	
	@Override
	protected void done() {
		ManagedItem itemr = request.getItem();
		ChatEventListener l = itemr.getHost();
		if (l==null){
			super.done();
		}
		else{
			try {
				// done runs after completion, so get returns at once; a cancelled task throws
				// CancellationException here instead, which is handled below.
				BinaryPayload response = RequestFutureTask.this.get();
				if (isCancelled() || itemr.isFinished()) {
					itemr.markFinished();
					if (!isCancelled() || !isDone()) {
						cancel(false);
					}
					l.onCancel(itemr);
				} else {
					// A null payload reports nothing to the listener.
					if (response != null) {
						l.onComplete(itemr, response);
					}
				}
			} catch (InterruptedException e) {
				l.onError(itemr, 7, String.valueOf(e));
			} catch (ExecutionException e) {
				if (e.getCause() != null && e.getCause() instanceof RequestException) {
					RequestException cause = (RequestException) e.getCause();
					l.onError(itemr, cause.getCode(), cause.getDetail());
				} else {
					l.onError(itemr, 6, String.valueOf(e));
				}
			} catch (CancellationException e) {
			    itemr.markFinished();
				l.onCancel(itemr);
			} catch (Throwable t) {
				throw new RuntimeException("An error occured while executing http request", t);
			}
		}
		
	}
}
