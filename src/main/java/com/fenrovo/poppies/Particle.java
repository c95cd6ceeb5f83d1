package com.fenrovo.poppies;

public class Particle implements Comparable <Particle>{
	public float x, y, z;			//Position
	public float xDir, yDir, zDir; //Directions
	public float realZ;			//Used for sorting
	public float gravity;			//How much the particle falls
	public float  life;			//Current life
	public float speed;			//Speed
	public int blinkInterval1;		//interval for first particle color
	public int blinkInterval2;		//interval for second particle color
	public int blinkColor1;		//Color for first particle color
	public int blinkColor2;		//Color for second particle color
	
	@Override
	public int compareTo(Particle another) {
		return (realZ < another.realZ ? 1 : (realZ > another.realZ ? -1 : 0));
	}
};
