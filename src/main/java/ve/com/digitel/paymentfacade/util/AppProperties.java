/*
 * Loads two classpath property files once, when the class is first used: the service settings and
 * the messages. getProperty reads a setting, and getMessageProperty splits a message into its code
 * and its text. Both maps are filled during static initialisation and are only read after that.
 */
package ve.com.digitel.paymentfacade.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Lee la configuracion (PaymentFacadeBanesco.properties) y los mensajes
 * (PaymentFacadeBanescoMessages.properties, cada uno "codigo|texto") del classpath.
 */
public class AppProperties {

	/**
	 * Static initialisers run in order when the class is first used, so both files are read before
	 * any getter can be called.
	 */
	private static final Properties properties = load("/PaymentFacadeBanesco.properties");

	private static final Properties messages = load("/PaymentFacadeBanescoMessages.properties");

	private static Properties load(String file) {
		Properties loaded = new Properties();
		// Reading through a UTF-8 Reader lets the files hold non-ASCII text; Properties.load with
		// an InputStream would read them as ISO-8859-1.
		try (Reader reader = new InputStreamReader(AppProperties.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
			loaded.load(reader);
		} catch (IOException e) {
			throw new IllegalStateException("No se pudo leer " + file, e);
		}
		return loaded;
	}

	public static String getProperty(String name) {
		return properties.getProperty(name);
	}

	/**
	 * @param key llave del mensaje
	 * @return {codigo, texto}
	 */
	public static String[] getMessageProperty(String key) {
		// The limit of 2 splits only at the first '|', so the text may contain '|' itself: "X|a|b"
		// gives {"X", "a|b"}. The stored value needs at least one '|' to yield both parts.
		return messages.getProperty(key).split("\\|", 2);
	}
}
