package ve.com.digitel.key;

/**
 * Enumeracion que establece cuales son las llaves para el contexto por defecto
 * 
 * 
 * 
 */
public enum Key {
	REQUEST,
	RESPONSE,
	ERROR,
	TRACE_ID,
	PAYMENTFACADEBANESCO,
	ACCEPTED_CHANNEL,
	FUNCTIONAL_ERROR,
	NOT_ACCEPTED_CHANNEL,
	NOT_GSM,
	EXCEPTION,
	CREATE_PAYMENT,
	COMPLETE_PAYMENT,
	CANCEL_PAYMENT,
	CONSULT_PAYMENT;
}
