/*
 * Holds one payment order as the flow handles it: an id, a validity flag, the list of operations
 * and the global parameters as string pairs.
 */
package ve.com.digitel.paymentfacade.bean;

import java.util.List;
import java.util.Map;

/**
 * Datos de la orden de pago con los que trabaja el flujo.
 */
public class BusinessBean {

	private String id;
	private boolean valid;
	/**
	 * Stored and returned as given, with no copy; it stays null until set, unlike the lazily
	 * created lists of the web service objects.
	 */
	private List<OperationBean> operations;
	private Map<String, String> globalParameters;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public List<OperationBean> getOperations() {
		return operations;
	}

	public void setOperations(List<OperationBean> operations) {
		this.operations = operations;
	}

	public Map<String, String> getGlobalParameters() {
		return globalParameters;
	}

	public void setGlobalParameters(Map<String, String> globalParameters) {
		this.globalParameters = globalParameters;
	}
}
