package ve.com.digitel.framework.components;

import java.util.Map;

import org.apache.log4j.Logger;

import ve.com.digitel.bssint.log.BSSIntLogger;
import ve.com.digitel.key.Key;

/**
 * Clase abstracta que define el comportamiento de todos los componentes que son
 * un paso en un flujo encadenado.
 * 
 * 
 *
 */
public abstract class AbstractAction extends AbstractComponent {

	private static final long serialVersionUID = 3291744368502313328L;
	
	/**
	 * Proximo paso en el flujo
	 */
	private AbstractComponent nextStep = null;
	
	/**
	 * Logger
	 */
	protected Logger logger = BSSIntLogger.getBSSIntLogger(AbstractAction.class);

	/**
	 * Constructor por defecto
	 * 
	 * @param name
	 */
	public AbstractAction(String name) {
		super(name);
	}

	/**
	 * Metodo que ejecuta las instrucciones del paso, antes de invocar el proximo paso del flujo
	 * 
	 * @param context
	 */
	protected abstract void doExecute(Map<Key, Object> context);

	public void setNextStep( AbstractComponent nextStep ) {
		this.nextStep = nextStep;
	}

	public AbstractComponent getNextStep() {
		return nextStep;
	}

	@Override
	public final void execute(Map<Key, Object> context) {
		doExecute(context);
		if( nextStep != null ) {
			nextStep.execute(context);
		}
	}
}
