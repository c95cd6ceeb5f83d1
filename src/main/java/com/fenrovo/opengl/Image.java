package com.fenrovo.opengl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A bitmap resource that is loaded as a GL texture and drawn as a textured quad
 * of width x height, from its bottom left corner.
 */
public class Image {
	public int resId;
	public float width, height;
	public Bitmap.Config config;
	public int texture;				//GL texture name, set by load
	public int pixelWidth, pixelHeight;	//Size of the bitmap

	private FloatBuffer vertices, texCoords;

	public Image(int aResId, float aWidth, float aHeight, Bitmap.Config aConfig) {
		resId = aResId;
		width = aWidth;
		height = aHeight;
		config = aConfig;
		vertices = buffer(new float[] {0, 0, aWidth, 0, 0, aHeight, aWidth, aHeight});
		texCoords = buffer(new float[] {0, 1, 1, 1, 0, 0, 1, 0});
	}

	private static FloatBuffer buffer(float[] aValues) {
		FloatBuffer fb = ByteBuffer.allocateDirect(aValues.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(aValues).position(0);
		return fb;
	}

	/**
	 * Decodes the bitmap in its config and makes it a GL texture.
	 */
	public void load(GL10 aGl, Resources aRes) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = config;
		opts.inScaled = false;
		Bitmap bmp = BitmapFactory.decodeResource(aRes, resId, opts);
		pixelWidth = bmp.getWidth();
		pixelHeight = bmp.getHeight();
		int[] tex = new int[1];
		aGl.glGenTextures(1, tex, 0);
		texture = tex[0];
		aGl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		aGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		aGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		bmp.recycle();
	}

	public void draw(GL10 aGl) {
		aGl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		aGl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		aGl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		aGl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
