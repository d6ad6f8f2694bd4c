/*
 * Converts JSON arrays returned by the travel web services into lists of TravelModel,
 * TravelItineraryModel and HotelBoardingItineraryModel objects. getTravelParser parses a raw
 * response string itself. The itinerary and hotel/boarding methods take an already-parsed
 * JSONArray. Each method reads fields with the org.json opt getters, so a missing key becomes an
 * empty string, false or NaN instead of an error. It copies the values into a fresh model through
 * its setters and appends that model to the caller's list. Any exception is logged under TAG and
 * the list built so far is returned, so callers can receive a partial list rather than an
 * exception.
 */
package com.ixsaria.hronecloud.webservice;

import com.ixsaria.hronecloud.model.travel.HotelBoardingItineraryModel;
import com.ixsaria.hronecloud.model.travel.TravelItineraryModel;
import com.ixsaria.hronecloud.model.travel.TravelModel;
import com.ixsaria.hronecloud.util.WriteLog;

import java.util.ArrayList;

import org.json.JSONArray;

public class TravelParser {
    /**
     * Log tag passed with the message of each exception caught by the three parse methods.
     */
    private final static String TAG="LeaveParser";
    /**
     * Appends one TravelModel per element of the top-level JSON array in response to arrayList and
     * returns that list. mainStatus is the status given to records whose own status field is empty
     * or absent. A null or empty response, or an empty array, returns arrayList untouched. That is
     * still null if the caller passed null, because the null check below is only reached once
     * there is at least one element.
     */
    public static ArrayList<TravelModel> getTravelParser(String response,ArrayList<TravelModel> arrayList,String mainStatus) {
        try{
            if(response==null||response.isEmpty()) {
                return arrayList;
            }
            // Throws JSONException if response is not a JSON array, for example a JSON object or
            // plain text. The catch then returns arrayList exactly as it was passed in, possibly
            // null.
            JSONArray result1 = new JSONArray(response);
            if(result1.length()<=0){
                return arrayList;
            }
            // Reached only for a non-empty array, so a caller passing null gets a new list from
            // here on.
            if(arrayList==null) {
                arrayList = new ArrayList<>();
            }
            // Each element must be a JSON object. getJSONObject throws on anything else, which
            // ends the loop with only the earlier elements' models in the list.
            for (int position = 0; position < result1.length(); position++) {
                TravelModel modelLeaveRequesLeaves = new TravelModel();
                // optString returns an empty string for a missing key, so a record without
                // travelPlanId is still added, with an empty id, instead of being skipped.
                String travelPlanId = result1.getJSONObject(position).optString("travelPlanId");
                String requestStatusId = result1.getJSONObject(position).optString("requestStatusId");
                String workFlowId = result1.getJSONObject(position).optString("workFlowId");
                String travelPlanCode = result1.getJSONObject(position).optString("travelPlanCode");
                // optBoolean returns false when the key is missing, so absent flags such as
                // isModified, isException, isBudgeted and isCancelled read as false.
                boolean isModified = result1.getJSONObject(position).optBoolean("isModified");
                String travelPlan = result1.getJSONObject(position).optString("travelPlan");
                String travelPlanType = result1.getJSONObject(position).optString("travelPlanType");
                boolean isException= result1.getJSONObject(position).optBoolean("isException");
                String requestDate = result1.getJSONObject(position).optString("requestDate");
                // optDouble yields NaN when the key is missing or its value can't be read as a
                // number. Every comparison with NaN is false and arithmetic stays NaN, so later
                // code sees NaN here rather than zero.
                double advanceAmount = result1.getJSONObject(position).optDouble("advanceAmount");
                String employee = result1.getJSONObject(position).optString("employee");
                String duration = result1.getJSONObject(position).optString("duration");
                boolean isBudgeted = result1.getJSONObject(position).optBoolean("isBudgeted");
                boolean isCancelled = result1.getJSONObject(position).optBoolean("isCancelled");
                double bookingBudgetedAmount= result1.getJSONObject(position).optDouble("bookingBudgetedAmount");
                double hotelBudgetedAmount = result1.getJSONObject(position).optDouble("hotelBudgetedAmount");
                String travelPlanStatus = result1.getJSONObject(position).optString("travelPlanStatus");
                String status= result1.getJSONObject(position).optString("status");
                String currencyID = result1.getJSONObject(position).optString("currencyID");
                String from = result1.getJSONObject(position).optString("from");
                String to = result1.getJSONObject(position).optString("to");
                String description = result1.getJSONObject(position).optString("description");
                String policyID= result1.getJSONObject(position).optString("policyID");
                String itiPolicyID= result1.getJSONObject(position).optString("itiPolicyID");
                double advanceAmountBase= result1.getJSONObject(position).optDouble("advanceAmountBase");
                // currencyRate is kept as the raw string, while advanceAmountBase and the other
                // amounts are read as doubles.
                String currencyRate = result1.getJSONObject(position).optString("currencyRate");
                String projectCode = result1.getJSONObject(position).optString("projectCode");
                modelLeaveRequesLeaves.setTravelPlanId(travelPlanId);
                modelLeaveRequesLeaves.setRequestStatusId(requestStatusId);
                modelLeaveRequesLeaves.setWorkFlowId(workFlowId);
                modelLeaveRequesLeaves.setTravelPlanCode(travelPlanCode);
                modelLeaveRequesLeaves.setIsModified(isModified);
                modelLeaveRequesLeaves.setTravelPlan(travelPlan);
                modelLeaveRequesLeaves.setTravelPlanType(travelPlanType);
                modelLeaveRequesLeaves.setIsException(isException);
                modelLeaveRequesLeaves.setRequestDate(requestDate);
                modelLeaveRequesLeaves.setAdvanceAmount(advanceAmount);
                modelLeaveRequesLeaves.setEmployee(employee);
                modelLeaveRequesLeaves.setDuration(duration);
                modelLeaveRequesLeaves.setIsBudgeted(isBudgeted);
                modelLeaveRequesLeaves.setCancelled(isCancelled);
                modelLeaveRequesLeaves.setBookingBudgetedAmount(bookingBudgetedAmount);
                modelLeaveRequesLeaves.setHotelBudgetedAmount(hotelBudgetedAmount);
                modelLeaveRequesLeaves.setTravelPlanStatus(travelPlanStatus);
                // Falls back to mainStatus when the record carries no status of its own. With
                // {"status":""} or no status key and mainStatus "Pending", the model's status
                // becomes "Pending". With {"status":"Approved"} it stays "Approved".
                if(status!=null&&!status.isEmpty()){
                    modelLeaveRequesLeaves.setStatus(status);
                }else{
                    modelLeaveRequesLeaves.setStatus(mainStatus);
                }
                modelLeaveRequesLeaves.setCurrencyID(currencyID);
                modelLeaveRequesLeaves.setFrom(from);
                modelLeaveRequesLeaves.setTo(to);
                modelLeaveRequesLeaves.setDescription(description);
                modelLeaveRequesLeaves.setPolicyID(policyID);
                modelLeaveRequesLeaves.setItiPolicyID(itiPolicyID);
                modelLeaveRequesLeaves.setAdvanceAmountBase(advanceAmountBase);
                modelLeaveRequesLeaves.setCurrencyRate(currencyRate);
                modelLeaveRequesLeaves.setProjectCode(projectCode);
                // Added only after every read and setter for this element has run, so an exception
                // partway through an element never leaves a half-filled model in the list.
                arrayList.add(modelLeaveRequesLeaves);
            }
        }catch (Exception e) {
            // Logs the message and falls through to return whatever list exists at this point.
            WriteLog.e(TAG,e.getMessage());
        }
        return arrayList;
    }

    /**
     * Appends one TravelItineraryModel per object in result to arrayItinerayList, creating the
     * list first when it is null, and returns it. There is no empty check as in getTravelParser,
     * so an empty array returns the possibly new empty list. A null result throws inside the try,
     * is logged, and also returns that list.
     */
    public static ArrayList<TravelItineraryModel> getTravelItineryParser(JSONArray result, ArrayList<TravelItineraryModel> arrayItinerayList) {
        try {
            if (arrayItinerayList == null) {
                arrayItinerayList = new ArrayList<>();
            }
            for (int itineryPos = 0; itineryPos < result.length(); itineryPos++) {
                TravelItineraryModel model=new TravelItineraryModel();
                // Keys must match the service's spelling exactly, including the mixed underscores
                // and capitals. A mismatched key gives an empty value, not an error.
                String fK_POLICYID = result.getJSONObject(itineryPos).optString("fK_POLICYID");
                String travelItineraryID = result.getJSONObject(itineryPos).optString("travelItineraryID");
                String any_Preference_Travel = result.getJSONObject(itineryPos).optString("any_Preference_Travel");
                String from_Destination = result.getJSONObject(itineryPos).optString("from_Destination");
                String to_Destination = result.getJSONObject(itineryPos).optString("to_Destination");
                String from_CountryID = result.getJSONObject(itineryPos).optString("from_CountryID");
                String to_CountryID = result.getJSONObject(itineryPos).optString("to_CountryID");
                String departureOn = result.getJSONObject(itineryPos).optString("departureOn");
                String allowanceTypeID = result.getJSONObject(itineryPos).optString("allowanceTypeID");
                String allowanceTypeClassID = result.getJSONObject(itineryPos).optString("allowanceTypeClassID");
                String travel_Booking_Type = result.getJSONObject(itineryPos).optString("travel_Booking_Type");
                String travelBookingTypeName = result.getJSONObject(itineryPos).optString("travelBookingTypeName");
                String allowanceName = result.getJSONObject(itineryPos).optString("allowanceName");
                String alloewanceClassName = result.getJSONObject(itineryPos).optString("alloewanceClassName");
                boolean isDeleted = result.getJSONObject(itineryPos).optBoolean("isDeleted");
                // isdbRecord is read as a string here, while geHotelBoarddingParse reads the same
                // key as a boolean and converts it.
                String isdbRecord = result.getJSONObject(itineryPos).optString("isdbRecord");
                String rowNum = result.getJSONObject(itineryPos).optString("rowNum");
                boolean isException= result.getJSONObject(itineryPos).optBoolean("isException");
                String travelExceptionYesNo = result.getJSONObject(itineryPos).optString("travelExceptionYesNo");
                String travel_ExceptionID = result.getJSONObject(itineryPos).optString("travel_ExceptionID");
                String fromCityName = result.getJSONObject(itineryPos).optString("fromCityName");
                String fromCountryName = result.getJSONObject(itineryPos).optString("fromCountryName");
                String toCityName = result.getJSONObject(itineryPos).optString("toCityName");
                String toCountryName = result.getJSONObject(itineryPos).optString("toCountryName");
                String request_Status = result.getJSONObject(itineryPos).optString("request_Status");
                String allowanceType = result.getJSONObject(itineryPos).optString("allowanceType");
                String allowanceClassType= result.getJSONObject(itineryPos).optString("allowanceClassType");
                String list_Travel_Booking_Type= result.getJSONObject(itineryPos).optString("list_Travel_Booking_Type");
                String new_Todate = result.getJSONObject(itineryPos).optString("new_Todate");
                String new_FromDate = result.getJSONObject(itineryPos).optString("new_FromDate");
                String description = result.getJSONObject(itineryPos).optString("description");
                // NaN when absent or not numeric, as with the amounts in getTravelParser.
                double budgetedAmount = result.getJSONObject(itineryPos).optDouble("budgetedAmount");
                boolean isModify= result.getJSONObject(itineryPos).optBoolean("isModify");
                String actionStatus = result.getJSONObject(itineryPos).optString("actionStatus");
                String modifiedStatus = result.getJSONObject(itineryPos).optString("modifiedStatus");
                boolean active = result.getJSONObject(itineryPos).optBoolean("active");
                String modifiedText = result.getJSONObject(itineryPos).optString("modifiedText");
                String listStatus = result.getJSONObject(itineryPos).optString("listStatus");

                model.setfK_POLICYID(fK_POLICYID);
                model.setTravelItineraryID(travelItineraryID);
                model.setAny_Preference_Travel(any_Preference_Travel);
                model.setFrom_Destination(from_Destination);
                model.setTo_Destination(to_Destination);
                model.setFrom_CountryID(from_CountryID);
                model.setTo_CountryID(to_CountryID);
                model.setDepartureOn(departureOn);
                model.setAllowanceTypeID(allowanceTypeID);
                model.setAllowanceTypeClassID(allowanceTypeClassID);
                model.setTravel_Booking_Type(travel_Booking_Type);
                model.setTravelBookingTypeName(travelBookingTypeName);
                model.setAllowanceName(allowanceName);
                model.setAlloewanceClassName(alloewanceClassName);
                model.setDeleted(isDeleted);
                model.setIsdbRecord(isdbRecord);
                model.setRowNum(rowNum);
                model.setException(isException);
                model.setTravelExceptionYesNo(travelExceptionYesNo);
                model.setTravel_ExceptionID(travel_ExceptionID);
                model.setFromCityName(fromCityName);
                model.setFromCountryName(fromCountryName);
                model.setToCityName(toCityName);
                model.setToCountryName(toCountryName);
                model.setRequest_Status(request_Status);
                model.setAllowanceType(allowanceType);
                model.setAllowanceClassType(allowanceClassType);
                model.setList_Travel_Booking_Type(list_Travel_Booking_Type);
                model.setNew_Todate(new_Todate);
                model.setNew_FromDate(new_FromDate);
                model.setDescription(description);
                model.setBudgetedAmount(budgetedAmount);
                model.setModify(isModify);
                model.setActionStatus(actionStatus);
                model.setModifiedStatus(modifiedStatus);
                model.setActive(active);
                model.setModifiedText(modifiedText);
                model.setListStatus(listStatus);
                // The list is the caller's own instance when it was non-null, so calling this
                // repeatedly with the same list accumulates itineraries across calls.
                arrayItinerayList.add(model);
            }
        } catch (Exception e) {
            WriteLog.e(TAG,e.getMessage());
        }
        return arrayItinerayList;
    }

    /**
     * Follows the same steps as getTravelItineryParser for hotel and boarding entries. It creates
     * the list if null, appends one HotelBoardingItineraryModel per object and returns the list.
     * The list is partial if an element fails to read.
     */
    public static ArrayList<HotelBoardingItineraryModel> geHotelBoarddingParse(JSONArray boardingResult, ArrayList<HotelBoardingItineraryModel> arrayBoardingList) {
        try {
            if (arrayBoardingList == null) {
                arrayBoardingList = new ArrayList<>();
            }
            for (int boardingPos = 0; boardingPos < boardingResult.length(); boardingPos++) {
                // A fresh model per element, so no two entries share a model instance.
                HotelBoardingItineraryModel model=new HotelBoardingItineraryModel();
                String boarding_PolicyID = boardingResult.getJSONObject(boardingPos).optString("boarding_PolicyID");
                String boardingItineraryID = boardingResult.getJSONObject(boardingPos).optString("boardingItineraryID");
                String allowanceTypeHotel = boardingResult.getJSONObject(boardingPos).optString("allowanceTypeHotel");
                String allowanceTypeHotelID = boardingResult.getJSONObject(boardingPos).optString("allowanceTypeHotelID");
                String boardingTypeName = boardingResult.getJSONObject(boardingPos).optString("boardingTypeName");
                String allowanceHotelClassType = boardingResult.getJSONObject(boardingPos).optString("allowanceHotelClassType");
                String allowanceTypeHotelClassID = boardingResult.getJSONObject(boardingPos).optString("allowanceTypeHotelClassID");
                String boardingClassName = boardingResult.getJSONObject(boardingPos).optString("boardingClassName");
                String checkInDate = boardingResult.getJSONObject(boardingPos).optString("checkInDate");
                String checkOutDate = boardingResult.getJSONObject(boardingPos).optString("checkOutDate");
                String bookingCity = boardingResult.getJSONObject(boardingPos).optString("bookingCity");
                String bookingCityID = boardingResult.getJSONObject(boardingPos).optString("bookingCityID");
                String bookingCityName = boardingResult.getJSONObject(boardingPos).optString("bookingCityName");
                String hotel_Booking_Type = boardingResult.getJSONObject(boardingPos).optString("hotel_Booking_Type");
                String boarding_Booking_Type = boardingResult.getJSONObject(boardingPos).optString("boarding_Booking_Type");

                String boardingBookingtypeName = boardingResult.getJSONObject(boardingPos).optString("boardingBookingtypeName");
                boolean isDeleted = boardingResult.getJSONObject(boardingPos).optBoolean("isDeleted");
                // Read as a boolean and later stored through String.valueOf, so the model receives
                // "true" or "false" and a missing key becomes "false".
                boolean isdbRecord = boardingResult.getJSONObject(boardingPos).optBoolean("isdbRecord");
                String rowNum = boardingResult.getJSONObject(boardingPos).optString("rowNum");
                String bording_Preference = boardingResult.getJSONObject(boardingPos).optString("bording_Preference");
                boolean isException = boardingResult.getJSONObject(boardingPos).optBoolean("isException");
                String boarding_ExceptionID = boardingResult.getJSONObject(boardingPos).optString("boarding_ExceptionID");
                String boardingExceptionYesno = boardingResult.getJSONObject(boardingPos).optString("boardingExceptionYesno");
                String request_Status = boardingResult.getJSONObject(boardingPos).optString("request_Status");
                String description = boardingResult.getJSONObject(boardingPos).optString("description");
                // NaN when the key is missing or not numeric.
                double budgetedAmount = boardingResult.getJSONObject(boardingPos).optDouble("budgetedAmount");
                boolean isModify = boardingResult.getJSONObject(boardingPos).optBoolean("isModify");
                String actionStatus = boardingResult.getJSONObject(boardingPos).optString("actionStatus");
                String modifiedStatus = boardingResult.getJSONObject(boardingPos).optString("modifiedStatus");
                boolean active = boardingResult.getJSONObject(boardingPos).optBoolean("active");
                String modifiedText = boardingResult.getJSONObject(boardingPos).optString("modifiedText");

                model.setBoarding_PolicyID(boarding_PolicyID);
                model.setBoardingItineraryID(boardingItineraryID);
                model.setAllowanceTypeHotel(allowanceTypeHotel);
                model.setAllowanceTypeHotelID(allowanceTypeHotelID);
                model.setBoardingTypeName(boardingTypeName);
                model.setAllowanceHotelClassType(allowanceHotelClassType);
                model.setAllowanceTypeHotelClassID(allowanceTypeHotelClassID);
                model.setBoardingClassName(boardingClassName);
                model.setCheckInDate(checkInDate);
                model.setCheckOutDate(checkOutDate);
                model.setBookingCity(bookingCity);
                model.setBookingCityID(bookingCityID);
                model.setBookingCityName(bookingCityName);
                model.setBoarding_Booking_Type(boarding_Booking_Type);
                model.setHotel_Booking_Type(hotel_Booking_Type);
                model.setBoardingBookingtypeName(boardingBookingtypeName);
                model.setIsDeleted(isDeleted);
                model.setIsdbRecord(String.valueOf(isdbRecord));
                model.setRowNum(rowNum);
                model.setBording_Preference(bording_Preference);
                model.setException(isException);
                model.setBoarding_ExceptionID(boarding_ExceptionID);
                model.setBoardingExceptionYesno(boardingExceptionYesno);
                model.setRequest_Status(request_Status);
                model.setDescription(description);
                model.setBudgetedAmount(budgetedAmount);
                model.setIsModify(isModify);
                model.setActionStatus(actionStatus);
                model.setModifiedStatus(modifiedStatus);
                model.setActive(active);
                model.setModifiedText(modifiedText);
                arrayBoardingList.add(model);
            }
        } catch (Exception e) {
            // The returned list keeps any models added before the failing element.
            WriteLog.e(TAG,e.getMessage());
        }
        return arrayBoardingList;

    }
}
