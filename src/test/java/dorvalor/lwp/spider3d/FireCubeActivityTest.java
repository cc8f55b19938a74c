/*
 * Launches FireCubeActivity under Robolectric, where the ad SDKs are stubs that only log, and
 * reads their lines through Start.adLogs to see which networks were asked. The last test instead
 * drives the content view's touch and draw callbacks with a GL10 proxy that records rotation
 * angles.
 */
package dorvalor.lwp.spider3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import advertise.AdvertiseShower;

@RunWith(RobolectricTestRunner.class)
public class FireCubeActivityTest {

	/**
	 * setup runs the lifecycle through resume, so onCreate has already shown the entering ad.
	 */
	private static FireCubeActivity launch() {
		return Robolectric.buildActivity(FireCubeActivity.class).setup().get();
	}

	@Test
	public void enteringOnlineAddsTheAppnextBannerAndAsksOneNetwork() {
		launch();

		List<String> ads = Start.adLogs();
		// The first ad line must come from Appnext, and every later line must share one tag, so
		// one other network is asked per entry.
		assertTrue(ads.get(0), ads.get(0).startsWith("Appnext: "));
		assertEquals(1, ads.stream().skip(1).map(line -> line.substring(0, line.indexOf(':'))).distinct().count());
	}

	@Test
	public void aFlaggedNetworkIsNeverPicked() {
		AdvertiseShower shower = new AdvertiseShower(launch());
		shower.setAdNetworkError(AdvertiseShower.AD_MOBCLIX);
		// Clearing drops the ads logged during launch, so only the hundred later entries are
		// checked.
		ShadowLog.clear();

		for (int i = 0; i < 100; i++)
			shower.showAdvertiseOnEnter();
		assertFalse(Start.adLogs().isEmpty());
		assertTrue(Start.adLogs().stream().noneMatch(line -> line.startsWith("Mobclix")));
	}

	@Test
	public void backFinishesAfterAnAdOnlineAndWithNoAdOffline() {
		FireCubeActivity online = launch();
		ShadowLog.clear();
		online.onBackPressed();
		assertTrue(online.isFinishing());
		assertFalse(Start.adLogs().isEmpty());

		FireCubeActivity offline = launch();
		// A null active network makes the activity offline: back must still finish it but log no
		// ad.
		shadowOf(offline.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		ShadowLog.clear();
		offline.onBackPressed();
		assertTrue(offline.isFinishing());
		assertTrue(Start.adLogs().isEmpty());
	}

	@Test
	public void aDragTurnsTheCubeAtTheNextFrame() {
		ViewGroup content = launch().findViewById(android.R.id.content);
		FirecubeProActivity view = (FirecubeProActivity) content.getChildAt(0);
		List<Float> turns = new ArrayList<>();
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glRotatef"))
						turns.add((Float) args[0]);
					return method.getReturnType() == int.class ? 0 : null;
				});
		view.onSurfaceCreated(gl, null);

		// The drag moves 100 px across and 50 px down, read only when the next frame is drawn.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 350, 0));
		view.onDrawFrame(gl);
		// 0.2 degrees a pixel: 50 px down turns about X, 100 px across about Y
		assertEquals(10f, turns.get(0), 1e-4f);
		assertEquals(20f, turns.get(1), 1e-4f);
	}
}
