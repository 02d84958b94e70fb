// Stand-in of the AdMob banner view (see README.md).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in of the AdMob banner view. The game only declares a field of this type and shows no
 * ads.
 */
public class AdView extends View {

	public AdView(final Context pContext) {
		super(pContext);
	}
}
