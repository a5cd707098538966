/*
 * Card holder data. Only id and name are filled in the test's valid create operation; address,
 * city, state and zip stay null and the create still succeeds.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

public class Holder {

	/**
	 * Holder id as text, for example "V12345678"; "X1" is refused in the test.
	 */
	private String id;
	/**
	 * Holder name; the test accepts letters and a space, and refuses "A1".
	 */
	private String name;
	private String address;
	private String city;
	private String state;
	private String zipCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
