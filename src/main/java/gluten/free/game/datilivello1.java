/*
 * Builds the fixed data for one level. Each static method makes and returns new arrays: a single
 * zero row, a list of four-int segments, rows of ascending values, point flags and an exit triple.
 * Nothing is kept between calls, so changes a caller makes to a result don't show up in later
 * calls.
 */
package gluten.free.game;

public class datilivello1 {

	
	
	/**
	 * Returns one row of four zeros, the same four-int shape as the rows of liv1.
	 */
	public static int[][] liv0(){
		
		//il testata a 0 è 0
		
		int[] la1a={0,0,0,0};
		
		int[][] mx={la1a};
		
		return mx;
	}
	
	public static int[][] liv1(){
								
		// Every row is axis-aligned. In a horizontal row, entries 1 and 3 match and the first
		// value is not above the third, e.g. {4,9,9,9}. In a vertical row, entries 0 and 2 match
		// and the second value is not below the fourth, e.g. {4,16,4,7}. This row's third entry is
		// read from variabili.largcolonnetmx at each call.
		int[] la1a={0,3,variabili.largcolonnetmx,3};//A
		int[] la1b={8,5,8,3};
		int[] la1c={6,5,8,5};
		int[] la1d={6,7,6,5};//D
		int[] la1e={4,7,6,7};
		int[] la1f={4,16,4,7};
		int[] la1g={4,9,9,9};
		int[] la1h={4,10,9,10};
		int[] la1i={9,11,9,9};//I
		int[] la1l={7,11,9,11};
		int[] la1m={7,11,7,10};
		int[] la1n={4,13,8,13};
		int[] la1p={8,14,8,13};
		int[] la1r={4,14,8,14};
		int[] la1s={4,16,5,16};
		int[] la1t={5,17,5,16};
		int[] la1u={5,17,13,17};
		int[] la1v={12,5,12,3};
		int[] la1w={12,5,13,5};
		int[] la1x={13,5,13,3};
		int[] la1y={15,9,15,3};
		int[] la1z={15,9,16,9};
		int[] la1aa={16,16,16,9};
		int[] la1bb={13,12,16,12};
		int[] la1cc={13,13,13,12};
		int[] la1dd={13,13,14,13};
		int[] la1ee={14,14,14,13};
		int[] la1ff={14,14,16,14};
		int[] la1gg={11,11,11,9};
		int[] la1hh={11,9,13,9};
		int[] la1ii={13,10,13,9};
		int[] la1ll={12,10,13,10};
		int[] la1mm={12,11,12,10};
		int[] la1nn={11,11,12,11};
		int[] la1pp={14,6,15,6};
		int[] la1rr={15,7,15,6};
		int[] la1ss={14,7,15,7};
		int[] la1tt={14,7,14,6};
		int[] la1uu={10,6,11,6};
		int[] la1vv={11,7,11,6};
		int[] la1ww={10,7,11,7};
		int[] la1xx={10,7,10,6};
		
		
		
		


		int[][] mx={
					la1a,la1b,la1c,la1d,la1e,la1f,la1g,la1h,la1i,
					la1l,la1m,la1n,la1p,la1r,la1s,la1t,la1u,la1v,
					la1w,la1x,la1y,la1z,la1aa,la1bb,la1cc
					,la1dd,la1ee,la1ff,la1gg,la1hh,la1ii,la1ll,la1mm
					,la1nn,la1pp,la1rr,la1ss,la1tt,la1uu,la1vv,
					la1ww,la1xx
					
					
					
					};//mx
		
		return mx;
		
	}//liv1
	
	public static int[][] oggettiliv1(){
		
		// Each row lists distinct values in ascending order, all between 4 and 15.
		int[] la1={8,9,10,11}; 
		int[] la2={8,9,10,11,13,14};
		int[] la3={6,7,8,9,10,11,12,13,14};
		int[] la4={6,7,8,9,11,12,13};
		int[] la5={4,5,6,7,8,9,13,14};
		int[] la6={4,5,6,7,8,9,10,11,12,13,14};
		int[] la7={9,10,13,14,15};
		int[] la8={4,5,6,9,10,12,13,14,15};
		int[] la9={4,5,6,7,8,9,10,11,12,13,14,15};
		int[] la10={4,5,6,7,8,9,10,11,12};
		int[] la11={8,9,10,11,12,13};
		int[] la12={4,5,6,7,8,9,10,11,12,13,14,15};
				
							
		int[][] oggetto={la1,la2,la3,la4,la5,la6
				,la7,la8,la9,la10,la11,la12};
		return oggetto;
	}//MX piattaforme orizzontali e verticali
	
	public static int[] punti(){
		

		// Slot 7 is never assigned and keeps Java's default of 0, so only slots 0 to 6 start at 1.
		int[] flagpunti=new int[8];
		
		flagpunti[0]=1;
		flagpunti[1]=1;
		flagpunti[2]=1;
		flagpunti[3]=1;
		flagpunti[4]=1;
		flagpunti[5]=1;
		flagpunti[6]=1;
		
		return flagpunti;
	}//se se 1 non ha preso il dato se se 2 l'ha preso
	
	public static int[] uscita(){
		//x,y,cond uscita
		
		int[] uscita={14,16,100};
		return uscita;
	}//uscita
	
}// class datilivello1
