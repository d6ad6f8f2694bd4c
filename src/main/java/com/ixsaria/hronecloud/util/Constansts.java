/*
 * Holds the app-wide string and int constants that screens share: Intent and Bundle keys, status
 * codes with their display labels, menu, flow and fragment identifiers, and Android request codes.
 * Most groups pair a short code, compared as a string, with a readable label. The one method,
 * getRequestStatusId, maps such a label back to its request-side code. Nested static classes group
 * the constants of one scheme, such as approver-side statuses or login types. Nothing here holds
 * state, and every field is static final.
 */
package com.ixsaria.hronecloud.util;

public class Constansts {

    /**
     * Prefix for the keys just below, so RECEIVER becomes the package name followed by
     * ".RECEIVER". This keeps these extras distinct from keys that other apps or libraries put in
     * the same Intent.
     */
    public static final String  PACKAGE_NAME = "com.ixsaria.hronecloud";
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME +".LOCATION_DATA_EXTRA";
    /**
     * The constant is named LOCATION_FOR but its value ends in ".LOCATION_DATA_FOR", so the writer
     * and the reader of this extra must both use the constant and not a retyped literal.
     */
    public static final String LOCATION_FOR = PACKAGE_NAME +".LOCATION_DATA_FOR";
    /**
     * Unlike the keys above, these are plain unprefixed strings.
     */
    public static final String SELCTED_REQUSTED_CONTACT_EMP_CONTACT = "selected_Contact_empcode";
    public  static final String SIGNOUT_KEY =     "signout_key";
    /**
     * Sign-out reason values whose stored text differs from the constant names, for example
     * "token_exaire" and "urlException", so comparisons must go through these constants.
     */
    public static final String SIGNOUT_UDE_TO_TOKEN_EXPAIRE   = "token_exaire";
    public static final String SIGNOUT_UDE_TO_URL_EXCEPTION = "urlException";
    public static final String SIGNOUT_DUE_TO_INVALID_USER = "invalidUser";
    public static final String SIGNOUT_DUE_TO_AFTER_VERSION_REPLACE_SUCCES_FULL = "urlReplaceSuccessChange";
    public static final String SIGNOUT_UDE_TO_VERSION_UPGRADE = "versionUpgrade";
    public static final String SIGNOUT_AZURE = "signOutAzure";
    /**
     * Permission request codes in this class (11, 14, 15, 16, 144, 1009, 1020) are all distinct,
     * so one permission result handler can branch on them; a new code must not reuse any of these.
     */
    public static final int  MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 11;


    /**
     * Matches the label case-insensitively against four display names, so "approved" and
     * "APPROVED" both return "1". Pending gives "0", Approved "1" and Rejected "2". Cancel gives
     * USER_CANCELED "3", not CANCEL_PENDING. Any other label, including "User Cancelled" or
     * "Correction", returns the empty string. A null status throws NullPointerException because
     * equalsIgnoreCase is called on it. The constants used are declared further down, which is
     * fine because static final strings are resolved regardless of declaration order.
     */
    public static String getRequestStatusId(String status){
        // Empty string is the no-match result, so callers must test for empty rather than null.
        String statusId = "";
        if(status.equalsIgnoreCase(Constansts.PENDING_VALUE_NAME)) statusId = Constansts.PENDING;
        else if(status.equalsIgnoreCase(Constansts.APPROVED_VALUE_NAME)) statusId = Constansts.APPROVED;
        else if(status.equalsIgnoreCase(Constansts.REJECTED_VALUE_NAME)) statusId = Constansts.REJECTED;
        else if(status.equalsIgnoreCase(Constansts.CANCEL_VALUE_NAME)) statusId = Constansts.USER_CANCELED;
        return statusId;
    }

    /**
     * Login method codes "1" to "3", compared as strings; the Azure type goes with AzureConfig
     * below.
     */
    public static final  class AuthenticateType
    {
        public static final String AUTHENTICATEWEB = "1";
        public static final String ACTIVE_DIRECTORY = "2";
        public static final String AUTHENTICATEAZURE = "3";
    }

    /**
     * Settings for Microsoft identity sign-in. MSGRAPH_URL holds the standard native-client
     * redirect address, and SCOPES lists the one Graph permission, which reads the signed-in
     * user's profile.
     */
    public static final  class  AzureConfig{
        public static final String MSGRAPH_URL = "https://login.microsoftonline.com/common/oauth2/nativeclient";
        public static final String[] SCOPES = { "https://graph.microsoft.com/User.Read" };

    }

    /**
     * Approver-side status codes. They reuse strings from the top-level request set with other
     * meanings: "3" is pending here but USER_CANCELED there, and "5" is approved here but
     * AUTO_APPROVED there. A code must therefore be read against the family it came from.
     */
    public static final class StatusApprovalSide{
        public static final   String STATUS_USER_CANCEL_REQUEST_APPROVED = "12";
        public static final   String STATUS_USER_CANCEL_REQUEST_REJECTEED = "99";
        public static final   String STATUS_APPROVED = "5";
        public static final   String STATUS_PENDING  = "3";
        public static final   String STATUS_REJECTED  = "6";
        public static final   String STATUS_CORRECTION  = "4";
    }

    /**
     * Approver-side labels. getRequestStatusId accepts Approved, Pending, Rejected and Cancel from
     * this set, because they equal the top-level label names. It returns "" for Correction,
     * Intimation and User Cancelled.
     */
    public static final class StatusValueApprovalSide {
        public static final   String STATUS_VALUE_APPROVED = "Approved";
        public static final   String STATUS_VALUE_PENDING  = "Pending";
        public static final   String STATUS_VALUE_REJECTED  = "Rejected";
        public static final   String STATUS_VALUE_CORRECTION  = "Correction";
        public static final   String STATUS_VALUE_INTIMATIOIN  = "Intimation";
        public static final   String STATUS_VALUE_CANCEL  = "Cancel";
        public static final   String STATUS_VALUE_USER_CANCELED  = "User Cancelled";
    }



    /**
     * Request-side status codes, each followed by its label. Some values coincide, for example
     * APPROVED and CANCEL_PENDING are both "1", so comparing a code against either constant gives
     * the same result.
     */
    public static final   String  APPROVED = "1";
    public static final   String  APPROVED_VALUE_NAME = "Approved";
    public static final   String  CORRECTION = "11";
    public static final   String  CORRECTION_VALUE_NAME = "Correction";
    public static final   String  REJECTED = "2";
    public static final   String  REJECTED_VALUE_NAME = "Rejected";
    public static final   String  PENDING = "0";
    public static final   String  PENDING_VALUE_NAME = "Pending";
    /**
     * A label with no matching code constant, like AUTO_SKIP below.
     */
    public static final   String  SHARED_VALUE_NAME = "Shared";
    public static final   String  EXPIRED = "7";
    public static final   String  EXPIRED_VALUE_NAME = "Expired";
    public static final   String  CANCEL_PENDING = "1";
    public static final   String  CANCEL_VALUE_NAME = "Cancel";
    public static final   String  INTIMATIONA = "4";
    public static final   String  INTIMATIONA_VALUE_NAME = "Intimation";
    public static final   String  OPEN = "9";
    public static final   String  OPEN_VALUE_NAME = "Open";
    public static final   String  CLOSE = "10";
    public static final   String  CLOSE_VALUE_NAME = "Close";

    public static final   String  SAVED = "8";
    public static final   String  SAVED_VALUE_NAME = "Saved";
    public static final   String  DRAFTED = "6";
    public static final   String  DRAFTED_VALUE_NAME = "Drafted";
    public static final   String  AUTO_APPROVED = "5";
    public static final   String  AUTO_APPROVED_VALUE_NAME = "Auto Approved";
    public static final   String  AUTO_SKIP = "Auto Skip";

    /**
     * USER_CANCELED_VALUE has the same text as StatusValueApprovalSide.STATUS_VALUE_USER_CANCELED.
     */
    public static final   String  USER_CANCELED = "3";
    public static final   String  USER_CANCELED_VALUE = "User Cancelled";

    public static final   String  INITIATOR_VALUE_NAME = "Initiator";
    /**
     * Half-day markers are the single letters F and S, each with a display name.
     */
    public static final   String  FIRST_HALF = "F";
    public static final   String  FIRST_HALF_NAME = "First Half";
    public static final   String  SECOND_HALF = "S";
    public static final   String  SECOND_HALF_NAME = "Second Half";

    /**
     * Request type codes; "AR" is the same string as AttendanceObjectType.ATENDACECORRECTION.
     */
    public static final   String  ON_DUTY_CODE = "OD";
    public static final   String  ATTENDACE_CORRECTION_CODE = "AR";
    public static final   String  ON_DUTY_CODE_VALUE = "On Duty";
    public static final   String  ATTENDACE_CORRECTION_CODE_VALUE = "Attendance Correction";

    /**
     * Module menu identifiers. The second group below holds request-screen ids, where the travel
     * ids ("92") and the recruitment ids ("158") have the same value in both groups.
     */
    public static final String  MENU_LEAVE = "89";
    public static final String  MENU_REGULARIZATION = "90";
    public static final String  MENU_TRAVEL = "92";
    public static final String  MENU_EXPENSE = "228";
    public static final String  MENU_HELPDESK = "172";
    public static final String  MENU_RECRUITMENT = "158";
    public static final String  MENU_EXTRAWORKING_BENEFIT = "313";

    public static final String  MENU_LEAVE_ID_REQUEST = "70";
    public static final String  MENU_REGULARIZATION_ID_REQUEST = "72";
    public static final String  MENU_TRAVEL_ID_REQUEST = "92";
    public static final String  MENU_TRAVEL_APPROVAL_ID = "272";
    public static final String  MENU_EXPENSE_ID_REQUEST = "197";
    public static final String  MENU_HELPDESK_ID_REQUEST = "93";
    public static final String  MENU_RECRUITMENT_ID_REQUEST = "158";

    /**
     * Ticket status and priority labels compared as display text. TICKET_CLOSE is "Closed" while
     * CLOSE_VALUE_NAME is "Close", so the two sets cannot be swapped.
     */
    public static final String  TICKET_OPEN = "Open";
    public static final String  TICKET_CLOSE = "Closed";
    public static final String  TICKET_RE_OPEN = "Re-Open";
    public static final String  TICKET_IN_PROGRESS = "Inprogress";
    public static final String  TICKET_HOLD = "Hold";
    public static final String  TICKET_PRIORITY_HIGH = "High";
    public static final String  TICKET_PRIORITY_MEDIUM = "Medium";
    public static final String  TICKET_PRIORITY_LOW = "Low";

    /**
     * Report statuses follow the approver-side numbering: 5 approved, 3 pending, 4 correction, 6
     * rejected. REPORT_APPROVER_REJECTED_STATUS and REPORT_SAVED_STATUS are both "2".
     */
    public static final String  REPORT_APPROVED_STATUS = "5";

    public static final String  REPORT_APPROVER_REJECTED_STATUS = "2";
    public static final String  REPORT_PENDING_STATUS = "3";
    public static final String  REPORT_CORRECTION_STATUS = "4";
    public static final String  REPORT_REJECTED_STATUS = "6";
    public static final String  REPORT_SAVED_STATUS = "2";

    /**
     * Expense type codes here are "0" for local and "1" for other. The report type codes further
     * down use "1" for local, "2" for other and "0" for all, so the same kind has a different code
     * in each set.
     */
    public static final String  EXPENSE_LOCAL_TYPE_NAME = "Local Expense";
    public static final String  EXPENSE_LOCAL_TYPE_CODE = "0";
    public static final String  EXPENSE_OTHER_TYPE_NAME = "Other Expense";
    public static final String  EXPENSE_OTHER_TYPE_CODE = "1";

    /**
     * Wish type codes "1" to "3".
     */
    public static final String  WISHTYPE_CODE_BIRTHDAY = "1";
    public static final String  WISHTYPE_CODE_ANNIVERSERY = "2";
    public static final String  WISHTYPE_CODE_MARRIAGE_ANNIVERSERY = "3";

    public static final String  MARK_ATTENDACE_VALUE = "Mark Attendance";
    public static final String  MARK_ATTENDANCE = "MA";
    /**
     * Bundle and Intent keys for passing a selected item, list or pager position between screens.
     * The writing side and the reading side must both use these constants, or the lookup misses.
     */
    public static final String SELECTED_DATE = "selected_date";
    public static final String SELECTED_CALENDER_OBJ = "selectedCalObj";
    public static final String SELECTED_ANNOUCMENT_OBJ = "selectedObj";
    public static final String SELECTED_REQUSTED = "requesteObj";
    public static final String ANNOUCMENT_LIST = "annoucmentList";
    public static final String SELECTED_WISH_VIEW_PAGER_POSITION = "wishViewpagerPos";
    public static final String BIRTHDAY_WISH_LIST = "birthwishList";
    public static final String SELECTED_BIRTHDAY_OBJ = "selectedbIRTHDObj";
    public static final String SELECTED_CALENDER_VIEW_PAGER_POSITION = "calViewpagerPos";
    public static final String GENDRIC_LEAVE_HISTORY_LIST = "genricList";

    /**
     * Activity result request codes (4, 5, 6, 13, 17, 18) are distinct within this group, so one
     * result handler can branch on them. They are non-negative, as Android needs for a result to
     * be delivered.
     */
    public static final int SALARY_SLIP_DOWNLOAD = 18;
    public static final int GET_FILE_CODE = 5;
    public static final int REQUEST_CODE_TAKE_PICTURE = 6;
    public static final int YOUR_SELECT_PICTURE_REQUEST_CODE = 17;
    public static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 4;
    public static final int ACTIVITY_SETTING = 13;
    public static final  String IS_AMOUNT_CHAGNED = "is_amount_changed";

    /**
     * Fragment identifiers. Each is a distinct int from 1 to 61, with 13 left unused. A new screen
     * needs an unused number, since two fragments with the same value could not be told apart.
     */
    public static final int FRAGMENT_HOME_PROFILE = 1;
    public static final int FRAGMENT_REQUEST_SELECTON = 2;
    public static final int FRAGMENT_REQUEST_HISTORY_LIST = 3;
    public static final int FRAGMENT_REQUEST_ADD_NEW = 4;
    public static final int FRAGMENT_REQUEST_DETAILS = 5;
    public static final int FRAGMENT_REQUEST_EXPENSE_LIST = 6;
    public static final int FRAGMENT_REQUEST_ADD_EXPENSE = 7;

    public static final int FRAGMENT_REQUEST_EXPENSE_REPORTS_LIST = 8;
    public static final int FRAGMENT_REQUEST_ADD_EXPENSE_REPORTS = 9;

    public static final int FRAGMENT_APPROVAL_SELECTION = 10;
    public static final int FRAGMENT_APPROVAL_FOR_LEAVE_LIST = 11;

    public static final int FRAGMENT_INCLUDE_EXP_RECEIPT = 12;

    public static final int FRAGMENT_REQUEST_ATTENDACE_CORRECTION_LIST = 14;


    public static final int FRAGMENT_ATTENDACE_CORRECTION_DETAILS = 15;
    public static final int FRAGMENT_REQUEST_ADD_NEW_ATTENDACE_CORRECTION = 16;

    public static final int FRAGMENT_REQUEST_ON_DUTY_HISTORY = 17;

    public static final int FRAGMENT_REQUEST_ADD_ON_DUTY = 18;

    public static final int FRAGMENT_ON_DUTY_DETAILS = 19;



    public static final int FRAGMENT_APPROVAL_ATTENDACE = 20;
    public static final int FRAGMENT_APPROVAL_ON_DUTY = 21;
    public static final int FRAGMENT_APPROVAL_EXPENSE = 22;


    public static final int FRAGMENT_SETTING = 23;
    public static final int FRAGMENT_URL_VIEWER = 24;


    public static final int FRAGMENT_TODAY_ANNOUNCMENT = 25;

    public static final int FRAGMENT_ALL_ANNOUNCMENT = 26;

    public static final int FRAGMENT_WISH = 27;

    public static final int FRAGMENT_APPROVAL_LEAVE_DETAILS = 28;
    public static final int FRAGMENT_PIC_DATES = 29;

    public static final int FRAGMENT_REQUEST_EXPENSE_REPORT_HISTORY_LIST = 30;

    public static final int FRAGMENT_SELECT_EXPENSE_LIST = 31;

    public static final int FRAGMENT_CREATE_NEW_EXPENSE = 32;

    public static final int FRAGMENT_CREATE_NEW_REPORT_FARM = 33;
    public static final int FRAGMENT_REPORTS_DETAILS = 34;

    public static final int FRAGMENT_REPORTS_SUMMARY_DETAILS = 35;

    public static final int FRAGMENT_EXPENSE_APPROVAL_HISTORY = 36;

    public static final int FRAGMENT_APPROVAL_EXPENSE_DETAILS = 37;

    public static final int FRAGMENT_REQUEST_TRAVEL_HISTORY_LIST = 38;
    public static final int FRAGMENT_CREATE_NEW_TRAVEL = 39;
    public static final int FRAGMENT_TRAVEL_APPROVAL_HISTORY = 40;

    public static final int FRAGMENT_APPROVAL_TRAVEL_DETAILS = 41;

    public static final int FRAGMENT_CREATE_NEW_HELPDESK = 42;

    public static final int FRAGMENT_HELPDESK_APPROVAL_HISTORY = 43;
    public static final int FRAGMENT_APPROVAL_HELP_DESK_DETAILS = 44;

    public static final int FRAGMENT_HELPDESK_HISTORY_LIST = 45;

    public static final int FRAGMENT_TRAVEL_DETAILS = 46;
    public static final int FRAGMENT_HELP_DESK_DETAILS = 47;

    public static final int FRAGMENT_LOCATION_LIST = 48;

    public static final int FRAGMENT_LOCATION_SEARCH = 49;

    public static final int FRAGMENT_SELECT_OD_LIST = 50;

    /**
     * Flag compared against the single letter Y.
     */
    public static final String PHOTO_MANDATORY = "Y";
    public static final String WORK_FLOW_LIST = "work_flow_list";

    public static final String EXP_TAG = "Exp.";

    public static final int FRAGMENT_CREATE_ITINEARY = 51;
    public static final int FRAGMENT_TICKET_LIST = 52;

    public static final int FRAGMENT_START_CHAT = 53;

    public static final int FRAGMENT_ATTENDACE_HISTORY = 54;

    /**
     * Marker strings for the two selection states.
     */
    public static final String SELECTED = "selected";
    public static final String UN_SELECTED = "un_slected";
    public static final String IS_CAME_FROM_REPORT_DETAILS = "isCameFromReportDetails";
    /**
     * Report type labels; the matching codes are REPORT_TYPE_ALL_CODE "0", REPORT_TYPE_LOCAL_CODE
     * "1" and REPORT_TYPE_OTHER_CODE "2".
     */
    public static final String REPORT_TYPE_LOCAL = "Local Conveyance";
    public static final String REPORT_TYPE_OTHER = "Other";
    public static final String REPORT_TYPE_ALL = "All";

    public static final String REPORT_TYPE_ALL_CODE = "0";
    /**
     * Expense limit labels; the in-limit status id is "0" (EXPENSE_STATUS_IN_LIMIT_ID).
     */
    public static final String REPORT_EXPENSE_TYPE_INLIMIT = "In Limit";
    public static final String REPORT_EXPENSE_TYPE_EXCEPTIONAL = "Exceptional";

    public static final String EXPENSE_TYPE_LOCAL_VALUE = "Local";


    public static final String REPORT_TYPE_LOCAL_CODE = "1";

    public static final String REPORT_TYPE_OTHER_CODE = "2";

    /**
     * One-letter flags P, A, C and S, all distinct.
     */
    public static final String FLAG_PRIORITY = "P";
    public static final String FLAG_ATTACHEMENT = "A";
    public static final String FLAG_COMMMENT = "C";
    public static final String FLAG_STATUS = "S";

    public static final String REPORT_OBJ = "reportObj";

    /**
     * Expense modes "0" to "2", held as strings.
     */
    public static final String EXPENSE_MODE_PENDING = "0";
    public static final String EXPENSE_MODE_CORRECTION = "1";
    public static final String EXPENSE_MODE_ATTACHED = "2";


    public static final String EXPENSE_STATUS_IN_LIMIT_ID = "0";
    public static final String REPORT_EXPENSE_LIST ="reportExpenseList";

    public static final String APPROVAL_URL = "approval_url";
    public static final String APPROVAL_EXPENSE_URL = "approval_expense_url";

    /**
     * Outcome codes where success is 0 and failure is 1, so a check for success must compare with
     * SUCCESS_RESULT rather than treat any non-zero as success.
     */
    public static final int FAILURE_RESULT = 1;
    public static final int SUCCESS_RESULT = 0;

    public static final String  ANNOUCMENT_OBJ = "annoucment_obj";
    public static final String IS_TO_EDIT_EXPENSE = "is_to_edit_expense";

    /**
     * Lowercase document type strings.
     */
    public static final String  PDF_DOC_TYPE = "pdf";
    public static final String  HTML_DOC_TYPE = "html";
    public static final String  ATTACHMENT_URL = "attachementUrl";
    public static final String  APPROVED_AMOUNT = "approved_amount";
    public static final String  REQUEST_AMOUNT = "request_amount";

    public static final String EXPENSE_APPROVED_STATUS_FOR_HOSTORY = "1";
    public static final String  BIRTHDAY_URL = "birthday_url";
    public static final String  PDF_URL = "homepdf_url";

    public static final String  LOCATION_ERROR_KEY = "locationErrorKey";

    public  static final  String DESTINATION_LOCATION = "destinaLocation";
    public  static final  String FROM_LOCATION = "fromLocation";

    /**
     * Int codes 21 and 22, kept apart from the string constants around them.
     */
    public  static final  int  EXPENSE_SEARCH_FROM = 21;

    public  static final  int  EXPENSE_SEARCH_TO = 22;

    public static final String  DELETE_EXPENSE_DIALOG = "deleteExpenseDialog";
    /**
     * The literal text "NULL", a string and not a Java null, used as a file-name marker.
     */
    public  static final  String FILE_NAME_NULL = "NULL";

    public static final String  LOCATION_PERMISSION_DENAY_DIALOG = "locaion_denay_dialog";
    public static final String TRAVEL = "tavel";
    public static final String BOARDING = "boarding";

    public static final String  SELCTED_KEY = "selected_key";
    public static final String TRAVEL_PLAN_ID = "travel_plan_id";
    public static final String HELP_DESK_ATTACHMENT = "help_desk_url";
    public  static  final  String HELP_DESK_TICKET_RESLOVE = "1";

    /**
     * Search source letters G, S and B, where B covers both sources.
     */
    public static final String  SEARCH_FROM_GOOGLE = "G";
    public static final String  SEARCH_FROM_SHARED_LOCATION = "S";
    public static final String  SEARCH_FROM_BOTHE = "B";
    public static final int MY_PERMISSIONS_REQUEST_LOCATON_CAMERA_FOR_MARK_ATTENDANCE = 15;
    public static final int MY_PERMISSIONS_REQUEST_LOCATON_CAMERA_FOR_LOCATION_SHARE = 16;

    public static final int MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE_CAMERA =14;
    public static final int MY_PERMISSIONS_REQUEST_PHONE_STATE = 144;

    /**
     * Location keys; the longitude key's value is "longitud", so readers must use
     * LOCATION_LONGITUE rather than a retyped literal.
     */
    public  static final String LOCATION_LATITUDE = "latitude";
    public static final String LOCATION_LONGITUE = "longitud";

    /**
     * Package name and fully qualified activity name of a companion app; both are needed together
     * to name a component in another package.
     */
    public static final String RAY_PACKAGE_NAME = "com.ixsaria.ray";
    public static final String RAY_PACKAGE_LAUNCH_CLASS_NAME = "com.ixsaria.ray.MainActivity";

    /**
     * Play Store listing address for this app's own package id.
     */
    public static final String APP_PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.ixsaria.hronecloud&hl=en";

    public static final int MY_PERMISSIONS_REQUEST_CODE_FOR_ROAD_CAST = 1009;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION_GPS_ROAD_CAST = 1020;

    /**
     * Keys for a selected month and year; SELECTED_YEAR's value is "slected_year".
     */
    public static final class selectedDateMonthYear {
        public static final String SLECTED_MONTH = "selected_month";
        public static final String SELECTED_YEAR= "slected_year";;
    }

    /**
     * Workflow ids; LEAVE_REQUEST_WORK_FLOW_ID has the same value as FlowId.LEAVE_FLOW_ID, "1".
     */
    public static final class WorkFLowId{
          public static final String LEAVE_REQUEST_WORK_FLOW_ID = "1";
          public static final String MARK_ATTENDANCE_WORK_FLOW_ID = "71";
    }

    /**
     * Flow ids by request kind. Cancel flows have their own ids (9, 48, 47), separate from leave,
     * on duty and regularization (1, 4, 2).
     */
    public static final class FlowId {
        public  static final  String LEAVE_FLOW_ID = "1";
        public  static final  String LEAVE_CANCEL_FLOW_ID = "9";
        public  static final  String ON_DUTY_FLOW_ID = "4";
        public  static final  String ON_DUTY_FLOW_ID_FOR_CANCEL = "48";
        public  static final  String ATTENDANCE_REGULARIZATIION_FLOW_ID = "2";
        public  static final  String ATTENDANCE_REGULARIZATIION_FLOW_ID_FOR_CANCEL = "47";
        public  static final  String EXTRA_BENIFIT_FLOW_ID = "19";
        public  static final  String RECRUITMENT_POSITION_FLOW_ID = "23";
        public  static final  String RECRUITMENT_POSITION_OFFER_FLOW_ID = "53";

    }

    /**
     * Labels for missed punches: check-in, check-out or both.
     */
    public static final class ForgotType {
        public static final String FORGOT_CHECK_IN = "Forgot Check-in";
        public static final String FORGOT_CHECK_OUT = "Forgot Check-out";
        public static final String FORGOT_CHECK_BOTH = "Forgot Both";
    }

    /**
     * Punch source letters, W for web and M for mobile.
     */
    public static final class PunchSourceType {
        public static final String PUNCHSOURCEWEB = "W";
        public static final String PUNCHSOURCEMOBILE = "M";
    }

    /**
     * Attendance entry kinds. Three are one letter, but ATENDACECORRECTION is the two-letter "AR".
     */
    public static final class AttendanceObjectType {
        public static final String ONDUTY = "O";
        public static final String LEAVEDAY = "L";
        public static final String ATENDACECORRECTION = "AR";
        public static final String RWAPUNCH = "R";
    }

    /**
     * PRESENT is the String "P" while ABSENT is the int 2, so they are compared against
     * differently typed values.
     */
    public static final class EmployeAttendaceStatus {
        public  static final String PRESENT = "P";
        public  static final int ABSENT = 2;
    }

    /**
     * Int ids, 1 to 3, that tell web calls apart.
     */
    public static final class WebApiType {
        public static final int EVENT_ANNOUNCMENT_CALL = 1;
        public static final int LEAVE_BALANCE_BIRTHDAY_WISH = 2;
        public static final int MENU_ATTENDANCE_CALL = 3;
    }

    /**
     * Server version values held as ints, unlike most codes here, so they compare numerically
     * rather than as text.
     */
    public  static  final  class  ServerVersion {
        public static final int SERVER_VERSION_DIRECTORY = 408;
        public static final int SERVER_VERSION_NEW_SECRURITY = 404;
    }

    public static final class FeatureId {
        public static final int FEATURED_ID_FOR_GOOGLE = 17;
    }

    /**
     * Bundle key for a request code, stored under "requestCode".
     */
    public  final static String SELCTED_REQUEST_CODE = "requestCode";

    /**
     * Later fragment ids, 55 to 61, continue the numbering above without clashing with it.
     */
    public static final int FRAGMENT_DIRECTORY = 60;
    public static final int FRAGMENT_DIRECTORY_DETAILS = 61;

    public static final int FRAGMENT_RECRUITMENT_COMMENT_DETAILS = 58;

    public static final int FRAGMENT_RECRUITMENT_CANDIDTE_DETAILS = 57;

    public static final int FRAGMENT_APPROVAL_RECRUITMENT_DETAILS = 56;

    public static final int FRAGMENT_APPROVAL_RECRUITMENT = 55;

    public  final static  int FRAGMENT_CHANGE_PASSWORD = 59;

}
