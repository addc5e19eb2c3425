/*
 * Holds a PayTask together with result status and result strings, which both start empty; the
 * public constructor ignores its byte argument.
 */
package unnamed;

import com.alipay.sdk.app.PayTask;

public final class PayRequest {
	final PayTask payTask;

	public String resultStatus;
	public String result;
	
	private PayRequest(PayTask payTask) {
		this.payTask = payTask;
		this.resultStatus = "";
		this.result = "";
	}

	public PayRequest(PayTask payTask, byte marker) {
		this(payTask);
	}
}
