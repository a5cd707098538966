package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion generada durante el proceso de conexion con Banesco
 *
 */
public class ProxyBanescoException extends FunctionalException {
	
	private static final long serialVersionUID = -6079340450644141835L;

	/**
     * Constructor de la clase
     */
    public ProxyBanescoException() {
    	// Uses an E_ code, unlike the F_ codes of the parameter exceptions.
    	super("E_MESSAGE02");
    }
}
