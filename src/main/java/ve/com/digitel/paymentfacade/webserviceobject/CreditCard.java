/*
 * Card data of an operation: number, CVC, expiry, type and holder. It has plain getters and
 * setters only.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

public class CreditCard {

	/**
	 * In responses, the test expects this field masked: "4111111111111111" comes back as
	 * "************1111", with 12 stars followed by the last four digits.
	 */
	private String number;
	/**
	 * The test expects "***" here in responses.
	 */
	private String cvc;
	/**
	 * Text in the form "12/2030"; a month of 13 is refused in the test.
	 */
	private String expirationDate;
	private String type;
	private Holder holder;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getCvc() {
		return cvc;
	}

	public void setCvc(String cvc) {
		this.cvc = cvc;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Holder getHolder() {
		return holder;
	}

	public void setHolder(Holder holder) {
		this.holder = holder;
	}
}
