/*
 * Runs the live wallpaper through Start.runWallpaper, then counts the GL10 calls the stub engine
 * logged to check frames, flame uploads and turning.
 */
package dorvalor.lwp.spider3d;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void visibleWallpaperDrawsTurningFramesWithTheFlameUntilHidden() {
		Start.runWallpaper();

		int frames = Start.glCalls("glClear").size();
		assertTrue("frames drawn: " + frames, frames > 30);
		// Each frame uploads the flame once in place, so the counts match.
		assertEquals(frames, Start.glCalls("glTexSubImage2D").size());
		List<String> turns = Start.glCalls("glRotatef");
		assertTrue(Start.firstArgument(turns.get(turns.size() - 1)) > Start.firstArgument(turns.get(0)));

		// runWallpaper left the wallpaper hidden, so another second of looper time must add no
		// frame.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(frames, Start.glCalls("glClear").size());
	}
}
