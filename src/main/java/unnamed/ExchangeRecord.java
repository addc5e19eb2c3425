/*
 * Plain mutable holder for one record keyed by an order id, carrying an int status, a remark, a
 * count, pay type and pay id strings, and a long creation time. Every field goes in and out
 * through its own setter and getter with no checks, so null strings and zero numbers pass through
 * exactly as given.
 */
package unnamed;

public class ExchangeRecord {

	private String orderId;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}
	private int status;

	private String remark;

	private int count;

	private String payType;

	private String payId;

	private long createTime;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getStatus() {
		return status;
	}

	public int getCount() {
		return count;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getRemark() {
		return remark;
	}

	public String getPayType() {
		return payType;
	}

	public String getPayId() {
		return payId;
	}




}
