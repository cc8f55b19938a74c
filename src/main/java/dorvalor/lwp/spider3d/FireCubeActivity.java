package dorvalor.lwp.spider3d;

import android.app.Activity;
import android.os.Bundle;

import advertise.AdvertiseShower;

/**
 * The launcher's screen: the turning cube to touch, with ads on entering and on leaving.
 */
public class FireCubeActivity extends Activity {
	private AdvertiseShower advertiseShower;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FirecubeProActivity(this));
		advertiseShower = new AdvertiseShower(this);
		advertiseShower.showAdvertiseOnEnter();
	}

	@Override
	public void onBackPressed() {
		// showAdvertiseOnBack finishes the activity itself.
		advertiseShower.showAdvertiseOnBack();
	}
}
