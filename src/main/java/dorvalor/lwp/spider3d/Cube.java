package dorvalor.lwp.spider3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A cube of six faces, each drawn as a four-vertex triangle strip and textured with the cube's
 * picture. Square shares its buffer, texture and drawing helpers.
 */
public class Cube {
	private static final float[] vertices = {
			-1, -1, 1, 1, -1, 1, -1, 1, 1, 1, 1, 1,			// front
			1, -1, -1, -1, -1, -1, 1, 1, -1, -1, 1, -1,		// back
			-1, -1, -1, -1, -1, 1, -1, 1, -1, -1, 1, 1,		// left
			1, -1, 1, 1, -1, -1, 1, 1, 1, 1, 1, -1,			// right
			-1, 1, 1, 1, 1, 1, -1, 1, -1, 1, 1, -1,			// top
			-1, -1, -1, 1, -1, -1, -1, -1, 1, 1, -1, 1 };	// bottom
	// A bitmap's top row is t=0, so each face's bottom corners take t=1.
	private static final float[] faceTexture = { 0, 1, 1, 1, 0, 0, 1, 0 };

	private FloatBuffer vertexBuffer = floatBuffer(vertices);
	private FloatBuffer textureBuffer;
	private int[] textures = new int[1];

	public Cube() {
		float[] texture = new float[faceTexture.length * 6];
		for (int face = 0; face < 6; face++)
			System.arraycopy(faceTexture, 0, texture, face * faceTexture.length, faceTexture.length);
		textureBuffer = floatBuffer(texture);
	}

	/** GL reads vertex data through native pointers: direct, in native byte order, rewound. */
	static FloatBuffer floatBuffer(float[] values) {
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(values.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = byteBuf.asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	public void loadGLTexture(GL10 gl, Context context) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cube);
		genTexture(gl, textures);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

	public void draw(GL10 gl, int filter) {
		drawStrips(gl, textures[filter], vertexBuffer, textureBuffer, 6);
	}

	/** Generates a linearly filtered texture into textures[0] and leaves it bound. */
	static void genTexture(GL10 gl, int[] textures) {
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
	}

	/** Draws the given number of four-vertex triangle strips with one texture. */
	static void drawStrips(GL10 gl, int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer, int strips) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		for (int strip = 0; strip < strips; strip++)
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, strip * 4, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
