/*
 * Converts JSON array responses from approval and attendance-request services into lists of
 * ApprovalModel or AttendanceCorrectionModel. Each of the four methods parses the text as a JSON
 * array and builds one model per element, reading fields with optString and in one place
 * optBoolean. It appends each model to the list the caller passes in, so results from several
 * calls can be merged into one list. Three methods stamp a caller-supplied request type on every
 * item, and the two mark-attendance methods derive a status id through
 * Constansts.getRequestStatusId. Failures are logged with WriteLog and the list is returned as
 * built so far.
 */
package com.ixsaria.hronecloud.webservice;

import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.model.AttendanceCorrectionModel;
import com.ixsaria.hronecloud.util.Constansts;
import com.ixsaria.hronecloud.util.WriteLog;

import java.util.ArrayList;

import org.json.JSONArray;

public class AttendanceOdParser {

	/**
	 * Tag passed to WriteLog.e for every exception caught in this class.
	 */
	private static final String TAG = "LeaveParser";

	/**
	 * Appends one ApprovalModel per array element to mList and returns the same list. No list is
	 * created here, so mList must not be null: a null list makes the first add throw, and the
	 * catch logs it and returns null. The request type comes from each element's "requestType" key
	 * rather than from a parameter.
	 */
	public static ArrayList<ApprovalModel> getAttendaceOdApproverParserForMerge(
			String result, ArrayList<ApprovalModel> mList) {
		try {
			if (result != null && !result.isEmpty()) {
				// Malformed text makes the constructor throw; the catch logs it and mList is
				// returned unchanged.
				JSONArray mainArray = new JSONArray(result);

				if (mainArray != null && mainArray.length() > 0) {
					for (int i = 0; i < mainArray.length(); i++) {
						ApprovalModel approvalRequestModel = new ApprovalModel();

						// Each field re-fetches element i with getJSONObject, so a non-object
						// element throws on the first fetch and ends the loop, keeping earlier
						// items. Two ids are read: "reqid" goes to setRequestIdForStatusChange and
						// "requestId" to setRequestId, and they must not be swapped when keys
						// change.
						String requestIdForStatusChange = mainArray
								.getJSONObject(i).optString("reqid");
						String requestId = mainArray.getJSONObject(i).optString(
								"requestId");
						String empCode = mainArray.getJSONObject(i).optString(
								"empCode");
						String empName = mainArray.getJSONObject(i).optString(
								"name");
						// The "leaveCode" and "leaveName" keys fill the model's generic request
						// code and name fields.
						String requestCode = mainArray.getJSONObject(i)
								.optString("leaveCode");
						String requestName = mainArray.getJSONObject(i)
								.optString("leaveName");
						String fromDateStr = mainArray.getJSONObject(i)
								.optString("fromDate");
						String fromDateHalfStr = mainArray.getJSONObject(i)
								.optString("fromDateHalf");
						String toDateStr = mainArray.getJSONObject(i)
								.optString("toDate");
						String toDateHalfStr = mainArray.getJSONObject(i)
								.optString("toDateHalf");
						String leaveDays = mainArray.getJSONObject(i)
								.optString("leaveDays");
						String status = mainArray.getJSONObject(i).optString(
								"status");
						String requestStatusIdStr = mainArray.getJSONObject(i)
								.optString("statusId");
						String requestDate = mainArray.getJSONObject(i)
								.optString("requestDate");
						String isCancelLeaveStr = mainArray.getJSONObject(i)
								.optString("isCancelLeave");
						String isHistoryStr = mainArray.getJSONObject(i)
								.optString("isHistory");
						String attachmentLink = mainArray.getJSONObject(i)
								.optString("attachmentLink");
						String reason = mainArray.getJSONObject(i).optString(
								"reason");
						String remarks = mainArray.getJSONObject(i).optString(
								"remarks");
						String flowId = mainArray.getJSONObject(i).optString(
								"flowid");
						String cancelRequestId = mainArray.getJSONObject(i)
								.optString("cancelRequestId");
						String checkIn = mainArray.getJSONObject(i).optString(
								"checkIn");
						String checkOut = mainArray.getJSONObject(i).optString(
								"checkOut");
						String timeIn = mainArray.getJSONObject(i).optString(
								"timeIn");
						String timeOut = mainArray.getJSONObject(i).optString(
								"timeOut");
						String odType = mainArray.getJSONObject(i).optString(
								"odType");
						String requestTypeStr = mainArray.getJSONObject(i)
								.optString("requestType");
						String requestMode = mainArray.getJSONObject(i)
								.optString("requestMode");
						String location = mainArray.getJSONObject(i)
								.optString("location");
						String userImageUrl = mainArray.getJSONObject(i)
								.optString("empImage");
						mainArray.getJSONObject(i)
								.optString("RequestDateTime");
						String leaveCodeId = mainArray.getJSONObject(i)
								.optString("leaveCodeId");
						String date = mainArray.getJSONObject(i)
								.optString("date");
						String workSchedule = mainArray.getJSONObject(i)
								.optString("workSchedule");
						String shift = mainArray.getJSONObject(i).optString(
								"shift");
						// Benefit hours, shift and work schedule are kept as raw strings; no
						// parsing or range check happens here.
						String benefitHoursStr = mainArray.getJSONObject(i)
								.optString("benefitHours");

						approvalRequestModel
								.setRequestIdForStatusChange(requestIdForStatusChange);
						approvalRequestModel.setRequestId(requestId);
						approvalRequestModel.setEmpCode(empCode);
						approvalRequestModel.setName(empName);
						approvalRequestModel.setRequestCode(requestCode);
						approvalRequestModel.setRequestName(requestName);
						approvalRequestModel.setFromDate(fromDateStr);
						approvalRequestModel.setFromDateHalf(fromDateHalfStr);
						approvalRequestModel.setToDate(toDateStr);
						approvalRequestModel.setToDateHalf(toDateHalfStr);
						approvalRequestModel.setLeaveNoDays(leaveDays);
						approvalRequestModel.setStatus(status);
						approvalRequestModel
								.setRequestStatusId(requestStatusIdStr);
						approvalRequestModel.setRequestDate(requestDate);
						approvalRequestModel
								.setIsCancelLeave(isCancelLeaveStr);
						approvalRequestModel.setIsHistory(isHistoryStr);
						approvalRequestModel.setAttachmentLink(attachmentLink);
						approvalRequestModel.setReason(reason);
						approvalRequestModel.setRemarks(remarks);
						approvalRequestModel.setFlowId(flowId);
						approvalRequestModel.setCheckIn(checkIn);
						approvalRequestModel.setCheckOut(checkOut);
						approvalRequestModel
								.setCancelRequestId(cancelRequestId);
						approvalRequestModel.setCheckIn(checkIn);
						approvalRequestModel.setCheckOut(checkOut);
						approvalRequestModel.setTimeIn(timeIn);
						approvalRequestModel.setTimeOut(timeOut);
						approvalRequestModel.setOdType(odType);
						approvalRequestModel.setRequestType(requestTypeStr);
						approvalRequestModel.setRequstMode(requestMode);
						approvalRequestModel.setLocation(location);
						approvalRequestModel.setUserImageUrl(userImageUrl);
						approvalRequestModel.setLeaveCodeId(leaveCodeId);
						approvalRequestModel.setDate(date);
						approvalRequestModel.setWorkSchedule(workSchedule);
						approvalRequestModel.setShift(shift);
						approvalRequestModel.setBenefitHours(benefitHoursStr);

						mList.add(approvalRequestModel);
					}
				}

			}

		} catch (Exception e) {

			WriteLog.e(TAG, e.getMessage());
		}
		return mList;
	}

	/**
	 * Parses mark-attendance punches into ApprovalModel items appended to mList, which must be
	 * non-null as in the method above. Every item gets the caller's requestTypeRorMarkAttendace
	 * instead of a type read from JSON. The keys use this service's own spelling ("requestid",
	 * "empcode", "depT_DESC") and must match it exactly.
	 */
	public static ArrayList<ApprovalModel> getMarkAttendaceForMerge(
			String result, ArrayList<ApprovalModel> mList,
			String requestTypeRorMarkAttendace, String statusPending) {
		try {
			if (result != null && !result.isEmpty()) {
				JSONArray mainArray = new JSONArray(result);

				if (mainArray != null && mainArray.length() > 0) {
					for (int i = 0; i < mainArray.length(); i++) {
						ApprovalModel approvalRequestModel = new ApprovalModel();

						String requestIdForStatusChange = mainArray
								.getJSONObject(i).optString("id");
						String requestId = mainArray.getJSONObject(i).optString(
								"requestid");
						String empCode = mainArray.getJSONObject(i).optString(
								"empcode");
						String empName = mainArray.getJSONObject(i).optString(
								"name");
						// The punch time is stored as the from-date, while "todate" fills the
						// to-date.
						String fromDateStr = mainArray.getJSONObject(i)
								.optString("punchtime");
						String toDateStr = mainArray.getJSONObject(i)
								.optString("todate");
						String status = mainArray.getJSONObject(i).optString(
								"status");
						// Besides null, the check catches the empty string optString gives for a
						// missing key and the literal text "null"; each is replaced by the
						// caller's statusPending. Example: status "" with statusPending "Pending"
						// stores "Pending" and looks up the id for it.
						if (status == null || status.equalsIgnoreCase("null")
								|| status.isEmpty()) {
							status = statusPending;
						}

						// The status id is derived from the status text, so the defaulting above
						// must run first; no "statusId" key is read in this method.
						String requestStatusId = Constansts
								.getRequestStatusId(status);// give the status
															// id
						String deptDesc = mainArray.getJSONObject(i).optString(
								"depT_DESC");
						String desigDesc = mainArray.getJSONObject(i)
								.optString("desiG_DESC");
						String longitude = mainArray.getJSONObject(i)
								.optString("longitude");
						String latitude = mainArray.getJSONObject(i)
								.optString("latitude");
						String location = mainArray.getJSONObject(i)
								.optString("location");
						String imagePathFirst = mainArray.getJSONObject(i)
								.optString("emP_PHOTO_PATH");
						String imagePathSescond = mainArray.getJSONObject(i)
								.optString("emP_PHOTO_PATH_2");
						String puncH_SOURCE = mainArray.getJSONObject(i)
								.optString("puncH_SOURCE");
						String iS_WORKFLOW = mainArray.getJSONObject(i)
								.optString("iS_WORKFLOW");

						// The response's "id" becomes the status-change id and "requestid" the
						// request id.
						approvalRequestModel
								.setRequestIdForStatusChange(requestIdForStatusChange);// id
						approvalRequestModel.setRequestId(requestId);// requestid
						approvalRequestModel.setEmpCode(empCode);
						approvalRequestModel.setName(empName);
						approvalRequestModel.setFromDate(fromDateStr);
						approvalRequestModel.setToDate(toDateStr);
						approvalRequestModel.setStatus(status);
						approvalRequestModel
								.setRequestStatusId(requestStatusId);
						approvalRequestModel.setLongitude(longitude);
						approvalRequestModel.setLatitude(latitude);
						// The "location" text is stored as the location address, and the
						// coordinates stay as strings.
						approvalRequestModel.setLocationAddress(location);
						approvalRequestModel.setPuncH_SOURCE(puncH_SOURCE);
						approvalRequestModel.setiS_WORKFLOW(iS_WORKFLOW);
						approvalRequestModel
								.setRequestType(requestTypeRorMarkAttendace);
						approvalRequestModel.setDepT_DESC(deptDesc);
						approvalRequestModel.setDesiG_DESC(desigDesc);
						approvalRequestModel.setEmP_PHOTO_PATH(imagePathFirst);
						approvalRequestModel
								.setEmP_PHOTO_PATH_2(imagePathSescond);

						mList.add(approvalRequestModel);
					}
				}

			}

		} catch (Exception e) {

			WriteLog.e(TAG, e.getMessage());
		}
		return mList;
	}

	/**
	 * MEthod to get the data from the server response
	 *
	 * @param result
	 * @param mList
	 * @param requestType
	 * @return
	 */
	public static ArrayList<AttendanceCorrectionModel> getAttendanceOdParserForMerge(
			String result, ArrayList<AttendanceCorrectionModel> mList,
			String requestType) {
		// Reads the same keys as getAttendaceOdApproverParserForMerge but builds
		// AttendanceCorrectionModel items and takes the request type from the caller.
		// "isCancelLeave" is read with optBoolean, which gives false when the key is missing. The
		// "date" key is stored as the request date-time. mList must be non-null, as in the methods
		// above.
		try {
			if (result != null && !result.isEmpty()) {
				JSONArray mainArray = new JSONArray(result);

				if (mainArray != null && mainArray.length() > 0) {
					for (int i = 0; i < mainArray.length(); i++) {
						// As above, a non-object element makes getJSONObject throw and stops the
						// loop, with earlier items kept in mList.
						AttendanceCorrectionModel approvalRequestModel = new AttendanceCorrectionModel();

						String requestIdForStatusChange = mainArray
								.getJSONObject(i).optString("reqid");
						String requestId = mainArray.getJSONObject(i).optString(
								"requestId");
						String empCode = mainArray.getJSONObject(i).optString(
								"empCode");
						String empName = mainArray.getJSONObject(i).optString(
								"name");
						String requestCode = mainArray.getJSONObject(i)
								.optString("leaveCode");
						String requestName = mainArray.getJSONObject(i)
								.optString("leaveName");
						String fromDateStr = mainArray.getJSONObject(i)
								.optString("fromDate");
						String fromDateHalfStr = mainArray.getJSONObject(i)
								.optString("fromDateHalf");
						String toDateStr = mainArray.getJSONObject(i)
								.optString("toDate");
						String toDateHalfStr = mainArray.getJSONObject(i)
								.optString("toDateHalf");
						String leaveDays = mainArray.getJSONObject(i)
								.optString("leaveDays");
						String status = mainArray.getJSONObject(i).optString(
								"status");
						// Here the status id is taken as given from "statusId" rather than derived
						// from the status text.
						String requestStatusIdStr = mainArray.getJSONObject(i)
								.optString("statusId");
						String requestDate = mainArray.getJSONObject(i)
								.optString("requestDate");
						boolean isCancelLeaveStr = mainArray.getJSONObject(i)
								.optBoolean("isCancelLeave");
						String isHistoryStr = mainArray.getJSONObject(i)
								.optString("isHistory");
						String attachmentLink = mainArray.getJSONObject(i)
								.optString("attachmentLink");
						String reason = mainArray.getJSONObject(i).optString(
								"reason");
						String remarks = mainArray.getJSONObject(i).optString(
								"remarks");
						String flowId = mainArray.getJSONObject(i).optString(
								"flowid");
						String checkIn = mainArray.getJSONObject(i).optString(
								"checkIn");
						String checkOut = mainArray.getJSONObject(i).optString(
								"checkOut");
						String cancelRequestId = mainArray.getJSONObject(i)
								.optString("cancelRequestId");
						String timeIn = mainArray.getJSONObject(i).optString(
								"timeIn");
						String timeOut = mainArray.getJSONObject(i).optString(
								"timeOut");
						String odType = mainArray.getJSONObject(i).optString(
								"odType");
						String requestMode = mainArray.getJSONObject(i)
								.optString("requestMode");
						String location = mainArray.getJSONObject(i)
								.optString("location");
						String userImageUrl = mainArray.getJSONObject(i)
								.optString("empImage");
						String date = mainArray.getJSONObject(i)
								.optString("date");

						approvalRequestModel
								.setRequestIdForStatusChange(requestIdForStatusChange);
						approvalRequestModel.setRequestId(requestId);
						approvalRequestModel.setEmpCode(empCode);
						approvalRequestModel.setName(empName);
						approvalRequestModel.setRequestCode(requestCode);
						approvalRequestModel.setRequestName(requestName);
						approvalRequestModel.setFromDate(fromDateStr);
						approvalRequestModel.setFromDateHalf(fromDateHalfStr);
						approvalRequestModel.setToDate(toDateStr);
						approvalRequestModel.setToDateHalf(toDateHalfStr);
						approvalRequestModel.setLeaveNoDays(leaveDays);
						approvalRequestModel.setStatus(status);
						approvalRequestModel
								.setRequestStatusId(requestStatusIdStr);
						approvalRequestModel.setRequestDate(requestDate);
						approvalRequestModel.setCancelLeave(isCancelLeaveStr);
						approvalRequestModel.setIsHistory(isHistoryStr);
						approvalRequestModel.setAttachmentLink(attachmentLink);
						approvalRequestModel.setReason(reason);
						approvalRequestModel.setRemarks(remarks);
						approvalRequestModel.setFlowId(flowId);
						approvalRequestModel.setCancelRequestId(cancelRequestId);
						approvalRequestModel.setCheckIn(checkIn);
						approvalRequestModel.setCheckOut(checkOut);
						approvalRequestModel.setTimeIn(timeIn);
						approvalRequestModel.setTimeOut(timeOut);
						approvalRequestModel.setOdType(odType);
						approvalRequestModel.setRequestType(requestType);
						approvalRequestModel.setRequstMode(requestMode);
						approvalRequestModel.setLocation(location);
						approvalRequestModel.setRequestDateTime(date);
						approvalRequestModel.setUserImageUrl(userImageUrl);

						mList.add(approvalRequestModel);
					}
				}

			}

		} catch (Exception e) {

			WriteLog.e(TAG, e.getMessage());
		}
		return mList;
	}

	/**
	 * Builds AttendanceCorrectionModel items for mark-attendance records, with the caller's
	 * request type on each; mList must be non-null. Unlike getMarkAttendaceForMerge, the status
	 * has no default, so an empty or "null" status text goes straight to
	 * Constansts.getRequestStatusId.
	 */
	public static ArrayList<AttendanceCorrectionModel> getMarkAttendaceDataParser(
			String result, ArrayList<AttendanceCorrectionModel> mList,
			String requestTypeRorMarkAttendace) {
		try {
			if (result != null && !result.isEmpty()) {
				JSONArray mainArray = new JSONArray(result);

				if (mainArray != null && mainArray.length() > 0) {
					for (int i = 0; i < mainArray.length(); i++) {
						AttendanceCorrectionModel approvalRequestModel = new AttendanceCorrectionModel();

						String requestId = mainArray.getJSONObject(i).optString(
								"requestid");
						String empCode = mainArray.getJSONObject(i).optString(
								"empcode");
						String empName = mainArray.getJSONObject(i).optString(
								"name");
						// "fromdate" and "punchtime" are separate keys here: the first fills the
						// from-date and the second is stored as the request date-time.
						String fromDateStr = mainArray.getJSONObject(i)
								.optString("fromdate");
						String toDateStr = mainArray.getJSONObject(i)
								.optString("todate");
						String status = mainArray.getJSONObject(i).optString(
								"status");
						String requestStatusId = Constansts
								.getRequestStatusId(status);// give the status
															// id
						String punchTime = mainArray.getJSONObject(i)
								.optString("punchtime");
						String longitude = mainArray.getJSONObject(i)
								.optString("longitude");
						String latitude = mainArray.getJSONObject(i)
								.optString("latitude");
						String location = mainArray.getJSONObject(i)
								.optString("location");
						// Punch source, workflow flag and both photo paths are copied as strings
						// with no checks.
						String puncH_SOURCE = mainArray.getJSONObject(i)
								.optString("puncH_SOURCE");
						String iS_WORKFLOW = mainArray.getJSONObject(i)
								.optString("iS_WORKFLOW");
						String emP_PHOTO_PATH = mainArray.getJSONObject(i)
								.optString("emP_PHOTO_PATH");
						String emP_PHOTO_PATH_2 = mainArray.getJSONObject(i)
								.optString("emP_PHOTO_PATH_2");

						approvalRequestModel.setRequestId(requestId);// requestid
						approvalRequestModel.setEmpCode(empCode);
						approvalRequestModel.setName(empName);
						approvalRequestModel.setFromDate(fromDateStr);
						approvalRequestModel.setToDate(toDateStr);
						approvalRequestModel.setStatus(status);
						approvalRequestModel
								.setRequestStatusId(requestStatusId);
						approvalRequestModel.setRequestDateTime(punchTime);
						// On this model, longitude and location go through setLongitue and
						// setAddress, not the setLongitude and setLocationAddress used on
						// ApprovalModel.
						approvalRequestModel.setLongitue(longitude);
						approvalRequestModel.setLatitude(latitude);
						approvalRequestModel.setAddress(location);
						approvalRequestModel.setPunchSource(puncH_SOURCE);
						approvalRequestModel.setiS_WORKFLOW(iS_WORKFLOW);
						approvalRequestModel
								.setRequestType(requestTypeRorMarkAttendace);
						approvalRequestModel.setEmP_PHOTO_PATH(emP_PHOTO_PATH);
						approvalRequestModel
								.setEmP_PHOTO_PATH_2(emP_PHOTO_PATH_2);

						mList.add(approvalRequestModel);
					}
				}

			}

		} catch (Exception e) {

			WriteLog.e(TAG, e.getMessage());
		}
		// Returns the caller's list with the new items appended; after a parse error, items added
		// before the failure stay.
		return mList;
	}
}
