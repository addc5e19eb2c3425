package unnamed;

import java.util.Map;

/**
 * Base class for handling remote procedure calls, optionally carrying an
 * additional value that is passed to every call.
 */
public abstract class RpcHandler<T> {

	private final T value;

	/**
	 * Creates a handler with no additional argument. Equivalent to
	 * <code>RpcHandler(null)</code>.
	 */
	public RpcHandler() {
		this(null);
	}

	/**
	 * Creates a handler with the given additional argument.
	 * 
	 * @param obj
	 *            additional argument for the RPC method
	 */
	public RpcHandler(T obj) {
		this.value = obj;
	}

	/**
	 * Returns the additional argument passed to the constructor.
	 * 
	 * @return the additional argument
	 */
	public T getValue() {
		return value;
	}

	/**
	 * Invokes the given remote call.
	 * 
	 * @param cb
	 *            request callback object ID
	 * @param fn
	 *            name of the RPC function to invoke
	 * @param arg
	 *            the arguments
	 * @param resp
	 *            the response callback
	 */
	public final void invoke(int cb, String fn, Map arg, ResultCallback3 resp,
			RpcResponse res) {
		// Passes the value given to the constructor along with every call, which may be null.
		handle(cb, fn, arg, resp, res, value);
	}

	/**
	 * Handles the given call together with the additional argument;
	 * implemented by subclasses.
	 */
	protected abstract void handle(int cb, String fn, Map arg,
			ResultCallback3 resp, RpcResponse res, T value);
}
