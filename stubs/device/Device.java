package device;

import android.os.SystemClock;

import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.flowers.FlowerRenderer;
import com.fenrovo.opengl.Image;
import com.fenrovo.poppies.GLActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, standing in for the phone: opens GLActivity under Robolectric and plays the GL
 * thread's part on the renderer that the activity made, with RecordingGL on a 480x800 surface,
 * printing what each frame drew. Run it with: mvn -q test -Dtest=Device
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

	@Test
	public void start() {
		GLActivity activity = Robolectric.buildActivity(GLActivity.class).setup().get();
		FlowerRenderer renderer = activity.renderer;
		RecordingGL gl = new RecordingGL();
		renderer.onSurfaceCreated(gl.gl, null);
		renderer.onSurfaceChanged(gl.gl, 480, 800);
		FlowerEngine engine = renderer.engine;
		Map<Integer, String> names = new HashMap<>();
		for (Image[] images : new Image[][] {engine.imgFlowers, engine.imgGrass, engine.imgParticles}) {
			for (Image img : images) {
				names.put(img.texture, activity.getResources().getResourceEntryName(img.resId));
			}
		}
		for (int frame = 1; frame <= 5; frame++) {
			gl.calls.clear();
			renderer.onDrawFrame(gl.gl);
			Map<String, StringBuilder> drawn = new LinkedHashMap<>();
			for (RecordingGL.Draw d : gl.draws()) {
				drawn.computeIfAbsent(names.get(d.texture()), k -> new StringBuilder())
						.append(String.format(" (%.2f,%.2f", d.x(), d.y())).append(d.angle() == 0 ? ")" : String.format(" %.1f°)", d.angle()));
			}
			System.out.println("frame " + frame + ", at " + SystemClock.uptimeMillis() + " ms:");
			drawn.forEach((name, where) -> System.out.println("  " + name + " x" + where.chars().filter(ch -> ch == '(').count() + ":" + where));
			SystemClock.sleep(500);
		}
	}
}
