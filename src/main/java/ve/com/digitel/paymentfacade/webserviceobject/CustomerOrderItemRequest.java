/*
 * One line of an order request: an item id, an optional msisdn and the operation to carry out.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

public class CustomerOrderItemRequest {

	/**
	 * The test numbers the items "1", "2" and so on, in the order they are added.
	 */
	private String id;
	private String msisdn;
	private Operation operation;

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

	public Operation getOperation() {
		return operation;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}
}
