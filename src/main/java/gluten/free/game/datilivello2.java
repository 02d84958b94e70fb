/*
 * Builds the fixed data for another level through static methods that make new arrays on every
 * call: a zero row, four-int axis-aligned segments, single-value rows, string descriptors for
 * moving objects, point flags and an exit triple. Nothing is cached, so a caller's edits never
 * reach later calls.
 */
package gluten.free.game;

public class datilivello2 {

	public static int[][] liv0() {

		// il testata a 0 è 0

		int[] la1a = { 0, 0, 0, 0 };

		int[][] mx = { la1a };

		return mx;
	}

	public static int[][] liv1() {

		// The rows follow the same rules as the first level. Either entries 1 and 3 match with the
		// first not above the third, e.g. {11,11,17,11}, or entries 0 and 2 match with the second
		// not below the fourth, e.g. {21,22,21,8}.
		int[] la1a = { 0, 3, variabili.largcolonnetmx, 3 };// A
		int[] la1b = { 4, 5, 7, 5 };
		int[] la1c = { 7, 5, 7, 3 };
		int[] la1d = { 4, 20, 4, 3 };// D
		int[] la1e = { 20, 8, 20, 3 };
		int[] la1f = { 20, 8, 21, 8 };
		int[] la1g = { 21, 22, 21, 8 };
		int[] la1h = { 4, 15, 5, 15 };
		int[] la1i = { 5, 15, 5, 14 };// I
		int[] la1l = { 5, 14, 8, 14 };
		int[] la1m = { 8, 14, 8, 13 };
		int[] la1n = { 4, 13, 8, 13 };
		int[] la1p = { 11, 11, 17, 11 };
		int[] la1r = { 11, 11, 11, 10 };
		int[] la1s = { 11, 10, 17, 10 };
		int[] la1t = { 12, 6, 20, 6 };
		int[] la1u = { 12, 6, 12, 5 };
		int[] la1v = { 12, 5, 20, 5 };
		int[] la1w = { 16, 18, 16, 5 };
		int[] la1x = { 15, 18, 18, 18 };
		int[] la1y = { 17, 18, 17, 5 };
		int[] la1z = { 17, 12, 19, 12 };
		int[] la1aa = { 19, 12, 19, 11 };
		int[] la1bb = { 17, 11, 19, 11 };
		int[] la1cc = { 20, 14, 21, 14 };
		int[] la1dd = { 20, 15, 20, 14 };
		int[] la1ee = { 20, 15, 21, 15 };
		int[] la1ff = { 15, 18, 15, 17 };
		int[] la1gg = { 15, 17, 18, 17 };
		int[] la1hh = { 18, 18, 18, 17 };

		int[][] mx = { la1a, la1b, la1c, la1d, la1e, la1f, la1g, la1h, la1i, la1l, la1m, la1n, la1p, la1r, la1s,
				la1t, la1u, la1v, la1w, la1x, la1y, la1z, la1aa, la1bb, la1cc, la1dd, la1ee, la1ff, la1gg, la1hh };// mx

		return mx;

	}// liv1

	public static int[][] oggettiliv1() {

		// Each of the twelve rows holds exactly one value, stored in order la4 to la15.
		int[] la4 = { 10 };
		int[] la5 = { 11 };
		int[] la6 = { 10 };
		int[] la7 = { 12 };
		int[] la8 = { 10 };
		int[] la9 = { 4 };
		int[] la10 = { 14 };
		int[] la11 = { 9 };
		int[] la12 = { 4 };
		int[] la13 = { 4 };
		int[] la14 = { 13 };
		int[] la15 = { 8 };

		int[][] oggetto = { la4, la5, la6, la7, la8, la9, la10, la11, la12, la13, la14, la15 };

		return oggetto;
	}// MX piattaforme orizzontali e verticali

	public static String[][] movimento() {

		
		// Both values use integer division, and vastr2 divides by 4 before multiplying by 3. So a
		// CAMERA_W of 802 gives 401 for vastr1 and 600, not 601, for vastr2.
		String vastr1=Integer.toString(variabili.CAMERA_W/2);
		String vastr2=Integer.toString(variabili.CAMERA_W/4*3);
		
		// The rows come in pairs that share entries 4 and 6. la1 and la2 use vastr2 with entry 5
		// at 8 and 9, while la3 and la4 use vastr1 with 18 and 21. The numeric fields are strings,
		// so readers must parse them.
		String[] la1 = { "96", "8", "bandegialle.png", "f", "4", "8", vastr2 };
		String[] la2 = { "96", "32", "braccio.png", "n", "4", "9", vastr2 };
		String[] la3 = { "96", "8", "bandegialle.png", "f", "4", "18" , vastr1};
		String[] la4 = { "96", "96", "braccio1.png", "n", "4", "21" , vastr1};

		// 0-1 dimensione x-y
		// 2 nome immagine
		String[][] oggetto = { la1, la2, la3, la4 };
		return oggetto;
	}// movimento

	public static int[] punti() {

		// As in the first level, slot 7 stays 0 and slots 0 to 6 start at 1.
		int[] flagpunti = new int[8];

		flagpunti[0] = 1;
		flagpunti[1] = 1;
		flagpunti[2] = 1;
		flagpunti[3] = 1;
		flagpunti[4] = 1;
		flagpunti[5] = 1;
		flagpunti[6] = 1;

		return flagpunti;
	}// se se 1 non ha preso il dato se se 2 l'ha preso

	public static int[] uscita() {
		// x,y,cond uscita

		int[] uscita = { 19, 8, 100 };
		return uscita;
	}// uscita

}// class datilivello2
