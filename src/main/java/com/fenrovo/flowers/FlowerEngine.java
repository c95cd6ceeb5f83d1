package com.fenrovo.flowers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.SystemClock;

import com.fenrovo.opengl.Image;
import com.fenrovo.poppies.Particle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a field of flowers on grass, with particles flying over it.
 * The screen spans x from -ratio to ratio and y from -1 (bottom) to 1 (top); a depth
 * of 0 is the nearest row of flowers, 1 the farthest, which stands on maxHorizonLevel.
 */
public class FlowerEngine {
	public static final int FLOWER_COUNT = 20;
	public static final int ROW_COUNT = 4;
	public static final int PARTICLE_COUNT = 8;
	public static final float PARTICLE_SIZE = 0.08f;

	public static class Settings {
		public float swayLevel = 10;	//Largest sway, in degrees
	}

	/** A flower of the field: where it stands (x from -1 to 1, depth) and where it slides to. */
	public static class Flower {
		public FlowerImage image;
		public float x, depth, toX, toDepth;
		public double phase;
	}

	public Context context;
	public boolean initialized;
	public Settings fs = new Settings();
	public float maxHorizonLevel = 0.3f;
	public float flowerSlideSpeed = 0.01f;
	public float ratio = 1;			//Width / height of the surface
	public Image[] imgFlowers, imgGrass, imgParticles;
	public Flower[] flowers;
	public ArrayList<Particle> particles;

	protected Helper helper;
	protected Random random = new Random();
	private int frame;

	public void registerHelper(Helper aHelper) {
		helper = aHelper;
	}

	/**
	 * Loads the images as textures and lays out the flowers and particles.
	 */
	public void init(GL10 aGl) {
		imgFlowers = helper.getFlowerImages(0);
		imgGrass = helper.getGrassImages();
		Resources res = context.getResources();
		for (Image[] images : new Image[][] {imgFlowers, imgGrass, imgParticles}) {
			for (Image img : images) {
				img.load(aGl, res);
			}
		}
		flowers = new Flower[FLOWER_COUNT];
		for (int i = 0; i < FLOWER_COUNT; i++) {
			flowers[i] = new Flower();
			flowers[i].image = (FlowerImage) imgFlowers[i % imgFlowers.length];
			flowers[i].phase = random.nextDouble() * 2 * Math.PI;
		}
		rearrangeFlowers();
		for (Flower f : flowers) {
			f.x = f.toX;
			f.depth = f.toDepth;
		}
		particles = new ArrayList<Particle>();
		for (int i = 0; i < PARTICLE_COUNT; i++) {
			Particle p = new Particle();
			startParticle(p);
			particles.add(p);
		}
		initialized = true;
	}

	/**
	 * Gives every flower a new place in one of the rows; it slides there frame by frame.
	 */
	public void rearrangeFlowers() {
		for (Flower f : flowers) {
			f.toX = random.nextFloat() * 2 - 1;
			f.toDepth = (float) random.nextInt(ROW_COUNT) / (ROW_COUNT - 1);
		}
	}

	public void doubleTap(float aX, float aY) {
	}

	protected void startParticle(Particle aP) {
		aP.x = random.nextFloat() * 2 - 1;
		aP.y = random.nextFloat() * 1.3f - 0.5f;
		aP.z = aP.realZ = random.nextFloat();
		aP.xDir = random.nextFloat() * 2 - 1;
		aP.yDir = random.nextFloat() * 2 - 1;
		aP.zDir = random.nextFloat() * 0.4f - 0.2f;
		aP.speed = 0.003f + random.nextFloat() * 0.007f;
		aP.gravity = random.nextFloat() * 0.001f;
		aP.life = 50 + random.nextInt(100);
		aP.blinkInterval1 = 2 + random.nextInt(3);
		aP.blinkInterval2 = 2 + random.nextInt(3);
		aP.blinkColor1 = Color.WHITE;
		aP.blinkColor2 = 0xFFFFE080;
	}

	private float slide(float aFrom, float aTo) {
		return aFrom + Math.max(-flowerSlideSpeed, Math.min(flowerSlideSpeed, aTo - aFrom));
	}

	/**
	 * Draws img with its point (aPivotX, aPivotY) at (aX, aY), scaled and turned by aAngle degrees.
	 */
	private void drawAt(GL10 aGl, Image aImg, float aX, float aY, float aScale, float aAngle, float aPivotX, float aPivotY) {
		aGl.glPushMatrix();
		aGl.glTranslatef(aX, aY, 0);
		aGl.glScalef(aScale, aScale, 1);
		aGl.glRotatef(aAngle, 0, 0, 1);
		aGl.glTranslatef(-aPivotX, -aPivotY, 0);
		aImg.draw(aGl);
		aGl.glPopMatrix();
	}

	/**
	 * Draws a frame: the grass, the flowers far to near, then the particles far to near.
	 */
	public void draw(GL10 aGl) {
		aGl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		aGl.glLoadIdentity();
		float y = maxHorizonLevel;
		for (int row = 0; y > -1; row++) {
			Image grass = imgGrass[row % imgGrass.length];
			y -= grass.height;
			for (float x = -ratio; x < ratio; x += grass.width) {
				drawAt(aGl, grass, x, y, 1, 0, 0, 0);
			}
		}

		Arrays.sort(flowers, (a, b) -> Float.compare(b.depth, a.depth));
		long now = SystemClock.uptimeMillis();
		for (Flower f : flowers) {
			f.x = slide(f.x, f.toX);
			f.depth = slide(f.depth, f.toDepth);
			FlowerImage img = f.image;
			float angle = (float) (fs.swayLevel * Math.sin(now * img.swaySpeed + f.phase));
			drawAt(aGl, img, f.x * ratio, -1 + f.depth * (maxHorizonLevel + 1), 1 - f.depth / 2, angle,
					img.width * img.pivotX / img.pixelWidth, img.height * img.pivotY / img.pixelHeight);
		}

		for (Particle p : particles) {
			p.x += p.xDir * p.speed;
			p.y += p.yDir * p.speed - p.gravity;
			p.z += p.zDir * p.speed;
			p.realZ = p.z;
			if (--p.life <= 0) {
				startParticle(p);
			}
		}
		Collections.sort(particles);
		for (Particle p : particles) {
			boolean first = frame % (p.blinkInterval1 + p.blinkInterval2) < p.blinkInterval1;
			int c = first ? p.blinkColor1 : p.blinkColor2;
			aGl.glColor4f(Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f, Color.alpha(c) / 255f);
			drawAt(aGl, imgParticles[first ? 0 : 1], p.x * ratio, p.y, PARTICLE_SIZE * (1 - p.realZ / 2), 0, 0, 0);
		}
		aGl.glColor4f(1, 1, 1, 1);
		frame++;
	}
}
