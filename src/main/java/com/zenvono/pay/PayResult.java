package com.zenvono.pay;

import java.util.Map;

/**
 * The result map of an Alipay payment; resultStatus "9000" is paid, "8000" pending, anything else
 * not paid.
 */
public class PayResult {

	private String resultStatus;

	public PayResult(Map rawResult) {
		if (rawResult != null) {
			resultStatus = (String) rawResult.get("resultStatus");
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
