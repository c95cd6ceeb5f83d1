/*
 * Checks the poppy app end to end under Robolectric: each test opens GLActivity, plays the GL
 * thread's surface calls on the activity's renderer with a recording GL on a 480x800 surface, and
 * reads frames back as draws with their texture, position, scale and angle. Tests then inspect
 * those draws, the started intent and the engine's state.
 */
package com.fenrovo.poppies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenrovo.flowers.FlowerEngine.Flower;
import com.fenrovo.opengl.Image;

import device.RecordingGL;
import device.RecordingGL.Draw;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's jobs, through GLActivity and the renderer it makes, on the GL stand-in of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class PoppiesTest {
	private GLActivity activity;
	private PoppyEngine engine;
	private final RecordingGL gl = new RecordingGL();

	@Before
	public void open() {
		activity = Robolectric.buildActivity(GLActivity.class).setup().get();
		activity.renderer.onSurfaceCreated(gl.gl, null);
		activity.renderer.onSurfaceChanged(gl.gl, 480, 800);
		engine = activity.engine;
	}

	private List<Draw> frame() {
		gl.calls.clear();
		activity.renderer.onDrawFrame(gl.gl);
		// Moving the clock on after each frame makes the next frame's sway angles differ.
		SystemClock.sleep(100);
		return gl.draws();
	}

	private Set<Integer> textures(Image[] aImages) {
		Set<Integer> textures = new HashSet<>();
		for (Image img : aImages) {
			textures.add(img.texture);
		}
		return textures;
	}

	/**
	 * Dispatching through the GL view's parent lets the events reach the view's touch listener,
	 * and so its gesture detector, as a real touch would.
	 */
	private void tap(long aAt) {
		View field = (View) activity.findViewById(R.id.glview).getParent();
		field.dispatchTouchEvent(MotionEvent.obtain(aAt, aAt, MotionEvent.ACTION_DOWN, 10, 10, 0));
		field.dispatchTouchEvent(MotionEvent.obtain(aAt, aAt + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void openingHandsTheRendererEngineToTheActivity() {
		assertTrue(engine instanceof PoppyEngine);
		assertSame(activity.renderer.engine, engine);
		assertTrue(engine.initialized);
	}

	@Test
	public void buttonOpensTheFullVersion() {
		activity.findViewById(R.id.btnUnlockSettings).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.fenrovo.poppiesfull", intent.getDataString());
	}

	@Test
	public void frameDrawsGrassThenSwayingPoppiesFarToNearBelowTheHorizon() {
		List<Draw> draws = frame();
		Set<Integer> poppies = textures(engine.imgFlowers), drawn = new HashSet<>();
		assertEquals(5, poppies.size());
		assertEquals(engine.imgGrass[0].texture, draws.get(0).texture());
		float lastY = Float.MAX_VALUE, widest = 0;
		for (Draw d : draws) {
			if (poppies.contains(d.texture())) {
				drawn.add(d.texture());
				// Flowers are drawn deepest first and their base y grows with depth, so y must not
				// rise from one flower to the next; 0.5 is the highest base allowed.
				assertTrue(d.y() <= 0.5f && d.y() <= lastY);
				// The angle is the sway level times a sine, so these bounds need a sway level
				// between 10 and 15.
				assertTrue(Math.abs(d.angle()) <= 15);
				widest = Math.max(widest, Math.abs(d.angle()));
				lastY = d.y();
			}
		}
		assertEquals(poppies, drawn);
		assertTrue(widest > 10);
	}

	@Test
	public void beesMoveAndAreDrawnFarToNear() {
		Set<Integer> bees = textures(engine.imgParticles), shown = new HashSet<>();
		String before = null;
		for (int i = 0; i < 10; i++) {
			StringBuilder where = new StringBuilder();
			float lastScale = 0;
			for (Draw d : frame()) {
				if (bees.contains(d.texture())) {
					shown.add(d.texture());
					// Scale shrinks as realZ grows, so a scale that never falls means bees come
					// far to near.
					assertTrue(d.scale() >= lastScale);
					lastScale = d.scale();
					where.append(d.x()).append(',').append(d.y()).append(' ');
				}
			}
			assertFalse(where.toString().equals(before));
			before = where.toString();
		}
		assertEquals(bees, shown);
	}

	@Test
	public void doubleTapSlidesTheFlowersToNewPlacesAndSingleTapDoesNot() {
		frame();
		tap(SystemClock.uptimeMillis());
		// Idling and sleeping past the double-tap timeout lets the detector settle the first tap
		// as a single tap, which must leave every flower at its target.
		ShadowLooper.idleMainLooper();
		SystemClock.sleep(1000);
		ShadowLooper.idleMainLooper();
		for (Flower f : engine.flowers) {
			assertTrue(f.x == f.toX && f.depth == f.toDepth);
		}
		long now = SystemClock.uptimeMillis();
		tap(now);
		tap(now + 150);
		float[] x = new float[engine.flowers.length], depth = new float[x.length];
		// draw sorts engine.flowers in place, so this copy keeps the pre-frame order and index i
		// still names the same Flower afterwards.
		Flower[] flowers = engine.flowers.clone();
		for (int i = 0; i < x.length; i++) {
			x[i] = flowers[i].x;
			depth[i] = flowers[i].depth;
		}
		frame();
		boolean moved = false;
		for (int i = 0; i < x.length; i++) {
			// One frame may move a flower at most 0.02; 1e-6 absorbs float rounding.
			assertTrue(Math.abs(flowers[i].x - x[i]) <= 0.02f + 1e-6 && Math.abs(flowers[i].depth - depth[i]) <= 0.02f + 1e-6);
			moved |= flowers[i].x != x[i];
		}
		assertTrue(moved);
	}

	@Test
	public void secondSurfaceLeavesTheFieldAsItIs() {
		// A second surface creation, as when the GL context is rebuilt, must not lay the field out
		// again.
		Flower[] flowers = engine.flowers;
		activity.renderer.onSurfaceCreated(gl.gl, null);
		assertSame(flowers, engine.flowers);
	}

	@Test
	public void spentBeeStartsAgain() {
		Particle bee = engine.particles.get(0);
		// The frame counts life down to 0, so the engine restarts the bee with a life of at least
		// 50.
		bee.life = 1;
		frame();
		assertTrue(bee.life >= 50);
	}
}
