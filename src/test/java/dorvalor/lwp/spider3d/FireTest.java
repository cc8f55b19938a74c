/*
 * Checks Fire's pixel buffer after Update on a 32 by 32 grid, read as RGBA bytes, four to a pixel,
 * one row after another.
 */
package dorvalor.lwp.spider3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FireTest {
	private static final int size = 32;

	/** The largest value of one channel (0 red, 1 green, 2 blue, 3 alpha) over the given rows. */
	private static int channelMax(Fire fire, int channel, int rows) {
		int max = 0;
		// Bytes are signed, so & 0xff reads 200 as 200 rather than -56; two rows span 32*2*4 = 256
		// bytes.
		for (int i = channel; i < size * rows * 4; i += 4)
			max = Math.max(max, fire.pixelBuffer.get(i) & 0xff);
		return max;
	}

	@Test
	public void updateLightsTheLowestRowsAndKeepsEveryPixelOpaque() {
		Fire fire = new Fire(size, size);
		fire.Update();

		assertTrue(channelMax(fire, 1, 2) > 0);
		for (int i = 3; i < size * size * 4; i += 4)
			assertEquals((byte) 0xff, fire.pixelBuffer.get(i));
	}

	@Test
	public void paletteTurnsFromGreenToBlueAsItsCounterPasses1000() {
		Fire fire = new Fire(size, size);
		// From 998 the first Update still draws green and the second blue.
		fire.current_color = 998;
		fire.Update();
		assertTrue(channelMax(fire, 1, size) > 0);
		assertEquals(0, channelMax(fire, 2, size));

		fire.Update();
		assertEquals(0, channelMax(fire, 1, size));
		assertTrue(channelMax(fire, 2, size) > 0);
	}
}
