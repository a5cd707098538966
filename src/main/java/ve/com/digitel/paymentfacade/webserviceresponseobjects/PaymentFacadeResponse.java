/*
 * Top-level SOAP response: an order-level functional message plus the order with one result per
 * item.
 */
package ve.com.digitel.paymentfacade.webserviceresponseobjects;

import ve.com.digitel.paymentfacade.webserviceobject.CustomerOrderResponse;
import ve.com.digitel.paymentfacade.webserviceobject.FunctionalMessage;

public class PaymentFacadeResponse {

	/**
	 * Always set by the service's own error path; on success, it carries the order-level code.
	 */
	private FunctionalMessage functionalMessage;
	/**
	 * Null when the whole request was rejected, so callers must check it before reading the items.
	 */
	private CustomerOrderResponse customerOrder;

	public FunctionalMessage getFunctionalMessage() {
		return functionalMessage;
	}

	public void setFunctionalMessage(FunctionalMessage functionalMessage) {
		this.functionalMessage = functionalMessage;
	}

	public CustomerOrderResponse getCustomerOrder() {
		return customerOrder;
	}

	public void setCustomerOrder(CustomerOrderResponse customerOrder) {
		this.customerOrder = customerOrder;
	}
}
