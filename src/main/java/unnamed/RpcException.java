/*
 * Unchecked exception carrying a numeric code, a message and an optional extra string. Its
 * Throwable message is built by buildMessage.
 */
package unnamed;

public class RpcException extends RuntimeException {

	private static final long serialVersionUID = -2875437994101380406L;
	
	private int code;
	
	private String message;
	
	private String extra;

	/**
	 * The code must be non-null: buildMessage accepts null, but unboxing into the int field then
	 * throws NullPointerException.
	 */
	public RpcException(Integer code, String message) {
		super(buildMessage(code, message));
		this.code = code;
		this.message = message;
	}

	public RpcException(Integer code, String message, Throwable cause) {
		super(buildMessage(code, message), cause);
		this.code = code;
		this.message = message;
	}

	/**
	 * Example: code 5 and message "busy" give "RPCException: [5] : busy". A null code drops the
	 * bracket part, and a null message leaves the text ending in " : ".
	 */
	protected static String buildMessage(Integer code, String message) {
		StringBuilder sb = new StringBuilder();
		sb.append("RPCException: ");
		if (code != null) {
			sb.append("[").append(code).append("]");
		}
		sb.append(" : ");
		if (message != null) {
			sb.append(message);
		}
		return sb.toString();
	}

	/**
	 * @param extra the extra to set
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}
	
}
