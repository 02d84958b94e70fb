package gluten.free.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The per-level settings that livello1 builds each level from. */
public class LevelRulesTest {

	@Test
	public void levelsOneAndTwoHaveTheirMapItemsAndPlatformsAndOtherLevelsNone() {
		// Each row is maxpunti, suffissofile, filetmx and movimento for one level; any level other
		// than 1 or 2 gives 0, "", "" and 0.
		assertArrayEquals(new Object[] { 8, "o", "lev0", 0 }, new Object[] { variabili.maxpunti(1), variabili.suffissofile(1), variabili.filetmx(1), variabili.movimento(1) });
		assertArrayEquals(new Object[] { 8, "x", "macelleria", 4 }, new Object[] { variabili.maxpunti(2), variabili.suffissofile(2), variabili.filetmx(2), variabili.movimento(2) });
		assertArrayEquals(new Object[] { 0, "", "", 0 }, new Object[] { variabili.maxpunti(3), variabili.suffissofile(3), variabili.filetmx(3), variabili.movimento(3) });
		// Seven items are worth a point each; the eighth is worth nothing and costs a life.
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 1, 1, 0 }, datilivello2.punti());
		// movimento(2) must equal the number of moving entries in datilivello2.
		assertEquals(datilivello2.movimento().length, variabili.movimento(2));
	}
}
