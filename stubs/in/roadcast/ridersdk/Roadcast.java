// Stand-in for the rider-tracking SDK's entry point. No tracking service is reached; the state is
// kept in memory, one instance per application context:
// - loginUser remembers the mobile number (the OTP counts as sent);
// - confirmOtp succeeds after loginUser when the OTP equals the Java system property
//   "roadcast.stub.otp" (default "1234"), else fails with "invalid_otp";
// - startLocationUpdates and setDutyStatus need a confirmed OTP; they fail with "already_running"
//   and "already_set" when nothing would change.
// Every answer is posted to the main looper.
package in.roadcast.ridersdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class Roadcast {

    private static final String OTP_PROPERTY = "roadcast.stub.otp";
    private static final String DEFAULT_OTP = "1234";
    private static final String NOT_LOGGED_IN = "user_not_logged_in";

    private static Roadcast instance;

    private final Context context;
    private String mobileNumber;
    private boolean loggedIn;
    private boolean locationUpdatesRunning;
    private boolean onDuty;
    private int notificationTitleResId;
    private int notificationIconResId;

    private Roadcast(Context context) {
        this.context = context;
    }

    public static synchronized Roadcast INSTANCE(Context context) {
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != applicationContext) {
            instance = new Roadcast(applicationContext);
        }
        return instance;
    }

    public synchronized void loginUser(String mobileNumber, RoadcastDelegate delegate) {
        if (mobileNumber == null || mobileNumber.trim().isEmpty()) {
            fail(delegate, "Mobile number is empty");
            return;
        }
        this.mobileNumber = mobileNumber.trim();
        loggedIn = false;
        succeed(delegate);
    }

    public synchronized void confirmOtp(String otp, RoadcastDelegate delegate) {
        String expected = System.getProperty(OTP_PROPERTY, DEFAULT_OTP);
        if (mobileNumber == null || otp == null || !otp.trim().equals(expected)) {
            fail(delegate, "invalid_otp");
            return;
        }
        loggedIn = true;
        succeed(delegate);
    }

    public boolean isGooglePlayServicesAvailable(Activity activity) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    public synchronized void startLocationUpdates(RoadcastDelegate delegate) {
        if (!loggedIn) {
            fail(delegate, NOT_LOGGED_IN);
            return;
        }
        if (locationUpdatesRunning) {
            fail(delegate, "already_running");
            return;
        }
        locationUpdatesRunning = true;
        succeed(delegate);
    }

    /** status is "true" for on duty and "false" for off duty. */
    public synchronized void setDutyStatus(String status, RoadcastDelegate delegate) {
        if (!loggedIn) {
            fail(delegate, NOT_LOGGED_IN);
            return;
        }
        if (!"true".equalsIgnoreCase(status) && !"false".equalsIgnoreCase(status)) {
            fail(delegate, "invalid_status");
            return;
        }
        boolean newOnDuty = "true".equalsIgnoreCase(status);
        if (newOnDuty == onDuty) {
            fail(delegate, "already_set");
            return;
        }
        onDuty = newOnDuty;
        succeed(delegate);
    }

    /** Remembers the title and icon for the tracking notification; none is shown here. */
    public synchronized void addNotificationIconsAndTitle(int titleResId, int iconResId) {
        notificationTitleResId = titleResId;
        notificationIconResId = iconResId;
    }

    private static void succeed(RoadcastDelegate delegate) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.success();
            }
        });
    }

    private static void fail(RoadcastDelegate delegate, String errorMsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.failure(errorMsg);
            }
        });
    }
}
