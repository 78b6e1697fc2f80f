/*
 * Tests a tuple space reached over RMI. start creates a registry on port 1099 in the test JVM,
 * runs TupleSpace.main to bind the service, and looks it up once, so every test shares one remote
 * object and tuples written by one test stay there for later ones. The tests check that reads
 * leave tuples, takes remove them, and null template fields match any value.
 */
package SolnoVel;

import static org.junit.Assert.*;

import TupleSpaceRmi.TupleEntry;
import TupleSpaceRmi.TupleSpaceInterface;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class TupleSpaceTest {

	private static Registry registry;
	private static TupleSpaceInterface ts;

	@BeforeClass
	public static void start() throws Exception {
		registry = LocateRegistry.createRegistry(1099);
		TupleSpace.main(new String[0]);
		ts = (TupleSpaceInterface) registry.lookup("TupleSpace");
	}

	/**
	 * Only the name bound by TupleSpace.main is expected, since the registry was created empty in
	 * this JVM.
	 */
	@Test
	public void startBindsTupleSpace() throws Exception {
		assertEquals(Arrays.asList("TupleSpace"), Arrays.asList(registry.list()));
	}

	@Test
	public void readLeavesTheTuple() throws Exception {
		ts.addEntry(new TupleEntry("r", 1));
		ts.addEntry(new TupleEntry("r", "x"));
		assertArrayEquals(new Object[]{"r", 1}, ts.getMatches(new TupleEntry("r", 1)).getFields());
		assertArrayEquals(new Object[]{"r", 1}, ts.getMatches(new TupleEntry(null, 1)).getFields());
		assertArrayEquals(new Object[]{"r", "x"}, ts.getMatches(new TupleEntry("r", "x")).getFields());
		assertNull(ts.getMatches(new TupleEntry("r", 2)));
		// A one-field Double template has a signature no stored tuple has, so the read finds
		// nothing.
		assertNull(ts.getMatches(new TupleEntry(1.5)));
	}

	@Test
	public void readWhileAnotherClientWrites() throws Exception {
		// The writer only writes ("w",0) to ("w",2999), so the template ("w",-1) never matches and
		// any non-null read while it runs fails the test.
		Thread writer = new Thread(() -> {
			try {
				for (int i = 0; i < 3000; i++) ts.addEntry(new TupleEntry("w", i));
			} catch (Exception e) {}
		});
		writer.start();
		while (writer.isAlive()) assertNull(ts.getMatches(new TupleEntry("w", -1)));
	}

	@Test
	public void takeRemovesTheTuple() throws Exception {
		ts.addEntry(new TupleEntry("t", 1));
		ts.addEntry(new TupleEntry("t", 2));
		assertArrayEquals(new Object[]{"t", 2}, ts.getMatchesAndRemove(new TupleEntry("t", 2)).getFields());
		// The first take removed ("t",2), so a second take finds nothing, while ("t",1) is still
		// there to read.
		assertNull(ts.getMatchesAndRemove(new TupleEntry("t", 2)));
		assertArrayEquals(new Object[]{"t", 1}, ts.getMatches(new TupleEntry("t", 1)).getFields());
		assertNull(ts.getMatchesAndRemove(new TupleEntry(1.5)));
	}

	@Test
	public void takeLooksThroughEveryMatchingTable() throws Exception {
		ts.addEntry(new TupleEntry("a", 1));
		ts.addEntry(new TupleEntry("b", "x"));
		ts.addEntry(new TupleEntry("c", 2.5));
		// A null field becomes \w+ in the signature, so each template must reach tuples whose
		// second field is an Integer, a String or a Double.
		assertArrayEquals(new Object[]{"a", 1}, ts.getMatchesAndRemove(new TupleEntry("a", null)).getFields());
		assertArrayEquals(new Object[]{"b", "x"}, ts.getMatchesAndRemove(new TupleEntry("b", null)).getFields());
		assertArrayEquals(new Object[]{"c", 2.5}, ts.getMatchesAndRemove(new TupleEntry("c", null)).getFields());
	}
}
