package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de tipo de operacion invalida
 *
 */
public class InvalidTypeOperationParameterException extends FunctionalException {
	
	private static final long serialVersionUID = -4799299644529361421L;

	/**
     * Constructor de la clase
     */
	public InvalidTypeOperationParameterException() {
    	// F_MESSAGE17 here, while InvalidTypeOperationException uses F_MESSAGE16.
    	super("F_MESSAGE17");
    }
}
