package ve.com.digitel.bssint.log;

import org.apache.log4j.Logger;

/**
 * Replacement for the logger factory of the BSS integration logging library, which no registry
 * serves: it hands out the log4j Logger of the given class.
 */
public class BSSIntLogger {

	public static Logger getBSSIntLogger(Class<?> clazz) {
		return Logger.getLogger(clazz);
	}
}
