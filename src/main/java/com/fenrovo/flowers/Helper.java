package com.fenrovo.flowers;

import com.fenrovo.opengl.Image;

/**
 * Supplies an engine with the images of its flowers and grass.
 */
public abstract class Helper {

	/**
	 * The images of the flower model at the given position.
	 */
	public abstract Image[] getFlowerImages(int aPos);

	public abstract Image[] getGrassImages();
}
