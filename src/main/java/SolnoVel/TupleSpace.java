/*
 * Serves a tuple space over RMI: main exports one lazily created instance and binds it in the
 * local registry. Entries are grouped into per-signature tables kept in a hash table. Adds go to
 * the table keyed by the entry's exact signature, while lookups treat the query signature as a
 * regular expression tested against every table's signature. All three remote methods are
 * synchronized, so calls run one at a time.
 */
package SolnoVel;

import TupleSpaceRmi.TupleEntry;
import TupleSpaceRmi.TupleSpaceInterface;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Hashtable;

public class TupleSpace implements TupleSpaceInterface {

	private static TupleSpace ts = null;
	private Hashtable<String, TupleTable> htt = new Hashtable<String, TupleTable>();

	private TupleSpace() {

	}

	private static TupleSpace getInstance() {
		if (ts != null)
			return TupleSpace.ts;
		ts = new TupleSpace();
		return TupleSpace.ts;
	}

	public synchronized void addEntry(TupleEntry entry) throws RemoteException {
		
			if (this.htt.containsKey(entry.getSignature())) {

				this.htt.get(entry.getSignature()).addEntry(entry);
				return;

			} else {

				// The new table takes its signature from this first entry, so the key and the
				// table's signature stay equal.
				this.htt.put(entry.getSignature(), new TupleTable());
				this.htt.get(entry.getSignature()).addEntry(entry);
				return;
			}
	}

	
	public synchronized TupleEntry getMatches(TupleEntry entry)
			throws RemoteException {

			ArrayList<TupleEntry> result = new ArrayList<TupleEntry>();

			for (TupleTable tt : htt.values()) {
						
				// The query signature is compiled as a regex, so one query can match several
				// tables.
				if (tt.checkSignature(entry.getSignature()))
				result.addAll(tt.getMatches(entry));
			}

			// Only the first match is returned; across several tables, which comes first follows
			// hash table iteration order.
			if (result.size() > 0) 
							
				return result.get(0); 
						
			else return null; 
	
}

		
	public synchronized  TupleEntry getMatchesAndRemove(TupleEntry entry)
					throws RemoteException {


				// Stops at the first table that yields a match, so each call removes at most one
				// entry.
				for (TupleTable tt : htt.values()) {

					if (tt.checkSignature(entry.getSignature())) {
						TupleEntry found = tt.getMatchesAndRemove(entry);
						if (found != null)
							return found;
					}
				}    	
				return null;
	}

	
	
	public static void main(String args[]) {

		try {
			String name = "TupleSpace";

			TupleSpaceInterface stub = (TupleSpaceInterface) UnicastRemoteObject
					.exportObject(TupleSpace.getInstance(), 0);
			Registry registry = LocateRegistry.getRegistry();
			registry.rebind(name, stub);
			System.out.println("TupleSpace bound");
		} catch (Exception e) {
			System.err.println("TupleSpace exception:");
			e.printStackTrace();
		}
		
	}
}
