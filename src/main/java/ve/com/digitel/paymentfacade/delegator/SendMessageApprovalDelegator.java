/*
 * Builds the service reply from the original request and the business bean left by the bank step,
 * and stores it under RESPONSE. doExecute puts the trace id into log4j's MDC, reads the bean and
 * request from the context and calls makeResponse. makeResponse copies the order data and, for
 * each operation, builds an item with masked card data, a functional message chosen by putMessage
 * from the operation's validity and recorded exception, and the bank response only when the
 * operation is valid. Any exception while building is logged and leaves the RESPONSE entry null.
 * As an AbstractAction, this work runs before any next step in the chain.
 */
package ve.com.digitel.paymentfacade.delegator;

import java.util.ArrayList;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

import com.thoughtworks.xstream.XStream;

import ve.com.digitel.bssint.log.BSSIntLogger;
import ve.com.digitel.framework.components.AbstractAction;
import ve.com.digitel.key.Key;
import ve.com.digitel.paymentfacade.bean.BusinessBean;
import ve.com.digitel.paymentfacade.bean.OperationBean;
import ve.com.digitel.paymentfacade.exception.FunctionalException;
import ve.com.digitel.paymentfacade.exception.ProxyBanescoException;
import ve.com.digitel.paymentfacade.util.AppProperties;
import ve.com.digitel.paymentfacade.util.XStreamFactory;
import ve.com.digitel.paymentfacade.webserviceobject.CreditCard;
import ve.com.digitel.paymentfacade.webserviceobject.CustomerOrderItemResponse;
import ve.com.digitel.paymentfacade.webserviceobject.CustomerOrderResponse;
import ve.com.digitel.paymentfacade.webserviceobject.FunctionalMessage;
import ve.com.digitel.paymentfacade.webserviceobject.Holder;
import ve.com.digitel.paymentfacade.webserviceobject.Operation;
import ve.com.digitel.paymentfacade.webserviceobject.OperationDate;
import ve.com.digitel.paymentfacade.webservicerequestobjects.PaymentFacadeRequest;
import ve.com.digitel.paymentfacade.webserviceresponseobjects.PaymentFacadeResponse;

/**
 * Operacion que construye el mensaje de respuesta del servicio y lo coloca en el contexto.
 * 
 * 
 *
 */
public class SendMessageApprovalDelegator extends AbstractAction {
	
	private static final long serialVersionUID = -8815936255526462091L;

	private static final Logger logger = BSSIntLogger.getBSSIntLogger(SendMessageApprovalDelegator.class);

	public SendMessageApprovalDelegator(String name) {
		super(name);
	}

	public void init() {
		logger.info(new StringBuilder("Inicializando : ").append(getClass().getName()).toString());
	}

	@Override
	protected void doExecute(Map<Key, Object> context) {
		//Variables
		PaymentFacadeResponse response = null;
		PaymentFacadeRequest request = null;
		BusinessBean businessBean = null;
		
		// Puts the trace id into log4j's per-thread MDC so later log lines from this thread carry
		// it; a non-String value under TRACE_ID throws ClassCastException, caught below.
		try {
			//Prepare the log to tracing of the traceId
			MDC.put("traceid", (String)context.get(Key.TRACE_ID));
			
			//Obtain data
			businessBean = (BusinessBean)context.get(Key.PAYMENTFACADEBANESCO);
			request = (PaymentFacadeRequest)context.get(Key.REQUEST);
			
			//Make the response
			response = makeResponse(businessBean, request);
		} catch (Exception e) {
			// The response stays null here, and it is stored as null further down.
			logger.error("Error en la implementacion del servicio PaymentFacadeBanesco, Razon: ",e);
		}

		// The XML dump is built only when debug is on, and it leaves out the card number and CVC
		// fields entirely, although they are already masked.
		if(logger.isDebugEnabled()) {
			XStream xstream = XStreamFactory.makeXStream();
			xstream.omitField(CreditCard.class, "number");
			xstream.omitField(CreditCard.class, "cvc");
			logger.debug(new StringBuilder().append("Response del servicio PaymentFacadeBanesco: ").append(xstream.toXML(response)).toString());
		}
		
		// Runs on success and failure alike, so RESPONSE is always set, to null when building
		// failed.
		context.put(Key.RESPONSE, response);
	}
	/**
	 * Create the response of the service
	 * 
	 * @param businessBean
	 * @param request
	 * @return
	 * @throws Exception 
	 */
	private PaymentFacadeResponse makeResponse(BusinessBean businessBean, PaymentFacadeRequest request) throws Exception {
		//Temporal variables
		PaymentFacadeResponse response = new PaymentFacadeResponse();
		CustomerOrderItemResponse customerOrderItemResponse = null;
		OperationDate operationDate = null;
		
		//Create simple data 
		response.setFunctionalMessage(new FunctionalMessage());
		// getMessageProperty gives an array used as code at index 0 and text at index 1; the
		// order-level message is always F_MESSAGE00, while each item's own outcome goes in its
		// item message.
		response.getFunctionalMessage().setCode(AppProperties.getMessageProperty("F_MESSAGE00")[0]);
		response.getFunctionalMessage().setMessage(AppProperties.getMessageProperty("F_MESSAGE00")[1]);
		response.setCustomerOrder(new CustomerOrderResponse());
		// The id comes from the bean but the party interaction role comes from the request, so a
		// request without a customer order throws and the whole response is null.
		response.getCustomerOrder().setId(businessBean.getId());
		response.getCustomerOrder().setPartyInteractionRole(request.getCustomerOrder().getPartyInteractionRole());
		// Starts empty, so a bean with no operations yields an order whose item list is empty.
		response.getCustomerOrder().setCustomerOrderItem(new ArrayList<CustomerOrderItemResponse>());
		
		//Iterate operations
		for(OperationBean operation : businessBean.getOperations()) {
			//Create element
			customerOrderItemResponse = new CustomerOrderItemResponse();
			// The item id is the operation id, whereas the inner operation's id is set from the
			// payment id further down.
			customerOrderItemResponse.setId(operation.getId());
			customerOrderItemResponse.setMsisdn(operation.getMsisdn());
			customerOrderItemResponse.setFunctionalMessage(new FunctionalMessage());
			
			//Add to element, the operation
			customerOrderItemResponse.setOperation(new Operation());
			customerOrderItemResponse.getOperation().setAmount(operation.getAmount());
			customerOrderItemResponse.getOperation().setDescription(operation.getDescription());
			customerOrderItemResponse.getOperation().setId(operation.getPaymentId());
			customerOrderItemResponse.getOperation().setIp(operation.getIp());
			customerOrderItemResponse.getOperation().setOrderNumber(operation.getOrderNumber());
			customerOrderItemResponse.getOperation().setStatusId(operation.getStatusId());
			customerOrderItemResponse.getOperation().setType(operation.getType());
			// The date block is added only when a time is present; the timezone is copied as it
			// is, even if null.
			if(operation.getOperationDateTime()!=null) {
                operationDate = new OperationDate();
                operationDate.setTime(operation.getOperationDateTime());
                operationDate.setTimezone(operation.getOperationDateTimeZone());
                customerOrderItemResponse.getOperation().setOperationDate(operationDate);
			}
			// The card block depends on the number alone; holder fields and the other card fields
			// are copied even when null.
			if(operation.getCreditCardNumber()!=null) {
				//Add the credit card if this is not null
				customerOrderItemResponse.getOperation().setCreditCard(new CreditCard());
				customerOrderItemResponse.getOperation().getCreditCard().setHolder(new Holder());
				customerOrderItemResponse.getOperation().getCreditCard().getHolder().setAddress(operation.getCreditCardHolderAddress());
				customerOrderItemResponse.getOperation().getCreditCard().getHolder().setCity(operation.getCreditCardHolderCity());
				customerOrderItemResponse.getOperation().getCreditCard().getHolder().setId(operation.getCreditCardHolderId());
				customerOrderItemResponse.getOperation().getCreditCard().getHolder().setName(operation.getCreditCardHolderName());
				customerOrderItemResponse.getOperation().getCreditCard().getHolder().setState(operation.getCreditCardHolderState());
				customerOrderItemResponse.getOperation().getCreditCard().getHolder().setZipCode(operation.getCreditCardHolderZipCode());
				// The card number goes back masked but for its last four characters, and the CVC fully masked
				customerOrderItemResponse.getOperation().getCreditCard().setCvc(operation.getCreditCardCvc() == null ? null : operation.getCreditCardCvc().replaceAll(".", "*"));
				customerOrderItemResponse.getOperation().getCreditCard().setExpirationDate(operation.getCreditCardExpirationDate());
				// The lookahead needs four characters after the match, so "4111111111111111"
				// becomes "************1111", "12345" becomes "*2345", and a number of four or
				// fewer characters is left unchanged.
				customerOrderItemResponse.getOperation().getCreditCard().setNumber(operation.getCreditCardNumber().replaceAll(".(?=.{4})", "*"));
				customerOrderItemResponse.getOperation().getCreditCard().setType(operation.getCreditCardType());
			}
			
			//Put the messages in the operation
			putMessage(customerOrderItemResponse.getFunctionalMessage(), operation.getException(), operation.isValid());
			
			//Put the bank response if the operation is valid
			if(operation.isValid()) {
				//Add the bank response
				customerOrderItemResponse.setBankResponse(operation.getBankResponse());
			}
			
			//Add customer order item in the response
			response.getCustomerOrder().getCustomerOrderItem().add(customerOrderItemResponse);
		}
		
		//return response
		return response;
	}
	
	
	/**
	 * Method to put the functional message into the response of operation
	 * 
	 * @param functionalMessage
	 * @param exception
	 * @param valid
	 */
	public static void putMessage(FunctionalMessage functionalMessage, Exception exception, boolean valid) {
		//If the operation is valid write success message
		if(valid) {
			// A valid operation gets the success message whatever exception is stored, and its
			// error code and error message are not set.
			functionalMessage.setCode(AppProperties.getMessageProperty("F_MESSAGE00_00")[0]);
			functionalMessage.setMessage(AppProperties.getMessageProperty("F_MESSAGE00_00")[1]);
		} else {
			//If the bank proxy failed
			if(exception instanceof ProxyBanescoException) {
				// For bank proxy failures the general code and text come from E_MESSAGE01, while
				// the detailed error code and message are taken from the exception itself.
				functionalMessage.setCode(AppProperties.getMessageProperty("E_MESSAGE01")[0]);
				functionalMessage.setMessage(AppProperties.getMessageProperty("E_MESSAGE01")[1]);
				functionalMessage.setCodeError(((FunctionalException) exception).getCodeE());
				functionalMessage.setMessageError(((FunctionalException) exception).getMessageE());
			} else if (exception instanceof FunctionalException){
				//If the operation requires functional exceptions
				functionalMessage.setCode(AppProperties.getMessageProperty("F_MESSAGE02")[0]);
				// Functional exceptions get the F_MESSAGE02 code and text, with the details taken
				// from the exception.
				functionalMessage.setMessage(AppProperties.getMessageProperty("F_MESSAGE02")[1]);
				functionalMessage.setCodeError(((FunctionalException) exception).getCodeE());
				functionalMessage.setMessageError(((FunctionalException) exception).getMessageE());
			} else {
				//Any other exception
				functionalMessage.setCode(AppProperties.getMessageProperty("E_MESSAGE01")[0]);
				functionalMessage.setMessage(AppProperties.getMessageProperty("E_MESSAGE01")[1]);
				functionalMessage.setCodeError(AppProperties.getMessageProperty("E_MESSAGE01")[0]);
				functionalMessage.setMessageError(AppProperties.getMessageProperty("E_MESSAGE01")[1]);
			}
		}
	}
}
