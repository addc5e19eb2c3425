package unnamed;

/**
 * Runs on the timeout thread. It removes the request first so that a reply arriving later finds
 * nothing and is dropped.
 */
class RpcTimeoutTask implements Runnable {
	final RpcManager manager;
	private RpcRequest request;

	public RpcTimeoutTask(RpcManager manager, RpcRequest request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void run() {
		if (manager.requests.remove(request.getCb()) == null) {
			// already answered; the reply has been handled
			return;
		}
		// 10300: request timed out
		manager.handleResponse(request, 10300, "网络连接超时", null);
	}
}
