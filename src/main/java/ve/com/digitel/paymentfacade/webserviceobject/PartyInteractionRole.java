/*
 * Wraps the party roles of an order; in the test, they carry the order's global parameters such as
 * channel and keyId.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

import java.util.ArrayList;
import java.util.List;

public class PartyInteractionRole {

	private List<PartyRole> partyRole;

	public List<PartyRole> getPartyRole() {
		// Created on first access, so callers can add roles to the result at once.
		if (partyRole == null) {
			partyRole = new ArrayList<PartyRole>();
		}
		return partyRole;
	}

	public void setPartyRole(List<PartyRole> partyRole) {
		this.partyRole = partyRole;
	}
}
