package TupleSpaceRmi;

import java.io.Serializable;
import java.util.StringJoiner;

/**
 * Tupla do espaco; num modelo, um campo null casa com qualquer valor.
 */
public class TupleEntry implements Serializable {

	private Object[] fields;

	public TupleEntry(Object... fields){
		this.fields = fields;
	}

	public Object[] getFields(){
		return this.fields;
	}

	/**
	 * assinatura: nomes simples das classes dos campos separados por ",";
	 * um campo null vira a expressao regular \w+ (qualquer tipo).
	 * @return assinatura da tupla
	 */
	public String getSignature(){
		StringJoiner sj = new StringJoiner(",");
		for(Object f:this.fields){
			sj.add(f == null ? "\\w+" : f.getClass().getSimpleName());
		}
		return sj.toString();
	}

	/**
	 * verifica se o modelo casa com esta tupla: mesmo numero de campos,
	 * cada campo do modelo null ou igual ao desta tupla.
	 * @param o modelo
	 * @return verdade se casa e falso caso contrario.
	 */
	@Override
	public boolean equals(Object o){
		if(!(o instanceof TupleEntry)) return false;
		Object[] t = ((TupleEntry) o).fields;
		if(t.length != this.fields.length) return false;
		for(int i=0;i<t.length;i++){
			if(t[i] != null && !t[i].equals(this.fields[i])) return false;
		}
		return true;
	}
}
