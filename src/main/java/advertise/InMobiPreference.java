/*
 * A settings Preference whose row hosts an InMobi banner: onCreateView takes the default row view,
 * appends an ad view and starts loading a new request.
 */
package advertise;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;

public class InMobiPreference extends Preference {

    public InMobiPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InMobiPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InMobiPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        // The cast needs an Activity context; inflating with any other context throws
        // ClassCastException.
        Activity activity = (Activity)getContext();

        // 15 is the SDK's ad unit size id
        IMAdView mIMAdView = new IMAdView(activity, 15, "YOUR_INMOBI_APP_ID");
        IMAdRequest mAdRequest = new IMAdRequest();

        ((LinearLayout)view).addView(mIMAdView);
        mIMAdView.setIMAdRequest(mAdRequest);
        // The row view must be a LinearLayout for the addView above; the ad view is attached
        // before its request loads.
        mIMAdView.loadNewAd(mAdRequest);

        return view;
    }
}
