/*
 * Shows one employee's attendance for a chosen date. onViewCreated reads a month and year from the
 * arguments, and initComponents derives the padded month, the following month and the date to
 * display. A chain of GET requests then runs through ApiClient, with onSuccess dispatching on
 * token ids. The day lists for the selected and following month fill attendanceHistoryDays; the
 * chosen day's punches then fill attendanceHistoryDaysSummary for the list adapter, and the
 * matching day record fills the summary text views. Picking a date either refetches only the day
 * summary or restarts the chain for the new month. One ProgressDialog is created lazily, shared by
 * every request, and dismissed and set to null in onFailure and in each onSuccess branch that does
 * not start another request.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.dashboard.AllRawPunchListAdapter;
import com.ixsaria.hronecloud.common.FontCache;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.DatePickerListener;
import com.ixsaria.hronecloud.model.RawPunchesModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.AttendaceHistoryParser;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class AttendanceHistoryFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, DatePickerListener {

	private final String TAG = getClass().getSimpleName();

	@SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
	ArrayList<RawPunchesModel> attendanceHistoryDays;
	/**
	 * Punch entries for the currently selected day, parsed from the token 82 response and handed
	 * to AllRawPunchListAdapter.
	 */
	ArrayList<RawPunchesModel> attendanceHistoryDaysSummary;

	Context context;
	private View inflatedView;
	private SharedPreferences preferences;
	private HrOneApplication application;
	private ProgressDialog progressDialog;

	private Calendar calendar;
	/**
	 * Today's date as read in initComponents, with month stored 1-based (January is 1) so it can
	 * be compared with the month passed in the arguments.
	 */
	private int year, month, day;

	/**
	 * Month from the fragment arguments as a plain number; stays 0 when no arguments were
	 * supplied.
	 */
	int selectedMonthInt;

	/**
	 * Two-digit month string such as "07", sent as the month parameter of the day-list request.
	 */
	String selectedMonth = "";
	/**
	 * Two-digit following month; for December this holds "13", which onSuccess replaces with "01"
	 * and the next year.
	 */
	String nextSelectedMonth = "";
	String selectedYear = "";
	/**
	 * Date to display, in day/month/year order, for example "01/07/2024"; also used as the request
	 * parameter for the day summary and matched against record dates.
	 */
	String selectedDate = "";

	boolean hasNewMonthDataCame = false;

	RecyclerView recycleviewAttendanceHistory;
	AllRawPunchListAdapter allRawPunchListAdapter;
	TextView txtNoRecordFoud;

	TextView txtvDateHeading;
	TextView txtvSelectDate;
	TextView txtvTimeInOut;
	TextView txtvWorkingHours;
	TextView txtvShift;
	TextView txtvWorkShedule;

	RelativeLayout layoutData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The view is inflated only once per fragment instance and reused when the view is
		// recreated, so the fields bound in initComponents keep pointing at the same widgets.
		if (inflatedView == null) {
			inflatedView = inflater.inflate(
					R.layout.fragment_attendance_history, container, false);
		}
		return inflatedView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			Bundle bundle = getArguments();
			if (bundle != null) {
				// The year is read under the key "slected_year", so the caller must store it under
				// that exact spelling or the year becomes 0.
				selectedMonthInt = bundle.getInt("selected_month");
				int selectedYearInt = bundle.getInt("slected_year");
				selectedYear = "" + selectedYearInt;
			}
			// initComponents must run before the request because it turns selectedMonthInt into
			// the padded selectedMonth string passed on the next lines.
			initComponents();
			activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_ATTENDACE_HISTORY);
			getSelectedMonthAttendaceDays(selectedMonth, selectedYear, 81);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initComponents() {
		try {

			context = getActivity();
			application = (HrOneApplication) Objects
					.requireNonNull(getActivity()).getApplicationContext();
			preferences = application.getPreferences();

			calendar = Calendar.getInstance();
			// The selected day defaults to "01"; when the requested month number equals the
			// current month, today's day is used instead. Only the month is compared, not the
			// year. For example, with selectedMonthInt 7 and today being the 5th of July,
			// selectedDay becomes "05".
			day = calendar.get(Calendar.DAY_OF_MONTH);
			month = calendar.get(Calendar.MONTH) + 1;
			year = calendar.get(Calendar.YEAR);
			String selectedDay = "01";

			if (("" + selectedMonthInt).equalsIgnoreCase("" + month)) {
				selectedDay = day < 10 ? "0" + day : "" + day;
			}

			if (selectedMonthInt < 10) {
				selectedMonth = "0" + selectedMonthInt;
			} else {
				selectedMonth = "" + selectedMonthInt;
			}

			// Adding 1 here does not wrap, so month 12 yields "13"; the wrap to January is handled
			// where token 81 succeeds.
			int nextSelectedMonthInt = selectedMonthInt + 1;
			if (nextSelectedMonthInt < 10) {
				nextSelectedMonth = "0" + nextSelectedMonthInt;
			} else {
				nextSelectedMonth = "" + nextSelectedMonthInt;
			}

			selectedDate = selectedDay + "/" + selectedMonth + "/"
					+ selectedYear;

			recycleviewAttendanceHistory = inflatedView
					.findViewById(R.id.recycle_view_attendance_history);

			txtvDateHeading = inflatedView.findViewById(R.id.txtv_date_heading);
			txtvSelectDate = inflatedView.findViewById(R.id.txtv_select_date);
			txtvTimeInOut = inflatedView.findViewById(R.id.txtv_time_in_out);
			txtvWorkingHours = inflatedView
					.findViewById(R.id.txtv_working_hours);
			txtvShift = inflatedView.findViewById(R.id.txtv_Shift);
			txtvWorkShedule = inflatedView
					.findViewById(R.id.txtv_work_shedule);

			txtNoRecordFoud = inflatedView
					.findViewById(R.id.txtv_no_record_found);

			layoutData = inflatedView.findViewById(R.id.layout_data);

			// The header views belong to the hosting BaseActivity and may be absent, so listeners
			// are attached only when they exist.
			if (((BaseActivity) activity).txtvHeaderRightSide != null) {
				((BaseActivity) activity).txtvHeaderRightSide
						.setOnClickListener(this);
			}

			if (((BaseActivity) activity).layoutHeaderBack != null) {
				((BaseActivity) activity).layoutHeaderBack
						.setOnClickListener(this);
			}

			txtvSelectDate.setOnClickListener(this);
			setAttendaceHistoryCustomFont();
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onClick(View view) {
		// Only the back layout and the date text are handled here; clicks from any other
		// registered view fall through to default and do nothing.
		switch (view.getId()) {

			case R.id.header_layout_back:
				activity.onBackPressed();
				break;

			case R.id.txtv_select_date:
				showDatePickerDialog("");
				break;

			default:
				break;
		}
	}

	private void showDatePickerDialog(String selectedDate) {
		// Passing this as the listener makes the picker's result come back through onDatePicked.
		Util.showDatePickerDialog(getActivity(),
				AttendanceHistoryFragment.this, selectedDate);
	}

	/**
	 * Builds the day-list request for a month and year. The tokens argument selects which
	 * onSuccess branch handles the reply: 81 for the selected month and 92 for the following
	 * month.
	 */
	private void getSelectedMonthAttendaceDays(String selectedMonth,
											   String selectedYear,int tokens) {
		try {
			if (Util.isInternetAvailable(context)) {

				// The dialog is only created when none exists, so the chained requests reuse the
				// one created by the first call.
				if (progressDialog == null) {
					progressDialog = Util.getProgressDialog(context);
				}

				String attendaceSummaryUrlParams = getString(
						R.string.url_param_get_attendace_summary_days,
						preferences.getString(
								getString(R.string.pref_login_employee_id), ""),
						"" + selectedMonth, "" + selectedYear);

				// The full URL is the stored server address, followed by the self-service area and
				// the time-office controller path, followed by the formatted parameters.
				String url = preferences.getString(
						getString(R.string.pref_server_ip), "")
						+ context.getString(R.string.webserive_area_self_service)
						+ context
						.getString(R.string.webserivice_controller_time_office_partial)
						+ attendaceSummaryUrlParams;

				WriteLog.i(TAG, "REQUEST URL : " + url);

				new ApiClient(getActivity(), this, tokens,
						"GET", url, true).getResponse();
			} else {
				// Without connectivity no request is sent and no token callback will arrive, so
				// the screen keeps its current contents.
				Util.displayDialog(context,
						getString(R.string.internet_connection_not_found),
						false);
			}
		} catch (Exception exe) {

		}
	}

	/**
	 * Requests the punch summary for one day. The reply arrives in onSuccess under token 82, which
	 * fills the list and the summary text views.
	 */
	private void getSelectedDateDaySummary(String selectedDate) {
		try {
			if (Util.isInternetAvailable(context)) {

				if (progressDialog == null) {
					progressDialog = Util.getProgressDialog(context);
				}

				String attendaceSummaryUrlParams = getString(
						R.string.url_param_get_attendace_summary, selectedDate,
						preferences.getString(
								getString(R.string.pref_login_employee_id), ""));

				String url = preferences.getString(
						getString(R.string.pref_server_ip), "")
						+ context.getString(R.string.webserive_area_self_service)
						+ context
						.getString(R.string.webserivice_controller_time_office_partial)
						+ attendaceSummaryUrlParams;

				WriteLog.i(TAG, "REQUEST URL : " + url);

				new ApiClient(getActivity(), this,
						82,
						"GET", url, true).getResponse();
			} else {
				Util.displayDialog(context,
						getString(R.string.internet_connection_not_found),
						false);
			}
		} catch (Exception exe) {

		}
	}

	// Requests are chained: selected month's days (81), then next month's days (92), then the selected day's summary (82).
	@SuppressWarnings("unused")
	@Override
	public void onSuccess(String response, int tokenId) {
		if (tokenId == 81) {
			try {
				if (response != null && !response.isEmpty()) {

					// Clearing or creating the list here means a fresh token 81 reply always
					// starts from an empty day list, discarding the previous month's records.
					if (attendanceHistoryDays == null) {
						attendanceHistoryDays = new ArrayList<>();
					} else {
						attendanceHistoryDays.clear();
					}

					attendanceHistoryDays = AttendaceHistoryParser
							.getUserAttendaceHistoryList(
									response, attendanceHistoryDays);

					// The following month's days are fetched only when the selected month returned
					// records; otherwise the screen shows the no-record state and the chain stops.
					if (attendanceHistoryDays != null
							&& attendanceHistoryDays.size() > 0) {

						// December's next month is January of the next year.
						boolean isDecember = Integer.parseInt(selectedMonth) == 12;
						getSelectedMonthAttendaceDays(isDecember ? "01" : nextSelectedMonth,
								isDecember ? "" + (Integer.parseInt(selectedYear) + 1) : selectedYear,
								92);
					} else {
						setNoDataFoundDate();

						layoutData.setVisibility(View.GONE);
						txtNoRecordFoud.setVisibility(View.VISIBLE);
						// Rebinding here gives the adapter whatever attendanceHistoryDaysSummary
						// currently holds, which may be an earlier day's punches or null.
						bindAllRawPunches();

						Util.dissMissDialog(progressDialog);
                        progressDialog = null;
					}
				} else {
					Util.dissMissDialog(progressDialog);
					progressDialog = null;
				}
			} catch (Exception e) {
				Util.dissMissDialog(progressDialog);
                progressDialog = null;
				WriteLog.e(TAG, e.getMessage());
			}
		} else if (tokenId == 92) {
			try {
				if (response != null && !response.isEmpty()) {

					// Unlike token 81, the list is not cleared, so the selected month's records
					// are passed back to the parser along with the following month's reply.
					if (attendanceHistoryDays == null) {
						attendanceHistoryDays = new ArrayList<>();
					}

					attendanceHistoryDays = AttendaceHistoryParser
							.getUserAttendaceHistoryList(
									response, attendanceHistoryDays);

					if (attendanceHistoryDays != null
							&& attendanceHistoryDays.size() > 0) {
						getSelectedDateDaySummary(selectedDate);
					} else {
						setNoDataFoundDate();
						layoutData.setVisibility(View.GONE);
						txtNoRecordFoud.setVisibility(View.VISIBLE);
						bindAllRawPunches();

						Util.dissMissDialog(progressDialog);
                        progressDialog = null;
					}
				} else {
					Util.dissMissDialog(progressDialog);
					progressDialog = null;
				}
			} catch (Exception e) {
				Util.dissMissDialog(progressDialog);
                progressDialog = null;
				WriteLog.e(TAG, e.getMessage());
			}
		} else if (tokenId == 82) {
			try {
				if (response != null && !response.isEmpty()) {

					// The summary list is replaced, not merged, so it holds only the latest
					// requested day's punches.
					attendanceHistoryDaysSummary = AttendaceHistoryParser
							.getUserAttendaceDaySummary(response);
					if (attendanceHistoryDaysSummary != null
							&& attendanceHistoryDaysSummary.size() > 0) {
						layoutData.setVisibility(View.VISIBLE);
						txtNoRecordFoud.setVisibility(View.GONE);

						bindAllRawPunches();
					} else {
						layoutData.setVisibility(View.GONE);
						txtNoRecordFoud.setVisibility(View.VISIBLE);
					}
					Util.dissMissDialog(progressDialog);
                    progressDialog = null;
				} else {
					Util.dissMissDialog(progressDialog);
					progressDialog = null;
				}
				// This runs after both the empty and non-empty reply branches, so the summary text
				// views are refreshed against the current selectedDate either way.
				setAttendaceHistoryData();
			} catch (Exception e) {
				Util.dissMissDialog(progressDialog);
                progressDialog = null;
				WriteLog.e(TAG, e.getMessage());
			}
		}
	}

	@SuppressWarnings("unused")
	@Override
	public void onFailure(String response, int tokenId) {
		// Every token shares one failure path, so any failed request in the chain stops it and
		// closes the dialog.
		Util.showToast(context, getString(R.string.server_bad_response_msg));
		Util.dissMissDialog(progressDialog);
        progressDialog = null;
	}

	@Override
	public void onDatePicked(Object selectDate, String tag) {
		if (selectDate != null) {
			try {
				txtvSelectDate.setText(selectDate.toString());
				if (selectDate.toString().length() > 0) {
					String monthNumber = "";
					String yearNumber = "";

					// The picked date is split on dots into day, month and year; when fewer than
					// three parts come back, month and year stay empty and therefore never match
					// the current selection.
					String[] dateSplit = Util.splitDatebyDot(selectDate.toString());

					if (dateSplit != null && dateSplit.length > 2) {
						monthNumber = dateSplit[1];
						yearNumber = dateSplit[2];
					}

					// Converted into the day/month/year format that the request and the record
					// lookup expect.
					selectedDate = Util.changeDateFormat(selectDate.toString());

					// For the same month and year, the already loaded day list is reused and only
					// the day summary is fetched. For a different month, the month, next month and
					// year are reset, and the whole chain restarts at token 81.
					if (monthNumber.equalsIgnoreCase("" + selectedMonth) && yearNumber.equals(selectedYear)) {
						getSelectedDateDaySummary(selectedDate);
					} else {
						selectedMonth = monthNumber;
						// getNextMonth is not zero-padded, so picking "07" stores "8" here, while
						// initComponents would have stored "08".
						nextSelectedMonth = getNextMonth(monthNumber);
						selectedYear = yearNumber;
						getSelectedMonthAttendaceDays(monthNumber, yearNumber,
								81);
					}
				}
			} catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
			}
		}
	}

	private void setAttendaceHistoryData() {
		try {
			if (attendanceHistoryDays != null && attendanceHistoryDays.size() > 0) {
				// Looks up the chosen day among both months' records; a miss falls back to the
				// no-data labels.
				RawPunchesModel selectRawPunchObject = getSelecedDateAttendaceDaysHistoryObject(selectedDate);

				if (selectRawPunchObject != null) {
					txtvSelectDate
							.setText(Util.changeDateFormatToDot(selectedDate));

					String timeIn = selectRawPunchObject.getTimeIn();
					String timeOut = selectRawPunchObject.getTimeOut();

					// A missing time in shows as "--". For example, timeIn null and timeOut
					// "18:00" give "--/18:00", while timeIn "09:05" and timeOut "null" give
					// "09:05/--".
					timeIn = (timeIn == null || timeIn.isEmpty() || timeIn.equalsIgnoreCase("null")) ? "--" : timeIn;
					String mTime = (timeOut == null || timeOut.isEmpty() || timeOut.equalsIgnoreCase("null")) ? timeIn + "/--" : timeIn + "/" + timeOut;

					txtvTimeInOut.setText(context.getString(R.string.time_in_out)
							+ " : " + mTime);

					txtvWorkingHours
							.setText(context
									.getString(R.string.working_hours)
									+ " : "
									+ selectRawPunchObject.getWorkingHours());
					txtvShift.setText(context.getString(R.string.shift) + " : "
							+ selectRawPunchObject.getShift());
					txtvWorkShedule
							.setText(context.getString(R.string.status)
									+ " : "
									+ selectRawPunchObject
									.getWorkSheduleDiscription());

				} else {
					setNoDataFoundDate();
				}
			} else {
				setNoDataFoundDate();
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}

	private RawPunchesModel getSelecedDateAttendaceDaysHistoryObject(
			String selectedDate) {
		try {
			// Linear scan that returns the first record whose date equals the argument, ignoring
			// case and skipping null entries; any exception during the scan also leads to
			// returning null.
			for (RawPunchesModel rawPunch : attendanceHistoryDays) {
				if (rawPunch != null) {
					if (rawPunch.getAttendaceDate().equalsIgnoreCase(
							selectedDate)) {
						return rawPunch;
					}
				}
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return null;
	}

	private void bindAllRawPunches() {
		// A grid with span 1 lays the punches out as a single column.
		recycleviewAttendanceHistory.setLayoutManager(new GridLayoutManager(
				context, 1));

		// A new adapter is built on each call, so the list always reflects the summary list held
		// at the moment of binding.
		allRawPunchListAdapter = new AllRawPunchListAdapter(context,
				attendanceHistoryDaysSummary, activity);
		recycleviewAttendanceHistory.setAdapter(allRawPunchListAdapter);
	}

	private void setAttendaceHistoryCustomFont() {
		txtvDateHeading.setTypeface(FontCache.getTypeface(
				context.getString(R.string.sfui_text_light), context));
		txtvSelectDate.setTypeface(FontCache.getTypeface(
				context.getString(R.string.sfui_text_regular), context));
	}

	private void setNoDataFoundDate() {
		// Shows the selected date with its labels but no values, so a day without records still
		// displays which date was asked for.
		txtvSelectDate.setText(Util.changeDateFormatToDot(selectedDate));

		String timeInOut = Util.valiDateStringForNull("") ? "" : "--";
		timeInOut = Util.valiDateStringForNull("") ? timeInOut + "/" : timeInOut + "/--";


		txtvTimeInOut.setText(context.getString(R.string.time_in_out) + " : "
				+ timeInOut);

		txtvWorkingHours.setText(context.getString(R.string.working_hours)
				+ " : ");
		txtvShift.setText(context.getString(R.string.shift) + " : ");
		txtvWorkShedule.setText(context.getString(R.string.status) + " : ");
	}

	private String getNextMonth(String selectedMonth) {
		String nextMonth = "";
		try {
			// Returns the month plus one without padding or wrapping, for example "12" becomes
			// "13"; an invalid or non-numeric input returns "".
			if (Util.valiDateStringForNull(selectedMonth)) {
				int mnth = Integer.parseInt(selectedMonth);
				mnth = mnth + 1;
				nextMonth = "" + mnth;
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return nextMonth;
	}
}
