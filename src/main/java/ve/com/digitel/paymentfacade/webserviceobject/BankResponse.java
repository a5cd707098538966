/*
 * Holds the bank's answer to one operation: whether it succeeded, the bank's message and code, and
 * the payment's identifiers and receipt data. It has only plain getters and setters.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

public class BankResponse {

	/**
	 * Boxed, so it can be true, false or unset (null); a caller that unboxes it, as assertTrue
	 * does in the test, needs a non-null value.
	 */
	private Boolean success;
	/**
	 * Bank text; the test expects "Payment created", "Payment completed" or "Payment cancelled"
	 * for consult, complete and cancel.
	 */
	private String message;
	/**
	 * Payment id given by the bank; the test uses it as the key of the bank server's payment map
	 * and sends it back in later operations.
	 */
	private String id;
	private String code;
	private String reference;
	/**
	 * Receipt text; in the test, it contains the amount of the completed payment, such as "20.00".
	 */
	private String voucher;
	/**
	 * Echoes the order number of the request; "1001" comes back as "1001" in the test.
	 */
	private String orderNumber;
	private String sequence;
	private String approval;

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getVoucher() {
		return voucher;
	}

	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getApproval() {
		return approval;
	}

	public void setApproval(String approval) {
		this.approval = approval;
	}
}
