package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametros de operacion invalidos
 *
 */
public class InvalidOperationParametersException extends FunctionalException {
	
	/**
	 * Fixed code F_MESSAGE13, unique among the exceptions in this package.
	 */
	private static final long serialVersionUID = 2728435780636903227L;

	/**
     * Constructor de la clase
     */
    public InvalidOperationParametersException() {
    	// No cause is kept; only the code reaches FunctionalException.
    	super("F_MESSAGE13");
    }
}
