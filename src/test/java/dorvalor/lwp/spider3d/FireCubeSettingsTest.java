/*
 * Finds the settings activity that the wallpaper's XML names, starts it, and checks that its first
 * preference row ends with the InMobi banner view.
 */
package dorvalor.lwp.spider3d;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.inmobi.androidsdk.IMAdView;

@RunWith(RobolectricTestRunner.class)
public class FireCubeSettingsTest {

	@Test
	public void theWallpapersSettingsRowHoldsTheInMobiBanner() throws Exception {
		XmlResourceParser wallpaper = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.wallpaper);
		// Skips to the first start tag, the root element, which carries the settingsActivity
		// attribute.
		while (wallpaper.next() != XmlResourceParser.START_TAG)
			;
		String settings = wallpaper.getAttributeValue("http://schemas.android.com/apk/res/android", "settingsActivity");

		// Loading the class by the name in the XML checks the activity the wallpaper actually
		// declares.
		Activity activity = Robolectric.buildActivity(Class.forName(settings).asSubclass(Activity.class)).setup().get();
		ListView list = ((PreferenceActivity) activity).getListView();
		ViewGroup row = (ViewGroup) list.getChildAt(0);
		assertTrue(row.getChildAt(row.getChildCount() - 1) instanceof IMAdView);
	}
}
