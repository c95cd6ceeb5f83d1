package com.fenrovo.flowers;

import android.graphics.Bitmap;

import com.fenrovo.opengl.Image;

/**
 * An Image of a flower, that sways around a point of its bitmap (its stem's foot).
 */
public class FlowerImage extends Image {
	public int pivotX, pivotY;		//Sway point, in pixels from the bitmap's bottom left
	public double swaySpeed;		//Radians a millisecond

	public FlowerImage(int aResId, float aWidth, float aHeight, Bitmap.Config aConfig, int aPivotX, int aPivotY, double aSwaySpeed) {
		super(aResId, aWidth, aHeight, aConfig);
		pivotX = aPivotX;
		pivotY = aPivotY;
		swaySpeed = aSwaySpeed;
	}
}
