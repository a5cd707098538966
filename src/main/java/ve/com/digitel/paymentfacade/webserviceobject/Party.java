/*
 * Party of a role; its name holds the value of the parameter.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

public class Party {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
