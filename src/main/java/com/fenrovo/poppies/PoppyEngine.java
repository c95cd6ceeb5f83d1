package com.fenrovo.poppies;

import android.graphics.Bitmap;

import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.opengl.Image;

import javax.microedition.khronos.opengles.GL10;

/**
 * The main engine to draw the flowers.
 * 
 */
public class PoppyEngine extends FlowerEngine {

	/**
	 * Registers the helper that supplies the poppy and grass images.
	 */
	public PoppyEngine() {
		registerHelper(new PoppyHelper());		
	}
	
	@Override
	public void init(GL10 aGl) {
		if (!initialized) {
			//Create the array of Image objects used for the particles
			imgParticles = new Image[] {
			  new Image(com.fenrovo.flowers.R.drawable.bee1, 1, 1, Bitmap.Config.ARGB_4444),
			  new Image(com.fenrovo.flowers.R.drawable.bee2, 1, 1, Bitmap.Config.ARGB_4444)
			};
			
			//Call parent's init and then override stuff
			super.init(aGl);
			
			//Override settings
			fs.swayLevel = 15;
			maxHorizonLevel = 0.5f;
			
			flowerSlideSpeed = 0.02f;
		}
	}
	
	@Override
	public void doubleTap(float aX, float aY) {
		rearrangeFlowers();
	}
}
