package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro id invalido
 *
 */
public class InvalidCreditCardHolderIdParameterException extends FunctionalException {
	
	/**
	 * The same "id" wording appears on InvalidPaymentIdParameterException, but the codes differ.
	 */
	private static final long serialVersionUID = -1522633466304018642L;

	/**
     * Constructor de la clase
     */
    public InvalidCreditCardHolderIdParameterException() {
    	// F_MESSAGE07 tells this card holder id error apart from the payment id one.
    	super("F_MESSAGE07");
    }
}
