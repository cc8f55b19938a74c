/*
 * Checks four static helpers of AdvertiseShower under Robolectric, changing SIM country, locale
 * and screen qualifiers between calls to see which input each helper reads.
 */
package advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseShowerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void sngCountryTakesTheSimCountryFirstThenTheLocaleAndOnlyRuOrUa() {
		ShadowTelephonyManager telephony = shadowOf(context.getSystemService(TelephonyManager.class));
		RuntimeEnvironment.setQualifiers("ru-rRU");
		telephony.setSimCountryIso("de");
		// A SIM country of de gives false while the locale is ru, so the SIM country is read
		// first; only an empty one falls back to the locale.
		assertFalse(AdvertiseShower.isSNG_Country(context));
		telephony.setSimCountryIso("");
		assertTrue(AdvertiseShower.isSNG_Country(context));

		RuntimeEnvironment.setQualifiers("en-rUS");
		assertFalse(AdvertiseShower.isSNG_Country(context));
		telephony.setSimCountryIso("UA");
		assertTrue(AdvertiseShower.isSNG_Country(context));
	}

	@Test
	public void portraitModeFollowsTheDisplay() {
		// Qualifiers of 320 by 480 dp make the display taller than wide, and swapping them makes
		// it wider.
		RuntimeEnvironment.setQualifiers("w320dp-h480dp");
		assertTrue(AdvertiseShower.isPortraitMode(context));
		RuntimeEnvironment.setQualifiers("w480dp-h320dp");
		assertFalse(AdvertiseShower.isPortraitMode(context));
	}

	@Test
	public void randomFromToStaysBelowToAndAnInvertedRangeSpansTenFromFrom() {
		Set<Integer> seen = new TreeSet<>();
		TreeSet<Integer> inverted = new TreeSet<>();
		for (int i = 0; i < 500; i++) {
			// After 500 draws each value in so small a range is all but sure to appear; 3 to 5
			// yields only 3 and 4, so the upper bound is excluded.
			seen.add(AdvertiseShower.RandomFromTo(3, 5));
			// With from above to, as 5 and 2, the draws run from 5 to 14: ten values starting at
			// from.
			inverted.add(AdvertiseShower.RandomFromTo(5, 2));
		}
		assertEquals(Set.of(3, 4), seen);
		assertEquals(5, (int) inverted.first());
		assertEquals(14, (int) inverted.last());
	}

	@Test
	public void osVersionMoreThanComparesTheSdkLevel() {
		// The two bounds pin the SDK level this test runs on, so changing that level breaks one of
		// them.
		assertTrue(AdvertiseShower.isOSVersionMoreThan(context, 34));
		assertFalse(AdvertiseShower.isOSVersionMoreThan(context, 35));
	}
}
