/*
 * Turns a JSON array of leave records from a server response into model objects, one per array
 * element. getLeaveRequestParser builds a fresh list of LeaveHistoryModel.
 * getLeaveApproverParserForMerge appends ApprovalModel entries to a list the caller passes in, so
 * several responses can be gathered into one list. Both methods read nearly every field with
 * optString, so a missing key becomes an empty string rather than an error. Both catch any parse
 * failure, log its message through WriteLog and return whatever list they hold at that point.
 */
package com.ixsaria.hronecloud.webservice;

import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.model.LeaveHistoryModel;
import com.ixsaria.hronecloud.util.WriteLog;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds only static parsing methods and a log tag, so it keeps no state between calls.
 */
public class LeaveParser {

    // <editor-fold defaultstate="collapsed" desc="properties">
    private static final String TAG = "LeaveParser";

    // </editor-fold>

    public static ArrayList<LeaveHistoryModel> getLeaveRequestParser(String response) {
        // These locals are reassigned on every pass of the loop, so nothing from one element
        // carries into the next.
        String requestId, userEmpCode, empName, leaveTypeCode, leaveName, fromDate, toDate, noOfDays, leaveStatusName, leaveStatusId, requestDate, isCancelLeave = "0", isHistoryTrue, attachementLink, laevReason, cancelAppliedRemarks, cancelRequestId, flowId, Location;
        String timeFrm,timeTo,HalfDayType;

        // Stays null unless the array has at least one element, so callers get null, not an empty
        // list, for a null, empty or "[]" response and for text that is not a JSON array.
        ArrayList<LeaveHistoryModel> leaveHistoryList = null;
        try {
            // The nested checks skip parsing for null and for "", so those inputs never reach the
            // JSONArray constructor.
            if (response != null)
                if (!response.isEmpty()) {
                    // Throws JSONException when the text is not a JSON array, for example a single
                    // JSON object; the catch below then returns null because the list was not yet
                    // created.
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        // The list is created before the loop, so a failure on a later element
                        // still returns the records parsed before it.
                        leaveHistoryList = new ArrayList<>();
                        // getJSONObject(i) is called again for every field and throws if element i
                        // is not a JSON object, which ends the loop at that element.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LeaveHistoryModel leaveHistoryModel = new LeaveHistoryModel();
                            // optString gives "" for an absent key and the text form of a number
                            // or boolean, so these fields are filled even when the server omits
                            // them; keys are case-sensitive and must match the server exactly.
                            requestId = jsonArray.getJSONObject(i).optString("requestId");
                            userEmpCode = jsonArray.getJSONObject(i).optString("empCode");
                            empName = jsonArray.getJSONObject(i).optString("name");
                            leaveTypeCode = jsonArray.getJSONObject(i).optString("leaveCode");
                            leaveName = jsonArray.getJSONObject(i).optString("leaveName");
                            fromDate = jsonArray.getJSONObject(i).optString("fromDate");
                            // fromDateHalf and toDateHalf are stored as read, next to the dates
                            // they belong to.
                            timeFrm = jsonArray.getJSONObject(i).optString("fromDateHalf");
                            toDate = jsonArray.getJSONObject(i).optString("toDate");
                            timeTo = jsonArray.getJSONObject(i).optString("toDateHalf");
                            noOfDays = jsonArray.getJSONObject(i).optString("leaveDays");
                            leaveStatusName = jsonArray.getJSONObject(i).optString("status");
                            leaveStatusId = jsonArray.getJSONObject(i).optString("statusId");
                            requestDate = jsonArray.getJSONObject(i).optString("requestDate");
                            // optBoolean gives false when the key is missing; appending "" makes
                            // the text "true" or "false", which Boolean.parseBoolean turns back
                            // into the same value when the model is filled, e.g. true → "true" →
                            // true.
                            isCancelLeave = jsonArray.getJSONObject(i).optBoolean("isCancelLeave")+"";
                            isHistoryTrue = jsonArray.getJSONObject(i).optString("isHistory");
                            attachementLink = jsonArray.getJSONObject(i).optString("attachmentLink");
                            laevReason = jsonArray.getJSONObject(i).optString("reason");
                            cancelAppliedRemarks = jsonArray.getJSONObject(i).optString("remarks");
                            // The key is lowercase "flowid" even though the setter is setFlowId.
                            flowId = jsonArray.getJSONObject(i).optString("flowid");
                            cancelRequestId = jsonArray.getJSONObject(i).optString("cancelRequestId");
                            Location = jsonArray.getJSONObject(i).optString("location");
                            HalfDayType = jsonArray.getJSONObject(i).optString("HalfDayType");

                            // Values are copied one-to-one into the model; the key "name" ends up
                            // in setUserName and "remarks" in setRemarks.
                            leaveHistoryModel.setRequestId(requestId);
                            leaveHistoryModel.setEmpCode(userEmpCode);
                            leaveHistoryModel.setUserName(empName);
                            leaveHistoryModel.setLaevTypeCode(leaveTypeCode);
                            leaveHistoryModel.setLeaveName(leaveName);
                            leaveHistoryModel.setFromDate(fromDate);
                            leaveHistoryModel.setFromDateHalf(timeFrm);
                            leaveHistoryModel.setToDate(toDate);
                            leaveHistoryModel.setToDateHalf(timeTo);
                            leaveHistoryModel.setLeaveNoDays(noOfDays);
                            leaveHistoryModel.setLeaveStatusName(leaveStatusName);
                            leaveHistoryModel.setLeaveStatusId(leaveStatusId);
                            leaveHistoryModel.setRequestDate(requestDate);
                            // Converts the "true"/"false" text back to a boolean; any other text
                            // would give false.
                            leaveHistoryModel.setCancelLeave(Boolean.parseBoolean(isCancelLeave));
                            leaveHistoryModel.setIsHistoryTrue(isHistoryTrue);
                            leaveHistoryModel.setAttachementLink(attachementLink);
                            leaveHistoryModel.setLaevReason(laevReason);
                            leaveHistoryModel.setRemarks(cancelAppliedRemarks);
                            leaveHistoryModel.setFlowId(flowId);
                            leaveHistoryModel.setCancelRequestId(cancelRequestId);
                            leaveHistoryModel.setLocation(Location);

                            // Elements are added in array order, so list index i matches JSON
                            // element i up to any element that fails.
                            leaveHistoryList.add(leaveHistoryModel);
                        }
                    }
                }
        } catch (Exception e) {
            // Only the message is logged and nothing is rethrown, so the caller sees either null
            // or a list shorter than the array.
            WriteLog.e(TAG, e.getMessage());

        }

        // Null for empty input or an early failure, otherwise the list with one model per parsed
        // element.
        return leaveHistoryList;
    }

    /**
     * Appends one ApprovalModel per array element to approvalModels and returns that same list
     * object. A null list is replaced by a new one only when the array has elements; for a null,
     * empty or "[]" response the argument comes back untouched, null included. Example: a list
     * holding 3 entries and a response with 2 records returns the same list with 5 entries.
     */
    public static ArrayList<ApprovalModel> getLeaveApproverParserForMerge(String response, ArrayList<ApprovalModel> approvalModels) {
        String requestId, requestStatusId, empCode, name, requestCode, requestName, fromDate, toDate, timeFrm, timeTo, leaveNoDays, status, requestDate, isCancelLeave, isHisotry, attachmentLink, reason, remarks, empImage, flowId, cancelRequestId, RequestDateTime, timeIn, timeOut, odType, requestType, requestMode, Location, reqid;

        try {
            if (response != null)
                if (!response.isEmpty()) {
                    // Non-array text throws here, before the list is touched, so the caller's list
                    // is returned unchanged.
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        // Creating the list only at this point keeps a null argument null when
                        // there is nothing to add.
                        if (approvalModels == null) {
                            approvalModels = new ArrayList<>();
                        }
                        // Each element is read with getJSONObject(i), which throws on a non-object
                        // element and ends the loop there.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ApprovalModel approvalModel = new ApprovalModel();
                            reqid = jsonArray.getJSONObject(i).optString("reqid");
                            requestId = jsonArray.getJSONObject(i).optString("requestId");
                            empCode = jsonArray.getJSONObject(i).optString("empCode");
                            name = jsonArray.getJSONObject(i).optString("name");
                            requestCode = jsonArray.getJSONObject(i).optString("leaveCode");
                            requestName = jsonArray.getJSONObject(i).optString("leaveName");
                            fromDate = jsonArray.getJSONObject(i).optString("fromDate");
                            timeFrm = jsonArray.getJSONObject(i).optString("fromDateHalf");
                            toDate = jsonArray.getJSONObject(i).optString("toDate");
                            timeTo = jsonArray.getJSONObject(i).optString("toDateHalf");
                            leaveNoDays = jsonArray.getJSONObject(i).optString("leaveDays");
                            status = jsonArray.getJSONObject(i).optString("status");
                            requestStatusId = jsonArray.getJSONObject(i).optString("statusId");
                            requestDate = jsonArray.getJSONObject(i).optString("requestDate");
                            // isCancelLeave is kept as text here: optString turns a JSON boolean
                            // into "true" or "false" rather than reading a boolean with
                            // optBoolean.
                            isCancelLeave = jsonArray.getJSONObject(i).optString("isCancelLeave");
                            isHisotry = jsonArray.getJSONObject(i).optString("isHistory");
                            attachmentLink = jsonArray.getJSONObject(i).optString("attachmentLink");
                            reason = jsonArray.getJSONObject(i).optString("reason");
                            remarks = jsonArray.getJSONObject(i).optString("remarks");
                            flowId = jsonArray.getJSONObject(i).optString("flowid");
                            cancelRequestId = jsonArray.getJSONObject(i).optString("cancelRequestId");
                            // timeIn, timeOut, odType, requestType and requestMode are keys
                            // getLeaveRequestParser does not read; absent keys give "".
                            timeIn = jsonArray.getJSONObject(i).optString("timeIn");
                            timeOut = jsonArray.getJSONObject(i).optString("timeOut");
                            odType = jsonArray.getJSONObject(i).optString("odType");
                            requestType = jsonArray.getJSONObject(i).optString("requestType");
                            requestMode = jsonArray.getJSONObject(i).optString("requestMode");
                            Location = jsonArray.getJSONObject(i).optString("location");
                            empImage = jsonArray.getJSONObject(i).optString("EmpImage");
                            RequestDateTime = jsonArray.getJSONObject(i).optString("RequestDateTime");

                            // "reqid" and "requestId" are separate keys; reqid is the value stored
                            // for status changes, while requestId goes to setRequestId.
                            approvalModel.setRequestIdForStatusChange(reqid);

                            approvalModel.setRequestId(requestId);
                            approvalModel.setEmpCode(empCode);
                            approvalModel.setName(name);
                            approvalModel.setRequestCode(requestCode);
                            approvalModel.setRequestName(requestName);
                            approvalModel.setFromDate(fromDate);
                            approvalModel.setFromDateHalf(timeFrm);
                            approvalModel.setToDate(toDate);
                            approvalModel.setToDateHalf(timeTo);
                            approvalModel.setLeaveNoDays(leaveNoDays);
                            approvalModel.setStatus(status);
                            approvalModel.setRequestStatusId(requestStatusId);
                            approvalModel.setRequestDate(requestDate);
                            approvalModel.setIsCancelLeave(isCancelLeave);
                            approvalModel.setIsHistory(isHisotry);
                            approvalModel.setAttachmentLink(attachmentLink);
                            approvalModel.setReason(reason);
                            approvalModel.setRemarks(remarks);
                            approvalModel.setFlowId(flowId);
                            approvalModel.setCancelRequestId(cancelRequestId);
                            approvalModel.setTimeIn(timeIn);
                            approvalModel.setTimeOut(timeOut);

                            approvalModel.setOdType(odType);
                            approvalModel.setRequestType(requestType);
                            approvalModel.setRequstMode(requestMode);
                            approvalModel.setLocation(Location);

                            // The caller's list is changed in place, so entries added before a
                            // failing element stay in it after the catch.
                            approvalModels.add(approvalModel);
                        }
                    }
                }
        } catch (Exception e) {
            // The failure is logged and the partly extended list is still returned below.
            WriteLog.e(TAG, e.getMessage());

        }

        // The same list object that was passed in, or a new one if the argument was null and the
        // array had elements.
        return approvalModels;
    }
}
