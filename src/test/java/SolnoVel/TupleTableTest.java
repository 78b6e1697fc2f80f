/*
 * Checks that a TupleTable refuses a tuple whose signature differs from the first one stored, and
 * that the refused tuple is then neither read nor taken.
 */
package SolnoVel;

import static org.junit.Assert.*;

import TupleSpaceRmi.TupleEntry;

import org.junit.Test;

public class TupleTableTest {

	@Test
	public void incompatibleSignatureIsRefused() {
		TupleTable tt = new TupleTable();
		assertTrue(tt.addEntry(new TupleEntry("a", 1)));
		assertFalse(tt.addEntry(new TupleEntry(1, "a")));
		assertTrue(tt.getMatches(new TupleEntry(1, "a")).isEmpty());
		assertNull(tt.getMatchesAndRemove(new TupleEntry(1, "a")));
		assertEquals(1, tt.getMatches(new TupleEntry(null, null)).size());
	}
}
