/*
 * Result callback with an empty onResult. ReceivedDrawingConfirmListener uses it, so the confirm
 * send gets no reaction to either success or failure.
 */
package unnamed;

class IgnoredResultCallback extends ResultCallback3 {
	final ReceivedDrawingConfirmListener owner;

	IgnoredResultCallback(final ReceivedDrawingConfirmListener owner,
			Object data) {
		super(data);
		this.owner = owner;
	}

	@Override
	public void onResult(int result, String msg, Object data) {
	}
}
