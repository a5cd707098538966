/*
 * Checks an incoming payment facade request as a rule step. It copies the request's customer order
 * into a BusinessBean holding one OperationBean per order item. It then checks the global
 * parameters, which come from party roles, and checks each operation's fields against regexes read
 * from AppProperties according to the operation type. A global failure or an empty operation list
 * throws, and makeDecision records that under Key.ERROR and Key.EXCEPTION. A per-operation failure
 * only marks that operation invalid and attaches an exception to it.
 */
package ve.com.digitel.paymentfacade.delegator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import ve.com.digitel.bssint.log.BSSIntLogger;
import ve.com.digitel.framework.components.AbstractRule;
import ve.com.digitel.key.Key;
import ve.com.digitel.paymentfacade.bean.BusinessBean;
import ve.com.digitel.paymentfacade.bean.OperationBean;
import ve.com.digitel.paymentfacade.exception.InvalidAmountParameterException;
import ve.com.digitel.paymentfacade.exception.InvalidChannelException;
import ve.com.digitel.paymentfacade.exception.InvalidCreditCardCvcParameterException;
import ve.com.digitel.paymentfacade.exception.InvalidCreditCardExpirationDateParameterException;
import ve.com.digitel.paymentfacade.exception.InvalidCreditCardHolderIdParameterException;
import ve.com.digitel.paymentfacade.exception.InvalidCreditCardHolderNameParameterException;
import ve.com.digitel.paymentfacade.exception.InvalidCreditCardNumberParameterException;
import ve.com.digitel.paymentfacade.exception.InvalidDescriptionParameterException;
import ve.com.digitel.paymentfacade.exception.InvalidIpParameterException;
import ve.com.digitel.paymentfacade.exception.InvalidKeyException;
import ve.com.digitel.paymentfacade.exception.InvalidOperationParametersException;
import ve.com.digitel.paymentfacade.exception.InvalidPaymentIdParameterException;
import ve.com.digitel.paymentfacade.exception.InvalidStatusIdParameterException;
import ve.com.digitel.paymentfacade.exception.InvalidTypeOperationException;
import ve.com.digitel.paymentfacade.exception.InvalidTypeOperationParameterException;
import ve.com.digitel.paymentfacade.exception.MissingParamKeyException;
import ve.com.digitel.paymentfacade.util.AppProperties;
import ve.com.digitel.paymentfacade.webserviceobject.CustomerOrderItemRequest;
import ve.com.digitel.paymentfacade.webserviceobject.PartyRole;
import ve.com.digitel.paymentfacade.webservicerequestobjects.PaymentFacadeRequest;

public class ValidateInputDelegator extends AbstractRule {

	private static final long serialVersionUID = 1L;

	/**
	 * Obtained through BSSIntLogger rather than directly from log4j; here it is used only by init.
	 */
	private static final Logger logger = BSSIntLogger
			.getBSSIntLogger(ValidateInputDelegator.class);

	public ValidateInputDelegator(String name) {
		super(name);
	}

	/**
	 * Only logs the class name; it prepares no state, so the validation methods do not depend on
	 * it having run.
	 */
	public void init() {

		logger.info("Inicializando : " + this.getClass().getName());
	}

	/**
	 * Returns false whenever loading or validation throws. Otherwise it returns the bean's own
	 * valid flag, which the loader sets to true and the validation methods here never change.
	 */
	@Override
	protected boolean makeDecision(Map<Key, Object> context) {

		boolean continues = true;
		
		PaymentFacadeRequest request = (PaymentFacadeRequest) context
				.get(Key.REQUEST);

		try {
			BusinessBean businessBean = loadParametersFromRequest(request);
			validateBusinessBean(businessBean);			
			// Reached only when no validation step threw, so on the error path this key is never
			// written. Invalid operations are still stored inside the bean, each with its
			// exception attached.
			context.put(Key.PAYMENTFACADEBANESCO, businessBean);
			continues = businessBean.isValid();

		} catch (Exception e) {

			// Any exception, including a NullPointerException from a missing part of the request,
			// is turned into a false decision rather than propagated.
			continues = false;
			context.put(Key.ERROR, true);
			context.put(Key.EXCEPTION, e);
		}
		return continues;
	}

	
	/**
	 * Global parameters are checked first, so a bad channel or key throws before any operation is
	 * examined.
	 */
	private void validateBusinessBean(BusinessBean businessBean) throws Exception {
		
		validateGlobalParameters(businessBean.getGlobalParameters());				
		validateOperationParameters(businessBean.getOperations());
	}

	/**
	 * Each type is compared case-insensitively with the type names configured in AppProperties. If
	 * one of those properties is missing, equalsIgnoreCase(null) returns false, so operations of
	 * that type fall through to InvalidTypeOperationException.
	 */
	private void validateOperationParameters(List<OperationBean> operations) throws Exception {
		
		if (operations==null || operations.isEmpty()){
			throw new InvalidOperationParametersException();
		}
		
		for (OperationBean operation : operations) {
			
			// A null type is reported with a different exception than an unrecognised one, so
			// callers can tell a missing type from a wrong one.
			if(operation.getType()==null){
				
				operation.setValid(false);
				operation.setException(new InvalidTypeOperationParameterException());
			}else if (operation.getType().equalsIgnoreCase(AppProperties.getProperty("CREATE_PAYMENT"))){
				
				validateCreatePaymentParameters(operation);
				
			}else if (operation.getType().equalsIgnoreCase(AppProperties.getProperty("COMPLETE_PAYMENT"))){
				
				validateCompletePaymentParameters(operation);
				
			}else if (operation.getType().equalsIgnoreCase(AppProperties.getProperty("CANCEL_PAYMENT"))){
				
				validateCancelPaymentParameters(operation);
				
			}else if (operation.getType().equalsIgnoreCase(AppProperties.getProperty("CONSULT_PAYMENT"))){
				
				validateConsultPaymentParameters(operation);
			}
			else{
				
				operation.setValid(false);
				operation.setException(new InvalidTypeOperationException());				
			}			
		}		
	}

	/**
	 * Consult and cancel both need only a payment id that matches PAYMENT_ID_REGEX.
	 */
	private void validateConsultPaymentParameters(OperationBean operation) throws Exception {
		if (!validateField(operation.getPaymentId(), 	AppProperties.getProperty("PAYMENT_ID_REGEX"))){
			
			operation.setValid(false);		
			operation.setException(new InvalidPaymentIdParameterException());
		}
	}

	private void validateCancelPaymentParameters(OperationBean operation) throws Exception {
		
		if (!validateField(operation.getPaymentId(), 	AppProperties.getProperty("PAYMENT_ID_REGEX"))){
			
			operation.setValid(false);			
			operation.setException(new InvalidPaymentIdParameterException());
		}		
	}

	/**
	 * Each later check runs only while the operation is still valid, so the attached exception
	 * always belongs to the first field that failed. For example, a bad payment id with a bad
	 * amount reports only InvalidPaymentIdParameterException.
	 */
	private void validateCompletePaymentParameters(OperationBean operation) throws Exception {
		
		if (!validateField(operation.getPaymentId(), 	AppProperties.getProperty("PAYMENT_ID_REGEX"))){
			
			operation.setValid(false);			
			operation.setException(new InvalidPaymentIdParameterException());
		}		
		if( operation.isValid() && !validateField(operation.getAmount(), AppProperties.getProperty("AMOUNT_REGEX"))){
			
			operation.setValid(false);		
			operation.setException(new InvalidAmountParameterException());
		}
	}

	/**
	 * Each operation arrives here marked valid by the loader, so the IP check needs no isValid
	 * guard. After it, the same first-failure-wins chain covers amount, description, holder name
	 * and id, card number, CVC, expiry date and status id.
	 */
	private void validateCreatePaymentParameters(OperationBean operation) throws Exception {
		
		// An IP passes if it matches any one of the three patterns; only when all three reject it
		// is the operation marked invalid.
		if (   !validateField(operation.getIp(), 	AppProperties.getProperty("IPV4_REGEX"))
			&& !validateField(operation.getIp(), 	AppProperties.getProperty("IPV6_REGEX"))
			&& !validateField(operation.getIp(), 	AppProperties.getProperty("IPV6_HEX_REGEX"))){
			
			operation.setValid(false);			
			operation.setException(new InvalidIpParameterException());
		}
		
		if( operation.isValid() && !validateField(operation.getAmount(), AppProperties.getProperty("AMOUNT_REGEX"))){
			
			operation.setValid(false);		
			operation.setException(new InvalidAmountParameterException());
		}
		
		if( operation.isValid() && !validateField(operation.getDescription(), AppProperties.getProperty("DESC_REGEX"))){
			
			operation.setValid(false);		
			operation.setException(new InvalidDescriptionParameterException());
		}
		
		if( operation.isValid() && !validateField(operation.getCreditCardHolderName(), AppProperties.getProperty("TDC_HOLDER_NAME_REGEX"))){
			
			operation.setValid(false);	
			operation.setException(new InvalidCreditCardHolderNameParameterException());
		}
		
		if( operation.isValid() && !validateField(operation.getCreditCardHolderId(), AppProperties.getProperty("TDC_HOLDER_ID_REGEX"))){
			
			operation.setValid(false);	
			operation.setException(new InvalidCreditCardHolderIdParameterException());
		}
		
		if( operation.isValid() && !validateField(operation.getCreditCardNumber(), AppProperties.getProperty("TDC_NUMBER_REGEX"))){
			
			operation.setValid(false);		
			operation.setException(new InvalidCreditCardNumberParameterException());
		}
		
		if( operation.isValid() && !validateField(operation.getCreditCardCvc(), AppProperties.getProperty("TDC_CVC_REGEX"))){
			
			operation.setValid(false);		
			operation.setException(new InvalidCreditCardCvcParameterException());
		}

		if( operation.isValid() && !validateField(operation.getCreditCardExpirationDate(), AppProperties.getProperty("TDC_EXPDATE_REGEX"))){
			
			operation.setValid(false);	
			operation.setException(new InvalidCreditCardExpirationDateParameterException());
		}		
		
		if( operation.isValid() && !validateField(operation.getStatusId(), AppProperties.getProperty("STATUS_ID_REGEX"))){
			
			operation.setValid(false);	
			operation.setException(new InvalidStatusIdParameterException());
		}							
	}

	/**
	 * A key's presence and its value are checked separately because the map can hold a null value
	 * when a party name is null. An absent key and a null value can therefore produce different
	 * exceptions for the key ids.
	 */
	private void validateGlobalParameters(Map<String, String> globalParameters) throws Exception {
		
		if(!globalParameters.containsKey(AppProperties.getProperty("PARAM_CHANNEL"))){
			
			throw new InvalidChannelException();
		}		
		
		// The null test comes first so that channelValid never receives a null channel.
		if (globalParameters.get(AppProperties.getProperty("PARAM_CHANNEL"))==null 
				|| !channelValid(globalParameters.get(AppProperties.getProperty("PARAM_CHANNEL")))){
			throw new InvalidChannelException();
		}
		
		if(!globalParameters.containsKey(AppProperties.getProperty("PARAM_KEYID"))
				|| !globalParameters.containsKey(AppProperties.getProperty("PARAM_PUBLICKEYID"))){
			
			throw new MissingParamKeyException();
		}
		
		if(globalParameters.get(AppProperties.getProperty("PARAM_KEYID"))==null
				|| globalParameters.get(AppProperties.getProperty("PARAM_PUBLICKEYID"))==null){

			throw new InvalidKeyException();
		}
		
	}
		
	/**
	 * String.split treats SEPERATOR as a regex, and entries are not trimmed, so matching is exact
	 * and case-sensitive. For example, a list "A,B" with separator "," yields ["A","B"]: "A" is
	 * accepted, but "a" or " B" is not.
	 */
	private boolean channelValid(String channel) throws Exception {

		boolean response = false;		
		List<String> validChannels = Arrays.asList(AppProperties.getProperty("LIST_OF_CHANNEL_ACEPTED").split(
				AppProperties.getProperty("SEPERATOR")));		
		response = validChannels.contains(channel);
		return response;
	}

	
	/**
	 * The loader assumes that the customer order, its item list, each item's operation and the
	 * party role list are all present; a null anywhere among these throws a NullPointerException
	 * that makeDecision catches. The operation date, the credit card and the card holder are
	 * optional, and their fields stay unset when absent.
	 */
	private BusinessBean loadParametersFromRequest(
			PaymentFacadeRequest request) throws Exception {
		
		BusinessBean bean =new BusinessBean();
		
		bean.setId(request.getCustomerOrder().getId());
		bean.setOperations(new ArrayList<OperationBean>());
		bean.setValid(true);
		
		for(CustomerOrderItemRequest item:request.getCustomerOrder().getCustomerOrderItem()){
			
			OperationBean operationBean= new OperationBean();
			// Each operation starts valid so that the validators only ever switch it to invalid.
			operationBean.setValid(true);
			operationBean.setId(item.getId());
			operationBean.setMsisdn(item.getMsisdn());
			operationBean.setPaymentId(item.getOperation().getId());
			operationBean.setAmount(item.getOperation().getAmount());
			operationBean.setDescription(item.getOperation().getDescription());
			operationBean.setType(item.getOperation().getType());
			operationBean.setStatusId(item.getOperation().getStatusId());
			operationBean.setIp(item.getOperation().getIp());
			operationBean.setOrderNumber(item.getOperation().getOrderNumber());
			
			if (item.getOperation().getOperationDate()!=null){
			
				operationBean.setOperationDateTime(item.getOperation().getOperationDate().getTime());
				operationBean.setOperationDateTimeZone(item.getOperation().getOperationDate().getTimezone());
			}
			
			if (item.getOperation().getCreditCard()!=null){
			
				operationBean.setCreditCardCvc(item.getOperation().getCreditCard().getCvc());
				operationBean.setCreditCardExpirationDate(item.getOperation().getCreditCard().getExpirationDate());
				if(item.getOperation().getCreditCard().getHolder()!=null){
					
					operationBean.setCreditCardHolderAddress(item.getOperation().getCreditCard().getHolder().getAddress());
					operationBean.setCreditCardHolderCity(item.getOperation().getCreditCard().getHolder().getCity());
					operationBean.setCreditCardHolderId(item.getOperation().getCreditCard().getHolder().getId());
					operationBean.setCreditCardHolderName(item.getOperation().getCreditCard().getHolder().getName());
					operationBean.setCreditCardHolderState(item.getOperation().getCreditCard().getHolder().getState());
					operationBean.setCreditCardHolderZipCode(item.getOperation().getCreditCard().getHolder().getZipCode());
				}
				operationBean.setCreditCardNumber(item.getOperation().getCreditCard().getNumber());
				operationBean.setCreditCardType(item.getOperation().getCreditCard().getType());				
			}
			
			bean.getOperations().add(operationBean);
		}
		
		// Party role names become keys and party names become values. If two roles share a name,
		// the later one overwrites the earlier one.
		bean.setGlobalParameters(new HashMap<String , String>());
		for (PartyRole partyRole : request.getCustomerOrder().getPartyInteractionRole().getPartyRole()) {
			
			bean.getGlobalParameters().put(partyRole.getName(), partyRole.getParty().getName());
		}
		
		return bean;
	}
	
	/**
	 * Null or empty fields always fail, before any regex is tried. Pattern.matches must match the
	 * whole string: with a regex of "[0-9]+", "12" passes but "12a" fails. A missing regex
	 * property makes Pattern.matches throw, and that exception reaches makeDecision.
	 */
	private boolean validateField(String field, String regex) throws Exception {
		
		boolean response = true;
		
		if(field==null 
			|| field.isEmpty()){
			
			response = !response;
		}	
		else if(!Pattern.matches(regex, field)){
			
			response = !response;
		}				  	
		return response;		
	}
}
