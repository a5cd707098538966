/*
 * One payment operation as sent in a request: its type, payment id, amount, status, client IP,
 * order number, date and card. Which fields are needed depends on the type: in the test, CREATE
 * carries the card, amount, description, status and IP, while COMPLETE, CANCEL and CONSULT carry
 * only an id and an amount.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

public class Operation {

	/**
	 * Type of operation; in the test, a null value or REFUND is refused at item level.
	 */
	private String type;
	/**
	 * Payment id for operations on an existing payment; "a b" is refused, and it is checked before
	 * the amount.
	 */
	private String id;
	/**
	 * Decimal text with a dot, for example "150.50"; "1,5" and "x" are refused in the test.
	 */
	private String amount;
	private String description;
	private String statusId;
	/**
	 * Client IP as text; in the test, IPv4 and full or compressed IPv6 are accepted.
	 */
	private String ip;
	private String orderNumber;
	private OperationDate operationDate;
	/**
	 * Null on operations that only refer to a payment by id.
	 */
	private CreditCard creditCard;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public OperationDate getOperationDate() {
		return operationDate;
	}

	public void setOperationDate(OperationDate operationDate) {
		this.operationDate = operationDate;
	}

	public CreditCard getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(CreditCard creditCard) {
		this.creditCard = creditCard;
	}
}
