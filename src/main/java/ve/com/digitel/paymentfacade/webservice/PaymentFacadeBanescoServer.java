/*
 * Starts the service outside a container. It builds the Spring context from
 * applicationContext.xml, publishes the PaymentFacadeBanesco bean at the address in the
 * SERVICE_URL setting, and logs where the WSDL can be found.
 */
package ve.com.digitel.paymentfacade.webservice;

import javax.xml.ws.Endpoint;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import ve.com.digitel.bssint.log.BSSIntLogger;
import ve.com.digitel.paymentfacade.util.AppProperties;

/**
 * Arranque: carga el contexto de Spring y publica el servicio en SERVICE_URL hasta que se detenga.
 */
public class PaymentFacadeBanescoServer {

	private static final Logger logger = BSSIntLogger.getBSSIntLogger(PaymentFacadeBanescoServer.class);

	public static Endpoint start() {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		// The Endpoint is returned so that a caller such as the test can stop it and free the
		// address.
		return Endpoint.publish(AppProperties.getProperty("SERVICE_URL"), context.getBean(PaymentFacadeBanesco.class));
	}

	public static void main(String[] args) {
		start();
		// The WSDL address is the service URL followed by "?wsdl"; this line runs only after
		// publish has returned without an exception.
		logger.info("Servicio publicado, WSDL: " + AppProperties.getProperty("SERVICE_URL") + "?wsdl");
	}
}
