package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro channel invalido
 *
 */
public class InvalidChannelException extends FunctionalException {
	
	/**
	 * Code F_MESSAGE04; no other exception class here shares it.
	 */
	private static final long serialVersionUID = 7603292014146518076L;

	/**
     * Constructor de la clase
     */
    public InvalidChannelException() {
    	// The constructor takes no arguments, so every instance carries the same code.
    	super("F_MESSAGE04");
    }
}
