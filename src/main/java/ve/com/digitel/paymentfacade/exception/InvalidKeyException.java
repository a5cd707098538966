package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de key invalida
 *
 */
public class InvalidKeyException extends FunctionalException {
	
	/**
	 * The name matches java.security.InvalidKeyException; imports must pick the right one.
	 */
	private static final long serialVersionUID = 3860945320111043502L;

	/**
     * Constructor de la clase
     */
	public InvalidKeyException() {
    	// Code F_MESSAGE12, unique among the exceptions in this package.
    	super("F_MESSAGE12");
    }
}
