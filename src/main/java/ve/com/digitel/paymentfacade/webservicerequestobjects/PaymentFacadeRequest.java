/*
 * Top-level SOAP request of the service; it wraps the customer order that the flow reads from the
 * context under REQUEST.
 */
package ve.com.digitel.paymentfacade.webservicerequestobjects;

import ve.com.digitel.paymentfacade.webserviceobject.CustomerOrderRequest;

public class PaymentFacadeRequest {

	private CustomerOrderRequest customerOrder;

	public CustomerOrderRequest getCustomerOrder() {
		return customerOrder;
	}

	public void setCustomerOrder(CustomerOrderRequest customerOrder) {
		this.customerOrder = customerOrder;
	}
}
