/*
 * Drives the screen for starting a new expense report, where the user enters a name, a from/to
 * date range, a category (conveyance, other or all) and an expense type (in limit or exceptional).
 * When the view is created it requests the report rule and, unless the old API is in use, the
 * user's budget setting. Both answers come back through onSuccess, keyed by request id: the rule
 * fills the default dates and the submit gate, and the budget decides whether the All box is
 * shown. Picked dates return through the two picker callbacks and are checked against the rule
 * start date and today before they are shown. Pressing Find validates the form, builds an
 * ExpenseModel and requests matching expenses; a non-empty result opens SelectExpenseListFragment
 * with the model and the list.
 */
package com.ixsaria.hronecloud.fragment.request.Expense;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.DatePickerListener;
import com.ixsaria.hronecloud.interfaces.DatePickerListenerCustom;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.ExpenseParser;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateNewReportFarmFragment extends BaseFragment implements
		View.OnClickListener, OnApiCallCompletionListener,
		DatePickerListenerCustom,DatePickerListener {

	Button btnFindExpense;
	/**
	 * App preferences, set in initComponents; every request reads the server address from them,
	 * and two requests also read the logged-in employee id.
	 */
	private SharedPreferences preferences;

	private Context context;
	private View inflatedView;
	/**
	 * One dialog shared by all requests. A request creates it only when the field is null, and the
	 * response handlers dismiss it and set it back to null, so the next request starts a fresh
	 * one.
	 */
	private ProgressDialog progressDialog;
	private CheckBox checkBoxConveyance, checkBoxOther,checkBoxAll;
	private EditText editTextReportName;
	/**
	 * Today's date, captured once in initComponents; month is stored 1-based.
	 */
	private int year, month, day;
	private TextView txtFromDate, txtToDate;
	Animation shake;
	private final String TAG = getClass().getSimpleName();
	/**
	 * Set from the "openexpreport" field of the report rule. While it is 0, which includes the
	 * time before the rule response arrives, validation refuses to search.
	 */
	public int OPENEXREPORT = 0;
	private CheckBox checkBoxInLimit, checkBoxExceptional;
	/**
	 * Rule start date in dot form, empty until the report rule arrives; the date checks parse it
	 * only when it is non-empty.
	 */
	public String REPORT_DEFAULT_STARTDATE = "";
	/**
	 * Picker tags passed to Util.showDatePickerDialog and compared case-insensitively in the
	 * picker callbacks to tell which date field was picked.
	 */
	String REPORT_STRAT_DATE = "reportStartDate";
	String REPORT_END_DATE = "reportEndDate";
	/**
	 * Current category and expense-type selection. The defaults match the Conveyance and In Limit
	 * boxes, and the click listeners overwrite them. The ids go into the expense-list URL and the
	 * texts go into the ExpenseModel.
	 */
	String REPORT_TYPE = "Local Conveyance";
	String REPORT_TYPE_ID = "1";
	String REPORT_EXPENSE_TYPE = "In Limit";
	String REPORT_EXPENSE_TYPE_ID = "0";

	/**
	 * Built when Find is pressed and kept in a field because the asynchronous list response in
	 * onSuccess passes it on as a fragment argument.
	 */
	ExpenseModel objNewReport;

	Handler mHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflates only on the first call; later calls return the cached view, so its widgets keep
		// their state.
		if (inflatedView == null) {
			inflatedView = inflater.inflate(
					R.layout.fragment_create_new_report_farm, container, false);

		}
		return inflatedView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		try {
			if (inflatedView == null) {
				return;
			}

			// Must run first: it sets context and preferences and finds the views that the
			// requests and listeners below use.
			initComponents();
			getReportRuleSetting();

			// With the old API no budget request is made and All is shown at once; otherwise its
			// visibility waits for the budget response, request id 114.
			if (!Util.isToCallOldApi(context, preferences)) {
				getUserBudgetSetting();
			}else{
				checkBoxAll.setVisibility(View.VISIBLE);
			}

			getActivity().getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_CREATE_NEW_REPORT_FARM);

			// Conveyance, Other and All act as one exclusive group. Each listener checks its own
			// box, unchecks the other two, swaps the check drawables and records the matching type
			// id and text: "1" for conveyance, "2" for other, "0" for all. These listeners replace
			// the ones set in initComponents, because a view keeps only one click listener.
			checkBoxConveyance.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					checkBoxOther.setChecked(false);
					checkBoxAll.setChecked(false);
					checkBoxConveyance.setChecked(true);
					checkBoxConveyance.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.apprrove_check));
					checkBoxOther.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.approve_uncheck));
					checkBoxAll.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.approve_uncheck));
					REPORT_TYPE_ID = "1";
					REPORT_TYPE = "Local Conveyance";
				}
			});

			checkBoxOther.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					checkBoxConveyance.setChecked(false);
					checkBoxAll.setChecked(false);
					checkBoxOther.setChecked(true);
					checkBoxOther.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.apprrove_check));
					checkBoxConveyance.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.approve_uncheck));
					checkBoxAll.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.approve_uncheck));
					REPORT_TYPE_ID = "2";
					REPORT_TYPE = "Other";
				}
			});

			checkBoxAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					checkBoxConveyance.setChecked(false);
					checkBoxOther.setChecked(false);
					checkBoxAll.setChecked(true);
					checkBoxAll.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.apprrove_check));
					checkBoxConveyance.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.approve_uncheck));
					checkBoxOther.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.approve_uncheck));
					REPORT_TYPE_ID = "0";
					REPORT_TYPE = "All";
				}
			});

			// In Limit and Exceptional form a second exclusive pair, with expense-type ids "0" and
			// "1". These ids are sent as the last URL parameter of the expense-list request.
			checkBoxInLimit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					checkBoxExceptional.setChecked(false);
					checkBoxInLimit.setChecked(true);
					checkBoxInLimit.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.apprrove_check));
					checkBoxExceptional.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.approve_uncheck));
					REPORT_EXPENSE_TYPE = "In Limit";
					REPORT_EXPENSE_TYPE_ID = "0";
				}
			});

			checkBoxExceptional.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					checkBoxInLimit.setChecked(false);
					checkBoxExceptional.setChecked(true);
					checkBoxExceptional.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.apprrove_check));
					checkBoxInLimit.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.approve_uncheck));
					REPORT_EXPENSE_TYPE = "Exceptional";
					REPORT_EXPENSE_TYPE_ID = "1";
				}
			});

			// The report name shows italic while it is blank, and whitespace alone counts as
			// blank. It switches to regular once real text is entered.
			editTextReportName.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {

					if (s.toString().trim().length() == 0) {
						Util.setTypeFaceItalic(context, editTextReportName);
					} else {
						Util.setTypeFaceRegular(context, editTextReportName);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			// Set On Click Listener
			if (((BaseActivity) activity).txtvHeaderRightSide != null)
				((BaseActivity) activity).txtvHeaderRightSide
						.setOnClickListener(this);

			// The header views belong to the hosting BaseActivity. Routing their clicks to this
			// fragment lets the back header reach onClick. Each is skipped when the activity has
			// not created it.
			if (((BaseActivity) activity).layoutHeaderBack != null)
				((BaseActivity) activity).layoutHeaderBack
						.setOnClickListener(this);
		} catch (Exception e) {
			// Any setup failure is printed and swallowed, leaving the screen wired only as far as
			// it got.
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the context, preferences and today's date, finds the views, and routes the Find
	 * button and both date rows to this fragment's onClick.
	 */
	private void initComponents() {
		context = getActivity();
		HrOneApplication app = (HrOneApplication) context.getApplicationContext();
		preferences = app.getPreferences();
		shake = AnimationUtils.loadAnimation(getActivity(),
				R.anim.shake_login_validation);
		mHandler = new Handler();

		final Calendar cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so one is added; index 2 is stored as 3.
		month = cal.get(Calendar.MONTH) + 1;
		year = cal.get(Calendar.YEAR);

		checkBoxConveyance = (CheckBox) inflatedView
				.findViewById(R.id.check_conveyance);
		checkBoxOther = (CheckBox) inflatedView
				.findViewById(R.id.check_other);
		checkBoxAll = (CheckBox) inflatedView
				.findViewById(R.id.check_All);
		checkBoxInLimit = (CheckBox) inflatedView.findViewById(R.id.check_in_limit);
		checkBoxExceptional = (CheckBox) inflatedView.findViewById(R.id.check_exceptional);

		LinearLayout layout_report_start_date = (LinearLayout) inflatedView
				.findViewById(R.id.layout_report_start_date);
		LinearLayout layout_report_end_date = (LinearLayout) inflatedView
				.findViewById(R.id.layout_report_end_date);

		editTextReportName = (EditText) inflatedView
				.findViewById(R.id.txt_file_name);
		txtFromDate = (TextView) inflatedView
				.findViewById(R.id.txtv_report_start_date);
		txtToDate = (TextView) inflatedView
				.findViewById(R.id.txtv_report_end_date);

		btnFindExpense = (Button) inflatedView.findViewById(R.id.btn_find_expense);
		btnFindExpense.setOnClickListener(this);

		// The three category boxes are pointed at onClick and then immediately given their own
		// listeners below. onViewCreated replaces those again after this method returns, so the
		// onViewCreated versions are the ones in effect.
		checkBoxConveyance.setOnClickListener(this);
		checkBoxOther.setOnClickListener(this);
		checkBoxAll.setOnClickListener(this);
		layout_report_start_date.setOnClickListener(this);
		layout_report_end_date.setOnClickListener(this);

		checkBoxConveyance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkBoxConveyance.setChecked(true);
				checkBoxOther.setChecked(false);
				checkBoxAll.setChecked(false);
			}
		});

		checkBoxOther.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		checkBoxAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	/**
	 * Requests the report rule. The URL is the server address, then the expense area and
	 * controller strings, then a parameter string formatted with the employee id. It is sent as a
	 * GET with request id 44, and onSuccess reads the answer. Without a network only a dialog is
	 * shown, so OPENEXREPORT stays 0 and Find is blocked.
	 */
	private void getReportRuleSetting() {

		try {

			// Check Internet Connection
			if (Util.isInternetAvailable(context)) {

				// Reuses a dialog that is already open, for example the one started by the budget
				// request in the same onViewCreated pass.
				if (progressDialog == null)
					progressDialog = Util.getProgressDialog(context);
				String BASE_URL = preferences.getString(
						context.getString(R.string.pref_server_ip), "");
				String Employee_ID = preferences.getString(
						context.getString(R.string.pref_login_employee_id), "");

				StringBuilder builder = new StringBuilder();
				builder.append(BASE_URL);
				builder.append(context.getString(R.string.webserive_area_expense));
				builder.append(context
						.getString(R.string.webserivice_controller_expense));
				builder.append(getString(R.string.url_param_get_url_report_rule,
						Employee_ID));

				String URL = builder.toString();
				WriteLog.i(TAG, "REQUEST URL : " + URL);

				// Create object of ApiClient and call of GET type service
				ApiClient apiClient = new ApiClient(getActivity(), this, 44,
						"GET", URL, true);
				apiClient.getResponse();

			} else {
				Util.displayDialog(context,
						getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Call API service to get user's Expense List
	 */
	private void getUserExpenseList() {

		try {

			// Check Internet Connection
			if (Util.isInternetAvailable(context)) {

				if (progressDialog == null)
					progressDialog = Util.getProgressDialog(context);

				String BASE_URL = preferences.getString(
						context.getString(R.string.pref_server_ip), "");
				String Employee_ID = preferences.getString(
						context.getString(R.string.pref_login_employee_id), "");
				String webserive_area_expense = context
						.getString(R.string.webserive_area_expense);
				String webserivice_controller_expense = context
						.getString(R.string.webserivice_controller_expense);


				// The model is filled from the form before the request so onSuccess can hand it
				// on. Status, report id and code are fixed at "0", and the duration is the from
				// text and the to text joined by "-".
				objNewReport = new ExpenseModel();
				objNewReport.setStatusId("0");
				objNewReport.setReportType(REPORT_TYPE );
				objNewReport.setExpesnseTypeId(REPORT_EXPENSE_TYPE_ID);
				objNewReport.setExpesnseType(REPORT_EXPENSE_TYPE);
				objNewReport.setDuration(txtFromDate.getText()
						.toString().trim() + "-"
						+ txtToDate.getText().toString().trim());
				objNewReport.setReportName(editTextReportName.getText()
						.toString().trim());
				objNewReport.setReportId("0");
				objNewReport.setReportCode("0");

				StringBuilder builder = new StringBuilder();
				builder.append(BASE_URL);
				builder.append(webserive_area_expense);
				builder.append(webserivice_controller_expense);
				// URL parameters in order are "0", the employee id, the model's report id (always
				// "0" here), the category id and the expense-type id. The request uses id 37.
				builder.append(getString(
						R.string.url_param_get_report_expense_list, "0",Employee_ID,objNewReport.getReportId(),REPORT_TYPE_ID,REPORT_EXPENSE_TYPE_ID));

				String URL = builder.toString();
				WriteLog.i(TAG, "REQUEST URL : " + URL);

				// Create object of ApiClient and call of GET type service
				ApiClient apiClient = new ApiClient(getActivity(), this, 37,
						"GET", URL, true);
				apiClient.getResponse();

			} else {
				Util.displayDialog(context,
						getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Checks run in a fixed order, and the first failure shows its message and returns false. The
	 * rule must allow requests (OPENEXREPORT non-zero), then a from date, a to date and a
	 * non-blank report name are required. The two dates are not compared with each other here.
	 */
	private boolean isValidLeaveRequest() {
		try {

			if (OPENEXREPORT == 0) {
				Util.displayDialog(getActivity(),
						"As per policy, you cannot apply for expense report request today",
						false);
				return false;
			}

			if (txtFromDate.getText().toString().trim().length() == 0) {
				Util.displayDialog(getActivity(), "Please select From Date", false);
				return false;
			} else if (txtToDate.getText().toString().trim().length() == 0) {
				Util.displayDialog(getActivity(), "Please select To Date", false);
				return false;
			} else if (editTextReportName.getText().toString().trim().length() == 0) {
				Util.displayDialog(getActivity(), "Please enter report name", false);
				return false;
			}

			return true;
		} catch (Exception e) {
		}
		return true;
	}

	@Override
	public void onClick(View view) {

		// Routes clicks by view id. Find runs validation and then the list request, back delegates
		// to the activity, and each date row opens its picker.
		int id = view.getId();
		if (id == R.id.btn_find_expense) {
			if (isValidLeaveRequest()) {
				getUserExpenseList();
			}
		} else if (id == R.id.header_layout_back) {
			activity.onBackPressed();
		} else if (id == R.id.layout_report_start_date) {
			showDatePickerDialog(REPORT_STRAT_DATE);
		} else if (id == R.id.layout_report_end_date) {
			// The end-date picker opens only once the from field holds non-blank text; otherwise a
			// toast asks for the from date.
			String startDate = txtFromDate.getText().toString().trim();
			if (((startDate != null) && !startDate.isEmpty())) {
				showDatePickerDialog(REPORT_END_DATE);
			} else {
				Util.showToast(context, "Please select from date first");
			}
		}
	}

	@Override
	public void onSuccess(String successResponse, int requestId) {

		try {
			WriteLog.v(TAG, "Response : " + successResponse.toString());

			// Report rule: optInt gives 0 when "openexpreport" is missing, which keeps submission
			// blocked. The rule start date is converted to dot form before the defaults are filled
			// in. The dialog is dismissed even when the response is empty.
			if (requestId == 44) {

				/** Get report rule **/
				if ((successResponse != null) && (!successResponse.isEmpty())) {

					JSONObject jsonObjReportRule = new JSONObject(successResponse);

					OPENEXREPORT = jsonObjReportRule.optInt("openexpreport");
					REPORT_DEFAULT_STARTDATE = Util.changeDateFormatToDot(jsonObjReportRule
							.optString("rulestartDate"));

					setReportDefaulstValues();
				}

				Util.dissMissDialog(progressDialog);
				progressDialog = null;
			} else if (requestId == 37) {
				/** Get Expense List **/
				if ((successResponse != null) && (!successResponse.isEmpty())) {

					// Expense list: the parser's result decides the outcome, and a null or empty
					// list shows the no-expense toast instead of navigating.
					ArrayList<ExpenseModel> reportExpenseList = ExpenseParser
							.getUserExpenseList(successResponse, null, "2");

					if (reportExpenseList != null
							&& reportExpenseList.size() > 0) {
						// Navigate to expense selection screen
						Bundle args = new Bundle();
						// Passes the model built in getUserExpenseList along with the parsed list,
						// and marks that this screen is not report details.
						args.putParcelable("reportObj", objNewReport);
						args.putParcelableArrayList("reportExpenseList",
								reportExpenseList);
						args.putBoolean("isCameFromReportDetails", false);

						SelectExpenseListFragment fragment = new SelectExpenseListFragment();
						Util.startFragment(activity, fragment, activity.fragmentManager
								, SelectExpenseListFragment.class.getSimpleName());
						fragment.setArguments(args);
					} else {
						Util.showToast(
								context,
								context.getString(R.string.no_expense_found_msg));
					}
				}

				Util.dissMissDialog(progressDialog);
				progressDialog = null;
			}else if (requestId == 114 && successResponse != null) {
				/* Get User budget setting */
				JSONArray jsonArray = new JSONArray(successResponse);
				if(jsonArray.length() > 0){
					boolean newBudget= true;
					for (int i=0; i< jsonArray.length(); i++){
						if(jsonArray.getJSONObject(i).optString("moduleName").equalsIgnoreCase("Expense")){
							if(jsonArray.getJSONObject(i).optBoolean("isBudget")){
								newBudget = false;
								checkBoxAll.setVisibility(View.GONE);
								break;
							}
						}
					}
					if(newBudget){
						checkBoxAll.setVisibility(View.VISIBLE);
					}
				}else{
					checkBoxAll.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// Parse errors in any branch are logged; the rest of that branch is skipped.
			WriteLog.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onFailure(String failureResponse, int requestId) {
		// Util turns the failure into a message for this request id. The dialog is then cleared so
		// the next request creates its own.
		Util.handleFailerResponse(failureResponse, requestId, context);

		Util.dissMissDialog(progressDialog);
		progressDialog = null;
	}

	/**
	 * Passing true dims the button background to alpha 110 of 255 (about 43%) and disables it;
	 * passing false restores full opacity and enables it. The date callbacks pass false when they
	 * accept a date.
	 */
	private void setAlphaSubmitButtton(boolean isBlur) {
		if (isBlur) {
			btnFindExpense.getBackground().setAlpha(110);
			btnFindExpense.setEnabled(false);
		} else {
			btnFindExpense.getBackground().setAlpha(255);
			btnFindExpense.setEnabled(true);
		}
	}

	/**
	 * Checks a date picked with the custom picker for the field named by custompickerType. A match
	 * with today's text is accepted first. A date before the rule start date, or after today,
	 * clears the field, sets the italic placeholder font and shows a dialog. Any other date is
	 * accepted and shown in the regular font. Exceptions are swallowed.
	 */
	@Override
	public void onCustomDatePicked(String formateddate, String view,String custompickerType) {
		try{
			if(formateddate != null){
				SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
				if(custompickerType.equalsIgnoreCase(REPORT_STRAT_DATE)){
					// Today is built without zero padding: day 5 and month 3 give "5.3." followed
					// by the year. The text match below therefore succeeds only when the picker's
					// text has the same form, and the Date comparisons decide other cases.
					String formatedCurrentDate= day+"."+month+"."+year;
					Date curreDate = format.parse(formatedCurrentDate);
					Date defaultDate = null;
					if((REPORT_DEFAULT_STARTDATE!=null)&&(!REPORT_DEFAULT_STARTDATE.isEmpty())){
						defaultDate = format.parse(REPORT_DEFAULT_STARTDATE);
					}
					Date enterdDate =  format.parse(formateddate);
					if(formatedCurrentDate.equalsIgnoreCase(formateddate)){
						setAlphaSubmitButtton(false);
						txtFromDate.setText(formateddate);
						if(formateddate.toString().trim().length() > 0){
							Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
							txtFromDate.setTypeface(typface);
						}
					}else if(enterdDate.before(defaultDate)){
						Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_light_italic.ttf");
						txtFromDate.setTypeface(typface);
						txtFromDate.setText("");
						Util.displayDialog(context, "You cannot make expense report request for days before ("+Util.changeDateFormatToDot(REPORT_DEFAULT_STARTDATE + ")"),
								false);
					}else if(enterdDate.after(curreDate)){
						Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_light_italic.ttf");
						txtFromDate.setTypeface(typface);
						txtFromDate.setText("");
						Util.displayDialog(context, "You cannot make expense report request for days after ("+(formatedCurrentDate) + ")", false);
					}else{
						setAlphaSubmitButtton(false);
						txtFromDate.setText(formateddate);
						if(formateddate.toString().length() > 0){
							Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
							txtFromDate.setTypeface(typface);
						}

					}
				}else if(custompickerType.equalsIgnoreCase(REPORT_END_DATE)){

					String formatedCurrentDate= day+"."+month+"."+year;
					Date curreDate = format.parse(formatedCurrentDate);
					Date enterdDate =  format.parse(formateddate);
					Date defaultDate = null;
					if((REPORT_DEFAULT_STARTDATE!=null)&&(!REPORT_DEFAULT_STARTDATE.isEmpty())){
						defaultDate = format.parse(REPORT_DEFAULT_STARTDATE);
					}
					if(formatedCurrentDate.equalsIgnoreCase(formateddate)){
						setAlphaSubmitButtton(false);
						txtToDate.setText(formateddate);
						if(formateddate.toString().trim().length() > 0){
							Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
							txtToDate.setTypeface(typface);
						}
					}else if(defaultDate != null && enterdDate.before(defaultDate)){
						Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_light_italic.ttf");
						txtToDate.setTypeface(typface);
						txtToDate.setText("");
						Util.displayDialog(context, "You cannot make expense report request for days before ("+Util.changeDateFormatToDot(REPORT_DEFAULT_STARTDATE + ")"),
								false);
					}else if(enterdDate.after(curreDate)){
						Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_light_italic.ttf");
						txtToDate.setTypeface(typface);
						txtToDate.setText("");
						Util.displayDialog(context, "You cannot make expense report request for days after ("+(formatedCurrentDate) + ")", false);
					}else{
						setAlphaSubmitButtton(false);
						txtToDate.setText(formateddate);
						if(formateddate.toString().length() > 0){
							Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
							txtToDate.setTypeface(typface);
						}
					}
				}
			}
		}catch (Exception e){
		}
	}

	/**
	 * Pre-fills the range after the report rule arrives. From gets the rule start date and To gets
	 * today, zero-padded and passed through changeDateFormatToDot. Both are set in the regular
	 * font so they no longer look like placeholders. Failures are swallowed.
	 */
	private void setReportDefaulstValues() {
		try {

			String formatedMonth = "" + month;
			if (month < 10) {
				formatedMonth = "0" + month;
			}

			String formatedDay = "" + day;
			if (day < 10) {
				formatedDay = "0" + day;
			}

			String formatedCurrentDate = formatedDay + "." + formatedMonth + "."
					+ year;
			String startDate = REPORT_DEFAULT_STARTDATE;
			txtFromDate.setText(startDate);
			txtToDate.setText(Util.changeDateFormatToDot(formatedCurrentDate));

			Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
			txtFromDate.setTypeface(typface);
			txtToDate.setTypeface(typface);
		} catch (Exception e) {
		}
	}
	private void showDatePickerDialog(String pickerType){
		// Util shows the picker with this fragment as listener; pickerType comes back as
		// custompickerType in the callback.
		Util.showDatePickerDialog(getActivity(), this, pickerType);
	}

	/**
	 * Gives the same range check as onCustomDatePicked for the standard picker, with two
	 * differences. Today comes zero-padded from getFormatedDate. A rejected date leaves the
	 * field's previous text and font and only shows the dialog. Both branches skip the lower bound
	 * when no rule start date exists, and parse errors are logged.
	 */
	@Override
	public void onDatePicked(Object formateddate, String custompickerType) {
		if(formateddate != null){
			try{
				SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
				Date curreDate,defaultDate;
				if(custompickerType.equalsIgnoreCase(REPORT_STRAT_DATE)){
					String formatedCurrentDate= getFormatedDate();
					curreDate = format.parse(formatedCurrentDate);
					defaultDate = null;
					if((REPORT_DEFAULT_STARTDATE!=null)&&(!REPORT_DEFAULT_STARTDATE.isEmpty())){
						defaultDate = format.parse(REPORT_DEFAULT_STARTDATE);
					}
					Date enterdDate =  format.parse(formateddate.toString());
					// When the picked text differs from today's text, the Date comparisons still
					// accept today, because it is neither before the rule start date (if it is on
					// or after it) nor after today.
					if(formatedCurrentDate.equalsIgnoreCase(formateddate.toString())){
						setAlphaSubmitButtton(false);
						txtFromDate.setText(formateddate.toString());
						if(formateddate.toString().trim().length() > 0){
							Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
							txtFromDate.setTypeface(typface);
						}
					}else if(defaultDate != null && enterdDate.before(defaultDate)){
						Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_light_italic.ttf");
						Util.displayDialog(context, "You cannot make expense report request for days before ("+Util.changeDateFormatToDot(REPORT_DEFAULT_STARTDATE + ")"),
								false);
					}else if(enterdDate.after(curreDate)){
						Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_light_italic.ttf");
						Util.displayDialog(context, "You cannot make expense report request for days after ("+(formatedCurrentDate) + ")", false);
					}else{
						setAlphaSubmitButtton(false);
						txtFromDate.setText(formateddate.toString());
						if(formateddate.toString().length() > 0){
							Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
							txtFromDate.setTypeface(typface);
						}
					}
				}else if(custompickerType.equalsIgnoreCase(REPORT_END_DATE)){

					String formatedCurrentDate= getFormatedDate();
					curreDate = format.parse(formatedCurrentDate);

					Date enterdDate =  format.parse(formateddate.toString());
					defaultDate = null;
					if((REPORT_DEFAULT_STARTDATE!=null)&&(!REPORT_DEFAULT_STARTDATE.isEmpty())){
						defaultDate = format.parse(REPORT_DEFAULT_STARTDATE);
					}
					if(formatedCurrentDate.equalsIgnoreCase(formateddate.toString())){
						setAlphaSubmitButtton(false);
						txtToDate.setText(formateddate.toString());
						if(formateddate.toString().trim().length() > 0){
							Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
							txtToDate.setTypeface(typface);
						}
					}else if(defaultDate != null && enterdDate.before(defaultDate)){
						Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_light_italic.ttf");
						Util.displayDialog(context, "You cannot make expense report request for days before ("+Util.changeDateFormatToDot(REPORT_DEFAULT_STARTDATE + ")"),
								false);
					}else if(enterdDate.after(curreDate)){
						Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_light_italic.ttf");
						Util.displayDialog(context, "You cannot make expense report request for days after ("+(formatedCurrentDate) + ")", false);
					}else{
						setAlphaSubmitButtton(false);
						txtToDate.setText(formateddate.toString());
						if(formateddate.toString().length() > 0){
							Typeface typface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
							txtToDate.setTypeface(typface);
						}
					}
				}
			}catch (Exception e){
				WriteLog.e(TAG,e.getMessage());
			}
		}
	}
	/**
	 * Zero-pads day and month to match the dd.MM.yyyy pattern. Day 7 and month 3 give "07.03."
	 * followed by the year, while day 12 stays "12".
	 */
	private String getFormatedDate(){
		String formatedMonth = "" + month;
		if (month < 10) {
			formatedMonth = "0" + month;
		}

		String formatedDay = "" + day;
		if (day < 10) {
			formatedDay = "0" + day;
		}

		String formatedCurrentDate = formatedDay + "." + formatedMonth + "."
				+ year;
		return formatedCurrentDate;
	}
	/**
	 * Call API service to get user's Budget setting
	 */
	private void getUserBudgetSetting() {

		// Sends a GET to the budget-setting endpoint with request id 114; the URL carries no
		// employee id. Without a network no request is made, so this path never changes the All
		// box's visibility.
		try {

			// Check Internet Connection
			if (Util.isInternetAvailable(context)) {

				if (progressDialog == null)
					progressDialog = Util.getProgressDialog(context);

				String BASE_URL = preferences.getString(
						context.getString(R.string.pref_server_ip), "");
				String webserive_area_expense = context
						.getString(R.string.webserive_area_expense);
				String webserivice_controller_expense = context
						.getString(R.string.webserivice_controller_expense);

				StringBuilder builder = new StringBuilder();
				builder.append(BASE_URL);
				builder.append(webserive_area_expense);
				builder.append(webserivice_controller_expense);
				builder.append(getString(R.string.url_param_get_user_budget_setting));

				String URL = builder.toString();
				WriteLog.i(TAG, "REQUEST URL : " + URL);

				// Create object of ApiClient and call of GET type service
				ApiClient apiClient = new ApiClient(getActivity(),
						this, 114, "GET", URL, true);
				apiClient.getResponse();

			} else {
				Util.displayDialog(context, getString(R.string.internet_connection_not_found),
						false);
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}
}
