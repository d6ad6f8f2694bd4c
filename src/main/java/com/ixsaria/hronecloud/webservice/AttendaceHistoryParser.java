/*
 * Turns server JSON text into lists of RawPunchesModel for attendance screens.
 * getUserAttendaceHistoryList parses a JSON array, maps each element through parseObject and
 * appends the results to the caller's list. getUserAttendaceDaySummary parses a JSON object and
 * hands it to parseDaySummary, which flattens up to four named arrays into one list and tags each
 * item with a day type code. Parse errors are logged through WriteLog rather than thrown, so
 * callers receive a partial list or, for the day summary, null.
 */
package com.ixsaria.hronecloud.webservice;

import com.ixsaria.hronecloud.model.RawPunchesModel;
import com.ixsaria.hronecloud.util.WriteLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendaceHistoryParser {
	/**
	 * Tag passed to WriteLog.e for every exception caught in this class.
	 */
	private static final String TAG = "AttendaceHistoryParser";
	
	/**
	 * Appends to mList rather than replacing it, so repeated calls accumulate items. A null mList
	 * is replaced with a new list; otherwise the same list object comes back. Example: a result of
	 * two objects adds two items, while "[]" or null leaves the list as it was.
	 */
	public static ArrayList<RawPunchesModel> getUserAttendaceHistoryList(String result, ArrayList<RawPunchesModel> mList){
		try {
			if(mList==null){
				mList = new ArrayList<RawPunchesModel>();
			}
			if (result!=null && !result.isEmpty()) {
				// Text that is not a JSON array makes the constructor throw; the catch logs it and
				// the list is returned unchanged.
				JSONArray mainArray = new JSONArray(result);
				
				if (mainArray != null && mainArray.length() > 0) {
					// If an element is not a JSON object, getJSONObject throws and the loop stops;
					// items already added for earlier elements stay in the list.
					for (int i = 0; i < mainArray.length(); i++) {
						JSONObject itemOBJ = mainArray.getJSONObject(i);
						RawPunchesModel item = parseObject(itemOBJ);
						mList.add(item);
					}
				}
				
			}

		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return mList;
	}
	
	/**
	 * This method is used to get the attendance History parser 
	 * @param object
	 * @return
	 */
	public static RawPunchesModel parseObject(JSONObject object){
		// Every field is read with optString, so a missing key yields an empty string instead of
		// throwing. Key names such as "wokrSchedule" must match the server's JSON exactly or the
		// field silently comes back empty.
		RawPunchesModel rawPunchesItem = new RawPunchesModel();
		String lnTimeStr = object.optString("inTime");
		String lnOutTimeStr = object.optString("outTime");
		String totalWorkingHoursStr = object.optString("workingHour");
		String shiftNameStr = object.optString("shift");
		String workSheduleStr = object.optString("wokrSchedule");
		String attendaceDateStr = object.optString("attendanceDate");
		String workSheduleDiscription = object.optString("wrkScheduleDesc");
		
		rawPunchesItem.setTimeIn(lnTimeStr);
		rawPunchesItem.setTimeOut(lnOutTimeStr);
		rawPunchesItem.setWorkingHours(totalWorkingHoursStr);
		rawPunchesItem.setShift(shiftNameStr);
		rawPunchesItem.setWorkShedule(workSheduleStr);
		rawPunchesItem.setAttendaceDate(attendaceDateStr);
		rawPunchesItem.setWorkSheduleDiscription(workSheduleDiscription);
		
		return rawPunchesItem;
	}
	
	/**
	 * This method is used to get the attendance Day summary
	 * @param result
	 * @return
	 */
	public static ArrayList<RawPunchesModel> getUserAttendaceDaySummary(String result){
		// Stays null unless a non-empty result parses as a JSON object, so callers must handle a
		// null return for null, empty or malformed input.
		ArrayList<RawPunchesModel> mList = null;
		try {
			if (result!=null && !result.isEmpty()) {
				JSONObject mainOBJ = new JSONObject(result);
				mList = parseDaySummary(mainOBJ);
				
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}	
		return mList;
	}
	
	/**
	 * Flattens the four arrays into one list in a fixed order: every myTable row, then myTable1,
	 * myTable2 and myTable3 rows, each tagged by setAttendaceDayType with "L", "O", "AR" or "R". A
	 * missing array is skipped, and elements that are not objects add nothing. Example: two
	 * myTable rows and one myTable3 row give three items typed L, L, R. Fields a table does not
	 * read are left unset.
	 */
	public static ArrayList<RawPunchesModel> parseDaySummary(JSONObject jsonOBJ){
		ArrayList<RawPunchesModel> mList = new ArrayList<RawPunchesModel>();

		//myTable
		JSONArray myTableArray = jsonOBJ.optJSONArray("myTable");
		if (myTableArray!=null) {
			for (int i = 0; i < myTableArray.length(); i++) {
				// A new model is made for each index but added only when the element is an object.
				RawPunchesModel item = new RawPunchesModel();
				JSONObject myTableOBJ = myTableArray.optJSONObject(i);
				if (myTableOBJ!=null) {
					String fromDate = myTableOBJ.optString("fromDate");
					String toDate = myTableOBJ.optString("toDate");
					String leaveCode = myTableOBJ.optString("leavE_CODE");
					String discription = myTableOBJ.optString("description");
					String reason = myTableOBJ.optString("reason");
					
					item.setFromDate(fromDate);
					item.setTodate(toDate);
					item.setLeaveCode(leaveCode);
					item.setDiscription(discription);
					item.setReason(reason);
					item.setAttendaceDayType("L");
					
					mList.add(item);
				}
			}
		
		}
		
		//myTable1
		JSONArray myTable1Array = jsonOBJ.optJSONArray("myTable1");
		if (myTable1Array!=null) {
			for (int i = 0; i < myTable1Array.length(); i++) {
				RawPunchesModel item = new RawPunchesModel();
				JSONObject myTable1OBJ = myTable1Array.optJSONObject(i);
				if (myTable1OBJ!=null) {
					String odDate = myTable1OBJ.optString("oD_DATE");
					String odTimeIn = myTable1OBJ.optString("oD_TIME_IN");
					String odTimeOut = myTable1OBJ.optString("oD_TIME_OUT");
					String odType = myTable1OBJ.optString("oD_TYPE");
					String discription = myTable1OBJ.optString("description");
					String reason = myTable1OBJ.optString("reason");
					
					item.setAttendaceDate(odDate);
					item.setTimeIn(odTimeIn);
					item.setTimeOut(odTimeOut);
					item.setOdType(odType);
					item.setDiscription(discription);
					item.setReason(reason);
					item.setAttendaceDayType("O");
					
					mList.add(item);
				}
			}
		
		}
		
		//myTable2
		JSONArray myTable2Array = jsonOBJ.optJSONArray("myTable2");
		if (myTable2Array!=null) {
			for (int i = 0; i < myTable2Array.length(); i++) {
				RawPunchesModel item = new RawPunchesModel();
				JSONObject myTable2OBJ = myTable2Array.optJSONObject(i);
				if (myTable2OBJ!=null) {
					// Regularization rows use their own key names for the date and times but store
					// them in the same date and in/out fields as the OD rows.
					String regularizeDate = myTable2OBJ.optString("regularizE_DATE");
					String inTime = myTable2OBJ.optString("aR_TIME_IN");
					String outTime = myTable2OBJ.optString("aR_TIME_OUT");
					String discription = myTable2OBJ.optString("description");
					String reason = myTable2OBJ.optString("reason");
					
					item.setAttendaceDate(regularizeDate);
					item.setTimeIn(inTime);
					item.setTimeOut(outTime);
					item.setDiscription(discription);
					item.setReason(reason);
					item.setAttendaceDayType("AR");
					
					mList.add(item);
				}
			}
		
		}
		
		//myTable3
		JSONArray myTable3Array = jsonOBJ.optJSONArray("myTable3");
		if (myTable3Array!=null) {
			for (int i = 0; i < myTable3Array.length(); i++) {
				RawPunchesModel item = new RawPunchesModel();
				JSONObject myTable3OBJ = myTable3Array.optJSONObject(i);
				if (myTable3OBJ!=null) {
					// Punch rows carry a single time, stored with setPunchTime rather than the
					// in/out setters, plus location, source and two image values.
					String trndate = myTable3OBJ.optString("trndate");
					String time = myTable3OBJ.optString("time");
					String reason = myTable3OBJ.optString("reason");
					String location = myTable3OBJ.optString("location");
					String punchSouce = myTable3OBJ.optString("puncH_SOURCE");
					String profilePhoto = myTable3OBJ.optString("profilePhoto");
					String otherProfilePhoto = myTable3OBJ.optString("otherProfilePhoto");
					
					item.setAttendaceDate(trndate);
					item.setPunchTime(time);
					item.setReason(reason);
					item.setLocationAddress(location);
					item.setPunchSource(punchSouce);
					item.setEmpImageFirst(profilePhoto);
					item.setEmpImageSecond(otherProfilePhoto);
					item.setAttendaceDayType("R");
					
					mList.add(item);
				}
			}
		
		}
		
		// Returns an empty list, never null, when none of the four arrays is present.
		return mList;
	}
}
