package ve.com.digitel.framework.components;

import java.util.Map;

import org.apache.log4j.Logger;

import ve.com.digitel.bssint.log.BSSIntLogger;
import ve.com.digitel.key.Key;

/**
 * Clase abstracta que define el comportamiento de todos los componentes que son
 * una regla en un flujo encadenado: la decision escoge el proximo paso.
 */
public abstract class AbstractRule extends AbstractComponent {

	private static final long serialVersionUID = -2315021659322381637L;

	/**
	 * Proximo paso en el flujo cuando la decision es verdadera
	 */
	private AbstractComponent nextStepTrue = null;

	/**
	 * Proximo paso en el flujo cuando la decision es falsa
	 */
	private AbstractComponent nextStepFalse = null;

	/**
	 * Logger
	 */
	protected Logger logger = BSSIntLogger.getBSSIntLogger(AbstractRule.class);

	/**
	 * Constructor por defecto
	 * 
	 * @param name
	 */
	public AbstractRule(String name) {
		super(name);
	}

	/**
	 * Metodo que evalua la regla y decide cual es el proximo paso del flujo
	 * 
	 * @param context
	 * @return true para seguir por nextStepTrue, false para seguir por nextStepFalse
	 */
	protected abstract boolean makeDecision(Map<Key, Object> context);

	public void setNextStepTrue(AbstractComponent nextStepTrue) {
		this.nextStepTrue = nextStepTrue;
	}

	public AbstractComponent getNextStepTrue() {
		return nextStepTrue;
	}

	public void setNextStepFalse(AbstractComponent nextStepFalse) {
		this.nextStepFalse = nextStepFalse;
	}

	public AbstractComponent getNextStepFalse() {
		return nextStepFalse;
	}

	@Override
	public final void execute(Map<Key, Object> context) {
		AbstractComponent nextStep = makeDecision(context) ? nextStepTrue : nextStepFalse;
		if( nextStep != null ) {
			nextStep.execute(context);
		}
	}
}
