package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro number invalido
 *
 */
public class InvalidCreditCardNumberParameterException extends FunctionalException {
	
	/**
	 * Code F_MESSAGE09; no other exception class here shares it.
	 */
	private static final long serialVersionUID = 4982410523164038808L;

	/**
     * Constructor de la clase
     */
    public InvalidCreditCardNumberParameterException() {
    	// The constructor takes no arguments, so every instance carries identical content.
    	super("F_MESSAGE09");
    }
}
