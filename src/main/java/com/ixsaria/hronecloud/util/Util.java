package com.ixsaria.hronecloud.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.interfaces.DatePickerListener;
import com.ixsaria.hronecloud.model.RawPunchesModel;
import com.ixsaria.hronecloud.webservice.TokenRefreshReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * This class contain all the helper method
 * 
 * 
 */
public class Util {

	/** SHOW PROGRESS DIALOG */
	public static final int PROGRESS_DIALOG = 10;

	/** SHOW ALERT DIALOG */
	public static final int ALERT_DIALOG = 11;

	public static final String DEFAULT_DATE = "Jan  1 1900 12:00AM";

	/** PROGRESS DIALOG INSTANCE */
	public static ProgressDialog progressDialog;

	/** ALRT DIALOG INSTANCE */
	public static AlertDialog alertDialog;

	/** DATE PICKER DIALOG INSTANCE */
	public static DatePickerDialog datePickerDialog;

	private static final String TAG = "Util";

	private static final String GooglePlayStorePackageNameOld = "com.google.market";

	private static final String GooglePlayStorePackageNameNew = "com.android.vending";

	static boolean googlePlayStoreInstalled = false;

	public static Dialog dialog;

	/**
	 * This method convert density independent pixels to pixels.
	 * 
	 * @param res
	 * @param dp
	 * @return float , value of pixel to density independent pixels.
	 */
	public static float dp2px(Resources res, float dp) {
		final float scale = res.getDisplayMetrics().density;

		// Adds 0.5 so that a caller truncating to int rounds to the nearest pixel: 7dp at density
		// 1.5 is 10.5 + 0.5 = 11.0.
		return dp * scale + 0.5f;
	}

	/**
	 * This method convert scaled density pixel to pixels.
	 * @param resources
	 * @param sp
	 * @return
	 */
	public static float sp2px(Resources resources,float sp){
		// scaledDensity includes the user's font-size setting. There is no rounding offset, unlike
		// dp2px.
		final float scale = resources.getDisplayMetrics().scaledDensity;
		return   sp * scale;
	}


	/**
	 * This method start fragment on Activity fragment container id_2
	 * 
	 */
	public static void startFragment(final Activity activity, final Fragment newFragment,
			final FragmentManager fragmentManager, final String tag) {
		try {

			// Begin a FragmentTransaction.
			final FragmentTransaction transaction = fragmentManager.beginTransaction();

			// Add the new fragment to the container.
			transaction.add(R.id.container, newFragment, tag);

			// Adding tag name
			transaction.addToBackStack(tag);

			// Commit changes
			if (!activity.isFinishing()) {
				// Allowing state loss lets the commit go through after onSaveInstanceState, but
				// the transaction can be lost if the activity is restored. A finishing activity
				// skips the commit and drops the transaction.
				transaction.commitAllowingStateLoss();
			}

		} catch (final Exception e) {
			// Failures are only logged, so the caller is not told the fragment was not shown.
			WriteLog.e(TAG, e.getMessage());
		}
	}
	/**
	 * This method start fragment on Activity fragment container id_2
	 *
	 */
	public static void startFragment2(final Activity activity, final Fragment newFragment,
									 final FragmentManager fragmentManager, final String tag) {
		try {

			// Begin a FragmentTransaction.
			final FragmentTransaction transaction = fragmentManager.beginTransaction();
			// The full pop is queued before this transaction commits, so it runs first and the new
			// fragment ends up as the only back-stack entry.
			clearAllFragmentFromStack(fragmentManager);
			// Add the new fragment to the container.
			transaction.add(R.id.container, newFragment, tag);

			// Adding tag name
			transaction.addToBackStack(tag);

			// Commit changes
			if (!activity.isFinishing()) {
				transaction.commitAllowingStateLoss();
			}

		} catch (final Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}
	/**
	 * This method clear all the fragment from backstack.
	 * 
	 * @param fragmentManager
	 */
	public static void clearAllFragmentFromStack(final FragmentManager fragmentManager) {
		if (fragmentManager.getBackStackEntryCount() > 0) {
			// A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The count check makes an
			// empty stack a no-op.
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	/**
	 * This method shows dialog on activity if any
	 * 
	 * @param context :
	 *            context
	 * 
	 * @param message :
	 *            message that you want to display on Dialog
	 * @param dialogType
	 *            :type of dialog whether is is progress or alert dialog
	 */
	public static void showDialog(final Context context, final String message, final int dialogType) {

		final Resources resources = context.getResources();
		alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		alertDialog.setTitle(resources.getString(R.string.app_name));

		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(R.string.btn_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
					}
				});

		// Both dialogs are rebuilt on every call and replace the static instances that
		// dismissDialog acts on. Only the one that matches dialogType is shown, and any other
		// value shows nothing.
		progressDialog = new ProgressDialog(context);
		// The message is set only on the progress dialog. The alert shows the app-name title and
		// an OK button. A null message throws here.
		progressDialog.setMessage(message.trim());
		progressDialog.setCancelable(false);

		if (dialogType == PROGRESS_DIALOG) {

			progressDialog.show();
		} else if (dialogType == ALERT_DIALOG) {

			alertDialog.show();
		}
	}

	/**
	 * This method dismisses the dialogs in activity
	 * 
	 * @param dialogType :type of dialog whether is is progress or alert dialog
	 */
	public static void dismissDialog(final int dialogType) {

		try {
			if (dialogType == PROGRESS_DIALOG) {
				// Dismisses the instance from the last showDialog call. If showDialog has not run
				// yet the field is null, and the exception is caught and printed.
				progressDialog.dismiss();
			} else if (dialogType == ALERT_DIALOG) {
				alertDialog.dismiss();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public static void showDatePickerDialog(final Context context, final DatePickerListener parentActivity,
			final String selecteKey) {

		// Use the current date as the default date in the picker
		final Calendar calendar = Calendar.getInstance();
		final int yy = calendar.get(Calendar.YEAR);
		final int mm = calendar.get(Calendar.MONTH);
		final int dd = calendar.get(Calendar.DAY_OF_MONTH);

		datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
				// Acts only while the picker view is on screen, so the callback is ignored in any
				// other state.
				if (view.isShown()) {
					final Time chosenDate = new Time();
					// monthOfYear is 0-based, as Time.set expects, and the result is formatted as
					// dd.MM.yyyy, for example 27.04.2015.
					chosenDate.set(dayOfMonth, monthOfYear, year);
					final long dateTime = chosenDate.toMillis(true);
					final String strDate = getFormattedDate(dateTime);
					parentActivity.onDatePicked(strDate, selecteKey);
				}
			}
		}, yy, mm, dd);

		datePickerDialog.show();
	}

	/**
	 * This methods shows a time picker dialog.
	 * 
	 * @param context
	 * @param onTimeSetListener
	 */
	public static void showTimePickerDialog(final Context context, final TimePickerDialog.OnTimeSetListener onTimeSetListener) {

		// Use the current time as the default values for the picker
		final Calendar calendar = Calendar.getInstance();
		final int hour = calendar.get(Calendar.HOUR_OF_DAY);
		final int minute = calendar.get(Calendar.MINUTE);

		// Create a new instance of TimePickerDialog and show it
		new TimePickerDialog(context, onTimeSetListener, hour, minute, true).show();
	}

	/**
	 * This methods shows a time picker dialog with pre selected time
	 * 
	 * @param context
	 * @param onTimeSetListener
	 */
	public static void showTimePickerDialog(final Context context, final TimePickerDialog.OnTimeSetListener onTimeSetListener, final int hour,
			final int min) {

		// Use the current time as the default values for the picker
		final Calendar calendar = Calendar.getInstance();
		int hours = hour;
		int mints = min;
		// 0:00 means "no preselection" and falls back to the current time, so midnight itself can
		// never be preselected.
		if (hours == 0 && mints == 0) {
			hours = calendar.get(Calendar.HOUR_OF_DAY);
			mints = calendar.get(Calendar.MINUTE);
		}

		// Create a new instance of TimePickerDialog and show it
		new TimePickerDialog(context, onTimeSetListener, hours, mints, true).show();
	}

	/**
	 * This methods format the date value according to requirement
	 * 
	 * @param longDate :
	 *            get date in long format
	 * @return formated date value.
	 */
	private static String getFormattedDate(final long longDate) {

		final StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(DateFormat.format("dd.MM.yyyy", longDate));
		return strBuffer.toString();
	}

	/** Method to check if device has internet connectivity */
	public static final boolean isInternetAvailable(final Context context) {
		boolean isAvailable = false;
		final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr != null) {
			final NetworkInfo result[] = conMgr.getAllNetworkInfo();
			if (result != null) {
				for (int i = 0; i < result.length; i++) {
					if (result[i].getState() == NetworkInfo.State.CONNECTED) {
						isAvailable = true;
						break;
					}
				}
			}
		}
		return isAvailable;
	}

	/**
	 * This method display dialog with ok button
	 * 
	 * @param context
	 *            :Context
	 * 
	 * @param message
	 *            :String
	 * @param isFinish
	 *            : boolean , to pop the current fragment or not
	 */
	public static void displayDialog(final Context context, final String message, final boolean isFinish) {
		final AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle(context.getString(R.string.app_name));
		alert.setMessage(message);
		alert.setPositiveButton(context.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int whichButton) {
				if (isFinish) {
					((MainActivity) context).getSupportFragmentManager().popBackStackImmediate();
				}
				dialog.dismiss();
			}
		});
		alert.show();
	}

	/** Method to display toast message */
	public static void showToast(final Context context, final String message) {
		final Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		// Shown near the top, offset 10 px horizontally and 100 px down.
		toast.setGravity(Gravity.TOP, 10, 100);
		toast.show();
	}

	public static void hideKeyboard(final Activity activity) {
		if (activity != null) {
			// The window token comes from the focused view, so without focus this does nothing.
			final View view = activity.getCurrentFocus();
			if (view != null) {
				final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

	}

	public static void showKeyboard(final Activity activity, final EditText EditText) {
		// Needs some focused view in the activity, but asks to show input for the given EditText.
		if (activity != null && activity.getCurrentFocus() != null) {
			final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(EditText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	// open the keyboard focused in a view
	public static void showSoftKeyboard(final Activity activity, final View view) {
		final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		view.requestFocus();
		inputMethodManager.showSoftInput(view, 0);
	}

	/** Method to validate Email Address */
	public static String isValidEmail(final String string) {
		String validMsg = "";
		// An empty string counts as valid and returns "". Only non-empty input that fails the
		// pattern gets the message. A null input throws.
		if (!string.isEmpty()) {
			if (!Patterns.EMAIL_ADDRESS.matcher(string).matches()) {
				validMsg = "Email Address must be valid";
			}
		}
		return validMsg;
	}

	// Is google play store installed on the device
	public static boolean isGooglePlayInstalled(final Context context) {

		final PackageManager pm = context.getPackageManager();
		final List<PackageInfo> list = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (final PackageInfo packageInfo : list) {
			if (packageInfo.packageName.equals(GooglePlayStorePackageNameOld)
					|| packageInfo.packageName.equals(GooglePlayStorePackageNameNew)) {
				googlePlayStoreInstalled = true;
				break;
			}
		}
		return googlePlayStoreInstalled;
	}

	// Is google service available on the device
	public static boolean checkPlayServices(final Activity activity) {
		final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		final int result = googleAPI.isGooglePlayServicesAvailable(activity);
		// Any result other than success returns false, including errors the user could resolve.
		// Only unresolvable errors are logged.
		if (result != ConnectionResult.SUCCESS) {
			if (!googleAPI.isUserResolvableError(result)) {
				Log.i(TAG, "This device is not supported.");
			}
			return false;
		}
		return true;
	}

	public static ProgressDialog getProgressDialog(final Context context) {
		ProgressDialog progressDialog = null;

		try {
			progressDialog = new ProgressDialog(context);
			// Shown immediately and not cancelable by back or outside touch. The result is null if
			// construction throws. dissMissDialog accepts null.
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(context.getString(R.string.please_wait));
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(final DialogInterface dialog) {
					dialog.dismiss();
				}
			});
			progressDialog.show();
		} catch (final Exception error) {
			error.printStackTrace();
		}
		return progressDialog;
	}

	public static void dissMissDialog(final ProgressDialog progressDialog) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// Shows a full screen alert message that closes itself after two seconds
	public static void showCustomDialog(final Context context, final String msg) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		final Window windows = dialog.getWindow();
		windows.setGravity(Gravity.TOP);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, anchored at the top despite
		// the full-screen theme.
		windows.setLayout(-1, -2);
		dialog.setTitle(null);
		dialog.setContentView(R.layout.custom_alert);
		final TextView txtv_alert_msg = (TextView) dialog.findViewById(R.id.txtv_custom_alert_msg);
		if (txtv_alert_msg != null) {
			txtv_alert_msg.setText(msg);
		}
		dialog.setCancelable(true);
		dialog.show();
		// Handler() binds to the calling thread's looper, so this must run on a looper thread. The
		// dialog is cancelled after 2000 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.cancel();
			}
		}, 2000);
	}
	// this method receive position and return month name
	public static String getMonthNameByNumber(final int position) {
		// The index is 0-based, from 0 to 11, and anything else throws
		// ArrayIndexOutOfBoundsException. July is written with four letters, unlike the other
		// months.
		final String month[] = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "July", "Aug", "Sep", "Oct", "Nov", "Dec" };
		return month[position];
	}

	/**
	 * Function to check is gps turn on or off
	 * 
	 * @return
	 */
	public static boolean isGpsOn(final Context context){
		final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			return false;
		} else {
			return true;
		}

	}
	
	/** 
	 * This method is use to convert string value to double
	 * @param strValue
	 * @return
	 */
	public static double convertStringTODouble(final String strValue) {
		double response = 0.0;
		if (strValue != null) {
			try {
				if (!strValue.isEmpty() && strValue.length() > 0) {
					// Every '-', '+', '^', ':' and ',' is removed before parsing, so "-12.5" is
					// read as 12.5 and "1,234.56789" as 1234.56789. Any parse failure leaves the
					// result at 0.0.
					double dVal = Double.valueOf(strValue.replaceAll(("[-+^:,]"), ""));
					// Rounds to at most four decimals by formatting and parsing the text back, so
					// 1234.56789 becomes 1234.5679. The pattern has no grouping separator, so no
					// thousands commas are written.
					String s = new DecimalFormat("##.####", new DecimalFormatSymbols(Locale.US)).format(dVal);
					response = Double.parseDouble(s);
				}
			} catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
			}
		}
		return response;
	}

	/**
	 * This method set the double value up to two decimal places
	 * @param value
	 * @return
	 */
	public static double  setDoubleFormatUpToThreeDeciimalValue(final double  value){
		double  response=0.0;
		if (value > 0.000) {
			// Rounds to two decimals whatever the method name says, so 3.14159 becomes 3.14. Zero
			// and negative values return 0.0.
			String s = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(value);
			response = Double.parseDouble(s);
		}
		return response;
	}

	/**
	 * This method set double format to 3
	 * @param value
	 * @return
	 */
	public static String setDoubleForMat(final Double value){
		String response="";
		if (value!=null) {
			// Three decimals with a dot, so 1.5 becomes "1.500". Null gives "".
			response = String.format(Locale.US, "%.3f", value);
		}
	return response;
	}



	/**
	 * This method used to convert double value to String
	 * @param value
	 * @return
	 */
	public static String convertDoubleTOString(final double value) {
		String response="";
		// Zero and negative values give "". 2.5 gives "2.5".
		if (value > 0.0) {
			response = Double.toString(value);
		}
		return response;
	}

	/** Method to convert string to integer value */
	public static int convertStringToInteger(final String value) {
		int response = 0;
		if (value != null && !value.isEmpty() && value.length() > 0) {
			// Non-numeric text such as "12a" or "1.0" throws NumberFormatException to the caller.
			// Null or empty text gives 0.
			response = Integer.parseInt(value);
		}
		return response;
	}

	/** Method Convert 27.04.2015 to 27/04/2015 */
	public static String changeDateFormat(final String Date) {
		String response = "";
		if (Date != null && Date.length() > 0) {
			response = Date.replace(".", "/");
		}
		return response;
	}

	/** Replace / with . */
	public static String changeDateFormatToDot(final String Date) {
		String response = "";
		if (Date != null && Date.length() > 0) {
			response = Date.replace("/", ".");
		}
		return response;
	}

	/** Method to get first two letter from name */
	public static String[] getNameLetter(final String name) {

		// Returns three slots, but only the first two are ever filled and the third is always
		// null. The second initial comes from the third word when there is one, otherwise from the
		// second word. A single word leaves slot 1 null.
		final String[] str = new String[3];
		try {
			if (name != null && !name.trim().isEmpty()) {
				// Splits on single spaces. Double spaces give empty tokens, which the isEmpty
				// checks skip: "Ram  Kumar" splits into three parts, and the third one supplies
				// "K".
				final String[] strName = name.trim().split(" ");
				if (strName != null && strName.length > 0) {
					str[0] = strName[0].substring(0, 1);
					if (strName.length > 2) {
						if (strName[2] != null && !strName[2].trim().isEmpty()) {
							str[1] = strName[2].substring(0, 1);
						} else if (strName.length > 1) {
							if (strName[1] != null && !strName[1].trim().isEmpty()) {
								str[1] = strName[1].substring(0, 1);
							}
						}
					} else if (strName.length > 1) {
						if (strName[1] != null && !strName[1].trim().isEmpty()) {
							str[1] = strName[1].substring(0, 1);
						}
					}
				}
			}
		} catch (Exception e) {

			e.getMessage();
		}
		return str;
	}

	/** Method used to split string by blank space */
	public static String splitBySpace(final String str) {
		String strName = "";
		if (str != null) {
			try {

				if (!str.trim().isEmpty() && !str.equalsIgnoreCase("null")) {
					final String[] arrayName = str.split(" ");
					if (arrayName != null && arrayName.length > 0) {
						strName = arrayName[0].substring(0);
					}
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}
		return strName;
	}

	/** Method Used to split the dot and get the last extension, null if there is none */
	public static String splitByDot(final String str) {
		String strResponse = "";
		try {
			if (str != null && !str.trim().isEmpty() && !str.equalsIgnoreCase("null")) {
				final int lastDotIndex = str.lastIndexOf('.');
				// A dot at index 0 or at the very end means there is no extension and gives null.
				// Null, blank or "null" input gives "" instead. "Report.PDF" gives "pdf".
				if (lastDotIndex > 0 && lastDotIndex < str.length() - 1) {
					strResponse = str.substring(lastDotIndex + 1).toLowerCase();
				} else {
					strResponse = null;
				}
			}

		} catch (Exception e) {

			e.getMessage();
		}
		return strResponse;
	}

	/** Method to remove quotes, split string by colon and then return response */
	public static String[] splitResponseInsert(final String str) {
		String[] arrayResponse = null;

		if (str != null) {
			try {
				if (!str.trim().isEmpty() && !str.equalsIgnoreCase("null")) {
					// Removes all double quotes and then splits on ':', so "\"ok\":\"12\"" gives
					// ["ok", "12"]. Blank or "null" input gives null.
					arrayResponse = str.replaceAll("\"", "").split(":");
				}
			} catch (Exception e) {

				e.getMessage();
			}
		}

		return arrayResponse;
	}

	/** Method to split string by forward slace, null if nothing follows the last slace */
	public static String splitByforwardSlace(final String str) {
		String strResponse = "";
		try {
			if (str != null && !str.trim().isEmpty() && !str.equalsIgnoreCase("null")) {
				final int lastForwardSladeIndex = str.lastIndexOf('/');
				// A slash at index 0 or at the end gives null rather than "". "docs/File.PDF"
				// gives "file.pdf", lowercased.
				if (lastForwardSladeIndex > 0 && lastForwardSladeIndex < str.length() - 1) {
					strResponse = str.substring(lastForwardSladeIndex + 1).toLowerCase();
				} else {
					strResponse = null;
				}

			}

		} catch (Exception e) {

			e.getMessage();
		}
		return strResponse;
	}

	/** Split string by forward slace and get first part */
	public static String splitByforwardSlaceGetFirstLetter(final String str) {
		String strResponse = "";
		try {
			if (str != null && !str.trim().isEmpty() && !str.equalsIgnoreCase("null")) {
				// Returns the text before the first slash, the whole string when there is none,
				// and "" for a leading slash.
				final String[] arrryStr = str.split("/");
				if (arrryStr != null && arrryStr.length > 0) {
					strResponse = arrryStr[0];
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return strResponse;
	}

	/** Method to split date by dot **/
	public static String[] splitDatebyDot(final String str) {
		String[] arrString = null;
		try {
			if (str != null && !str.trim().isEmpty() && !str.equalsIgnoreCase("null")) {
				// split takes a regex, so the dot is escaped: "27.04.2015" gives ["27", "04",
				// "2015"].
				arrString = str.split("\\.");
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return arrString;
	}

	/** Method to get the part before the first colon of the error description in a login response **/
	public static String splitDatebyDoubleDotForLoging(final String 	response) {
		String  strResponse="";
		try {
			if (valiDateStringForNull(response)) {
				 // The response must be JSON. The part of error_description before its first ':'
				 // is returned, and anything unparsable gives "".
				 JSONObject  jsonObject=new JSONObject(response);
				 String error_description= jsonObject.optString("error_description");
				 if (valiDateStringForNull(error_description)){
					 String[] 	arrString = error_description.split(":");
					 if (arrString!=null && arrString.length >0){
						 strResponse=arrString[0];
					 }

				 }
			}

		} catch (Exception e) {
			e.getMessage();
		}
		return strResponse;
	}


	/** Method to open google places */
	public static void openGooglePlaceSearch(final Activity mActivity, final int PLACE_AUTOCOMPLETE_REQUEST_CODE) {
		try {
			final Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(mActivity);
			// The chosen place is delivered to the activity's onActivityResult with the given
			// request code. Only the not-available case shows a toast.
			mActivity.startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);

		} catch (final GooglePlayServicesRepairableException e) {
			e.getMessage();

		} catch (final GooglePlayServicesNotAvailableException e) {
			WriteLog.e(TAG, e.getMessage());
			showToast(mActivity, "Google play service not available");
		}

	}

	/** SetTypeFace for the text view */
	public static void setTypeFaceRegular(final Context ctx, final TextView txtv) {
		try {
			// The font is loaded from assets on every call. A missing asset is logged and leaves
			// the typeface unchanged.
			final Typeface FACE_REGULAR = Typeface.createFromAsset(ctx.getAssets(), "fonts/sfui_text_regular.ttf");
			txtv.setTypeface(FACE_REGULAR);
		} catch (Exception e) {
			WriteLog.e(TAG, "SET TYPE FACE ERROR");
		}

	}

	/** SetTypeFace for the text view */
	public static void setTypeFaceItalic(final Context ctx, final TextView txtv) {
		try {
			final Typeface FACE_REGULAR = Typeface.createFromAsset(ctx.getAssets(), "fonts/sfui_text_light_italic.ttf");
			txtv.setTypeface(FACE_REGULAR);
		} catch (Exception e) {
			WriteLog.e(TAG, "SET TYPE FACE ERROR");
		}

	}

	public static boolean veryfyLocationPermission(final Activity mActivity) {
		// Before Marshmallow permissions are granted at install time, so the check is skipped.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		} else {
			final int readgpslocationPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION);
			if (readgpslocationPermission == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				return false;
			}
		}

	}

	/** Method check permission on device */
	public static List<String> checkPermissions(final Context mContext, final String[] permissions) {
		// Returns the permissions not granted, in input order. An empty list means every
		// permission is granted.
		final List<String> listPermissionsNeeded = new ArrayList<String>();
		for (final String p : permissions) {
			final int result = ContextCompat.checkSelfPermission(mContext, p);
			if (result != PackageManager.PERMISSION_GRANTED) {
				listPermissionsNeeded.add(p);
			}
		}
		return listPermissionsNeeded;
	}

	/** Method Validate File Name Before Handling the File */
	public static boolean validateFileName(final String fileName) {
		boolean fileNameIsValid = false;
		if (fileName != null) {
			try {
				if (!fileName.isEmpty()) {
					// Rejects null, empty and the literal "null" in any case. Whitespace-only
					// names are accepted.
					if (!fileName.equalsIgnoreCase("NULL")) {
						fileNameIsValid = true;
					}
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}
		return fileNameIsValid;
	}

	/** Method to create full url path */
	public static String getUrls(final Context mContext, final SharedPreferences pref, final String folderName, final String childNode) {
		String urlPath = "";

		try {
			String WEBPAGE_VIEWURL = pref.getString(mContext.getString(R.string.pref_for_url_viewer), "");
			if (!WEBPAGE_VIEWURL.startsWith("http")) {
				WEBPAGE_VIEWURL = "http://" + WEBPAGE_VIEWURL;
			}
			String articleFolder = "/Home/DownloadFileToClient?filename=";
			urlPath = WEBPAGE_VIEWURL + articleFolder + childNode;

		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return urlPath;
	}

	/** Convert file to string for file upload */
	public static String getStringFile(final File f) {
		InputStream inputStream = null;
		String encodedFile = "", lastVal;
		try {
			inputStream = new FileInputStream(f.getAbsolutePath());

			// Reads in 10 KB chunks but holds the whole encoded file in memory. On any I/O failure
			// "" is returned.
			final byte[] buffer = new byte[10240];
			final ByteArrayOutputStream output = new ByteArrayOutputStream();

			// Base64.DEFAULT wraps the output with line breaks. Closing output64 flushes the final
			// group and its padding, so it has to happen before output.toString().
			final Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

			int bytesRead;
			while ((bytesRead = inputStream.read(buffer)) != -1) {
				output64.write(buffer, 0, bytesRead);
			}
			output64.close();
			encodedFile = output.toString();
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e1) {
			e1.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final IOException e2) {
					e2.printStackTrace();
				}
			}
		}

		lastVal = encodedFile;

		return lastVal;

	}

	public static File saveBitmapToFile(File file) {
		try {

			// BitmapFactory options to downsize the image
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the width and height into o. No pixels are allocated.
			o.inJustDecodeBounds = true;
			o.inSampleSize = 6;
			// factor of downsizing the image

			FileInputStream inputStream = new FileInputStream(file);
			BitmapFactory.decodeStream(inputStream, null, o);
			inputStream.close();

			// The new size we want to scale to
			final int REQUIRED_SIZE=75;

			// Find the correct scale value. It should be the power of 2.
			int scale = 1;
			// Keeps doubling the sample size while both halved dimensions stay at least 75 px. The
			// bounds pass reports the full image size whatever inSampleSize says, so a 4000x3000
			// image gives scale 32 and decodes to about 125x94.
			while(o.outWidth / scale / 2 >= REQUIRED_SIZE &&
					o.outHeight / scale / 2 >= REQUIRED_SIZE) {
				scale *= 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			inputStream = new FileInputStream(file);

			Bitmap selectedBitmap = null;
			selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
			inputStream.close();


			// Overwrite the original image file
			file.createNewFile();
			FileOutputStream outputStream = new FileOutputStream(file);

			selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 60 , outputStream);

			return file;
		} catch (Exception e) {
			return null;
		}
	}

	/** Method generate full path from Uri */
	public static String getRealPathFromURI(final Uri uri, final Activity mActivity) {

		final String[] projection = { MediaStore.Images.Media.DATA };
		String result = null;

		// content URIs are resolved through the MediaStore DATA column, and file URIs use their
		// path directly. Any other scheme, or a query with no rows, gives null.
		if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
			final Cursor cursor = mActivity.getContentResolver().query(uri, projection, null, null, null);
			if (cursor.moveToFirst()) {
				final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				result = cursor.getString(columnIndex);
			}
			cursor.close();
		}
		if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
			result = uri.getPath();
		}
		return result;
	}

	public static void handleRunTimePermission( final Activity mContext,final List<String> listPermissionsNeeded , final int requestCode) {
		try {
			// Whether to show the rationale dialog depends only on WRITE_EXTERNAL_STORAGE,
			// whatever the listed permissions are.
			if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				dialog = new Dialog(mContext, R.style.THEME_SEMI_TRANSPARENT);
				dialog.setContentView(R.layout.dialog_external_permission);
				final TextView txtv_permission_allow = (TextView) dialog.findViewById(R.id.btn_allow);
				final TextView txtv_permission_denay = (TextView) dialog.findViewById(R.id.btn_denay);
				txtv_permission_allow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						// Results arrive in the activity's onRequestPermissionsResult with the
						// request code passed in. The static dialog field lets both click handlers
						// dismiss this dialog.
						ActivityCompat.requestPermissions(mContext, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
								requestCode);
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					}
				});
				txtv_permission_denay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					}
				});
				dialog.show();
			} else {
				ActivityCompat.requestPermissions(mContext, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
						requestCode);
			}
		} catch (final Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}

	/** Method to get Mime typr from String */
	public static String getMimeType(final String url) {
		String type = null;
		// Takes the text after the last dot. A name with no dot is looked up whole. An unknown
		// extension returns null.
		final String extension = url.split("\\.")[url.split("\\.").length - 1];
		if (extension != null) {
			final MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		return type;
	}

	/** METHOD TO ALLOW THE USER TO VISTI PLAY STORE FOR UPDATE THE VERSION APP */
	public static void openPlayStoryeForUpdateApp(final Activity _activity) {
		if (_activity != null) {
			final String appPackageName = _activity.getPackageName();
			try {
				// The market: scheme opens the store app. If no activity handles it, the web
				// listing is opened instead.
				_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			}
		}
	}

	/** Check device version with server version if less needs to call sign out */
	public static boolean checkToSignOutDueVersion(final String currentdeviceVersionName, final String serverVersionName) {
		boolean isNeedToCallSignOut = false;
		try {
			// The dot-separated parts are compared as numbers one by one, with missing parts read
			// as 0, so "4.0.3" against "4.0.4" signals sign-out. A non-numeric part throws inside
			// convertStringToInteger and is caught here, which gives false.
			if (compareVersionNames(currentdeviceVersionName, serverVersionName) < 0) {
				isNeedToCallSignOut = true;
			}

		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}

		return isNeedToCallSignOut;
	}

	/**
	 * This method compare device version name with server version name
	 * 
	 * @param serverVersionName
	 * @return
	 */
	public static boolean isServerVersionisGreater(final String serverVersionName, final String deviceCurrentVersionName) {
		boolean isGreater = false;
		try {
			// Same part-by-part comparison as checkToSignOutDueVersion, with the server version
			// as the first argument here. "4.1.0" against "4.0.9" is greater, which is true.
			if (compareVersionNames(serverVersionName, deviceCurrentVersionName) > 0) {
				isGreater = true;
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return isGreater;
	}

	private static int compareVersionNames(final String first, final String second) {
		final String[] a = first.split("\\.");
		final String[] b = second.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			final int x = i < a.length ? convertStringToInteger(a[i]) : 0;
			final int y = i < b.length ? convertStringToInteger(b[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	/**
	 * Method is used to show the popup message according to time Good Morning if Time less then 12 p.m
	 */
	public static String getPopupMessge() {
		String popupMsg = "";
		final Calendar now = Calendar.getInstance();
		int hh = now.get(Calendar.HOUR_OF_DAY);
		// 0 to 11 is morning, 12 to 14 afternoon, 15 to 23 evening.
		if (hh < 12) {
			popupMsg = "Good Morning";
		} else if (hh >= 12 && hh < 15) {
			popupMsg = "Good Afternoon";
		} else {
			popupMsg = "Good Evening";
		}
		return popupMsg;
	}

	public static String getMonthName(int position) {
		// Upper-case three-letter names, with the same 0-based index as getMonthNameByNumber.
		String[] months = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
		return months[position];
	}

	public synchronized static String id(Context context) {
		if (uniqueID == null) {
			// synchronized ensures that two threads racing on first use cannot generate and store
			// two different UUIDs. commit() writes synchronously, so the id is persisted before it
			// is returned and stays the same until the app data is cleared.
			SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_UNIQUE_ID,  Context.MODE_PRIVATE);
			uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
			if (uniqueID == null) {
				uniqueID =UUID.randomUUID().toString();
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString(PREF_UNIQUE_ID, uniqueID);
				editor.commit();
			}
		}
		return uniqueID;
	}
	private static String uniqueID;
	private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";


	public static  boolean isFileSizeValid(File file){
		boolean isSizeValid=true;
		try {
			if (file!=null) {
				if (file.exists()) {
					long len=file.length();
					// Both divisions truncate, so the limit really lets through anything under 6
					// MB. 6,291,455 bytes is 6143 KB and then 5 MB, which is valid. 6,291,456
					// bytes is 6 MB, which is rejected. A null or missing file counts as valid.
					long size=len/1024; // convert  in KBs
					long fileSizeInMB=size/1024; // Convert in MBS
					if (fileSizeInMB > 5){
						isSizeValid=false;
					}
				}
			}

		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return  isSizeValid;
	}
	public static  boolean isFileSizeValid2(File file){
		boolean  isSizeValid=false;
		try {
			if (file!=null) {
				if (file.exists()) {
					long len=file.length();
					long size=len/1024; // convert  in KBs
					// This is the reverse sense of isFileSizeValid: true only when the file is
					// larger than 100 KB after truncation, which means at least 103,424 bytes. A
					// null or missing file gives false.
					if (size > 100){
						isSizeValid=true;
					}
				}
			}

		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return  isSizeValid;
	}

	/**
	 * This method check if file format  is doc , docx , pdf , xlsx , xls , jpg , jpeg , png
	 * @param fileExtension
	 * @return
	 */
	public static  boolean isFileFormatIsValid(String fileExtension) {
		boolean  isValidFormat=false;
			try {
				// Takes the extension without its dot, compared case-insensitively. A null
				// extension throws into the catch, which gives false.
				if (fileExtension.equalsIgnoreCase("doc")
						|| fileExtension.equalsIgnoreCase("docx")
						 || fileExtension.equalsIgnoreCase("pdf")
						|| fileExtension.equalsIgnoreCase(("xlsx"))
							|| fileExtension.equalsIgnoreCase("xls")

						|| fileExtension.equalsIgnoreCase("jpg")
						|| fileExtension.equalsIgnoreCase("jpeg")

						|| fileExtension.equalsIgnoreCase("png")){
					isValidFormat=true;
				}

			} catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
			}
		return 	isValidFormat;
	}
	/**
	 * This method return day String name of given date format should be dd/MM/yyyy
	 * @param date
	 * @return
	 */
	public static String  getDayNameFromDate(String date){
		String 	strDAys="";
		try {
			if (date != null && !date.isEmpty()) {
				Calendar c = Calendar.getInstance();
				SimpleDateFormat tempsdf = new SimpleDateFormat("dd/MM/yyyy");
				// Expects dd/MM/yyyy. The parser is lenient, so "31/02/2020" rolls over to 2
				// March. A parse failure returns "".
				c.setTime(tempsdf.parse(date));
				strDAys = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
				}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return strDAys;

	}

	/**
	 * This method return date according to selected Date
	 * @param selectedDate
	 * @return
	 */
	public static String  getDateForSelectedDate(int selectedDate){
		Date today = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(today);  // Set the calender date to today's date
		// The argument is a day offset from today: 0 is today, -1 is yesterday, 7 is a week ahead.
		cal.add(Calendar.DATE, selectedDate);
		final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		final String inActiveDate = sdf.format(cal.getTime());
		return inActiveDate;
	}
	/**
	 * This method handle  the failure response that can be bad resoponse or server error
	 * @param apiResponse
	 * @param API_TYPE
	 */
	public static void handleFailerResponse(String apiResponse , int API_TYPE , Context mContext){
		try {
			WriteLog.e(TAG, "Fail" + API_TYPE);
			if (apiResponse == null && apiResponse.isEmpty()) {
				showToast(mContext, mContext.getString(R.string.server_bad_response_msg));
			} else {
				// Expects a JSON object with a "message" field. optString returns "" when it is
				// absent, which shows an empty toast.
				JSONObject jsonObject = new JSONObject(apiResponse);
				String errorMessage = jsonObject.optString("message");
				showToast(mContext, errorMessage);
			}
		} catch (Exception e) {
			// Bodies that are not valid JSON end up here. For API type 1 the raw body is shown
			// when it is non-empty, otherwise "Invalid credentials"; any other type shows the
			// generic bad-response message.
			if (API_TYPE == 1) {
				if (apiResponse != null && !apiResponse.isEmpty()) {
						showToast(mContext, apiResponse);
				} else {
					showToast(mContext, "Invalid credentials");
				}
			} else {
				showToast(mContext, mContext.getString(R.string.server_bad_response_msg));
			}
			WriteLog.e(TAG, e.getMessage());
		}
	}
	public static String getMyDateStructure(String date){
		String response="";
		if (date!=null) {
				try {
					if (!date.isEmpty()) {
						// "27/04/2015" gives "Mon, 27 Apr". The day keeps the text as given, so
						// "05/04/2015" gives "Sun, 05 Apr". A month outside 1 to 12 throws and
						// gives "".
						String dayName=Util.getDayNameFromDate(date);
						final String arrDate[]= date.split("/");
						String day = arrDate[0]; // day is first in dd/mm/yy
						String month = arrDate[1]; // month is second index
						String monthName= getMonthNameByNumber(Integer.parseInt(month) - 1);
						response=(dayName+", "+day + " "+ monthName);
					}
				} catch (Exception e) {
					WriteLog.e(TAG, e.getMessage());
				}

		}
		return response;
	}

	public static String getRequesterFormatedName(String operator) {

		String response="";
		if (operator!=null) {
			try {
				if (!operator.isEmpty()) {
					// Expects "code~name|...": returns the second "~" field of the first "|"
					// segment, so "E01~Name|x" gives "Name". Anything shorter gives "".
					final String arrString[]= operator.trim().split("\\|");
					if (arrString!=null && arrString.length>0) {
						String arrString2 = arrString[0];
						if (arrString2!=null && !arrString2.isEmpty()) {
							String arrString3[] = arrString2.split("~");
							if (arrString3!=null && arrString3.length>1){
								String name = arrString3[1];
								 response=name;
							}
						}
					}

				}
			} catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
			}

		}
		return response;
	}

	/**
	 * This method return the formated expense file name;
	 * @param expenseFileName
	 * @return
	 */
	public static String getFormatedExpenseFileName(String expenseFileName){
		String response=expenseFileName;
		if (expenseFileName!=null) {
			try {
				if (!expenseFileName.isEmpty() && expenseFileName.contains("/")) {
					// Returns the second segment, not the last: "a/b.pdf" gives "b.pdf" and
					// "a/b/c.pdf" gives "b". A trailing-only slash such as "a/" splits to one part
					// and gives "". Input without a slash is returned unchanged.
					String arrString[] = expenseFileName.split("/");
					if (arrString != null && arrString.length > 1) {
						String name = arrString[1];
						response = name;
					} else {
						response = "";
					}
				}

			} catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
				return "";
			}

		}
		return response;
	}
	/**
	 * This method return the current in 12 data time format
	 * @return
	 */
	public static String getCurrentTime(){
		// 12 hour format
		String amPm = (String) DateFormat.format("hh:mm aaa", Calendar.getInstance().getTime());
		return amPm;
	}
	/**
	 * This methods  round the corner of bitmap
	 * @param bitmap
	 * @return
     */
	 public static  Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0,bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		// The radius is a fixed 12 px, so the rounding looks smaller on denser screens.
		final float roundPx = 12;

		paint.setAntiAlias(true);
		// Clears the canvas to transparent. The rounded rectangle then acts as a mask, and SRC_IN
		// keeps bitmap pixels only inside it, so the colour matters only for its full alpha.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * This method return the bitmap decoded from the given file
	 * @param f
	 * @param mActivity
	 * @return
	 * @throws Exception
     */
	public static Bitmap getThumbnail(final File f, Activity mActivity)
			throws Exception {
		final String path = f.getAbsolutePath();
		// Decodes at full size. Returns null when the file cannot be decoded. mActivity is not
		// used.
		return BitmapFactory.decodeFile(path);

	}
	/**
	 * This method return the thumbnail for the given file uri
	 * @param f
	 * @param mActivity
	 * @return
	 * @throws Exception
	 */
	public static Bitmap getThumbnailURI(final Uri f, Activity mActivity)
			throws Exception {
		return MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), f);
	}

	/**
	 * This method return thumbnail for the image at the given path.
	 * @param path
	 * @param mActivity
	 * @return
	 * @throws Exception
     */
	public static Bitmap getThumbnail2(String path, Activity mActivity)
			throws Exception {

		ContentResolver cr = mActivity.getContentResolver();
		Cursor ca = mActivity.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=?", new String[] { path },
				null);
		// Finds the MediaStore id by file path and returns the MICRO_KIND thumbnail. A path not in
		// the media index gives null.
		if (ca != null && ca.moveToFirst()) {
			int id = ca.getInt(ca
					.getColumnIndex(MediaStore.Images.Media._ID));
			ca.close();
			return MediaStore.Images.Thumbnails.getThumbnail(
					mActivity.getContentResolver(), id,
					MediaStore.Images.Thumbnails.MICRO_KIND,
					null);
		}

		ca.close();
		return null;
	}

	/**
	 * This method apen the image with system defined option for use to select the option to preview the file
	 * @param file
	 * @param mContext
     */
	public static void openImagePreview(final File file ,Context mContext) {
		final Uri uri = FileProvider.getUriForFile(mContext, "com.ixsaria.hronecloud.fileProvider", file);
		final Intent myIntent = new Intent(Intent.ACTION_VIEW);
		myIntent.setDataAndType(uri, Util.getMimeType(file.getAbsolutePath()));
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			mContext.startActivity(myIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mContext, "No Application available to view this attachment", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * This method return the formated current date as Sep 8, 2015
	 * @param mDay
	 * @param mMonth
	 * @param mYears
	 * @return
     */

	public static String getFormatedCurrentDate(int mDay,int mMonth, int mYears){
		// mMonth is 1-based, so (8, 9, 2015) gives "Sep 8, 2015".
		String ConvertDateString = getMonthNameByNumber(mMonth - 1) + " " + mDay + ", " + mYears;
		return ConvertDateString;
	}

	/* The address array string has the form address~latitude~longitude~placeId */
	/**
	 * This method return the address from the array string
	 * @param addressArray
	 * @return
	 */
	public static String getAddressFromArrayString(String addressArray){
		String response="";
		if (addressArray!=null) {
			try {
				if (!addressArray.isEmpty() && addressArray.length() > 0) {
					// The address string has the form address~latitude~longitude~placeId. With no
					// "~" the whole string counts as the address.
					String arrString[]= addressArray.split("~");
					if (arrString!=null && arrString.length >=1) {
						response = arrString[0];
					}

				}

			} catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
			}

		}
		return response;
	}

	/**
	 * this method return the place id from the array string
	 * @param addressArray
	 * @return
     */
	public static String getPlaceId(String addressArray){
		String response="";
		if (addressArray!=null) {
			try {
				if (!addressArray.isEmpty() && addressArray.length() > 0) {

					String arrString[]= addressArray.split("~");
					// The place id is field 3, so strings with fewer than four fields give "".
					if (arrString!=null && arrString.length >3) {
						response = arrString[3];
					}

				}

			} catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
			}

		}
		return response;
	}
	/**
	 * this method return the address Latitude from the array string
	 * @param addressArray
	 * @return
	 */
	public static String getAddressLatitude(String addressArray){
		String response="";
		if (addressArray!=null) {
			try {
				if (!addressArray.isEmpty() && addressArray.length() > 0) {
					String arrString[]= addressArray.split("~");
					if (arrString!=null && arrString.length >1) {
						response = arrString[1];
					}
				}

			} catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
			}

		}
		return response;
	}
	/**
	 * this method return the address Longitude from the array string
	 * @param addressArray
	 * @return
	 */
	public static String getAddressLongitude(String addressArray){
		String response="";
		if (addressArray!=null) {
			try {
				if (!addressArray.isEmpty() && addressArray.length() > 0) {
					String arrString[]= addressArray.split("~");
					if (arrString!=null && arrString.length >2) {
						response = arrString[2];
					}
				}

			} catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
			}

		}
		return response;
	}
	/**
	 * This method return application current Version Name
	 * @return 'versionName'
	 */
	public static String getApplicationCurrentVersion(Activity mActivity) {
		String versionName="";
		try {
            versionName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return versionName;
	}
	/**
	 * This method convert the 24 hour time to 12 hour time, so 0:15 is shown as 12:15
	 * @param twentyForTime
	 * @return
     */
	public static String convertTwentyFoursToTweleve(String twentyForTime){
		String response="";
		if (twentyForTime!=null) {
			try {
				if ( !twentyForTime.isEmpty() && !twentyForTime.equalsIgnoreCase("null") && twentyForTime.length() >0 ){

					final SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
					// The "K" pattern gives hours 0 to 11, so midnight and noon come out as "0:15
					// AM" and "0:30 PM". The split below keeps the suffix in the minutes part, so
					// "0:15" ends up as "12:15 AM" and "13:05" as "1:05 PM".
					final Date dateObj = sdf.parse(twentyForTime);
					final SimpleDateFormat sdfTweleve = new SimpleDateFormat("K:mm a");
					response=sdfTweleve.format(dateObj);
					if (valiDateStringForNull(response)){
						String arrString[]=response.split(":");
						if (arrString!=null && arrString.length > 1){
							String hour=arrString[0];
							String mints=arrString[1];
							// Only a leading hour of "0" is rewritten. Every other hour from the
							// 12-hour format is kept as it is.
							if (hour!=null && hour.equalsIgnoreCase("0")){
								response="12"+":"+mints;
							}

						}
					}
				}
			} catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
			}
		}
		return  response;
	}


	//CUSTOM METHODS TO GET COMBINE STRING

	/**
	 * This method return input and output time do concatinate to show
	 * @return
     */
	public static String getTimeValue(RawPunchesModel rawPunchesModel){
		String response="";
		try {
			String TimeIn = rawPunchesModel.getTimeIn();
			String TimeOut =  rawPunchesModel.getTimeOut();
			// A missing side is shown as "--", so only a start time of 09:00 gives "09:00 To --".
			if (TimeIn!=null && !TimeIn.isEmpty()){
				response= TimeIn;
			}else {
				response= "--";
			}
			if (TimeOut!=null && !TimeOut.isEmpty()){
				response= response +" To "+ TimeOut;
			}else {
				response=response+" To "+ "--";
			}

		} catch (Exception e) {
			WriteLog.e("AllRawPunchAdapter", e.getMessage());
		}
		return response;
	}
	/**
	 * This method return from date and to date  do concatinate to show date
	 * @return
	 */
	public static String getDateCombineString(RawPunchesModel rawPunchesModel){
		String response="";
		try {
			/**------------------for from date----------------------**/
			String FromDate = rawPunchesModel.getFromDate();
			String FromDateDayName = null;
			if (FromDate!=null && !FromDate.isEmpty()){
				 FromDateDayName=Util.getDayNameFromDate(FromDate);
				final String arrDate[]= FromDate.split("/");
				String day = arrDate[0]; // day is first in dd/mm/yy
				String month = arrDate[1]; // month is second index
				String monthName= Util.getMonthNameByNumber(Integer.parseInt(month) - 1);
				response=(FromDateDayName+", "+ day + " "+ monthName);
			}else {
				response= "--";
			}
			/**----------------for to date ---------------------**/
			String ToDate =  rawPunchesModel.getTodate();

			String ToDateDayName = null;
			if (ToDate!=null && !ToDate.isEmpty()){
				ToDateDayName=Util.getDayNameFromDate(ToDate);
				final String arrDate[]= ToDate.split("/");
				String day = arrDate[0]; // day is first in dd/mm/yy
				String month = arrDate[1]; // month is second index
				String monthName= Util.getMonthNameByNumber(Integer.parseInt(month) - 1);
				response=(response+" To "+ ToDateDayName+", "+day + " "+ monthName);
			}else {
				response=response+" To "+ "-- ";
			}


		} catch (Exception e) {
			WriteLog.e("AllRawPunchAdapter", e.getMessage());
		}
		return  response;
	}


	/**
	 * This method  validate the given string for null
	 * @param validate
	 * @return
     */
	public static boolean valiDateStringForNull(String validate){
		boolean isValid=false;
		// The literal text "null", in any case, counts as missing, like a real null or an empty
		// string. Whitespace-only text passes.
		if (validate!=null && !validate.isEmpty() && !validate.equalsIgnoreCase("null")){
			isValid=true;
		}
		return  isValid;
	}


	/**
	 * This method return the date value from Xml date Format
	 * @param XmlDateString
	 * @return
     */
	public static String getDateDayFromXmlDate(String XmlDateString){

		String response="";
		try {
			if (valiDateStringForNull(XmlDateString)){
				// "2015-04-27T10:00:00" gives "27". Without a third date part the result is "".
				String arrString[]=XmlDateString.split("T");
				if (arrString!=null && arrString.length >0){
					String date=arrString[0];
					if (valiDateStringForNull(date)){
						String  d[]=date.split("-");
						if (d!=null && d.length >2){
							response=d[2];
						}

					}
				}
			}

		} catch (Exception e) {
			e.getMessage();
		}
		return response;
	}

	/**
	 * This method is use to check the access of the product
	 * @param menuIdToFind
	 * @return
     */
		public static boolean checkDataAccessWrite(String menuIdToFind){
			boolean isAccessWrite=false;
			try {
				if (HroneCloudSingleTon.getInstance().requestMenuData!=null) {
					for (int i = 0; i < HroneCloudSingleTon.getInstance().requestMenuData.size(); i++) {
						String menuType = HroneCloudSingleTon.getInstance().requestMenuData.get(i).getMenuType();
						String menuID = HroneCloudSingleTon.getInstance().requestMenuData.get(i).getMenuId();
						HroneCloudSingleTon.getInstance().requestMenuData.get(i).getMenuName();
						HroneCloudSingleTon.getInstance().requestMenuData.get(i).getCount();
						// Runs over the whole list. Any entry of type "A" whose id matches
						// case-insensitively grants write access, and a null menuType throws into
						// the catch, which gives false.
						if (menuType.equalsIgnoreCase("A") && menuID != null && menuID.equalsIgnoreCase(menuIdToFind)) {
							isAccessWrite = true;
					}

					}
				}

			}catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
			}
			return isAccessWrite;
		}

	/**
	 * This method set the text view height and widht dynamic according to text value
	 * @param count
	 * @param mContext
     */
	public static void setDynamicHightWidhOfTextview(final  TextView count , Context mContext) {
		try {
			if (count != null) {
				// Only the height changes: exactly three characters use the _3 dimension, more
				// than three use _4, and one or two are left as they are.
				if (count.getText().toString().trim().length() == 3) {
					final ViewGroup.LayoutParams params = count.getLayoutParams();
					params.height = mContext.getResources().getDimensionPixelSize(R.dimen.count_textveiw_hight_widht_3);
					count.setLayoutParams(params);
				} else if (count.getText().toString().trim().length() > 3) {
					final ViewGroup.LayoutParams params = count.getLayoutParams();
					params.height = mContext.getResources().getDimensionPixelSize(R.dimen.count_textveiw_hight_widht_4);
					count.setLayoutParams(params);
				}
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * This method return device Id
	 * @param context
	 * @return
     */
	public static String getDeviceId(final Activity context)
	{
		String deviceId = "";
		// Returns ANDROID_ID. Any failure leaves "".
		try {deviceId=Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID); } catch (Exception e) {}
		return deviceId;
	}
/**
	 * This method return device Id
	 * @param context
	 * @return
     */
	public static String getDeviceId(final Context context)
	{
		String deviceId="";
		try {deviceId=Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID); } catch (Exception e) {}
		return deviceId;
	}

	/**
	 * This method return the device id in place of the IMEI no.
	 * @param c
	 * @return
     */
	public static String getIMEI(final Activity c) {
		String imeiNo="";
		try {imeiNo=  getDeviceId(c);} catch (Exception e) {}
		return imeiNo;
	}

	/**
	 * This method return distace between lat long
	 * @param task_lat - office loction lat
	 * @param task_lon  -office loction long
	 * @param current_lat -current latitude
	 * @param current_long - current longitude
	 * @return
     */
	public static   double getDistaceBetweenLatitudeLongitude(double task_lat, double task_lon, double current_lat,double current_long) {
		Location locationB = new Location("locationB");
		locationB.setLatitude(task_lat);
		locationB.setLongitude(task_lon);
		Location locationA = new Location("locationA");
		locationA.setLatitude(current_lat);
		locationA.setLongitude(current_long );
		// distanceTo returns metres as a float, widened here to double. The provider names only
		// label the two points.
		double distance = locationB.distanceTo(locationA);
		return distance;
	}

	public static boolean isMockLocationOn(Location location, Context context){
		// context is not consulted. The flag comes from the Location object alone.
		return location.isFromMockProvider();
	}

	public static List<String> getListOfFakeLocationApps(final Context context) {
		List<String> runningApps = getRunningApps(context, false);

		// Iterates backwards so that removing an entry does not shift the entries still to be
		// visited.
		for(int i = runningApps.size() - 1; i >= 0; i--) {
			if(!hasAppPermission(context, runningApps.get(i), android.Manifest.permission.ACCESS_MOCK_LOCATION)) {
				runningApps.remove(i);
			}
		}

		return runningApps;
	}

	public static List<String> getRunningApps(final Context context, final boolean includeSystemApps) {
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<String> packages = new ArrayList<>();
		for(ActivityManager.RunningAppProcessInfo process: activityManager.getRunningAppProcesses()) {
			for (String pkg : process.pkgList) {
				packages.add(pkg);
			}
		}
		try {
			// Task lookup has its own try block, so a failure there still lets the service pass
			// run.
			for(ActivityManager.RunningTaskInfo task: activityManager.getRunningTasks(1000)) {
				packages.add(task.topActivity.getPackageName());
			}
		}catch (Exception e){e.printStackTrace();}
		for(ActivityManager.RunningServiceInfo service: activityManager.getRunningServices(1000)) {
			packages.add(service.service.getPackageName());
		}
		// The HashSet removes packages reported by more than one source and discards their order.
		packages = new ArrayList<>(new HashSet<>(packages));
		if(!includeSystemApps) {
			for (int i = packages.size() - 1; i >= 0; i--) {
				if(isSystemPackage(context, packages.get(i))) {
					packages.remove(i);
				}
			}
		}
		return packages;
	}

	public static boolean isSystemPackage(final Context context, final String pkg) {
		final PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 0);
			// True when the FLAG_SYSTEM bit is set. A package that cannot be found counts as
			// non-system.
			return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean hasAppPermission(final Context context, final String packageName, final String permission) {
		final PackageManager packageManager = context.getPackageManager();
		try {
			final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
			if(packageInfo.requestedPermissions != null) {
				for (String requestedPermission : packageInfo.requestedPermissions) {
					// Checks only the permissions declared in the manifest, not whether they are
					// granted.
					if (requestedPermission.equals(permission)) {
						return true;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * This method check if given string contain any number or not
	 * @param text
	 * @return
     */
	public static boolean isStringContainsNumber(String text){
		boolean isNumberFound=false;
		// Any ASCII digit matches. A null text throws.
		Matcher matcher=Pattern.compile("([0-9])").matcher(text);
		if (matcher.find()){
			isNumberFound=true;
		}
		return  isNumberFound;
	}
	/**
	 * This method check if given string contain any Alphabat or not
	 * @param text
	 * @return
	 */
	public static boolean isStringContainsAlphabat(String text){
		boolean isAlphabatFound=false;
		Matcher matcher=Pattern.compile("[a-zA-Z]").matcher(text);
		if (matcher.find()){
			isAlphabatFound=true;
		}
		return  isAlphabatFound;
	}
	/**
	 * This method check if given string contain any Special character  or not
	 * @param text
	 * @return
	 */
	public static boolean isStringContainsSpecial(String text){
		boolean isSpecialFound=false;
		// Only the listed characters count. The '-' is last so it is literal, and the brackets are
		// escaped, so "." or "^" alone do not match.
		Matcher matcher=Pattern.compile("[!@#$%&*()_+=|<>?{}\\[\\]~-]").matcher(text);
		if (matcher.find()){
			isSpecialFound=true;
		}
		return  isSpecialFound;
	}

	/**
	 * This method return hours and minutes as array set Time hours   like  13:19
	 * @return
     */
	public static  Integer[] getSetTimeHours(TextView setTime) {
		Integer retrunArry[]=null;
		String time=setTime.getText().toString().trim();
		if (time!=null && !time.isEmpty()) {
			// "13:19" gives [13, 19]. An empty text returns null instead of an array.
			retrunArry=new Integer[2]; //  size of 2 because 1st index hours , and 2nd will be mins
			String splitTime[] = time.split(":");
			if (splitTime!=null && splitTime.length != 0)
			{
				String hours ,min;
				hours=splitTime[0];
				min= splitTime[1];
				if (hours!=null && !hours.isEmpty())
					retrunArry[0]=convertStringToInteger(hours);
				else retrunArry[0]=0;
				if (min!=null && !min.isEmpty())
					retrunArry[1]=convertStringToInteger(min);
				else retrunArry[1]=0;
			}else {
				retrunArry[0]=0;
				retrunArry[1]=0;
			}

		}
		return retrunArry;
	}

	public static boolean areThereMockPermissionApps(Context context) {
		int count = 0;

		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> packages =
				pm.getInstalledApplications(PackageManager.GET_META_DATA);

		for (ApplicationInfo applicationInfo : packages) {
			try {
				PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
						PackageManager.GET_PERMISSIONS);

				// Get Permissions
				String[] requestedPermissions = packageInfo.requestedPermissions;

				if(requestedPermissions != null) {
					for (int i = 0; i < requestedPermissions.length; i++) {
						// Counts every installed app, running or not, that declares
						// ACCESS_MOCK_LOCATION, except this app itself.
						if (requestedPermissions[i]
								.equals("android.permission.ACCESS_MOCK_LOCATION")
								&& !applicationInfo.packageName.equals(context.getPackageName())) {
							count++;
						}
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("Got exception " , e.getMessage());
			}
		}

		if (count>0)
			return true;
		else
			return false;
	}

	/**
	 * This method parse the given date format
	 * @param date
	 * @return
     */
	public static  String parseDateFormat(String date){
		String parseDate=null;
		if (date!=null && !date.isEmpty()){
			// "2015-04-27T10:00:00" gives "27/04/2015". Empty input or a parse failure returns
			// null.
			String arrDate[] = date.split("T");
			if (arrDate != null && arrDate.length > 0) {
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

				SimpleDateFormat newLogDate = new SimpleDateFormat("dd/MM/yyyy");

				try {
					Date dt1 = sdf1.parse(arrDate[0]);
					parseDate= newLogDate.format(dt1);
				} catch (ParseException e) {
					e.printStackTrace();
				}


			}

		}
		return parseDate;
	}


	/**
	 * This method check if url is ended with forward slace then remove it
	 * this is bcz in case if url is http://host.example/ then it will generate wrong api like http://host.example//employee
	 * @param url
	 * @return
     */
	public static String filterUrl(String url) {
		String filteredUrl=url;
		if (url!=null && url.length() >0){
			// Removes only one trailing slash, so "host.example//" becomes "host.example/".
			char theChar= url.charAt(url.length() -1);
			if (theChar == '/') {
				filteredUrl =url.substring(0,url.length()-1);
			}else {
				filteredUrl=url;
			}

		}
		return filteredUrl;
	}


	// Checks whether the server's web service version code is 403 or higher
	public static  boolean isWebSideWebserviceIsNew(Context mContext, SharedPreferences pref) {
		boolean isNew = false;
		try {
			String versionNameFromXmlWebervice = pref.getString(mContext.getString(R.string.updated_version_code), "");
			// "4.0.3" gives 403, which counts as new. A missing preference gives "" and then 0,
			// which is false.
			int applicationFixVersionCode = convertStringToInteger(versionNameFromXmlWebervice.replace(".", ""));
			if (applicationFixVersionCode >= 403) {
				isNew = true;
			}

		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return isNew;

	}

	public static String  getTokenString(Context mActivity){
		SharedPreferences pref =((HrOneApplication)mActivity.getApplicationContext()).getPreferences();
		String token= pref.getString(mActivity.getString(R.string.pref_refresh_token), "");
		String tokenType= pref.getString(mActivity.getString(R.string.pref_token_type), "");
		String accessToken=tokenType+" "+token;
		return   accessToken;
	}

	/**
	 * @return true if the server version code is lower than 404
     */
	public static boolean isToCallOldApi(Context mContext, SharedPreferences pref) {
		boolean isCallOldApi=false;
		String updatedCode=pref.getString(mContext.getString(R.string.updated_version_code),"");
		// A missing preference becomes 0 and so selects the old API. Unlike
		// isWebSideWebserviceIsNew there is no try block, so a non-numeric stored value throws out
		// of this method.
		int updatedVersionCode=Util.convertStringToInteger(updatedCode.replace(".",""));
		int toCheckForUpdatedCode=404;
		if (updatedVersionCode <toCheckForUpdatedCode){
			isCallOldApi=true;
		}
		return isCallOldApi;
	}

	public static boolean isTOCallDirectory(Context mContext, SharedPreferences pref) {
		boolean isCallDirectory=false;
		String updatedCode=pref.getString(mContext.getString(R.string.updated_version_code),"");
		int updatedVersionCode=Util.convertStringToInteger(updatedCode.replace(".",""));
		// True only from digit-joined version 408 upward, for example "4.0.8".
		int toCheckForUpdatedCode=408;
		if (updatedVersionCode >=toCheckForUpdatedCode){
			isCallDirectory=true;
		}
		return isCallDirectory;
	}

	/**
	 * This method is  encoding the string as to send on server
	 * @param data
	 * @return
     */
	public static String encodeString(String data) {
		String encodeString="";
		try {
			// Form encoding turns a space into "+" and "&" into "%26", so "a b&c" becomes
			// "a+b%26c". A null input is caught and gives "".
			encodeString = URLEncoder.encode(data, "UTF-8");
		} catch (Exception e) {
			e.getMessage();
		}
		return encodeString;
	}

	public static String checkNetworkStatus(Context mContext){
		ConnectivityManager connManager =
						(ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager.getActiveNetworkInfo();
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (mWifi == null || info == null) {
			return "noNetwork";
		}
		// Returns "wifi", "mobileData" or "noNetwork". Any other active network type, such as
		// Ethernet, is reported as "noNetwork".
		if (mWifi.getType() == ConnectivityManager.TYPE_WIFI){
			return "wifi";
		}else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return "mobileData";
		}else {
			return "noNetwork";
		}
	}

	public static String getIPAddress(boolean useIPv4) {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
				for (InetAddress addr : addrs) {
					if (!addr.isLoopbackAddress()) {
						String sAddr = addr.getHostAddress();
						// Addresses without ':' are treated as IPv4. The first non-loopback match
						// wins, and "" is returned when there is none.
						boolean isIPv4 = sAddr.indexOf(':') < 0;
						if (useIPv4) {
							if (isIPv4)
								return sAddr;
						} else {
							if (!isIPv4) {
								int delim = sAddr.indexOf('%'); // drop IPv6 zone suffix
								// Drops the zone suffix and uppercases the result, so
								// "fe80::1%wlan0" becomes "FE80::1".
								return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
							}
						}
					}
				}
			}
		} catch (Exception ignored) {
		} // exceptions are ignored
		return "";
	}
	/**
	 * This method  cancel the pending intent
	 * @param mContext
     */
	public static void cancelTokenRefresh(Context mContext) {
		if (mContext!=null) {
			AlarmManager am = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
			Intent alarmIntent = new Intent(mContext.getApplicationContext(), TokenRefreshReceiver.class);
			alarmIntent.setAction(TokenRefreshReceiver.ACTION_ALARM_RECEIVER_TOKEN_REFRESH);
			// Cancelling only works if this PendingIntent matches the scheduled one in action,
			// component and request code. If nothing matches, a new PendingIntent is created and
			// the cancel has no effect.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), TokenRefreshReceiver.TOKEN_REFRESH_REQUEST_CODE, alarmIntent,PendingIntent. FLAG_IMMUTABLE);
			if (am!=null && pendingIntent!=null)
			am.cancel(pendingIntent);

		}
	}
	public static String getDevice(Activity mActivity) {
		String umid="";
		return umid;
	}
 }
