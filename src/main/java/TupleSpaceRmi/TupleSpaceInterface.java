package TupleSpaceRmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Operacoes remotas do espaco de tuplas.
 */
public interface TupleSpaceInterface extends Remote {

	/**
	 * escreve a tupla no espaco.
	 * @param entry
	 */
	void addEntry(TupleEntry entry) throws RemoteException;

	/**
	 * le uma tupla que casa com o modelo, sem remove-la.
	 * @param entry modelo
	 * @return tupla encontrada ou null
	 */
	TupleEntry getMatches(TupleEntry entry) throws RemoteException;

	/**
	 * retira do espaco uma tupla que casa com o modelo.
	 * @param entry modelo
	 * @return tupla encontrada ou null
	 */
	TupleEntry getMatchesAndRemove(TupleEntry entry) throws RemoteException;
}
