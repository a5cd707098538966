/*
 * One name and value pair: the role name is the parameter name, and the party's name is its value.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

public class PartyRole {

	private String name;
	private Party party;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Party getParty() {
		return party;
	}

	public void setParty(Party party) {
		this.party = party;
	}
}
