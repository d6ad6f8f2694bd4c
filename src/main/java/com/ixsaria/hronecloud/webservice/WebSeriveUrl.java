/*
 * Builds the full request URL for a web service call by joining three parts. The first is the
 * server base address stored in shared preferences. The second is the controller and action
 * strings given at construction. The third is a parameter suffix from a formatted string resource.
 * Each constructor stores a different subset of extra values, and fields it does not set keep
 * their empty-string or zero defaults. getRequestUrl picks the suffix template by request code and
 * fills it with the logged-in employee id and those stored values, so the instance must come from
 * the overload that supplies what the chosen code reads.
 */
package com.ixsaria.hronecloud.webservice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.util.WriteLog;

public class WebSeriveUrl {
    String TAG = "ApiConstants";
    /**
     * Set in every constructor from the Activity's application. getRequestUrl reads the server
     * address and employee id through them.
     */
    Context context;
    private HrOneApplication application;
    private SharedPreferences preferences;

    /**
     * Strings not supplied by the constructor that was used stay "" and are formatted into the URL
     * as empty text.
     */
    String curretnAddress="";
    String latitude="";
    String longitude="";
    String WebServiceArea="";
    String WebServiceController="";
    String fromDate="";
    String toDate="";
    String workFlowId="";
    String vehicalId="";
    String selectedDate="";
    /**
     * Stays 0 when not supplied. Code 4 built through the three-argument constructor therefore
     * formats month and year as "0".
     */
    private int month;
    private int year;


    /**
     * Stores only the controller and action. That is enough for codes whose suffix uses just the
     * employee id or nothing, such as 2, 12, 29 or 109.
     */
    public WebSeriveUrl(Activity activArea, String controller, String action) {
        context = activArea;
        // The cast requires the application object to be HrOneApplication, otherwise the
        // constructor throws ClassCastException.
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        WebServiceArea = controller;
        WebServiceController = action;
    }

    /**
     * Adds month and year, which codes 3 and 4 put into the URL.
     */
    public WebSeriveUrl(Activity activArea, String controller, String action, int month, int year) {
        context = activArea;
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        WebServiceArea = controller;
        WebServiceController = action;
        this.month=month;
        this.year=year;
    }

    /**
     * Same as the month and year overload, plus the current address and coordinates.
     */
    public WebSeriveUrl(Activity activArea, String controller, String action, int month, int year, String curretnAddress, String latitude, String longtitude) {
        context = activArea;
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        WebServiceArea = controller;
        WebServiceController = action;
        this.month=month;
        this.year=year;
        this.curretnAddress=curretnAddress;
        this.latitude=latitude;
        this.longitude=longtitude;
    }

    /**
     * Adds a workflow id, which codes 7, 26, 39, 73, 76 and 91 put into the URL.
     */
    public WebSeriveUrl(Activity activArea, String controller, String action, String workFlowId) {
        context = activArea;
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        WebServiceArea = controller;
        WebServiceController = action;
        this.workFlowId=workFlowId;
    }


    /**
     * Adds the date range that code 13 formats after the employee id.
     */
    public WebSeriveUrl(Activity activArea, String controller, String action,String fromDate, String toDate) {
        context = activArea;
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        WebServiceArea = controller;
        WebServiceController = action;
        this.fromDate = fromDate;
        this.toDate=toDate;
    }

    /**
     * Adds workflow id, vehicalId and selectedDate, all three of which codes 40 and 75 read.
     */
    public WebSeriveUrl(Activity activArea, String controller, String action,String workFlowId,String vehicalId,String selectedDate) {
        context = activArea;
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        WebServiceArea = controller;
        WebServiceController = action;
        this.workFlowId = workFlowId;
        this.vehicalId=vehicalId;
        this.selectedDate=selectedDate;
    }

    // Builds the request URL for the given request code; unknown codes yield an empty string.
    public String getRequestUrl(int requestCode) {
        String url = "";
        // These reads sit outside the try, so a failure here reaches the caller instead of being
        // logged. A missing server preference gives an empty base, and the URL then starts with
        // the controller string.
        String mDomainName = preferences.getString(context.getString(R.string.pref_server_ip), "");
        String mUserCode =preferences.getString(context.getString(R.string.pref_login_employee_id), "");
        try {
            // Each branch joins base, WebServiceArea, WebServiceController and a suffix from
            // getString with format arguments. The resource's placeholders must match the count
            // and type of the arguments, and month and year go in as strings through "" + month.
            if (requestCode == 4) {
                url = mDomainName +this.WebServiceArea +this.WebServiceController + context.getString(R.string.url_param_get_calender_event, mUserCode, "" + month, "" + year);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 12) {
                url = mDomainName +this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_annoucement_detail, mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 2) {
                url = mDomainName + this.WebServiceArea +this.WebServiceController + context.getString(R.string.url_param_get_leave_code_with_balance, mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 13) {
                url = mDomainName + this.WebServiceArea +this.WebServiceController + context.getString(R.string.url_param_wishesh_detail, mUserCode, fromDate, toDate);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 29) {
                url = mDomainName +this.WebServiceArea+  this.WebServiceController + context.getString(R.string.url_param_menu_details,mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 3) {
                url = mDomainName +this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_get_calendar_details, mUserCode, "" + month, "" + year);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 61) {
                url = mDomainName +this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_download_salary_slip, mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 66) {
                url = mDomainName + this.WebServiceArea+this.WebServiceController + context.getString(R.string.url_param_get_leave_type_for_request, mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 7) {
                // Codes 7 and 26 produce the same URL for the same instance, with the workflow id
                // before the employee id.
                url = mDomainName + this.WebServiceArea +this.WebServiceController + context.getString(R.string.url_param_get_work_flow, this.workFlowId,mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 26) {
                url = mDomainName + this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_get_work_flow, this.workFlowId,mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 36) {
                url = mDomainName + this.WebServiceArea +this.WebServiceController + context.getString(R.string.url_param_get_od_type, mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 71) {
                // Codes 71 and 80 also share one template.
                url = mDomainName +this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_get_expense_id,mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 80) {
                url = mDomainName +this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_get_expense_id,mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            }else if (requestCode == 39) {
                url = mDomainName + this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_get_vehical_list,this.workFlowId);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            }else if (requestCode == 40) {
                url = mDomainName + this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_get_expense_validaton,this.workFlowId,this.vehicalId,this.selectedDate);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            }else if (requestCode == 72) {
                url = mDomainName + this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_get_project_code,mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            }else if (requestCode == 73) {
                url = mDomainName + this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_get_local_expense,this.workFlowId);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 75) {
                // Argument order is workflow id, vehicalId, selectedDate, then employee id, and it
                // must stay in step with the resource's placeholders.
                url = mDomainName + this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_get_other_expense_policy, this.workFlowId,vehicalId,selectedDate,mUserCode);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 76) {
                url = mDomainName + this.WebServiceArea + this.WebServiceController + context.getString(R.string.url_param_get_other_expense,this.workFlowId);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (requestCode == 91) {
                url = mDomainName + this.WebServiceArea+ this.WebServiceController+context.getString(R.string.url_param_get_leave_dates_for_cancel,this.workFlowId);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            }else if (requestCode == 95) {
                // Passes the fixed string "17" rather than a stored field, so this URL depends on
                // no constructor value or employee id.
                url = mDomainName + this.WebServiceArea + this.WebServiceController+context.getString(R.string.url_param_get_google_api_client_status,"17");
                WriteLog.i(TAG, "REQUEST URL : " + url);
            }else if (requestCode == 55) {
                // Reads the same preference key with the same default as mDomainName, so the base
                // is identical to the other branches.
                url = preferences.getString(context.getString(R.string.pref_server_ip), "")+this.WebServiceArea+ this.WebServiceController+ context.getString(R.string.url_param_get_latest_version);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            }else if (requestCode == 109) {
                // Codes 109, 118 and 120, like 55, take no format arguments, so their suffix is
                // the resource text as it stands.
                url = mDomainName +this.WebServiceArea +this.WebServiceController + context.getString(R.string.url_param_authentication_type);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            }else if (requestCode == 118) {
                url = mDomainName +this.WebServiceArea +this.WebServiceController + context.getString(R.string.url_param_get_covid_19_screening);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            }else if (requestCode == 120) {
                url = mDomainName +this.WebServiceArea +this.WebServiceController + context.getString(R.string.url_parm_health_screening_dashbaord_setting);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            }
        }catch (Exception e) {
            // After an exception inside a branch the assignment never completes, so url stays "".
            // That is the same result as an unknown code, and the return value cannot tell the two
            // apart.
            WriteLog.e(TAG, e.getMessage());
        }
        return url;
    }
}
