package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro ip invalido
 *
 */
public class InvalidIpParameterException extends FunctionalException {
	
	/**
	 * F_MESSAGE11 is fixed and is not reused by any other exception here.
	 */
	private static final long serialVersionUID = -3574856587785887811L;

	/**
     * Constructor de la clase
     */
    public InvalidIpParameterException() {
    	// The constructor takes no arguments, so every instance carries the same code.
    	super("F_MESSAGE11");
    }
}
