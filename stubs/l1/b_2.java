package l1;

import g1.FileHandle;

/**
 * Stand-in for the game engine's particle effect. Its file holds one emitter a block, blocks split
 * by a blank line: the emitter's name, then "duration: seconds".
 */
public class b_2 {

	public final r1.a_2<c_2> emitters = new r1.a_2<c_2>();
	public float x;
	public float y;

	//read the effect file
	public void e(FileHandle file) {
		try {
			for (String block : file.readString().trim().split("\\n\\s*\\n")) {
				c_2 emitter = new c_2();
				for (String line : block.trim().split("\\n")) {
					if (line.startsWith("duration:")) emitter.duration = Float.parseFloat(line.substring(9).trim());
				}
				emitters.j(emitter);
			}
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	public r1.a_2<c_2> c() {
		return emitters;
	}

	//load each emitter's image from the directory
	public void d(FileHandle directory) {
		for (c_2 emitter : emitters) {
			try (java.io.InputStream stream = directory.child(emitter.imageNames.get(0)).read()) {
				byte[] data = stream.readAllBytes();
				k1.j_2 pixmap = new k1.j_2(data, 0, data.length);
				k1.l_2 texture = new k1.l_2(new m1.i_2(pixmap, null, false, false));
				emitter.image = new f_2(texture, 0, 0, pixmap.bitmap.getWidth(), pixmap.bitmap.getHeight());
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	//position
	public void h(float x, float y) {
		this.x = x;
		this.y = y;
	}

	//start
	public void i() {
		for (c_2 emitter : emitters) {
			emitter.running = true;
			emitter.elapsed = 0;
		}
	}

	//update
	public void j(float delta) {
		for (c_2 emitter : emitters) emitter.update(delta);
	}

	//draw each running emitter's image at the position
	public void b(e_2 batch) {
		for (c_2 emitter : emitters) {
			if (emitter.running) batch.e(emitter.image, x - emitter.image.width / 2f, y - emitter.image.height / 2f, emitter.image.width, emitter.image.height);
		}
	}

	//dispose
	public void a() {
		for (c_2 emitter : emitters) emitter.image.texture.k();
	}
}
