package gluten.free.game;

import android.content.SharedPreferences;

public class variabili {

	public static SharedPreferences prefs;
	
	//variabile che imposta le frecce
		public static float frecce = 1;
		public static int audio =1;
		
		//larghezza colonne attuale
		public static int largcolonnetmx = 0;
		//spazio  da sinistra dello schermo
		public static int posizionemappa = 400;
		
		//livello attuale
		public static int livello = 0;
		
		//variabile che contiene i punti
		public static int punti=0;
		//variabile che contiene le vite
		public static int vita = 5;

		/**
		 * Any level other than 1 or 2 gets 0.
		 */
		public static int maxpunti(int liv) {
			int punti = 0;
			if (liv == 1) punti = 8;
			if (liv == 2) punti = 8;
			return punti;
		}
		/**
		 * Unknown levels get an empty suffix.
		 */
		public static String suffissofile(int liv) {
			String suffisso = "";
			if (liv == 1) suffisso="o";
			if (liv == 2) suffisso="x";
			return suffisso;
		}
		/**
		 * Unknown levels get an empty file name.
		 */
		public static String filetmx(int liv) {
			String filet = "";
			if (liv == 1) filet="lev0";
			if (liv == 2) filet="macelleria";
			return filet;
		}
		
		/**
		 * Level 1 and unknown levels both give 0.
		 */
		public static int movimento(int liv){
			int flagmovimento = 0;
			if (liv == 1) flagmovimento = 0;
			if (liv == 2) flagmovimento =4;
			return flagmovimento;
		}
		
		public static int CAMERA_W;
		public static int CAMERA_H;
	
}
