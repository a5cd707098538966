/*
 * Exposes one SOAP operation that runs a chain of flow components for each request. The method
 * puts the request and a random trace id into a new context map, starts the first step (the Spring
 * bean named validateInputDelegator) and then reads either ERROR and EXCEPTION, or RESPONSE, from
 * the same map.
 */
package ve.com.digitel.paymentfacade.webservice;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import ve.com.digitel.framework.components.AbstractComponent;
import ve.com.digitel.key.Key;
import ve.com.digitel.paymentfacade.delegator.SendMessageApprovalDelegator;
import ve.com.digitel.paymentfacade.webserviceobject.FunctionalMessage;
import ve.com.digitel.paymentfacade.webservicerequestobjects.PaymentFacadeRequest;
import ve.com.digitel.paymentfacade.webserviceresponseobjects.PaymentFacadeResponse;

/**
 * Servicio web PaymentFacadeBanesco: ejecuta el flujo con cada solicitud y devuelve su respuesta.
 */
@WebService(serviceName = "PaymentFacadeBanesco")
public class PaymentFacadeBanesco {

	/**
	 * Primer paso del flujo
	 */
	@Autowired
	@Qualifier("validateInputDelegator")
	private AbstractComponent firstStep;

	/**
	 * The result comes back in one of two ways: a full response the chain left under RESPONSE, or
	 * an order-level error response built from EXCEPTION.
	 */
	@WebMethod
	@WebResult(name = "response")
	public PaymentFacadeResponse execute(@WebParam(name = "request") PaymentFacadeRequest request) {
		// A new map for each call, so requests share no context state.
		Map<Key, Object> context = new HashMap<Key, Object>();
		context.put(Key.REQUEST, request);
		context.put(Key.TRACE_ID, UUID.randomUUID().toString());

		// As AbstractRule shows, each step calls its successor itself, so the whole chain has
		// finished when this call returns.
		firstStep.execute(context);

		// ERROR is checked first and only for presence, so any non-null value makes the method
		// ignore RESPONSE.
		if (context.get(Key.ERROR) != null) {
			return makeErrorResponse((Exception) context.get(Key.EXCEPTION));
		}
		// This is null if the chain put neither ERROR nor RESPONSE into the map.
		return (PaymentFacadeResponse) context.get(Key.RESPONSE);
	}

	/**
	 * Respuesta de una solicitud rechazada por completo, con el mensaje de su excepcion
	 */
	private PaymentFacadeResponse makeErrorResponse(Exception exception) {
		// Only the functional message is filled; customerOrder stays null, which the test expects
		// for a request that is rejected as a whole.
		PaymentFacadeResponse response = new PaymentFacadeResponse();
		response.setFunctionalMessage(new FunctionalMessage());
		SendMessageApprovalDelegator.putMessage(response.getFunctionalMessage(), exception, false);
		return response;
	}
}
