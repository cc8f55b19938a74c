/*
 * A live wallpaper whose engine renders continuously with a FirecubeProActivity built for each new
 * engine.
 */
package dorvalor.lwp.spider3d;

import net.rbgrn.gl.GLWallpaperService;

public class FireCubeWallpaperService extends GLWallpaperService {
	private FirecubeProActivity renderer;

	public FireCubeWallpaperService(){
		super();

	}

	@Override
	public Engine onCreateEngine() {

		renderer = new FirecubeProActivity(this);

			return new GLEngine() {

			{
				setRenderer(renderer);
				 setRenderMode(RENDERMODE_CONTINUOUSLY);
			}

		};
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
