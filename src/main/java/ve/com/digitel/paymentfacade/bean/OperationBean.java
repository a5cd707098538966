/*
 * Holds one payment operation as flat strings. The fields repeat, without nesting, those of
 * Operation, its OperationDate, its CreditCard and that card's Holder, plus the outcome of
 * handling the operation: a validity flag, an exception and the bank's answer. Every member is a
 * plain getter or setter that stores or returns the value as given, with no parsing, defaulting or
 * checking. Because of this, formats such as the amount, the date and the card expiry are only
 * checked wherever the strings are read.
 */
package ve.com.digitel.paymentfacade.bean;

import ve.com.digitel.paymentfacade.webserviceobject.BankResponse;

/**
 * Una operacion de pago de la orden, con su validez, su excepcion y la respuesta del banco.
 */
public class OperationBean {

	/**
	 * Item id of the operation within its order; it is a string like the rest, so no numeric order
	 * is assumed here.
	 */
	private String id;
	private String msisdn;
	/**
	 * Operation type, kept as received; in the test, CREATE, COMPLETE, CANCEL, CONSULT and a
	 * lowercase "consult" are accepted, while REFUND and a null type are refused.
	 */
	private String type;
	/**
	 * Payment id used by operations that act on an existing payment.
	 */
	private String paymentId;
	/**
	 * Amount as text, for example "150.50"; nothing here turns it into a number, so "1,5" or "x"
	 * reach this field untouched.
	 */
	private String amount;
	private String description;
	private String statusId;
	private String ip;
	/**
	 * Order number of the operation; in the test, the value "1001" comes back in the bank
	 * response.
	 */
	private String orderNumber;
	/**
	 * Date, time and time zone are kept as two separate strings, with no parsing or conversion
	 * between them.
	 */
	private String operationDateTime;
	private String operationDateTimeZone;
	/**
	 * Full card number and CVC as received; this bean never masks them.
	 */
	private String creditCardNumber;
	private String creditCardCvc;
	/**
	 * Expiry date as text; the test uses the form "12/2030" and refuses "13/2030".
	 */
	private String creditCardExpirationDate;
	private String creditCardType;
	private String creditCardHolderId;
	private String creditCardHolderName;
	private String creditCardHolderAddress;
	private String creditCardHolderCity;
	private String creditCardHolderState;
	private String creditCardHolderZipCode;
	/**
	 * A primitive, so it is false until setValid(true) is called.
	 */
	private boolean valid;
	/**
	 * Exception recorded for this operation alone, so one failing operation can carry its own
	 * error without rejecting the others in the order.
	 */
	private Exception exception;
	/**
	 * Bank answer for this operation; null until set.
	 */
	private BankResponse bankResponse;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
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

	public String getOperationDateTime() {
		return operationDateTime;
	}

	public void setOperationDateTime(String operationDateTime) {
		this.operationDateTime = operationDateTime;
	}

	public String getOperationDateTimeZone() {
		return operationDateTimeZone;
	}

	public void setOperationDateTimeZone(String operationDateTimeZone) {
		this.operationDateTimeZone = operationDateTimeZone;
	}

	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	public String getCreditCardCvc() {
		return creditCardCvc;
	}

	public void setCreditCardCvc(String creditCardCvc) {
		this.creditCardCvc = creditCardCvc;
	}

	public String getCreditCardExpirationDate() {
		return creditCardExpirationDate;
	}

	public void setCreditCardExpirationDate(String creditCardExpirationDate) {
		this.creditCardExpirationDate = creditCardExpirationDate;
	}

	public String getCreditCardType() {
		return creditCardType;
	}

	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}

	public String getCreditCardHolderId() {
		return creditCardHolderId;
	}

	public void setCreditCardHolderId(String creditCardHolderId) {
		this.creditCardHolderId = creditCardHolderId;
	}

	public String getCreditCardHolderName() {
		return creditCardHolderName;
	}

	public void setCreditCardHolderName(String creditCardHolderName) {
		this.creditCardHolderName = creditCardHolderName;
	}

	public String getCreditCardHolderAddress() {
		return creditCardHolderAddress;
	}

	public void setCreditCardHolderAddress(String creditCardHolderAddress) {
		this.creditCardHolderAddress = creditCardHolderAddress;
	}

	public String getCreditCardHolderCity() {
		return creditCardHolderCity;
	}

	public void setCreditCardHolderCity(String creditCardHolderCity) {
		this.creditCardHolderCity = creditCardHolderCity;
	}

	public String getCreditCardHolderState() {
		return creditCardHolderState;
	}

	public void setCreditCardHolderState(String creditCardHolderState) {
		this.creditCardHolderState = creditCardHolderState;
	}

	public String getCreditCardHolderZipCode() {
		return creditCardHolderZipCode;
	}

	public void setCreditCardHolderZipCode(String creditCardHolderZipCode) {
		this.creditCardHolderZipCode = creditCardHolderZipCode;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public BankResponse getBankResponse() {
		return bankResponse;
	}

	public void setBankResponse(BankResponse bankResponse) {
		this.bankResponse = bankResponse;
	}
}
