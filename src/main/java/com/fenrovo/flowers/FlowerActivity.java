package com.fenrovo.flowers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Shows the flower engine on a GL view, with a button that opens the full version.
 * Subclasses set fullVersionURL and engineClass before calling onCreate.
 */
public class FlowerActivity extends Activity {
	public String fullVersionURL;
	public Class<? extends FlowerEngine> engineClass;
	public FlowerRenderer renderer;
	protected GLSurfaceView glView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initRenderer();
		glView = (GLSurfaceView) findViewById(R.id.glview);
		glView.setRenderer(renderer);
		final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;	//Keeps the gesture's later events coming to the GL view
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				renderer.engine.doubleTap(e.getX(), e.getY());
				return true;
			}
		});
		glView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
		findViewById(R.id.btnUnlockSettings).setOnClickListener(
				v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullVersionURL))));
	}

	/**
	 * Makes the renderer, which creates the engine from engineClass.
	 */
	public void initRenderer() {
		renderer = new FlowerRenderer(this, engineClass);
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}
}
