/*
 * Stand-in for the GL wallpaper library (net.rbgrn.gl.GLWallpaperService), which no registry
 * serves. There is no EGL or GPU here: the engine hands its renderer a GL10 that only logs each
 * call under the tag "GL10", and runs the renderer from the engine's own callbacks on its looper.
 */
package net.rbgrn.gl;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLWallpaperService extends WallpaperService {

	public interface Renderer {
		void onSurfaceCreated(GL10 gl, EGLConfig config);

		void onSurfaceChanged(GL10 gl, int width, int height);

		void onDrawFrame(GL10 gl);
	}

	public class GLEngine extends Engine {
		public static final int RENDERMODE_CONTINUOUSLY = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
		private static final long FRAME_MILLIS = 16;

		private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, (proxy, method, args) -> {
					Log.d("GL10", method.getName() + (args == null ? "[]" : Arrays.deepToString(args)));
					return method.getReturnType() == int.class ? 0 : null;
				});
		private final Handler handler = new Handler(Looper.getMainLooper());
		private Renderer renderer;
		private int renderMode = RENDERMODE_CONTINUOUSLY;
		private final Runnable drawFrame = new Runnable() {
			public void run() {
				renderer.onDrawFrame(gl);
				if (renderMode == RENDERMODE_CONTINUOUSLY) {
					// A fixed 16 ms delay on the main looper paces frames here, whereas the
					// library draws on its own GL thread.
					handler.postDelayed(this, FRAME_MILLIS);
				}
			}
		};

		public void setRenderer(Renderer renderer) {
			this.renderer = renderer;
		}

		public void setRenderMode(int renderMode) {
			this.renderMode = renderMode;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// The renderer gets a null EGLConfig, where the library passes the config that EGL
			// chose.
			renderer.onSurfaceCreated(gl, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			renderer.onSurfaceChanged(gl, width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			handler.removeCallbacks(drawFrame);
			if (visible) {
				handler.post(drawFrame);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			handler.removeCallbacks(drawFrame);
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(drawFrame);
			super.onDestroy();
		}
	}
}
