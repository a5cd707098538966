package ve.com.digitel.framework.components;

import java.io.Serializable;
import java.util.Map;

import ve.com.digitel.key.Key;

public abstract class AbstractComponent implements Serializable{

	private static final long serialVersionUID = -4578548510856001884L;
	
	/**
	 * Nombre del componente
	 */
	protected String name = "";

	/**
	 * Constructor por defecto
	 */
	public AbstractComponent(String name) {
		super();
		this.name = (name == null) ? getClass().toString() : name.trim();
	}

	/**
	 * Metodo que se ejecuta cada vez que es invocado un componente
	 */
	public abstract void execute(Map<Key, Object> context); 
}
