package dorvalor.lwp.spider3d;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.ListView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the system does, with Robolectric as the host, and prints what it did. Run by
 * `mvn test -Dtest=Start`; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Shows the live wallpaper for about a second, then hides and destroys it. */
	static WallpaperService.Engine runWallpaper() {
		WallpaperService.Engine engine = Robolectric.setupService(FireCubeWallpaperService.class).onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		engine.onVisibilityChanged(false);
		return engine;
	}

	/** The calls that the renderer made on the stand-in GL10, by method name. */
	static List<String> glCalls(String method) {
		return ShadowLog.getLogsForTag("GL10").stream().map(log -> log.msg)
				.filter(msg -> msg.startsWith(method + "[")).collect(Collectors.toList());
	}

	/** What the ad stand-ins logged, as "tag: message". */
	static List<String> adLogs() {
		List<String> tags = List.of("Appnext", "InMobi", "MobileCore", "Mobclix", "Airpush", "StartApp");
		return ShadowLog.getLogs().stream().filter(log -> tags.contains(log.tag))
				.map(log -> log.tag + ": " + log.msg).collect(Collectors.toList());
	}

	/** The first argument of a logged call, such as the angle of glRotatef[18.0, 1.0, 0.0, 0.0]. */
	static float firstArgument(String call) {
		return Float.parseFloat(call.substring(call.indexOf('[') + 1, call.indexOf(',')));
	}

	@Test
	public void start() {
		WallpaperService.Engine engine = runWallpaper();
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		engine.onDestroy();

		List<String> turns = glCalls("glRotatef");
		System.out.println("== live wallpaper, 480x800, visible for 1 s of looper time, then hidden");
		System.out.println("viewport: " + glCalls("glViewport"));
		System.out.println("textures created: " + glCalls("glGenTextures").size()
				+ ", flame allocated: " + glCalls("glTexImage2D").size());
		System.out.println("frames drawn: " + glCalls("glClear").size()
				+ ", flame uploads: " + glCalls("glTexSubImage2D").size());
		System.out.println("cube's turn: " + firstArgument(turns.get(0)) + " degrees in the first frame, "
				+ firstArgument(turns.get(turns.size() - 1)) + " in the last");

		System.out.println("== launcher: FireCubeActivity");
		Robolectric.buildActivity(FireCubeActivity.class).setup();
		adLogs().forEach(line -> System.out.println("ad " + line));

		System.out.println("== wallpaper settings: FireCubeSettings");
		int adsBefore = adLogs().size();
		ListView list = Robolectric.buildActivity(FireCubeSettings.class).setup().get().getListView();
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			System.out.println("row " + i + ": " + list.getItemAtPosition(i).getClass().getName()
					+ ", its last view " + row.getChildAt(row.getChildCount() - 1).getClass().getName());
		}
		adLogs().subList(adsBefore, adLogs().size()).forEach(line -> System.out.println("ad " + line));
	}
}
