/*
 * Signals an invalid operation type by passing message key F_MESSAGE16 to FunctionalException.
 */
package ve.com.digitel.paymentfacade.exception;

public class InvalidTypeOperationException extends FunctionalException {
	
	private static final long serialVersionUID = -8095149231592520163L;

	public InvalidTypeOperationException() {
		super("F_MESSAGE16");
	}
}
