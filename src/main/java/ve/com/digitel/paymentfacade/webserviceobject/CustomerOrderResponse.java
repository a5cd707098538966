/*
 * Order part of the response. It has the same shape as the request order, except that its items
 * are result lines.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

import java.util.ArrayList;
import java.util.List;

public class CustomerOrderResponse {

	private String id;
	private PartyInteractionRole partyInteractionRole;
	private List<CustomerOrderItemResponse> customerOrderItem;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public PartyInteractionRole getPartyInteractionRole() {
		return partyInteractionRole;
	}

	public void setPartyInteractionRole(PartyInteractionRole partyInteractionRole) {
		this.partyInteractionRole = partyInteractionRole;
	}

	public List<CustomerOrderItemResponse> getCustomerOrderItem() {
		// A lazily created list: get() returns a live, non-null list that callers add result items
		// to; after setCustomerOrderItem(null), the next get() gives a new empty list.
		if (customerOrderItem == null) {
			customerOrderItem = new ArrayList<CustomerOrderItemResponse>();
		}
		return customerOrderItem;
	}

	public void setCustomerOrderItem(List<CustomerOrderItemResponse> customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}
}
