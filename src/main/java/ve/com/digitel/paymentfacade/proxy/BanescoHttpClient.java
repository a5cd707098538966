/*
 * Sends one payment operation to the bank over HTTP with Commons HttpClient and returns the raw
 * response body. makeOperation builds a fresh client per call and picks POST, DELETE or GET from
 * the operation type through createInstantMethod. It fills the request with pairs from
 * makeParameters, in the body for POST and in the query string otherwise. Endpoint, timeout,
 * accepted status, paths, parameter names and type names all come from AppProperties, so both
 * setters need valid property keys before any call. Any failure, including an unexpected status,
 * surfaces as ProxyBanescoException.
 */
package ve.com.digitel.paymentfacade.proxy;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.log4j.Logger;

import ve.com.digitel.bssint.log.BSSIntLogger;
import ve.com.digitel.paymentfacade.bean.OperationBean;
import ve.com.digitel.paymentfacade.exception.ProxyBanescoException;
import ve.com.digitel.paymentfacade.util.AppProperties;

public class BanescoHttpClient {
	
	/**
	* Objeto de Logger que se intancia en la aplicacion
	*/
	private static Logger logger = BSSIntLogger.getBSSIntLogger(BanescoHttpClient.class);
	
	/**
	 * makeOperation builds its own local HttpClient and does not read this static field.
	 */
	private static HttpClient httpClient = null;
	
	private String endPointURLBanesco;
	
	private String timeOutHttp;
	
	private Throwable loadError;
	
	public Throwable getLoadError() {
		return loadError;
	}

	public void setLoadError(Throwable loadError) {
		this.loadError = loadError;
	}
	
	/**
	 * @return the timeOutHttp
	 */
	public String getTimeOutHttp() {
		return timeOutHttp;
	}

	/**
	 * @param timeOutHttp the timeOutHttp to set
	 */
	public void setTimeOutHttp(String timeOutHttp) {
		// The argument is a property key, not a timeout: the stored value is what AppProperties
		// returns for that key, later used as milliseconds by HttpClient.
		this.timeOutHttp = AppProperties.getProperty(timeOutHttp);
	}


	public String getEndPointURLBanesco() {
		return endPointURLBanesco;
	}

	public void setEndPointURLBanesco(String endPointURLBanesco) {
		// As with the timeout, the argument is a property key; the resolved URL is the base to
		// which each operation's path is appended.
		this.endPointURLBanesco = AppProperties.getProperty(endPointURLBanesco);
	}
	
	public static HttpClient getHttpClient() {
		return httpClient;
	}
	
	public static void setHttpClient(HttpClient httpClient) {
		BanescoHttpClient.httpClient = httpClient;
	}
	
	public void init(){
		logger.info("Cargado el delegador: " + this.getClass().getSimpleName());
	}
	
	@SuppressWarnings("deprecation")
	public String makeOperation(OperationBean operation, String keyId, String publicKeyId) throws Exception {
		String resultContents = null;
		String contents = null;
		HttpMethod method = null;
		HttpClient httpClient = null;
		int statusCode = 0;
		boolean isError = false;
		int respCode = 0;
		
		try {
			// The accepted status code is read and parsed on every call; a missing or non-numeric
			// value throws here and becomes ProxyBanescoException. Only an exact match counts as
			// success: configured 200 with a 201 reply is still an error.
			respCode = Integer.parseInt(AppProperties.getProperty("BANESCO_HTTP_RESP_CODE_OK").trim());
			
			// A new client per call, so timeouts and connection state are not shared between
			// operations.
			httpClient = new HttpClient();
			// The timeout string must parse as an integer; null or non-numeric text ends in
			// ProxyBanescoException. It bounds both the connection and each wait for the reply.
			httpClient.getParams().setParameter("http.connection.timeout", new Integer(getTimeOutHttp()));
			httpClient.getParams().setParameter("http.socket.timeout", new Integer(getTimeOutHttp()));
			
			// An unsupported or null type throws before any request is built, and the catch below
			// turns it into ProxyBanescoException.
			method = createInstantMethod(operation.getType(), this.getEndPointURLBanesco());
			
			
			// Zero retries with resend disabled, so a failed request, such as a payment creation,
			// is not sent a second time.
			method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, 
						new DefaultHttpMethodRetryHandler(0, false));
			
			method.setRequestHeader("Content-Type", 
					AppProperties.getProperty("BANESCO_PARAM_REQUEST_CONTENT_TYPE"));
			
			// POST sends the pairs as a form body; DELETE and GET carry the same pairs encoded in
			// the query string. Only one branch applies, since the method object has a single
			// class.
			if (method instanceof PostMethod) {
				((PostMethod) method).setRequestBody(makeParameters(operation, keyId, publicKeyId));
			}
			
			if (method instanceof DeleteMethod) {
				method.setQueryString(makeParameters(operation, keyId, publicKeyId));
			}
			
			if (method instanceof GetMethod) {
				method.setQueryString(makeParameters(operation, keyId, publicKeyId));
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug("Request a enviar al banco: ");
				
				if (method instanceof PostMethod) {
					PostMethod p = (PostMethod) method;
					
					logger.debug("Request parameters: ");
					// Los valores (tarjeta, cvc, claves) no se registran
					for (NameValuePair ele : p.getParameters()) {
						logger.debug("Name: " + ele.getName());
					}
				} else {
					logger.debug("Request parameters: " + method.getQueryString());
				}
				
				logger.debug("EndPoint " + method.getURI());
			}
			
			// executeMethod returns the HTTP status; the body is read only when it equals
			// respCode.
			statusCode = httpClient.executeMethod(method);
			if (statusCode != respCode) {
				isError=true;
			}
			
			if(!isError){
				contents = method.getResponseBodyAsString();
				// A null body makes toString throw, which the catch turns into
				// ProxyBanescoException like any other failure.
				resultContents = contents.toString();
			}
		} catch (Exception e) {
			// Each exception is logged and reduced to the error flag, so callers get
			// ProxyBanescoException instead of the original exception.
			logger.error("Error ocurrido durante la invocación al banco", e);
			resultContents = null;
			isError=true;
		} finally {
			httpClient = null;
			// Releasing in finally returns the connection even when execution or reading failed;
			// the throw comes after the release for the same reason.
			if (method != null) {
				method.releaseConnection();
			}
			
			if (isError) {
				throw new ProxyBanescoException();	
			}
		}
		
		// Reached only without error, so this is the body read above.
		return resultContents;
	}
	
	/**
	 * Compares the type case-insensitively with the configured names in a fixed order and appends
	 * the matching configured path: create and complete use POST, cancel uses DELETE, consult uses
	 * GET.
	 */
	private HttpMethod createInstantMethod(String type, String endpoint) throws Exception {
		HttpMethod method = null;
		
		if (type.equalsIgnoreCase(AppProperties.getProperty("CREATE_PAYMENT"))) {
			method = new PostMethod(endpoint + AppProperties.getProperty("BANESCO_PATH_CREATE_PAYMENT"));
		} else if (type.equalsIgnoreCase(AppProperties.getProperty("COMPLETE_PAYMENT"))) {
			method = new PostMethod(endpoint + AppProperties.getProperty("BANESCO_PATH_COMPLETE_PAYMENT"));
		} else if (type.equalsIgnoreCase(AppProperties.getProperty("CANCEL_PAYMENT"))) {
			method = new DeleteMethod(endpoint + AppProperties.getProperty("BANESCO_PATH_CANCEL_PAYMENT"));
		} else if (type.equalsIgnoreCase(AppProperties.getProperty("CONSULT_PAYMENT"))) {
			method = new GetMethod(endpoint + AppProperties.getProperty("BANESCO_PATH_CONSULT_PAYMENT"));
		} else {
			throw new Exception("Metodo no soportado... para el endpoint: " + endpoint);
		}
		
		return method;
	}
	
	/**
	 * Copies the list into an array in the same order, the form the request methods above accept.
	 */
	private NameValuePair[] listToArray(List<NameValuePair> list) throws Exception {
		NameValuePair[] nameValuePairs = new NameValuePair[list.size()];
		short ind = 0;
		
		for (NameValuePair ele : list) {
			nameValuePairs[ind++] = ele;
		}
		
		return nameValuePairs;
	}
	
	/**
	 * The two key pairs always come first; the rest depends on the type. Create sends nine fixed
	 * fields plus each optional field that is neither null nor empty, so an empty city is left
	 * out. Consult and cancel send only the payment id, and complete sends id and amount. A type
	 * matching none of these yields only the key pairs.
	 */
	private NameValuePair[] makeParameters(OperationBean operation, String keyId, String publicKeyId) throws Exception {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_KEYID"), keyId));
		nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_PUBLICKEYID"), publicKeyId));
		
		if (operation.getType().equalsIgnoreCase(AppProperties.getProperty("CREATE_PAYMENT"))) {
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_AMOUNT"), operation.getAmount()));
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_DESCRIPTION"), operation.getDescription()));
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_CARDHOLDER"), operation.getCreditCardHolderName()));
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_CARDHOLDERID"), operation.getCreditCardHolderId()));
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_CARDNUMBER"), operation.getCreditCardNumber()));
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_CVC"), operation.getCreditCardCvc()));
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_EXPIRATIONDATE"), operation.getCreditCardExpirationDate()));
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_STATUSID"), operation.getStatusId()));
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_IP"), operation.getIp()));
			
			if (!(operation.getOrderNumber() == null || operation.getOrderNumber().isEmpty())) {
				nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_ORDERNUMBER"), operation.getOrderNumber()));
			}
			
			if (!(operation.getCreditCardHolderAddress() == null || operation.getCreditCardHolderAddress().isEmpty())) {
				nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_ADDRESS"), operation.getCreditCardHolderAddress()));
			}
			
			if (!(operation.getCreditCardHolderCity() == null || operation.getCreditCardHolderCity().isEmpty())) {
				nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_CITY"), operation.getCreditCardHolderCity()));
			}
			
			if (!(operation.getCreditCardHolderZipCode() == null || operation.getCreditCardHolderZipCode().isEmpty())) {
				nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_ZIPCODE"), operation.getCreditCardHolderZipCode()));
			}
			
			if (!(operation.getCreditCardHolderState() == null || operation.getCreditCardHolderState().isEmpty())) {
				nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_STATE"), operation.getCreditCardHolderState()));
			}
		} else if (operation.getType().equalsIgnoreCase(AppProperties.getProperty("CONSULT_PAYMENT"))) {
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_ID"), operation.getPaymentId()));
		} else if (operation.getType().equalsIgnoreCase(AppProperties.getProperty("CANCEL_PAYMENT"))) {
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_ID"), operation.getPaymentId()));
		} else if (operation.getType().equalsIgnoreCase(AppProperties.getProperty("COMPLETE_PAYMENT"))) {
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_ID"), operation.getPaymentId()));
			nameValuePairs.add(new NameValuePair(AppProperties.getProperty("PARAMETER_AMOUNT"), operation.getAmount()));
		}
		
		return listToArray(nameValuePairs);
	}
}
