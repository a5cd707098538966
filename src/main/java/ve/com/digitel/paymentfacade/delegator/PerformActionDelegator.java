/*
 * Sends every operation still marked valid in the business bean stored under PAYMENTFACADEBANESCO
 * to the bank client and attaches the parsed JSON reply to that operation. makeDecision reads the
 * two key identifiers from the bean's global parameters, then calls makeOperation once per valid
 * operation. A failing operation is marked invalid and keeps its exception, and the loop goes on
 * with the rest. Only a failure outside that per-operation handling returns false and sets ERROR
 * and EXCEPTION in the context; otherwise the updated bean is put back under the same key.
 */
package ve.com.digitel.paymentfacade.delegator;

import java.util.Map;

import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;

import ve.com.digitel.bssint.log.BSSIntLogger;
import ve.com.digitel.framework.components.AbstractRule;
import ve.com.digitel.key.Key;
import ve.com.digitel.paymentfacade.bean.BusinessBean;
import ve.com.digitel.paymentfacade.bean.OperationBean;
import ve.com.digitel.paymentfacade.proxy.BanescoHttpClient;
import ve.com.digitel.paymentfacade.util.AppProperties;
import ve.com.digitel.paymentfacade.webserviceobject.BankResponse;

public class PerformActionDelegator extends AbstractRule {

	private static final long serialVersionUID = 1L;
	
	private static final Logger logger = BSSIntLogger.getBSSIntLogger(PerformActionDelegator.class);
	
	/**
	 * Filled in by Spring field injection; it performs the exchange whose JSON string
	 * makeOperation parses.
	 */
	@Autowired
	private BanescoHttpClient banesco;


	public PerformActionDelegator(String name) {
		super(name);
	}

	public void init() {
		logger.info(new StringBuilder("Inicializando : ").append(getClass().getName()).toString());
	}

	@Override
	protected boolean makeDecision(Map<Key, Object> context){
		// Starts true and only the outer catch sets it false, so failures of single operations
		// never change the returned flag.
		boolean continues = true;
		try {
			
			// Obtain data
			BusinessBean businessBean = (BusinessBean)context.get(Key.PAYMENTFACADEBANESCO);
			// The property values are the lookup names in the global parameters, not the ids
			// themselves; both ids are read once and shared by every operation.
			String publicKeyId = businessBean.getGlobalParameters().get(AppProperties.getProperty("PARAM_PUBLICKEYID"));
			String keyId = businessBean.getGlobalParameters().get(AppProperties.getProperty("PARAM_KEYID"));
			
			//Make operations in banesco
			for(OperationBean operation : businessBean.getOperations()) {
				//Only if the operation is valid
				if(operation.isValid()) {
					// Isolates each operation: if the second of three valid operations gets a
					// reply that is not JSON, the first and third still get bank responses, while
					// the second ends with valid false and the parse exception.
					try {
						//Make the operation
						makeOperation(operation, keyId, publicKeyId);
					} catch (Exception e){
						operation.setValid(false);
						operation.setException(e);
					}
				}
			}
			
			//Put back in context
			context.put(Key.PAYMENTFACADEBANESCO, businessBean);
			
		} catch (Exception e) {
			// Reached for errors outside the per-operation try, such as a missing bean or missing
			// operations; the bean is then not put back into the context.
			continues = false;
			context.put(Key.ERROR, true);
			context.put(Key.EXCEPTION, e);
		}
		return continues;
	}
	
	/**
	 * Make a operation to banesco
	 * 
	 * @param operation
	 * @param keyId
	 * @param publicKeyId
	 * @throws Exception 
	 */
	private void makeOperation (OperationBean operation, String keyId, String publicKeyId) throws Exception {
		//Create bank response
		BankResponse response = new BankResponse();
		
		//Obtain bank json response
		String responseString  =  banesco.makeOperation(operation, keyId, publicKeyId);
		
		//Pass the json to object
		JSONObject json = (JSONObject)new JSONParser().parse(responseString);
		// Member names come from properties. A missing member sets null, and a member of another
		// JSON type (json-simple yields Long for numbers) throws ClassCastException, which
		// makeDecision records on the operation; the response is attached only after every field
		// has been read.
		response.setSuccess((Boolean)json.get(AppProperties.getProperty("JSON_PARAMETER_SUCCESS")));
		response.setMessage((String)json.get(AppProperties.getProperty("JSON_PARAMETER_MESSAGE")));
		response.setId((String)json.get(AppProperties.getProperty("JSON_PARAMETER_ID")));
		response.setCode((String)json.get(AppProperties.getProperty("JSON_PARAMETER_CODE")));
		response.setReference((String)json.get(AppProperties.getProperty("JSON_PARAMETER_REFERENCE")));
		response.setVoucher((String)json.get(AppProperties.getProperty("JSON_PARAMETER_VOUCHER")));
		response.setOrderNumber((String)json.get(AppProperties.getProperty("JSON_PARAMETER_ORDERNUMBER")));
		response.setSequence((String)json.get(AppProperties.getProperty("JSON_PARAMETER_SEQUENCE")));
		response.setApproval((String)json.get(AppProperties.getProperty("JSON_PARAMETER_APPROVAL")));
		
		//Put the bank response in the operation bean
		operation.setBankResponse(response);
		
	}
}
