/*
 * Picks and shows full-screen ads from several ad SDKs on behalf of one Activity, alongside a few
 * static device helpers. The constructor initializes MobileCore and preloads a StartAppAd. When
 * the device is online, showAdvertiseOnEnter adds banners once and posts a randomly chosen
 * interstitial to the UI thread. A network whose load fails marks itself in the shared static
 * advertiseErrors table and calls showAdvertiseOnEnter again, so the next pick steps past it.
 * showAdvertiseOnBack shows a finishing ad and clears wasBannerAdded, so the next enter adds
 * banners again.
 */
package advertise;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.appnext.appnextsdk.Appnext;
import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.rrjqutru.arfjrvxb87856.AdCallbackListener;
import com.rrjqutru.arfjrvxb87856.ApSmartWall;
import com.startapp.android.publish.StartAppAd;

import java.util.Random;

public class AdvertiseShower
{
	private Activity activity = null;

	private static Random rand = null;

	public static final int AD_MOBILECORE = 0;
	public static final int AD_STARTAPP = 1;
	public static final int AD_AIRPUSH = 2;
	public static final int AD_MOBILECORE2 = 3;
	public static final int AD_MOBCLIX = 4;
	public static final int AD_INMOBI = 5;
	public static final int AD_ADMOB = 6;

	/**
	 * Indexed by the AD_* constants, so its length of 7 must match their count; being static and
	 * never cleared in this class, a network marked failed stays skipped for every instance.
	 */
	private static boolean[] advertiseErrors = new boolean[7];

	private boolean wasBannerAdded = false;
	private StartAppAd startAppAd = null;

	public static boolean isPortraitMode(Context context)
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displaymetrics);
		int screenWidth = displaymetrics.widthPixels;
		int screenHeight = displaymetrics.heightPixels;

		// A square display counts as landscape and returns false.
		return screenHeight > screenWidth;
	}

	public static boolean isSNG_Country(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);
		String countryCode = tm.getSimCountryIso();

		// Falls back to the locale's country when the SIM gives no country code.
		if(countryCode == null || countryCode.length() == 0)
		{
			countryCode =  context.getResources().getConfiguration().locale.getCountry();
		}

		if(countryCode != null && countryCode.length() != 0)
		{
			countryCode = countryCode.toLowerCase();
			// Only the codes "ru" and "ua" match, in any letter case; an empty code from both
			// sources gives false.
			return (countryCode.equals("ru") || countryCode.equals("ua"));
		}

		return false;
	}

	public static boolean isOSVersionMoreThan(Context context, int osVersion)
	{
		// Strictly greater, so passing the device's own SDK level returns false; context is not
		// used.
		return android.os.Build.VERSION.SDK_INT > osVersion;
	}

	/**
	 * Returns a value in [_from, _to) because nextInt's bound is exclusive, e.g. RandomFromTo(0,
	 * 7) gives 0 to 6; when _to is below _from the range becomes [_from, _from + 10). The Random
	 * is created lazily and shared with showAdvertiseOnBack.
	 */
	public static int RandomFromTo(int _from, int _to)
	{
		if(rand == null)
		{
			rand = new Random();
		}

		if(_to < _from)
		{
			_to = _from + 10;
		}

		int _deltaTo = _to - _from;
		return rand.nextInt(_deltaTo) + _from;
	}
	
	/**
	 * A connection still being set up counts as online; needs activity, so it only works after the
	 * constructor.
	 */
	public boolean isOnline()
	{
	    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	public AdvertiseShower(Activity _activity)
	{		
		this.activity = _activity;
		// Inits MobileCore
		MobileCore.init(activity, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);

		// Loaded here so that showStartApp and showStartAppFinishActivity reuse this preloaded
		// instance.
		if(startAppAd == null)
		{
			startAppAd = new StartAppAd(activity);
			startAppAd.load();
		}
	}

	/**
	 * Does nothing offline; otherwise banners are added only on the first call since construction
	 * or since showAdvertiseOnBack, and an interstitial is requested on every call, including
	 * retries from failure callbacks.
	 */
	public void showAdvertiseOnEnter() {if(isOnline()) {

		if (!wasBannerAdded)
		{
			wasBannerAdded = true;
			LoadAsyncBanners();
		}

		LoadAsyncAdvertise();
		}
	}

	private void LoadAsyncBanners()
	{
		if (activity == null) return;

		Runnable updateTask = new Runnable()
		{
			public void run()
			{
				try
				{
					addAppnextBanner();
					addLeadboltBanner();
				}

				catch (Exception e)
				{
					if (e != null && e.getMessage() != null && e.getMessage().length() != 0)
					{
						Log.e("LoadAsyncBanners", e.getMessage());
					}
				}

			}
		};

		// Runs on the UI thread; an exception is only logged, and if the first banner throws, the
		// second is skipped.
		activity.runOnUiThread(updateTask);
	}

	public void setAdNetworkError(int adnetwork)
	{
		// Indices outside the table are ignored.
		if (adnetwork >= 0 && adnetwork < advertiseErrors.length)
		{
			advertiseErrors[adnetwork] = true;
		}
	}

	private void LoadAsyncAdvertise()
	{
		if (activity == null) return;

		Runnable updateTask = new Runnable()
		{
			public void run()
			{
				try
				{
					// pick a random network, skipping the ones that already failed
					int advNumber = RandomFromTo(0, advertiseErrors.length);
					int count = 0;
					// Steps forward with wraparound past networks marked failed, checking at most
					// length + 1 slots; e.g. start 5 with 5 and 6 failed goes 5, 6, then wraps to
					// 0 and stops.
					while(count <= advertiseErrors.length && advertiseErrors[advNumber])
					{
						advNumber++;
						count++;

						if (advNumber >= advertiseErrors.length)
						{
							advNumber = 0;
						}
					}

					// AD_MOBILECORE2, AD_ADMOB and the default all show the MobileCore offer wall,
					// so with no failures MobileCore gets three of the seven equally likely picks.
					switch (advNumber)
					{
						case AD_MOBILECORE: showMobileCore();
						break;
						case AD_STARTAPP: showStartApp();
							break;
						case AD_AIRPUSH: showAirpush();
							break;
						case AD_MOBILECORE2: showMobileCore();
							break;
						case AD_MOBCLIX: showmobclixInterstiital();
							break;
						case AD_INMOBI:	showinMobiInterstiital();
							break;
						case AD_ADMOB: showMobileCore();
							break;
						default:
							showMobileCore();
					}

				}

				catch (Exception e)
				{
					if (e != null && e.getMessage() != null && e.getMessage().length() != 0)
					{
						final String TAG = "LoadAsyncAdvertise" + Integer.toString(0);
						Log.e(TAG, e.getMessage());
					}

					// An exception reruns the whole enter flow with a new random pick; nothing is
					// marked in advertiseErrors on this path.
					showAdvertiseOnEnter();
				}

			}
		};

		activity.runOnUiThread(updateTask);
	}
	
	public void showAdvertiseOnBack() {
		// Offline, the Activity finishes with no ad; online, each of the two finishing ads has an
		// even chance and finishes the Activity itself.
		if(!isOnline()) {
			activity.finish();
		} else {
		if(rand == null)
		{
			rand = new Random();
		}
		if( rand.nextBoolean() )
        {
			showStartAppFinishActivity();
        }
        else
        {
        	showMobileCoreFinishActivity();
        }
		wasBannerAdded = false;
		}
	}

	public void addAppnextBanner()
	{
		Appnext appnext = new Appnext(activity);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		appnext.addMoreGamesLeft("YOUR_APPNEXT_APP_ID");
	}

	public void addLeadboltBanner()
	{
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
	}

	private void showMobileCoreFinishActivity()
	{
		// The Activity finishes only when the confirmation callback fires, whatever its type.
		MobileCore.showOfferWall(activity, new CallbackResponse()
		{
			@Override
			public void onConfirmation(TYPE type)
			{
				activity.finish();
			}
		});
	}

	private void showStartAppFinishActivity()
	{
		if(startAppAd == null)
		{
			startAppAd = new StartAppAd(activity);
			startAppAd.load();
		}

		startAppAd.show();
		// Finishes immediately after show rather than on an ad callback.
		activity.finish();
	}

	private void showAirpushFinishActivity()
	{
		// Closing and both error callbacks finish the Activity, unlike showAirpush, which retries
		// on errors.
		ApSmartWall apSmartWall = new ApSmartWall(activity, new AdCallbackListener()
		{
			@Override
			public void onSmartWallAdShowing()
			{}

			@Override
			public void onSmartWallAdClosed()
			{
				activity.finish();
			}

			@Override
			public void onSDKIntegrationError(String error)
			{
				activity.finish();
			}

			@Override
			public void onAdError(String error)
			{
				activity.finish();
			}
		});
		apSmartWall.startSmartWallAd();
	}

	public void showinMobiInterstiital() {
		IMAdInterstitial imAdInterstitial = new IMAdInterstitial(activity, "YOUR_INMOBI_APP_ID");
		imAdInterstitial.setIMAdInterstitialListener(new IMAdInterstitialListener() {
			@Override
			public void onShowAdScreen(IMAdInterstitial ad) {
			}

			@Override
			public void onLeaveApplication(IMAdInterstitial ad) {
			}

			@Override
			public void onDismissAdScreen(IMAdInterstitial ad) {
			}

			@Override
			public void onAdRequestLoaded(IMAdInterstitial ad) {
			}

			@Override
			public void onAdRequestFailed(IMAdInterstitial ad,
					IMAdRequest.ErrorCode errorCode) {
				setAdNetworkError(AD_INMOBI);
				showAdvertiseOnEnter();
			}
		});
		// Shows only if the interstitial is already ready; a new ad is loaded either way, and a
		// failed load marks AD_INMOBI and reruns the enter flow.
		if(IMAdInterstitial.State.READY.equals(imAdInterstitial.getState())) {
			imAdInterstitial.show();
		}
	imAdInterstitial.loadNewAd();
	}
	
	public void showmobclixInterstiital() {
		// Final so the load callback can display this same view once its ad arrives.
		final MobclixFullScreenAdView fsAdView = new MobclixFullScreenAdView(activity);
		fsAdView.addMobclixAdViewListener(new MobclixFullScreenAdViewListener() {
			@Override
			public void onFinishLoad(MobclixFullScreenAdView view) {
				fsAdView.displayRequestedAd();
			}

			@Override
			public void onFailedLoad(MobclixFullScreenAdView view,
					int errorCode) {
				// Marks Mobclix failed so the retry below steps past it.
				setAdNetworkError(AD_MOBCLIX);
				showAdvertiseOnEnter();
			}

			@Override
			public String keywords() {
				return null;
			}

			@Override
			public String query() {
				return null;
			}

			@Override
			public void onDismissAd(MobclixFullScreenAdView view) {
			}

			@Override
			public void onPresentAd(MobclixFullScreenAdView view) {
			}
		});
		fsAdView.requestAd();
	}

	private void showMobileCore()
	{
		// Passes a null callback, so, unlike showMobileCoreFinishActivity, nothing here reacts to
		// the wall closing.
		MobileCore.showOfferWall(activity, null);
	}

	private void showStartApp()
	{
		if(startAppAd == null)
		{
			startAppAd = new StartAppAd(activity);
			startAppAd.load();
		}

		startAppAd.show();
	}

	private void showAirpush()
	{
		ApSmartWall apSmartWall = new ApSmartWall(activity, new AdCallbackListener()
		{
			@Override
			public void onSmartWallAdShowing()
			{}

			@Override
			public void onSmartWallAdClosed()
			{}

			// Only the two error callbacks mark AD_AIRPUSH and retry another network; closing the
			// wall does nothing.
			@Override
			public void onSDKIntegrationError(String error)
			{
				setAdNetworkError(AD_AIRPUSH);
				showAdvertiseOnEnter();
			}

			@Override
			public void onAdError(String error)
			{
				setAdNetworkError(AD_AIRPUSH);
				showAdvertiseOnEnter();
			}
		});
		apSmartWall.startSmartWallAd();
	}
}
