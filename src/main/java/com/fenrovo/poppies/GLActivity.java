/*
 * Sets up the shared flower activity for poppies by supplying a store link and PoppyEngine as the
 * engine class to build.
 */
package com.fenrovo.poppies;

import android.os.Bundle;

import com.fenrovo.flowers.FlowerActivity;

public class GLActivity extends FlowerActivity {

	public PoppyEngine engine;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	this.fullVersionURL = "market://details?id=com.fenrovo.poppiesfull";
    	this.engineClass = PoppyEngine.class;
    	super.onCreate(savedInstanceState);
    }

	@Override
	public void initRenderer() {
		super.initRenderer();
		// The cast expects the renderer to hold a PoppyEngine.
		engine = (PoppyEngine) renderer.engine;
	}

}
