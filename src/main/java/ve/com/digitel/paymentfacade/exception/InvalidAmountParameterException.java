package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro amount invalido
 *
 */
public class InvalidAmountParameterException extends FunctionalException {
	
	/**
	 * F_MESSAGE03 is fixed; every exception class here passes its own distinct code.
	 */
	private static final long serialVersionUID = -3162982293305295152L;

	/**
     * Constructor de la clase
     */
    public InvalidAmountParameterException() {
    	// Callers see only this code, with no cause or detail attached.
    	super("F_MESSAGE03");
    }
}
