package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro description invalido
 *
 */
public class InvalidDescriptionParameterException extends FunctionalException {
	
	/**
	 * Fixed code F_MESSAGE10, unique among the exceptions in this package.
	 */
	private static final long serialVersionUID = 1362142925493601175L;

	/**
     * Constructor de la clase
     */
    public InvalidDescriptionParameterException() {
    	// Only the code is passed on; callers get no further detail.
    	super("F_MESSAGE10");
    }
}
