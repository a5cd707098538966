/*
 * Order as received by the service: an id, the party roles that carry the global parameters, and
 * the list of items.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

import java.util.ArrayList;
import java.util.List;

public class CustomerOrderRequest {

	private String id;
	private PartyInteractionRole partyInteractionRole;
	private List<CustomerOrderItemRequest> customerOrderItem;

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

	public List<CustomerOrderItemRequest> getCustomerOrderItem() {
		// The getter never returns null: it creates and keeps an empty ArrayList on first use, so
		// callers can add items to the returned list directly, as the test does.
		if (customerOrderItem == null) {
			customerOrderItem = new ArrayList<CustomerOrderItemRequest>();
		}
		return customerOrderItem;
	}

	/**
	 * A null passed here is replaced by a new empty list on the next get.
	 */
	public void setCustomerOrderItem(List<CustomerOrderItemRequest> customerOrderItem) {
		this.customerOrderItem = customerOrderItem;
	}
}
