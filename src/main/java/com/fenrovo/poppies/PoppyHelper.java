/*
 * Supplies the poppy engine with its images: five poppy flower images that share one scale factor,
 * and a single grass plane image.
 */
package com.fenrovo.poppies;

import android.graphics.Bitmap;

import com.fenrovo.flowers.FlowerImage;
import com.fenrovo.flowers.Helper;
import com.fenrovo.opengl.Image;

public class PoppyHelper extends Helper {

	@Override
	public Image[] getFlowerImages(int aPos) {
	    // Shared scale: with 0.7, most flowers get 0.35 and 0.7 as their first two numeric
	    // arguments.
	    float mul = 0.7f;
		// The second entry takes mul / 4, giving 0.175, and 40 and 15 in place of 80 and 30.
		return new Image[] {
	    		  new FlowerImage(com.fenrovo.flowers.R.drawable.poppy1, mul / 2, mul, Bitmap.Config.ARGB_4444, 80, 30, 0.0005),  
	    		  new FlowerImage(com.fenrovo.flowers.R.drawable.poppy2, mul / 4, mul, Bitmap.Config.ARGB_4444, 40, 15, 0.0005),  
	    		  new FlowerImage(com.fenrovo.flowers.R.drawable.poppy3, mul / 2, mul, Bitmap.Config.ARGB_4444, 80, 30, 0.0005),  
	    		  new FlowerImage(com.fenrovo.flowers.R.drawable.poppy4, mul / 2, mul, Bitmap.Config.ARGB_4444, 80, 30, 0.0005),  
	    		  new FlowerImage(com.fenrovo.flowers.R.drawable.poppy5, mul / 2, mul, Bitmap.Config.ARGB_4444, 80, 30, 0.0005)  
	    };	
	}
	
	@Override
	public Image[] getGrassImages() {
		//Set up the grass images (this case a single image)
		return new Image[] {
		  new Image(com.fenrovo.flowers.R.drawable.grassplane, 1.6f, 0.2f, Bitmap.Config.ARGB_4444)
		};
	}

}
