package ve.com.digitel.paymentfacade.util;

import com.thoughtworks.xstream.XStream;

/**
 * Crea el XStream con el que se registra en el log la respuesta del servicio.
 */
public class XStreamFactory {

	public static XStream makeXStream() {
		return new XStream();
	}
}
