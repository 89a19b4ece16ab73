/*
 * Wraps a libGDX ParticleEffect as a movable light source. load must run before the other methods,
 * because start, stop, draw, update, setPosition and dispose all use the effect it creates. load
 * replaces every emitter's image with one file chosen by screen size, and start and stop toggle
 * continuous emission.
 */
package app.wallpaper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import d1.Sprite;

import java.util.Random;

public class ParticleEmitter extends Sprite {

	//some emitter variables
	public ParticleEffect effect;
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

	public void dispose(){
		effect.dispose();
		effect = null;
	}

	public void load(String filename,String directory){

		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		// A 1280x720 screen has a larger side of 1280, which is at least 800, so it uses
		// particle2.png; a 480x320 screen uses particle1.png.
		boolean hd = (Math.max(width,height)>=800);
		String name = "particle1.png";
		if (hd) {
			name = "particle2.png";
		}

		Array<String> strings = new Array<String>();
		strings.add(name);

		effect = new ParticleEffect();
		effect.loadEmitters(Gdx.files.internal(filename));

		Array<com.badlogic.gdx.graphics.g2d.ParticleEmitter> emitters = effect.getEmitters();
		for(int e=0;e<emitters.size;e++) {
			com.badlogic.gdx.graphics.g2d.ParticleEmitter emitter = emitters.get(e);
			// Every emitter gets the same one-image list, whatever images the effect file names.
			emitter.setImagePaths(strings);//load textures for particles
			emitter.setContinuous(true);//start loop
		}

		//load the particle images from the directory
		effect.loadEmitterImages(Gdx.files.internal(directory));

		// Uses the position given to the constructor; setPosition later moves only the effect, not
		// this sprite's position.
		effect.setPosition(position.x,position.y);
	}

	public void start(){
		try {
			Array<com.badlogic.gdx.graphics.g2d.ParticleEmitter> emitters = effect.getEmitters();
			for(int e=0;e<emitters.size;e++) {
				com.badlogic.gdx.graphics.g2d.ParticleEmitter emitter = emitters.get(e);
				// Continuous is switched back on here, because stop turns it off.
				emitter.setContinuous(true);
			}
			effect.start();//start
		} catch(Exception e) {}
	}

	public void stop(){
		try {
			Array<com.badlogic.gdx.graphics.g2d.ParticleEmitter> emitters = effect.getEmitters();
			for(int e=0;e<emitters.size;e++) {
				com.badlogic.gdx.graphics.g2d.ParticleEmitter emitter = emitters.get(e);
				// With continuous off, each emitter stops spawning once its current duration runs
				// out; existing particles still finish.
				emitter.setContinuous(false);
			}
		} catch(Exception e) {}
	}

	public void draw(SpriteBatch batch){
		effect.draw(batch);
	}

	public void update(float delta) {
		effect.update(delta);
	}

	public void setPosition(float x,float y){
		effect.setPosition(x, y);
	}
}
