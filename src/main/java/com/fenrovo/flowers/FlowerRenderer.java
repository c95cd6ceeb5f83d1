/*
 * Creates the engine through its no-argument constructor and drives it from GLSurfaceView's
 * callbacks: onSurfaceCreated sets up texturing and alpha blending, then engine.init loads
 * textures through the engine's context, which must therefore be set here first; onSurfaceChanged
 * sets the viewport and the projection; onDrawFrame hands each frame to engine.draw.
 */
package com.fenrovo.flowers;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Creates the engine from its class and has it draw on the GL surface.
 */
public class FlowerRenderer implements GLSurfaceView.Renderer {
	public FlowerEngine engine;

	public FlowerRenderer(Context aContext, Class<? extends FlowerEngine> aEngineClass) {
		try {
			engine = aEngineClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			// A missing or failing no-argument constructor ends up here, with its cause kept.
			throw new IllegalArgumentException(e);
		}
		engine.context = aContext;
	}

	@Override
	public void onSurfaceCreated(GL10 aGl, EGLConfig aConfig) {
		aGl.glClearColor(0.55f, 0.75f, 1f, 1f);
		aGl.glEnable(GL10.GL_TEXTURE_2D);
		aGl.glEnable(GL10.GL_BLEND);
		aGl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		aGl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		aGl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		engine.init(aGl);
	}

	@Override
	public void onSurfaceChanged(GL10 aGl, int aWidth, int aHeight) {
		aGl.glViewport(0, 0, aWidth, aHeight);
		engine.ratio = (float) aWidth / aHeight;
		aGl.glMatrixMode(GL10.GL_PROJECTION);
		aGl.glLoadIdentity();
		// For 480x800 the ratio is 0.6, so x spans -0.6 to 0.6 and y -1 to 1.
		aGl.glOrthof(-engine.ratio, engine.ratio, -1, 1, -1, 1);
		aGl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	@Override
	public void onDrawFrame(GL10 aGl) {
		engine.draw(aGl);
	}
}
