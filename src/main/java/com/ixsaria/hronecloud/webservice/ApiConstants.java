/*
 * Integer task codes that callers pass to ApiClient and get back in onSuccess or onFailure, plus
 * the two HTTP method names used as methodType. ApiClient sends these method names straight to
 * HttpURLConnection. Among the codes, ApiClient itself checks only TASK_LOGIN. Every other code is
 * returned untouched, so its meaning lies in how the listener that started the call switches on
 * it.
 */
package com.ixsaria.hronecloud.webservice;

public class ApiConstants {

    /**
     * Passed through to HttpURLConnection.setRequestMethod, which accepts only standard method
     * names in upper case.
     */
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    /**
     * With this code the URL is opened exactly as built; every other code has it rebuilt through
     * java.net.URI first.
     */
    public static final int TASK_LOGIN = 1;
    /**
     * From here on a code has no effect inside ApiClient; it only comes back as the second
     * argument of the listener callbacks.
     */
    public static final int TASK_LEAVE_DETAILS = 2;
    public static final int TASK_ATTENDANCE = 3;
    public static final int TASK_GET_CALENDAR_EVENTS = 4;
    public static final int TASK_GET_PENDING_REQUEST_HISTORY = 5;
    public static final int TASK_APPLY_NEW_REQUEST = 6;
    public static final int TASK_GET_WORK_FLOW = 7;
    public static final int TASK_GET_SERVER_TIME = 8;
    public static final int TASK_UPDATE_CHECK_IN_TIME = 9;
    public static final int TASK_UPDATE_CHECK_OUT_TIME = 10;
    public static final int TASK_GET_ANNOUNCEMENT_DETAILS = 12;
    public static final int TASK_GET_BIRTHDAY_WISHES = 13;
    public static final int TASK_GET_PENDING_ATTENDACE_CORRECTION = 14;
    public static final int TASK_ATTENDANCE_CORRECTION_REQUEST = 15;
    public static final int TASK_GET_ATTENDANCE_DETAILS = 16;
    public static final int TASK_GET_PENDING_ON_DUTY = 17;
    public static final int TASK_ON_DUTY_REQUEST = 18;
    public static final int TASK_GET_PENDIG_APPROVAL_LIST = 19;
    public static final int TASK_GET_APPROVED_REQUEST_HISTORY = 20;
    public static final int TASK_GET_PENDIG_AD_OR_APPROVAL_LIST = 21;
    public static final int TASK_GET_APPROVED_AD_OR_HISTORY = 22;
    public static final int TASK_APPROVE_LEAVE_REQUEST = 23;
    public static final int TASK_REJECT_LEAVE_REQUEST = 24;
    public static final int TASK_APPROVE_AR_OD_REQUEST = 25;
    public static final int TASK_WORK_FLOW_FOR_OD = 26;
    /**
     * Has no TASK_ prefix but is used like the others; ApiClient accepts any int as a task code.
     */
    public static final int VALIDATE_URL = 27;
    public static final int TASK_GET_WORK_FLOW_DETAILS = 28;
    public static final int TASK_GET_MENU_DATA = 29;
    public static final int TASK_FOR_CHECK_FOR_STATAUS = 30;
    public static final int TASK_FORGOT_PASSWORD = 31;
    public static final int TASK_GET_ANNOUNCEMENT_TODAY_LIST = 32;
    public static final int TASK_SEND_WISH = 33;
    public static final int TASK_CANCEL_REQUEST = 34;
    public static final int TASK_GET_REPORT_CORRECTION = 35;
    public static final int TASK_GET_OD_TYPE = 36;
    public static final int TASK_GET_EXPENSE_LIST = 37;
    public static final int TASK_GET_EXPENSE_REPORT_HISTORY = 38;
    public static final int TASK_GET_VEHICAL_LIST = 39;
    public static final int TASK_EXPENSE_VALIDATON = 40;
    public static final int TASK_CREATE_EXPENSE = 41;
    public static final int TASK_GET_EXPENSE_LIST_FOR_SELECTION = 42;
    public static final int TASK_GET_CREATE_REPORT = 43;
    public static final int TASK_GET_REPORT_RULE_SETTING = 44;
    public static final int TASK_DELETE_EXPESNE = 45;
    public static final int TASK_DELETE_REPORT = 46;
    public static final int TASK_APPROVE_REJECT_EXPENSE = 47;
    public static final int TASK_GET_LOCATION_LIST = 48;
    public static final int TASK_GET_DISTANCE_BETWEEN_PLACE = 49;
    public static final int TASK_GET_OD_LIST = 50;
    public static final int TASK_CREATE_OTHER_EXPENSE = 52;
    public static final int TASK_UPDATE_ADDRESS = 53;
    public static final int TASK_UPDATE_SEND_ADDRESS = 54;
    public static final int TASK_VERSION_STATUS = 55;
    public static final int TASK_GET_LEAVE_COUNT = 56;
    public static final int TASK_GET_HELP_DESK_DATA = 57;
    public static final int TASK_GET_HELP_DESK_SUB_CATEGORY_DATA = 58;
    public static final int TASK_INSERT_HELP_DESK_DATA = 59;
    public static final int TASK_GET_HELP_DESK_TICKET_LIST = 60;
    public static final int TASK_GET_SALARY_SLIP_LIST = 61;
    public static final int TASK_DOWNLOAD_SALARY_SLIP = 62;
    public static final int TASK_GET_TICKET_DETAILS = 63;
    public static final int TASK_GET_TICKET_HISTORY_DATA = 64;
    public static final int TASK_UPDATE_TICKET = 65;
    public static final int TASK_GET_LEAVE_TYPE_FOR_LEAVE_REQUEST = 66;
    public static final int TASK_GET_REPORT_REJECTED_LIST = 67;
    public static final int TASK_GET_REPORT_SAVED = 68;
    public static final int TASK_GET_REPORT_APPROVED = 69;
    public static final int TASK_GET_REPORT_CORRECTION_LIST = 70;
    public static final int TASK_GET_EXPENSE_POLICY_ID = 71;
    public static final int TASK_GET_PROJECT_CODE = 72;
    public static final int TASK_GET_GET_LOCAL_EXPENSE = 73;
    public static final int TASK_GET_OTHER_EXPENSE_CATEGORY = 74;
    public static final int TASK_GET_OTHER_EXPENSE_POLICY = 75;
    public static final int TASK_GET_GET_OTHER_EXPENSE = 76;
    public static final int TASK_GET_CORRECTION_EXPENSE = 77;
    public static final int TASK_POST_LOCATION_REQUEST_FROM = 78;
    public static final int TASK_POST_LOCATION_REQUEST_TO = 79;
    public static final int TASK_GET_EXPENSE_POLICY_ID_EDIT = 80;
    public static final int TASK_GET_NEW_URL = 81;
    public static final int TASK_LOCATION_LOG_TRACK = 93;
    public static final int TASK_GET_ATTENDACE_DAYS = 81;
    public static final int TASK_GET_GOOGLE_API_STATUS = 95;
    public static final int TASK_GET_REPORT_REJECTED = 96;
    public static final int TASK_GET_ATTENDACE_DAYS_NEXT_MONTH = 92;
    public static final int TASK_GET_AR_OD_HOURS = 97;

    /**
     * Codes are plain ints compared by value, so the order and grouping of these declarations
     * carry no meaning.
     */
    public static final int TASK_GET_ATTENDACE_DAYS_SUMMARY = 82;
    public static final int TASK_GET_USER_EXTRA_PENDING_BENIFIT_LIST = 83;
    public static final int TASK_GET_USER_EXTRA_APPROVED_BENIFIT_LIST = 84;
    public static final int TASK_GET_PENDING_POSITION_APPROVAL_LIST = 85;
    public static final int TASK_GET_HISTORY_POSITION_APPROVAL_LIST = 86;

    public static final int TASK_GET_USER_PENDING_RECRUITMENT_OFFER_LIST = 87;
    public static final int TASK_GET_USER_RECRUITMENT_OFFER_HISTORY_LIST = 88;
    public static final int CHANGE_REQUEST_STATUS_RECRUITMENT_POSITION = 89;
    public static final int TASK_GET_RECRUITMENT_POSITION_PROFILE_DETAILS = 90;
    public static final int TASK_GET_LEAVE_CANCEL_DATE_LIST=91;
    public static final int TASK_GET_ADDRESS_FROM_GOOGLE_API=94;


    public static final int TASK_GET_IS_USER_VALID_LOCATION = 98;

    public static final int TASK_GET_APPROVAL_TRAVEL_PLAN_PENDING_LIST = 99;
    public static final int TASK_GET_APPROVAL_TRAVEL_CORRECTION_LIST = 100;
    public static final int TASK_GET_APPROVAL_TRAVEL_CANCELED_LIST = 101;

    public static final int TASK_GET_APPROVAL_TRAVEL_HISTORY_APPROVED = 102;
    public static final int TASK_GET_APPROVAL_TRAVEL_HISTORY_REJECTED = 103;
    public static final int TASK_GET_APPROVAL_TRAVEL_HISTORY_USER_CANCELED = 104;

    public static final int TASK_GET_TRAVEL_PLAN_DETAILS = 105;
    public static final int TASK_CHANGE_TRAVEL_PLAN_ID = 106;
    public static final int TASK_GET_TRAVEL_PLAN_CHANGE_HISTORY = 107;

    public static final int TASK_CHAGNE_PASSWORD = 108;
    public static final int TASK_GET_USER_DETAILS_FOR_LOGIN = 108;
    public static final int TASK_USER_AUTHENTICATE_TYPE =109;
    public static final int TASK_GET_MARK_ATTENDACE_LIST=110;
    public static final int TASK_GET_MARK_ATTENDACE_LIST_APPROVEL_PENDING=111;
    public static final int TASK_GET_MARK_ATTENDACE_LIST_APPROVEL_HISTORY=112;
    public static final int TASK_TOKEN_REFRESH=113;

    public static final int TASK_GET_BUDGET_SETTING=114;
    public static final int TASK_GET_DIRECTORY_LIST=115;
    public static final int TASK_GET_EMP_DEIRCOTRY_dETAILS=116;
    public static final int TASK_GET_UPDATE_LIVE_LOCATION_PUNCH_TIME=117;
    public static final int TASK_GET_GET_COVID_19_DETAILS=118;
    public static final int TASK_SUBMIT_COVID_QUESTION=119;
    public static final int TASK_GET_COVID_DASHBOARD_DEETAILS=120;

}
