/*
 * Owns the textures for the scene: an item atlas cut into regions, and one background texture,
 * which loadBackground or loadCustomImage replaces. Both loaders dispose the previous background
 * first, and both set backgroundRegion. setLinearFiltering dereferences both textures, so it must
 * run after loadItemTextures and one successful background load.
 */
package app.wallpaper;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

import d1.SizedFileTextureData;

public class TextureSet {

	public Texture backgroundTexture;
	public Texture itemTexture;
	public TextureRegion backgroundRegion;
	public TextureRegion lightOnRegion;
	public TextureRegion lightOffRegion;
	public TextureRegion dotOnRegion;
	public TextureRegion dotOffRegion;
	public TextureRegion arrowRegion;
	public TextureRegion pixelRegion;

	public void loadItemTextures() {

		itemTexture = new Texture(new SizedFileTextureData(Gdx.files.internal("textures/item.png"),null,null,false,4448));

		// Same 800-pixel test as the particle image choice, so high-resolution regions are cut on
		// larger screens.
		boolean hd = (Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) >= 800);
		if (hd) {
			lightOnRegion = new TextureRegion(itemTexture,2,2,39,40);
			lightOffRegion = new TextureRegion(itemTexture,44,2,39,40);
			dotOnRegion = new TextureRegion(itemTexture,88,2,19,20);
			dotOffRegion = new TextureRegion(itemTexture,112,2,19,20);
			arrowRegion = new TextureRegion(itemTexture,140,8,5,6);
			pixelRegion = new TextureRegion(itemTexture,158,10,1,1);
		}
		else {
			lightOnRegion = new TextureRegion(itemTexture,4,54,23,23);
			lightOffRegion = new TextureRegion(itemTexture,29,54,23,23);
			dotOnRegion = new TextureRegion(itemTexture,55,53,12,12);
			dotOffRegion = new TextureRegion(itemTexture,70,53,12,12);
			// The arrow and pixel regions use the same coordinates in both branches.
			arrowRegion = new TextureRegion(itemTexture,140,8,5,6);
			pixelRegion = new TextureRegion(itemTexture,158,10,1,1);
		}
	}

	//dispose the old texture before loading a new one
	public void loadBackground(String color){
		try{
			if (backgroundTexture!=null){backgroundTexture.dispose(); backgroundTexture=null;}
		} catch(Exception e) {}
		// A color of "1" loads textures/background1.jpg.
		backgroundTexture = new Texture(new SizedFileTextureData(Gdx.files.internal("textures/background" + color + ".jpg"),null,null,false,24084));
		// The region is a fixed 510 by 1022 area starting one pixel in from the corner, whatever
		// size the file has.
		backgroundRegion = new TextureRegion(backgroundTexture,1,1,510,1022);
	}

	//import a custom image
	public boolean loadCustomImage(String uriString,int orientation,android.service.wallpaper.WallpaperService service) {

		//"-1" means no custom image was chosen
		if (!uriString.equals("-1")) {

			//string to uri
			android.net.Uri uri = android.net.Uri.parse(uriString);
			// w and h end up as the square target size used for the canvas and the region.
			android.graphics.Bitmap bitmap = null; int w=0,h=0;
			try {
				//release old texture
				try{if (backgroundTexture!=null){backgroundTexture.dispose(); backgroundTexture=null;}}catch(Exception e) {}

				boolean hd = (Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) >= 800);
				boolean wide = (Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) >= 2000);

				//get image size
				android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
				// Bounds-only pass: decodeStream fills outWidth and outHeight without building
				// pixels.
				options.inJustDecodeBounds = true;
				options.inScaled = false;
				try (java.io.InputStream stream = service.getContentResolver().openInputStream(uri)) {bitmap = android.graphics.BitmapFactory.decodeStream(stream, null, options);}

				//choose a sample size
				float divideBy = 512;
				// Screens under 800 use 512, those from 800 to 1999 use 1024, and those from 2000
				// up use 2048.
				if (hd) {if (wide) {divideBy = 2048;}else{divideBy = 1024;}}
				else{divideBy = 512;}
				// For a 3000x4000 image with divideBy 1024, heightRatio is 4 and widthRatio is 3,
				// so the smaller ratio, 3, becomes inSampleSize. If either ratio is 1 or less, no
				// subsampling is requested.
				int heightRatio = (int) Math.ceil(options.outHeight / divideBy);
				int widthRatio = (int) Math.ceil(options.outWidth / divideBy);
				if (heightRatio > 1 && widthRatio > 1) {
					if (heightRatio > widthRatio) {options.inSampleSize = widthRatio;} else {options.inSampleSize = heightRatio;}
				}

				//load image
				options.inJustDecodeBounds = false;
				// A new stream is needed, because the bounds pass consumed the first one.
				try (java.io.InputStream stream = service.getContentResolver().openInputStream(uri)) {bitmap = android.graphics.BitmapFactory.decodeStream(stream, null, options);}

				options = new android.graphics.BitmapFactory.Options();
				options.inDither = true; options.inScaled = false;
				options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;

				android.graphics.Paint paint = new android.graphics.Paint();
				paint.setAntiAlias(false);paint.setFilterBitmap(true);paint.setDither(true);

				//set target image size
				if (hd) { if (wide) {w = 2048; h = 2048;}else{w = 1024; h = 1024;} }
				else{w = 512; h = 512;}

				//rotate if needed
				if (orientation!=0) {
					android.graphics.Matrix matrix = new android.graphics.Matrix();
					matrix.postRotate(orientation);
					android.graphics.Bitmap decoded = bitmap;
					// createBitmap may hand back the same instance, so the source is recycled only
					// when a new bitmap was made.
					bitmap = android.graphics.Bitmap.createBitmap(decoded,0,0,decoded.getWidth(),decoded.getHeight(),matrix,true);
					if (bitmap != decoded) decoded.recycle();
				}

				// The image is stretched into a w by h square, ignoring its aspect ratio; a
				// 750x1000 bitmap is drawn across the whole 1024x1024 canvas.
				android.graphics.Bitmap scaled = android.graphics.Bitmap.createBitmap(w,h,android.graphics.Bitmap.Config.RGB_565);
				android.graphics.Canvas canvas = new android.graphics.Canvas(scaled);canvas.setDensity(android.graphics.Bitmap.DENSITY_NONE);
				canvas.drawBitmap(bitmap,new android.graphics.Rect(0,0,bitmap.getWidth(),bitmap.getHeight()),new android.graphics.Rect(0,0,w,h),paint);

				//scaled to raw
				java.io.ByteArrayOutputStream byteStream= new java.io.ByteArrayOutputStream();
				// JPEG bytes at quality 90 give the Pixmap an encoded image it can decode.
				scaled.compress(android.graphics.Bitmap.CompressFormat.JPEG,90,byteStream);
				byte[] data = byteStream.toByteArray();
				Pixmap pixmap = new Pixmap(data,0,data.length);

				//load
				backgroundTexture  = new Texture(new PixmapTextureData(pixmap, Pixmap.Format.RGB565,false,true));
				backgroundTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
				// The region covers the whole square texture, starting at 0,0, unlike the
				// one-pixel inset of the bundled background.
				backgroundRegion = new TextureRegion(backgroundTexture,0,0,w,h);

				//recycle both
				bitmap.recycle();
				scaled.recycle();

				//set to loaded
				return true;
			} catch(Exception e) {
				//something went wrong, the caller falls back on the default texture
				Log.v("ERROR",e.toString());
				// Any failure along the way, including a bitmap that did not decode and then fails
				// on first use, lands here and reports false.
				return false;
			}
		}

		// Returned for the "-1" path, so the caller loads the bundled background.
		return false;
	}

	public void setLinearFiltering(boolean clean) {
		// The item atlas always keeps the same first filter argument; only the second one
		// follows the setting.
		if (clean) {
			// The background filter is Linear in both branches; only the item texture changes.
			backgroundTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			itemTexture.setFilter(Texture.TextureFilter.Nearest,Texture.TextureFilter.Linear);
		}
		else{
			backgroundTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			itemTexture.setFilter(Texture.TextureFilter.Nearest,Texture.TextureFilter.Nearest);
		}
	}
}
