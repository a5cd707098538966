package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro key ausente
 *
 */
public class MissingParamKeyException extends FunctionalException {
	
	private static final long serialVersionUID = -4296822100236244563L;

	/**
     * Constructor de la clase
     */
	public MissingParamKeyException() {
    	// Fixed code F_MESSAGE18, unique among the exceptions in this package.
    	super("F_MESSAGE18");
    }
}
