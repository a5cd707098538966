package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro msisdn ausente
 *
 */
public class MissingParamMsisdnException extends FunctionalException {
	
	private static final long serialVersionUID = 2910739505725886917L;

	/**
     * Constructor de la clase
     */
	public MissingParamMsisdnException() {
    	// Fixed code F_MESSAGE19, unique among the exceptions in this package.
    	super("F_MESSAGE19");
    }
}
