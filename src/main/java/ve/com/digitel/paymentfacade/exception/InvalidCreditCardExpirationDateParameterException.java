package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro expirationDate invalido
 *
 */
public class InvalidCreditCardExpirationDateParameterException extends FunctionalException {
	
	/**
	 * Fixed code F_MESSAGE06, unique among the exceptions in this package.
	 */
	private static final long serialVersionUID = 931020518242706721L;

	/**
     * Constructor de la clase
     */
    public InvalidCreditCardExpirationDateParameterException() {
    	// Every instance carries the same code, because the constructor takes no arguments.
    	super("F_MESSAGE06");
    }
}
