package device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's GL (OpenGL ES 1, GL10), which Robolectric does not have: a
 * java.lang.reflect.Proxy that records each call with its arguments and hands out new
 * texture names from glGenTextures. It draws nothing.
 */
public class RecordingGL implements InvocationHandler {
	public record Call(String name, Object[] args) {}

	/** What a glDrawArrays drew: the bound texture, and the move, scale and turn after glPushMatrix. */
	public record Draw(int texture, float x, float y, float scale, float angle) {}

	public final List<Call> calls = new ArrayList<>();
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
	private int textures;

	@Override
	public Object invoke(Object aProxy, Method aMethod, Object[] aArgs) {
		switch (aMethod.getName()) {
			case "equals": return aProxy == aArgs[0];
			case "hashCode": return System.identityHashCode(aProxy);
			case "toString": return "RecordingGL";
			case "glGenTextures":
				for (int i = 0; i < (int) aArgs[0]; i++) {
					((int[]) aArgs[1])[(int) aArgs[2] + i] = ++textures;
				}
		}
		calls.add(new Call(aMethod.getName(), aArgs));
		return aMethod.getReturnType() == int.class ? 0 : null;
	}

	/** The draws among the recorded calls, in their order. */
	public List<Draw> draws() {
		List<Draw> draws = new ArrayList<>();
		int texture = 0, step = 0;
		float[] m = new float[4];	//x, y, scale, angle
		for (Call c : calls) {
			switch (c.name()) {
				case "glBindTexture" -> texture = (int) c.args()[1];
				case "glPushMatrix" -> step = 0;
				case "glTranslatef" -> { if (step++ == 0) { m[0] = (float) c.args()[0]; m[1] = (float) c.args()[1]; } }
				case "glScalef" -> m[2] = (float) c.args()[0];
				case "glRotatef" -> m[3] = (float) c.args()[0];
				case "glDrawArrays" -> draws.add(new Draw(texture, m[0], m[1], m[2], m[3]));
				default -> { }
			}
		}
		return draws;
	}
}
