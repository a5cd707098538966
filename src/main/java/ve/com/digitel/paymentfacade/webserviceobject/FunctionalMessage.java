/*
 * Result message: code and message give the outcome; codeError and messageError give the specific
 * error. The test checks the codes against the first part of each message-file entry and
 * messageError against the second part.
 */
package ve.com.digitel.paymentfacade.webserviceobject;

public class FunctionalMessage {

	private String code;
	private String message;
	/**
	 * Stays null on success; when something is refused, the test expects the general code in code
	 * and the specific one here.
	 */
	private String codeError;
	private String messageError;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCodeError() {
		return codeError;
	}

	public void setCodeError(String codeError) {
		this.codeError = codeError;
	}

	public String getMessageError() {
		return messageError;
	}

	public void setMessageError(String messageError) {
		this.messageError = messageError;
	}
}
