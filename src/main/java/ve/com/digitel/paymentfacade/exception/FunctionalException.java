package ve.com.digitel.paymentfacade.exception;

import ve.com.digitel.paymentfacade.util.AppProperties;

/**
 * Excepcion base del servicio: la llave del mensaje da el codigo y el texto del error
 *
 */
public class FunctionalException extends Exception {

	private static final long serialVersionUID = 5937306203548107342L;

	private final String codeE;

	private final String messageE;

	/**
	 * Constructor de la clase
	 * 
	 * @param key llave del mensaje en el archivo de mensajes
	 */
	public FunctionalException(String key) {
		super(key);
		String[] message = AppProperties.getMessageProperty(key);
		this.codeE = message[0];
		this.messageE = message[1];
	}

	public String getCodeE() {
		return codeE;
	}

	public String getMessageE() {
		return messageE;
	}
}
