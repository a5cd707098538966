package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro name invalido
 *
 */
public class InvalidCreditCardHolderNameParameterException extends FunctionalException {
	
	/**
	 * Fixed code F_MESSAGE08, unique among the exceptions in this package.
	 */
	private static final long serialVersionUID = -4984659074057118188L;

	/**
     * Constructor de la clase
     */
    public InvalidCreditCardHolderNameParameterException() {
    	// No cause or message detail is kept, only the code.
    	super("F_MESSAGE08");
    }
}
