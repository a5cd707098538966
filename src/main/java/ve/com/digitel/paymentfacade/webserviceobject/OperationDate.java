/*
 * Date and time of an operation, as two plain strings: the time and its time zone. Neither is
 * parsed here.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

public class OperationDate {

	private String time;
	private String timezone;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
}
