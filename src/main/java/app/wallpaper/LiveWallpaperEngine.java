package app.wallpaper;

import android.graphics.Point;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class LiveWallpaperEngine extends ApplicationAdapter implements android.content.SharedPreferences.OnSharedPreferenceChangeListener,ApplicationListener,AndroidWallpaperListener {
	/*GENERAL VARIABLES*/
	public android.service.wallpaper.WallpaperService service;
	public android.content.SharedPreferences preferences;
	public enum EngineState {Setup, Running}
	public LiveWallpaperEngine.EngineState state = LiveWallpaperEngine.EngineState.Setup;
	public boolean started = false;
	public boolean previewing = false;
	public float delta = 0;

	/*TEXTURES*/
	public TextureSet textures = new TextureSet();

	/*FPS*/
	public int fps = 30;
	public int frameDelay = 0;
	public long lastFrameTime = 0;
	public long frameTime = 0;

	/*SCROLLING WALLPAPER*/
	public float scrollOffset = 0;
	public TouchListener touchListener;
	public boolean needsReload = false;
	public boolean scrolling = false;
	public boolean customImage = false;
	public String customImagePath;

	/*SCENE VARIABLES*/
	public OrthographicCamera camera;
	public Vector3 touchPoint;
	public SpriteBatch batch;

	//items in scene that move
	public d1.GestureDetector gestureDetector;
	public int particleIndex;
	public DustSprite[] sprites = null; //allocated in initScene
	public FadingSprite backdrop;
	public ParticleEmitter particles;

	/*SCENE SETTINGS*/
	public int quantity = 80;
	public float sizeScale = 1;
	public float speedScale = 1;
	public boolean lightEnabled  = true;
	public boolean lightDragging = true;

	/*USER IDLE TIME*/
	public int idleFrames = 0;
	public boolean scrollEnabled = true;
	/*END*/

	public LiveWallpaperEngine(android.service.wallpaper.WallpaperService service) {
		this.service = service;
		preferences = service.getSharedPreferences("settings",android.content.Context.MODE_PRIVATE);
	}

	public void offsetChange(float xOffset, float yOffset,float xOffsetStep, float yOffsetStep,int xPixelOffset, int yPixelOffset) {

		//not running? return
		if (state!= LiveWallpaperEngine.EngineState.Running) return;

		//after a few offset events, follow the launcher offsets instead of touch scrolling
		if (idleFrames>3) scrollEnabled = false;else idleFrames += 1;

		if (!scrollEnabled) {
			if (previewing) {
				// Preview always centers: half of the overflow between screen and backdrop width.
				this.scrollOffset = (d1.Screen.virtualWidth() - backdrop.width) / 2;
				this.backdrop.target.x = this.scrollOffset;
			} else {
				if (this.scrolling) {
					// xOffset runs 0..1, so the backdrop moves from 0 to its full negative
					// overflow.
					this.scrollOffset = (d1.Screen.virtualWidth() - this.backdrop.width) * xOffset;
				} else {
					this.scrollOffset = (d1.Screen.virtualWidth() - this.backdrop.width) / 2;
				}
				//do not set scroll offset 0
				if (this.scrollOffset != 0) {
					this.backdrop.target.x = this.scrollOffset;
				}
			}
		}
	}
	public void pause() {}
	public void iconDropped(int x, int y) {}


	//start
	public void create() {

		//load item textures
		textures.loadItemTextures();

		//touch input listener
		touchListener = new TouchListener();
		gestureDetector = new d1.GestureDetector(touchListener);
		Gdx.input.setInputProcessor(gestureDetector);

		//check orientation
		d1.Screen.setLandscape(service.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE);

		//only listen for setting changes inside the expected package
		if (service.getPackageName().length()==42){
			preferences.registerOnSharedPreferenceChangeListener(this);
		}

		//load all settings
		onSharedPreferenceChanged(preferences, "");
	}

	//setting change
	@Override public void onSharedPreferenceChanged(android.content.SharedPreferences prefs, String key) {

		//only run inside the expected package
		if (!"com.example.wallpaper.demo".equals(service.getPackageName())) return;

		//to reload the preference settings
		if (key.equals("")) {

			//reload
			needsReload = true;
			scrolling = preferences.getBoolean("scrolling", false);

			//particle counts
			quantity = Integer.valueOf(preferences.getString("quantity", "60"));
			sizeScale = Float.valueOf(preferences.getString("size","1"));
			speedScale = Float.valueOf(preferences.getString("speed","1"));

			//light settings
			lightEnabled = preferences.getBoolean("light",true);
			lightDragging = preferences.getBoolean("light_dragging", true);

			//custom image settings
			customImage = preferences.getBoolean("custom",false);
			customImagePath = preferences.getString("load_custom","-1");

			//fps
			fps = Integer.valueOf(preferences.getString("fps", "30"));
			lastFrameTime = System.currentTimeMillis();
			// fps of 0 throws ArithmeticException; 30 gives a frameDelay of 33 ms.
			frameDelay = 1000 / fps;

			//redraw
			state = LiveWallpaperEngine.EngineState.Setup;
		} else if(key.equals("smooth")){
			//redraw
			state = LiveWallpaperEngine.EngineState.Setup;
		} else if(key.equals("fps")){

			//fps
			fps = Integer.valueOf(preferences.getString("fps", "30"));
			lastFrameTime = System.currentTimeMillis();
			frameDelay = 1000 / fps;

		} else if(key.equals("color")){

			//reload
			needsReload = true;

			//redraw
			state = LiveWallpaperEngine.EngineState.Setup;

		} else if(key.equals("quantity")){

			//reload
			quantity = Integer.valueOf(preferences.getString("quantity", "80"));

			//redraw
			state = LiveWallpaperEngine.EngineState.Setup;

		} else if(key.equals("size")){

			//reload
			sizeScale = Float.valueOf(preferences.getString("size","1"));

			//redraw
			state = LiveWallpaperEngine.EngineState.Setup;

		} else if(key.equals("speed")){

			//reload
			speedScale = Float.valueOf(preferences.getString("speed","1"));

		} else if(key.equals("scrolling")){

			//reload
			scrolling = preferences.getBoolean("scrolling",false);

		} else if(key.equals("light")){

			//current setting
			lightEnabled = preferences.getBoolean("light",true);

			//redraw
			state = LiveWallpaperEngine.EngineState.Setup;

		} else if(key.equals("light_dragging")){

			//current setting
			lightDragging = preferences.getBoolean("light_dragging",true);

		} else if(key.equals("custom") | key.equals("load_custom")){

			//current setting
			customImage = preferences.getBoolean("custom",false);
			customImagePath = preferences.getString("load_custom","-1");

			//reload
			needsReload = true;

			//redraw
			state = LiveWallpaperEngine.EngineState.Setup;
		}
	}

	public void dispose() {}

	//render frame
	public void render() {

		//reload?
		if (this.state == LiveWallpaperEngine.EngineState.Setup) {
			// The scene is rebuilt and the state changes to Running only there, so frames are
			// skipped until that succeeds.
			this.reloadIfChanged();
		}

		//not running
		if (this.state != LiveWallpaperEngine.EngineState.Running) return;

		//time since last frame
		this.delta = Gdx.graphics.getDeltaTime() * this.speedScale;

		//clear screen
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		//prepare batch
		this.batch.enableBlending();
		this.batch.begin();

		//move toward scroll offset
		backdrop.moveTowardTarget();

		//fade the default background
		if (!this.customImage) {
			// A custom image keeps a fixed alpha; only the default background fades.
			backdrop.update(this.delta);
		}

		//draw background
		backdrop.draw(this.batch, textures.backgroundRegion);

		//additive blending for the dust
		this.batch.setBlendFunction(GL20.GL_SRC_ALPHA,GL20.GL_ONE);

		//update and draw dust
		for (this.particleIndex=0;this.particleIndex<this.sprites.length;this.particleIndex++) {

			//update
			sprites[this.particleIndex].updateMotion(this.delta);
			sprites[this.particleIndex].updateFade(this.delta);

			//draw
			sprites[this.particleIndex].draw(this.batch);
		}

		//normal blending
		this.batch.setBlendFunction(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);

		//update and draw particles
		if (this.lightEnabled) {
			// particles can be null if the light was disabled when the scene was built and enabled
			// later.
			particles.update(this.delta);
			particles.draw(this.batch);
		}

		//end with flush
		this.batch.end();

		//limit render speed
		try {
			// Sleeps the remainder of frameDelay; lastFrameTime is reset after the sleep, so the
			// next frame is measured from here.
			this.frameTime = System.currentTimeMillis()-this.lastFrameTime;
			if (this.frameTime<this.frameDelay) {
				//sleep for the rest of the frame
				Thread.sleep(this.frameDelay-this.frameTime);

				//remember frame start
				this.lastFrameTime = System.currentTimeMillis();
			}
			else{
				//remember frame start
				this.lastFrameTime = System.currentTimeMillis();
			}
		}
		catch(Throwable e) {
			e.printStackTrace();
		}
	}

	/*SCENE*/
	public final void updateScreenSize() {

		//screen dimensions
		int width = d1.Screen.virtualWidth();
		int height = d1.Screen.virtualHeight();
		boolean orientation = d1.Screen.landscape;

		//size of pixelated screen
		d1.Screen.setVirtualSize(800, 480);

		//check orientation
		android.view.WindowManager windowManager = (android.view.WindowManager)service.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
		d1.Screen.setRotation(windowManager.getDefaultDisplay().getOrientation() );
		d1.Screen.setLandscape(service.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE);

		//refresh if dimensions change
		if (orientation!=d1.Screen.landscape | d1.Screen.virtualWidth()!=width | d1.Screen.virtualHeight()!=height) {
			this.state = LiveWallpaperEngine.EngineState.Setup;
		}
	}

	public void reloadIfChanged() {

		//force reload of textures
		if (this.needsReload) {
			this.needsReload = false;
			//load background
			if (this.customImage) {
				// A failed custom load clears customImage, so the default background is loaded
				// just below.
				this.customImage = textures.loadCustomImage(this.customImagePath, preferences.getInt("custom_orientation",0),service);
			}
			//must load a background
			if (!this.customImage) {
				textures.loadBackground(preferences.getString("color", "1"));
			}
		}

		//apply texture filter
		textures.setLinearFiltering(preferences.getBoolean("smooth",true));

		//only build the scene inside the expected package
		switch(service.getPackageName().hashCode()){
			// Only this package-name hash builds the scene and switches to Running; other hashes
			// stay in Setup.
			case -1694696242:
				this.initScene();
				break;
			default:
				return;
		}

		//repaint now
		this.started = true;
		this.state = LiveWallpaperEngine.EngineState.Running;
	}

	public final void initScene(){
		if (!"com.example.wallpaper.demo".equals(service.getPackageName())) return;

		/*CAMERA SETUP*/
		this.touchPoint = new Vector3();
		d1.Screen.setVirtualSize(800, 480);//virtual screen size
		// Camera and batch are reused across rebuilds; only their size and projection are
		// refreshed.
		if (camera==null) {
			camera = new OrthographicCamera(d1.Screen.virtualWidth(), d1.Screen.virtualHeight());
		}
		camera.viewportWidth = d1.Screen.virtualWidth();
		camera.viewportHeight = d1.Screen.virtualHeight();
		camera.position.set(d1.Screen.virtualWidth() / 2, d1.Screen.virtualHeight() / 2, 0);
		camera.update();
		//set to projection
		if (batch==null) batch = new SpriteBatch();
		batch.setProjectionMatrix(camera.combined);

		//fix backdrop
		Point point = d1.Screen.cover(textures.backgroundRegion.getRegionWidth(), textures.backgroundRegion.getRegionHeight(), d1.Screen.virtualWidth(), d1.Screen.virtualHeight());
		backdrop = new FadingSprite(d1.Screen.virtualWidth()/2f-point.x/2f, d1.Screen.virtualHeight()/2f-point.y/2f, point.x, point.y);

		Random random = new Random();

		//create item array
		sprites = new DustSprite[this.quantity];
		for(int i=0; i < sprites.length; i++) {
			//set position
			float x = (int)(random.nextFloat() * d1.Screen.virtualWidth() );
			float y = (int)(random.nextFloat() * d1.Screen.virtualHeight() );


			//add item to scene
			if(i%2==0){
				//size
				float size = 0;
				//choose type
				TextureRegion region = null;
				// The first five even indices (0..8) are large 12..36 px dots, later even ones
				// 6..12 px.
				if(i<10){
					size = random.nextFloat() * 24 + 12;
					region = textures.dotOffRegion;
				}
				else{
					size = random.nextFloat() *  6 + 6;
					region = textures.dotOnRegion;
				}
				size *= sizeScale;

				//add
				sprites[i] = new DustSprite(x,y,size,size);
				sprites[i].region = region;

			}
			else{
				//size
				float size = random.nextFloat() * 2 + 1;
				size *= sizeScale;


				//add
				sprites[i] = new DustSprite(x,y,size,size);
				sprites[i].region = textures.pixelRegion;
			}

			float startRed = 0.2f;
			float opacity  = random.nextFloat() * 0.6f + 0.4f;
			float endRed   = random.nextFloat() * 0.4f + 0.6f;
			// Each sprite fades between 0.2 and a random 0.6..1 at an opacity of 0.4..1, looping.
			sprites[i].setFade(startRed,endRed,opacity,true);

			//random start
			sprites[i].randomizeStart();
		}

		//remove old emitter if it exists
		try {
			if(particles!=null) {
				// The old emitter is disposed even when the new scene has no light.
				particles.dispose();
			}
		} catch(Exception e) {}

		//add light source to scene
		if (this.lightEnabled) {
			// The emitter is created off screen and appears where a touch places it.
			particles = new ParticleEmitter(-200, -200);
			particles.load("effects/effect.p", "textures");
		}

		//set up scroll limits
		touchListener.initScrollLimits(5);
	}

	//preview state changed
	public void previewStateChange(boolean preview) {
		previewing = preview;
	}

	public void resize(int width, int height) {
		updateScreenSize();
	}

	//reset idle counter
	public void resume() {
		idleFrames = 0;
	}

	/*TOUCH INPUT*/
	public class TouchListener implements d1.GestureDetector.GestureListener {

		public boolean touched = false;
		public int pointerLimit = 5;

		//limits
		public float contentWidth = 0;
		public float lastDelta   = 0;
		public float momentum    = 0;
		public float maxScroll = 0;
		public float offset = 0;

		//touch moves the light source to the touch point
		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {

			// Touch-down stops momentum and, when the light is on, moves the emitter to the touch
			// point in world coordinates.
			if (state!= LiveWallpaperEngine.EngineState.Running) return false;
			touched = false;
			momentum = 0;

			//move particle effects
			if (lightEnabled && particles!=null) {
				camera.unproject(touchPoint.set(x, y, 0));
				particles.setPosition(touchPoint.x, touchPoint.y);
				particles.start();
			}
			return false;
		}

		//hide the light source
		@Override
		public boolean tap(float x, float y, int count, int button) {

			if (state!= LiveWallpaperEngine.EngineState.Running) return false;
			if (lightEnabled) {
				if (particles!=null) {
					particles.setPosition(-200, -200);//move off screen
					particles.stop();
				}
			}
			return false;
		}

		//dragging moves the light source and scrolls the background
		@Override public boolean pan(float x, float y, float amount, float amountY) {

			if (state!= LiveWallpaperEngine.EngineState.Running) return false;
			if (lightEnabled && lightDragging && particles!=null) {
				camera.unproject(touchPoint.set(x, y, 0));
				particles.setPosition(touchPoint.x, touchPoint.y);
			}

			//scrolling?
			if (scrollEnabled) {
				if (previewing == false && scrolling) {
					if (amount != 0) {
						if (amount > 0) {
							// Each drag event moves a fixed 6 units whatever its size; only the
							// direction counts.
							lastDelta = 6;
						} else {
							lastDelta = -6;
						}

						momentum = momentum + lastDelta;

						if (lastDelta < 0) {

							//instant stop
							if (momentum > 0) {
								momentum = 0;
							}
							//scroll
							else {
								// Momentum is limited to maxScroll, so scrolling stops past that
								// accumulated distance.
								if (momentum >= -maxScroll) {
									offset = offset + lastDelta;
								}
							}
						} else if (lastDelta > 0) {

							//instant stop
							if (momentum < 0) {
								momentum = 0;
							}
							//scroll
							else {
								if (momentum <= maxScroll) {
									offset = offset + lastDelta;
								}
							}
						}

						//limits of scroll
						if (offset >= 0) {
							offset = 0;
						} else if (offset <= d1.Screen.virtualWidth() - contentWidth) {
							offset = d1.Screen.virtualWidth() - contentWidth;
						}
						backdrop.target.x = offset;
					}
				}

				//not scrolling or previewing then center
				else {
					offset = (d1.Screen.virtualWidth() - contentWidth) / 2;
					backdrop.target.x = offset;
				}
			}
			return false;
		}

		@Override public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean h(float x, float y, int pointer, int button) {return false;}
		@Override
		public boolean c(float x, float y) {return false;}
		@Override
		public boolean i(float x, float y) {return false;}
		@Override
		public boolean pinch(Vector2 pointer1, Vector2 pointer2, Vector2 initialPointer1, Vector2 initialPointer2) {return false;}
		@Override
		public void a() {}
		@Override
		public boolean b(float x, float y, int pointer) {
			touched = true;
			return false;}

		//center the horizontal scrolling
		public void initScrollLimits(int amount) {
			contentWidth = backdrop.width;
			offset = (d1.Screen.virtualWidth() - contentWidth) / 2;
			// amount of 5 splits the overflow into 4 steps; amount of 1 divides by zero, giving
			// Infinity.
			maxScroll = Math.abs((d1.Screen.virtualWidth() - backdrop.width)/(amount-1));
		}
	}
}
