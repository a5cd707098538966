package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro cvc invalido
 *
 */
public class InvalidCreditCardCvcParameterException extends FunctionalException {
	
	/**
	 * F_MESSAGE05 is fixed; changing it changes what callers receive.
	 */
	private static final long serialVersionUID = 250512393508116935L;

	/**
     * Constructor de la clase
     */
    public InvalidCreditCardCvcParameterException() {
    	// No cause is kept; only the code reaches FunctionalException.
    	super("F_MESSAGE05");
    }
}
