package dorvalor.lwp.spider3d;

import android.content.Context;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A square textured with the flame of a Fire, whose pixels are uploaded again at every frame.
 */
public class Square {
	/** GL ES 1.0 textures must have power-of-two sides. */
	private static final int textureSize = 128;

	private FloatBuffer vertexBuffer = Cube.floatBuffer(new float[] { -1, -1, 0, 1, -1, 0, -1, 1, 0, 1, 1, 0 });
	// Fire's buffer starts with the lowest row, so t=0 is the square's bottom and the flame rises.
	private FloatBuffer textureBuffer = Cube.floatBuffer(new float[] { 0, 0, 1, 0, 0, 1, 1, 1 });
	private int[] textures = new int[1];
	private Fire fire;

	public void loadGLTexture(GL10 gl, Context context) {
		fire = new Fire(textureSize, textureSize);
		Cube.genTexture(gl, textures);
		ChangeTexture(gl, context, true);
	}

	/**
	 * Advances the flame by one frame and uploads it: allocate gives the texture its storage,
	 * otherwise its pixels are replaced in place.
	 */
	public void ChangeTexture(GL10 gl, Context context, boolean allocate) {
		fire.Update();
		fire.pixelBuffer.position(0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		if (allocate)
			gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, textureSize, textureSize, 0,
					GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, fire.pixelBuffer);
		else
			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, textureSize, textureSize,
					GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, fire.pixelBuffer);
	}

	public void draw(GL10 gl, int filter) {
		Cube.drawStrips(gl, textures[filter], vertexBuffer, textureBuffer, 1);
	}
}
