/*
 * Builds the JSON body for creating or submitting an expense report from an ExpenseModel and an
 * employee code. Report type names are mapped to numeric codes, the duration text is split into
 * from and to dates, and the submit flag picks the status. Any exception is logged; one raised
 * before the object is built makes the method return null instead of throwing.
 */
package com.ixsaria.hronecloud.util;

import com.ixsaria.hronecloud.model.ExpenseModel;

import org.json.JSONObject;

public class CommonJsonParser {

    private static final String TAG = "CommonJsonParser";

    public static JSONObject getPostRequestUrlForCreateReport(ExpenseModel expenseModel, boolean isSubmitRequest, String empCode){

        JSONObject jsonObject = null;
        try {
            String reportId = expenseModel.getReportId();
            String reportName = expenseModel.getReportName();
            String expenseTypeId = expenseModel.getExpesnseTypeId();
            String reportType = expenseModel.getReportType();

            // Matching ignores case: "all" gives "0", "local conveyance" gives "1", and every
            // other value gives "2". A null type throws here, so the method returns null.
            if (reportType.equalsIgnoreCase("All"))
            {
                reportType = "0";
            }
            else if (reportType.equalsIgnoreCase("Local Conveyance"))
            {
                reportType = "1";
            }
            else
            {
                reportType = "2";
            }

            String strFromDate = "";
            String strToDate = "";
            String duration = expenseModel.getDuration();
            if(duration != null && !duration.isEmpty())
            {
                // A value without a hyphen leaves both dates as empty strings; with several
                // hyphens, only the first two pieces are used.
                String[] dates = duration.split("-");
                if(dates != null && dates.length > 1)
                {
                    strFromDate = Util.changeDateFormat(dates[0]);
                    strToDate = Util.changeDateFormat(dates[1]);
                }
            }

            String reason = expenseModel.getDiscription();
            String reportStatus = "2";
            if(isSubmitRequest)
            {
                // Submitting sends status "3"; any other call sends "2".
                reportStatus = "3";
            }

            jsonObject = new JSONObject();
            jsonObject.put("empCode", empCode);
            jsonObject.put("Report_ID", reportId);
            jsonObject.put("Report_Name", reportName);
            jsonObject.put("Expense_type", expenseTypeId);
            jsonObject.put("Report_type", reportType);
            jsonObject.put("fromDate", strFromDate);
            jsonObject.put("toDate", strToDate);
            jsonObject.put("Description", reason);
            jsonObject.put("REPORT_STATUS", reportStatus);
            // ProjectCode is always sent as an empty string.
            jsonObject.put("ProjectCode", "");
            WriteLog.i(TAG, "REQUEST URL : " + jsonObject);
        }  catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

        return jsonObject;
    }
}
