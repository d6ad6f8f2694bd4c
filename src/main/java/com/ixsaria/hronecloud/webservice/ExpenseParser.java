/*
 * Turns a JSON array of expense records into ExpenseModel objects. getUserExpenseList first stores
 * the caller's expenseMode in the static mExpenseMode, then calls parseExpenseObject for each
 * element, which copies that mode onto every model. Calling parseExpenseObject directly therefore
 * stamps whatever mode the last list call left behind, and the one field is shared by all callers.
 */
package com.ixsaria.hronecloud.webservice;

import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.WriteLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpenseParser {

    private static final String TAG = "ExpenseParser";
    /**
     * Set by getUserExpenseList and read by parseExpenseObject; holds "" until the first list
     * call.
     */
    public static String mExpenseMode = "";
    /**
     * Appends to expenseModelList rather than replacing it, so passing a filled list adds the new
     * records after its items; a null list is replaced by a new one. Null or empty responseText
     * returns the list unchanged. If an element fails to parse, the elements before it stay in the
     * list, later ones are skipped, and the partly filled list is still returned.
     */
    public static ArrayList<ExpenseModel> getUserExpenseList(String responseText, ArrayList<ExpenseModel> expenseModelList,String expenseMode){
        try {
            if(expenseModelList == null)
                expenseModelList = new ArrayList<>();
            mExpenseMode = expenseMode;
            if(responseText != null && !responseText.isEmpty()) {
                JSONArray jsonArray = new JSONArray(responseText);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        expenseModelList.add(parseExpenseObject(jsonObject));
                    }
                }
            }
        }catch (Exception e){
            WriteLog.e(TAG,e.getMessage());
        }
        return expenseModelList;
    }

    /**
     * Every key is optional: missing strings become "", booleans false, noOfExpense 0, and amount
     * and kmTravel NaN, because optDouble returns NaN for an absent key.
     */
    public static ExpenseModel parseExpenseObject(JSONObject jsonObject){

        ExpenseModel expenseModel = new ExpenseModel();
        String reqId = jsonObject.optString("reqId");
        String reportId = jsonObject.optString("reportId");
        String expenseId = jsonObject.optString("expenseId");
        String empCode = jsonObject.optString("empCode");
        String name = jsonObject.optString("name");
        String projectName = jsonObject.optString("projectName");
        String expenseCode = jsonObject.optString("expenseCode");
        String expenseTypeId = jsonObject.optString("expenseTypeId");
        String expenseType = jsonObject.optString("expenseType");
        String duration =jsonObject.optString("duration");
        String requestDate = jsonObject.optString("requestDate");
        String status = jsonObject.optString("status");
        String statusId = jsonObject.optString("statusId");
        String expenseDate = jsonObject.optString("expenseDate");
        String expenseCategory = jsonObject.optString("expenseCategory");
        double amount = jsonObject.optDouble("amount");
        String remarks = jsonObject.optString("remarks");
        // Key spellings differ from the setters they feed: flowid goes to flowId, kmTravel to
        // kmTraveled, and noOfExpense to expenseCount.
        String flowId = jsonObject.optString("flowid");
        String reportType = jsonObject.optString("reportType");
        String reportName = jsonObject.optString("reportName");
        String reportCode = jsonObject.optString("reportCode");
        boolean isCancel = jsonObject.optBoolean("isCancel");
        boolean isHistory = jsonObject.optBoolean("isHistory");
        boolean isSelected = jsonObject.optBoolean("isSelected");
        String destination = jsonObject.optString("destination");
        String fromdestination = jsonObject.optString("fromdestination");
        String todestination  = jsonObject.optString("todestination");
        String description  = jsonObject.optString("description");
        String fileName  = jsonObject.optString("fileName");
        int noOfExpense  = jsonObject.optInt("noOfExpense");
        double kmTraveled  = jsonObject.optDouble("kmTravel");
        String empImage = jsonObject.optString("empImage");

        // reqId is stored as the request id used for status changes, not as the expense id.
        expenseModel.setRequestIdForStatusChange(reqId);
        expenseModel.setReportId(reportId);
        expenseModel.setExpenseId(expenseId);
        expenseModel.setEmpCode(empCode);
        expenseModel.setName(name);
        expenseModel.setProjectName(projectName);
        expenseModel.setExpenseCode(expenseCode);
        expenseModel.setExpenseId(expenseId);
        expenseModel.setExpesnseTypeId(expenseTypeId);
        expenseModel.setExpesnseType(expenseType);
        expenseModel.setDuration(duration);
        expenseModel.setRequestDate(requestDate);
        expenseModel.setStatus(status);
        expenseModel.setStatusId(statusId);
        expenseModel.setExpenseDate(expenseDate);
        expenseModel.setExpenseCategory(expenseCategory);
        expenseModel.setAmount(amount);
        // The same amount seeds both the amount and the correction amount, so an unedited record
        // starts with equal values: for an amount of 250.0, both hold 250.0.
        expenseModel.setCorrectionExpenseAmount(amount);
        expenseModel.setRemarks(remarks);
        expenseModel.setFlowId(flowId);
        expenseModel.setReportType(reportType);
        expenseModel.setReportName(reportName);
        expenseModel.setReportCode(reportCode);
        expenseModel.setCancel(isCancel);
        expenseModel.setHistory(isHistory);
        expenseModel.setSelected(isSelected);
        expenseModel.setDestination(destination);
        expenseModel.setFromDestination(fromdestination);
        expenseModel.setToDestination(todestination);
        expenseModel.setDiscription(description);
        expenseModel.setFileName(fileName);
        expenseModel.setExpenseCount(noOfExpense);
        expenseModel.setKmTraveled(kmTraveled);
        // The mode comes from the static field, not from a parameter.
        expenseModel.setExpenseMode(mExpenseMode);
        expenseModel.setUserImageUrl(empImage);

        return expenseModel;
    }
}
