// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.ui.activity;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Stand-in of AndEngine's game Activity whose content is a layout holding the render view.
 */
public abstract class SimpleLayoutGameActivity extends SimpleBaseGameActivity {

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected RenderSurfaceView onSetContentView() {
		this.setContentView(this.getLayoutID());
		return (RenderSurfaceView) this.findViewById(this.getRenderSurfaceViewID());
	}
}
