package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro statusId invalido
 *
 */
public class InvalidStatusIdParameterException extends FunctionalException {
	
	/**
	 * Fixed code F_MESSAGE15, unique among the exceptions in this package.
	 */
	private static final long serialVersionUID = 4787264853798983314L;

	/**
     * Constructor de la clase
     */
    public InvalidStatusIdParameterException() {
    	// Every instance carries the same code, because the constructor takes no arguments.
    	super("F_MESSAGE15");
    }
}
