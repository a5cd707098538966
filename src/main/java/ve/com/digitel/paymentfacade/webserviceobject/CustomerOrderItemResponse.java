/*
 * Result for one order line: its id and msisdn, its own functional message, the operation echoed
 * back and the bank's answer.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

public class CustomerOrderItemResponse {

	private String id;
	private String msisdn;
	/**
	 * Set for each item, so one order can mix accepted and refused items.
	 */
	private FunctionalMessage functionalMessage;
	/**
	 * Echo of the operation; its card number and CVC are expected masked.
	 */
	private Operation operation;
	/**
	 * Null when the operation was refused before reaching the bank, or when the call to the bank
	 * failed.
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

	public FunctionalMessage getFunctionalMessage() {
		return functionalMessage;
	}

	public void setFunctionalMessage(FunctionalMessage functionalMessage) {
		this.functionalMessage = functionalMessage;
	}

	public Operation getOperation() {
		return operation;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	public BankResponse getBankResponse() {
		return bankResponse;
	}

	public void setBankResponse(BankResponse bankResponse) {
		this.bankResponse = bankResponse;
	}
}
