package ve.com.digitel.paymentfacade.exception;

/**
 * Excepcion de parametro id invalido
 *
 */
public class InvalidPaymentIdParameterException extends FunctionalException {
	
	/**
	 * The "id" wording matches the card holder id exception, but this code differs.
	 */
	private static final long serialVersionUID = -6362263964222124198L;

	/**
     * Constructor de la clase
     */
    public InvalidPaymentIdParameterException() {
    	// F_MESSAGE14 tells a payment id error apart from a holder id error.
    	super("F_MESSAGE14");
    }
}
