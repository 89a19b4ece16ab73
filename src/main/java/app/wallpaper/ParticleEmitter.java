package app.wallpaper;

import d1.a_2;

import java.util.Random;

import l1.b_2;
import l1.c_2;

/**
 * Wraps a particle effect file with its emitters set to loop.
 */
public class ParticleEmitter extends a_2 {

	//some emitter variables
	public b_2 effect;
	public float scale = 1;//scale
	public float speedScale = 1;
	public float alpha = 1;
	public float angle = -45;//starting angle
	public float elapsed = 0;
	public float lifetime = 3000;
	public Random random;

	public ParticleEmitter(float x, float y){
		super(x,y,10,10);
		random = new Random();
	}

	/**
	 * Calling this twice throws, because effect is null after the first call.
	 */
	public void dispose(){
		effect.a();
		effect = null;
	}

	public void load(String filename,String directory){

		int width = g1.f_2.b.getWidth();
		int height = g1.f_2.b.getHeight();
		// Screens with a longest side of 800 px or more use particle2.png, smaller ones
		// particle1.png.
		boolean hd = (Math.max(width,height)>=800);
		String name = "particle1.png";
		if (hd) {
			name = "particle2.png";
		}

		r1.a_2<String> strings = new r1.a_2<String>();
		strings.j(name);

		effect = new b_2();
		effect.e(g1.f_2.e.a(filename));

		r1.a_2<c_2> emitters = effect.c();
		for(int e=0;e<emitters.g;e++) {
			c_2 emitter = emitters.get(e);
			// Image names are set on every emitter before the images load from the directory.
			emitter.t(strings);//load textures for particles
			emitter.s(true);//start loop
		}

		//load the particle images from the directory
		effect.d(g1.f_2.e.a(directory));

		// The effect starts at the emitter's own position; the engine passes (-200,-200), which is
		// off screen.
		effect.h(a.f,a.g);
	}

	public void start(){
		try {
			r1.a_2<c_2> emitters = effect.c();
			for(int e=0;e<emitters.g;e++) {
				c_2 emitter = emitters.get(e);
				emitter.s(true);
			}
			// Exceptions here and in stop are ignored, for example when load has not run.
			effect.i();//start
		} catch(Exception e) {}
	}

	public void stop(){
		try {
			r1.a_2<c_2> emitters = effect.c();
			for(int e=0;e<emitters.g;e++) {
				c_2 emitter = emitters.get(e);
				emitter.s(false);
			}
		} catch(Exception e) {}
	}

	public void draw(l1.e_2 batch){
		effect.b(batch);
	}

	public void update(float delta) {
		effect.j(delta);
	}

	public void setPosition(float x,float y){
		effect.h(x, y);
	}
}
