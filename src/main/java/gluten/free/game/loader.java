package gluten.free.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Loads the saved game (lives and map position) into variabili, then opens the map.
 */
public class loader extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// variabili.prefs must already be set, which MainActivity.loadResources does before
		// starting this activity.
		variabili.vita = variabili.prefs.getInt("vita", variabili.vita);
		variabili.posizionemappa = variabili.prefs.getInt("posizionemappa", variabili.posizionemappa);
		startActivity(new Intent(getApplicationContext(), livello3.class));
		finish();
	}
}
