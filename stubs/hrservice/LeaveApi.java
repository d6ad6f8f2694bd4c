/*
 * Part of the HR web-service stand-in (see HrServer): the actions of the app's leave and attendance
 * area. Leave requests are counted by the leave policy of seed/leave.json (weekly offs, holidays,
 * half days) and checked against the leave balances (store.data "leaveBalances", keyed by employee
 * code, in the shape of request 2); attendance correction (AR), on duty (OD), mark attendance (MA)
 * and extra working benefit requests are filed with Store.newRequest; the lists are computed from
 * the stored requests, and the approver's action changes a request's status and the balances.
 */
package hrservice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

public class LeaveApi {
    static final String TO = "/api/SelfService/TimeOffice/";
    static final String TOP = "/api/SelfService/TimeOfficePartial/";
    /** Flow ids of the app (Constansts.FlowId). */
    static final String LEAVE = "1", LEAVE_CANCEL = "9", AR = "2", OD = "4", EXTRA = "19", MA = "71";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter DAY_IN = DateTimeFormatter.ofPattern("d/M/yyyy");
    private static final String[] FORGOT = {"", "Forgot Check-in", "Forgot Check-out", "Forgot Both"};

    static void register(HrServer server) {
        Store store = server.store;
        seedBalances(store);
        seedRequests(store);

        // 66: the leave types the employee may apply for.
        server.on(TO + "GetLeaveTypeForRequest", call -> {
            JSONArray types = new JSONArray();
            for (JSONObject type : objects(store.list("leaveTypes"))) {
                types.put(new JSONObject().put("leaveId", type.getString("leaveId"))
                        .put("leaveName", type.getString("leaveName")).put("leaveCode", type.getString("leaveCode")));
            }
            return Reply.json(types);
        });
        // 56: the days a leave takes by the policy: weekly offs and holidays don't count, a half day is 0.5.
        server.on(TO + "LeaveCountByPolicy", call -> {
            JSONObject body = call.json();
            LocalDate from = date(body.optString("fromDate")), to = date(body.optString("toDate"));
            if (from == null || to == null) {
                throw new Call.BadRequest("Select the from and to dates");
            }
            double days = countDays(store, from, to, body.optString("halfDayType"));
            JSONObject type = Store.find(store.list("leaveTypes"), "leaveId", body.optString("leaveCodeId"));
            boolean allow = days > 0 && type != null && days <= available(store, call.me(), type.getString("leaveId"));
            return Reply.json(new JSONObject().put("noOfLeave", number(days)).put("requestAllow", allow));
        });
        // 6: a leave request, filed for the employee's manager.
        server.on(TO + "ApplyLeave", call -> applyLeave(store, call));
        // 5 (own list): the employee's leave requests with the given status ids.
        server.on(TO + "GetUserLeaveRequestList", call -> {
            List<String> statuses = statuses(call.param("status", ""));
            JSONArray rows = new JSONArray();
            for (JSONObject request : requests(store, LEAVE, LEAVE_CANCEL)) {
                if (request.optString("empCode").equalsIgnoreCase(call.me()) && statuses.contains(request.optString("statusId"))) {
                    rows.put(leaveRow(store, request));
                }
            }
            return Reply.json(rows);
        });
        // 5 (approvals): the leave requests waiting for this approver.
        server.on(TO + "GetPendingLeaveListForApproval", call -> {
            JSONArray rows = new JSONArray();
            for (JSONObject request : waiting(store, call.me(), LEAVE, LEAVE_CANCEL)) {
                rows.put(leaveRow(store, request));
            }
            return Reply.json(rows);
        });
        // 22 (leave): the leave requests this approver has decided.
        server.on(TO + "GetLeaveListForApproval", call -> {
            JSONArray rows = new JSONArray();
            for (JSONObject request : decided(store, call.me(), statuses(call.param("status", "")), LEAVE, LEAVE_CANCEL)) {
                rows.put(leaveRow(store, request));
            }
            return Reply.json(rows);
        });
        // 23: approve ("1") or reject ("2") leave requests; an approval takes the days off the balance.
        server.on(TO + "ChangeLeaveStatus", call -> decide(store, call, "Leave", LEAVE, LEAVE_CANCEL));

        // 16: the shift of a day and whether an AR / OD request may be filed for it.
        server.on(TO + "GetEmployeShiftDetails", call -> {
            LocalDate day = date(call.param("date"));
            if (day == null) {
                throw new Call.BadRequest("Invalid date " + call.param("date"));
            }
            String type = call.param("requestType", "AR");
            JSONObject shift = shift(store, call.me());
            JSONObject odType = Store.find(store.list("odTypes"), "key", call.param("odTypeCode", ""));
            String blocked = blocked(store, call.me(), day, "OD".equalsIgnoreCase(type) ? OD : AR);
            String[] punch = punches(store, call.me(), day);
            boolean needsLocation = odType != null && odType.optBoolean("locationRequired");
            String location = needsLocation ? store.employee(call.me()).optString("branch") : "";
            return Reply.json(new JSONObject()
                    .put("shift", offDay(store, day) ? dayName(store, day) : shift.optString("name"))
                    .put("inTime", punch[0]).put("outTime", punch[1])
                    .put("isRequestAllow", blocked == null).put("message", blocked == null ? "" : blocked)
                    .put("shiftStarTime", shift.optString("start")).put("shiftEndTime", shift.optString("end"))
                    .put("location", location).put("isLocationAllow", needsLocation)
                    .put("fromDate", DAY.format(day)).put("toDate", DAY.format(day)));
        });
        // 15: an attendance correction (AR) request.
        server.on(TO + "ArRequest", call -> {
            JSONObject body = call.json();
            LocalDate day = date(body.optString("arDate"));
            int punchType = parseInt(body.optString("PunchType"));
            String in = body.optString("InTime").trim(), out = body.optString("OutTime").trim();
            String error = day == null ? "Select the date" : blocked(store, call.me(), day, AR);
            if (error == null && (punchType < 1 || punchType > 3)) {
                error = "Choose what was forgotten";
            } else if (error == null) {
                error = times(punchType != 2 ? in : null, punchType != 1 ? out : null);
            }
            if (error == null && body.optString("Reason").trim().isEmpty()) {
                error = "Enter the remarks";
            }
            if (error != null) {
                return Reply.error(400, error);
            }
            JSONObject request = new JSONObject().put("date", DAY.format(day)).put("punchType", String.valueOf(punchType))
                    .put("inTime", punchType != 2 ? in : "").put("outTime", punchType != 1 ? out : "")
                    .put("comment", body.optString("Reason").trim()).put("requestDate", today())
                    .put("fromDate", orDay(body.optString("fDate"), day)).put("toDate", orDay(body.optString("tDate"), day));
            String[] punch = punches(store, call.me(), day);
            request.put("actualIn", punch[0]).put("actualOut", punch[1]);
            store.newRequest(AR, call.me(), request);
            return Reply.text("Attendance correction request for " + DAY.format(day) + " submitted successfully");
        });
        // 36: the on duty types.
        server.on(TO + "GetOdType", call -> {
            JSONArray types = new JSONArray();
            for (JSONObject type : objects(store.list("odTypes"))) {
                types.put(new JSONObject().put("key", type.getString("key")).put("value", type.getString("value")));
            }
            return Reply.json(types);
        });
        // 18: an on duty (OD) request; the answer is [{status, result}], status "1" when filed.
        server.on(TO + "OdRequest", call -> {
            JSONObject body = call.jsonArray().optJSONObject(0);
            if (body == null) {
                throw new Call.BadRequest("No on duty request");
            }
            LocalDate day = date(body.optString("ODTypeDate"));
            JSONObject type = Store.find(store.list("odTypes"), "key", body.optString("ODTypeId"));
            String in = body.optString("ODTimeIN").trim(), out = body.optString("ODTimeOUT").trim();
            String error = day == null ? "Select the date" : type == null ? "Select the on duty type" : blocked(store, call.me(), day, OD);
            if (error == null) {
                error = times(in, out);
            }
            if (error == null && body.optString("Reason").trim().isEmpty()) {
                error = "Enter the remarks";
            }
            if (error != null) {
                return Reply.json(new JSONArray().put(new JSONObject().put("status", "0").put("result", error)));
            }
            String[] punch = punches(store, call.me(), day);
            JSONObject request = new JSONObject().put("date", DAY.format(day)).put("odTypeId", type.getString("key"))
                    .put("odType", type.getString("value")).put("inTime", in).put("outTime", out)
                    .put("comment", body.optString("Reason").trim()).put("requestDate", today())
                    .put("fromDate", orDay(body.optString("FromTimeIn"), day)).put("toDate", orDay(body.optString("ToTimeOut"), day))
                    .put("actualIn", punch[0]).put("actualOut", punch[1]);
            store.newRequest(OD, call.me(), request);
            return Reply.json(new JSONArray().put(new JSONObject().put("status", "1")
                    .put("result", "On duty request for " + DAY.format(day) + " submitted successfully")));
        });
        // 14 / 17: the employee's AR (requestType 1) or OD (2) requests with the given status ids.
        server.on(TO + "GetArOdList", call -> {
            List<String> statuses = statuses(call.param("status", ""));
            String flow = "2".equals(call.param("requestType", "1")) ? OD : AR;
            JSONArray rows = new JSONArray();
            for (JSONObject request : requests(store, flow)) {
                if (request.optString("empCode").equalsIgnoreCase(call.me()) && statuses.contains(request.optString("statusId"))) {
                    rows.put(attendanceRow(store, request, false));
                }
            }
            return Reply.json(rows);
        });
        // 21 / 22 (attendance): AR and OD requests waiting for this approver (listType "") or decided by them ("HISTORY").
        server.on(TO + "GetArOdForApprovel", call -> {
            String kind = call.param("requestType", "3");
            String[] flows = "1".equals(kind) ? new String[]{AR} : "2".equals(kind) ? new String[]{OD} : new String[]{AR, OD};
            List<JSONObject> list = "HISTORY".equalsIgnoreCase(call.param("listType", ""))
                    ? decided(store, call.me(), Arrays.asList("1", "2", "3"), flows) : waiting(store, call.me(), flows);
            JSONArray rows = new JSONArray();
            for (JSONObject request : list) {
                rows.put(attendanceRow(store, request, true));
            }
            return Reply.json(rows);
        });
        // 25 (AR / OD): approve or reject attendance requests.
        server.on(TO + "ChangeArOdStatus", call -> decide(store, call, "Attendance", AR, OD));

        // 110: the employee's mark attendance requests.
        server.on(TOP + "GetMarkAttendaceList", call -> {
            List<String> statuses = statuses(call.param("status", ""));
            JSONArray rows = new JSONArray();
            for (JSONObject request : requests(store, MA)) {
                if (request.optString("empCode").equalsIgnoreCase(call.me()) && statuses.contains(request.optString("statusId"))) {
                    rows.put(markRow(store, request, false));
                }
            }
            return Reply.json(rows);
        });
        // 111 / 112: mark attendance requests waiting for this approver (listType "P") or decided by them ("H").
        server.on(TOP + "GetMarkAttendaceListApprovelSide", call -> {
            boolean history = "H".equalsIgnoreCase(call.param("listType", "P"));
            List<JSONObject> list = history ? decided(store, call.me(), Arrays.asList("1", "2", "3"), MA) : waiting(store, call.me(), MA);
            JSONArray rows = new JSONArray();
            for (JSONObject request : list) {
                rows.put(markRow(store, request, true));
            }
            return Reply.json(rows);
        });
        // 25 (MA): approve or reject mark attendance requests.
        server.on(TOP + "ChangeStatusMarkAttendance", call -> decide(store, call, "Mark attendance", MA));
        // 83: extra working benefit requests waiting for this approver.
        server.on(TOP + "GetPendingExtraBenefit", call -> {
            JSONArray rows = new JSONArray();
            for (JSONObject request : waiting(store, call.me(), EXTRA)) {
                rows.put(extraRow(store, request));
            }
            return Reply.json(rows);
        });
        // 84: extra working benefit requests this approver has decided.
        server.on(TOP + "GetExtraBenifitHistroy", call -> {
            JSONArray rows = new JSONArray();
            for (JSONObject request : decided(store, call.me(), statuses(call.param("status", "")), EXTRA)) {
                rows.put(extraRow(store, request));
            }
            return Reply.json(rows);
        });
        // 25 (extra benefit): approve or reject; an approval credits compensatory off days.
        server.on(TOP + "ChangeExtraBenefitStatus", call -> decide(store, call, "Extra working benefit", EXTRA));

    }

    // ---- leave --------------------------------------------------------------------------------

    private static Reply applyLeave(Store store, Call call) throws Exception {
        JSONObject body = call.json();
        JSONObject type = Store.find(store.list("leaveTypes"), "leaveId", body.optString("leaveId"));
        LocalDate from = date(body.optString("fromDate")), to = date(body.optString("toDate"));
        if (type == null) {
            return Reply.error(400, "Select the leave type");
        }
        if (from == null || to == null) {
            return Reply.error(400, "Select the from and to dates");
        }
        if (body.optString("reason").trim().isEmpty()) {
            return Reply.error(400, "Enter the reason");
        }
        String half = from.equals(to) && "true".equalsIgnoreCase(body.optString("isHalfDay")) ? body.optString("halfDayType") : "";
        double days = countDays(store, from, to, half);
        if (days <= 0) {
            return Reply.error(400, "The dates hold no working day");
        }
        for (JSONObject other : requests(store, LEAVE)) {
            if (other.optString("empCode").equalsIgnoreCase(call.me()) && open(other)
                    && !date(other.optString("toDate")).isBefore(from) && !date(other.optString("fromDate")).isAfter(to)) {
                return Reply.error(400, "Leave is already applied from " + other.optString("fromDate") + " to " + other.optString("toDate"));
            }
        }
        double available = available(store, call.me(), type.getString("leaveId"));
        if (days > available) {
            return Reply.error(400, "Not enough " + type.getString("leaveName") + " balance: " + number(available) + " day(s) available");
        }
        int documentDays = type.optInt("documentRequiredDays");
        String fileName = body.optString("fileName").trim(), fileData = body.optString("fileData").trim();
        if (documentDays > 0 && days > documentDays && (fileName.isEmpty() || fileData.isEmpty())) {
            return Reply.error(400, "Attach a document for " + type.getString("leaveName") + " of more than " + documentDays + " days");
        }
        JSONObject request = new JSONObject().put("leaveId", type.getString("leaveId")).put("leaveCode", type.getString("leaveCode"))
                .put("leaveName", type.getString("leaveName")).put("fromDate", DAY.format(from)).put("toDate", DAY.format(to))
                .put("halfDayType", half).put("leaveDays", days).put("reason", body.optString("reason").trim())
                .put("attachment", "").put("requestDate", today());
        store.newRequest(LEAVE, call.me(), request);
        if (!fileName.isEmpty() && !fileData.isEmpty()) {
            String stored = "leave_" + request.getString("requestId") + "_" + fileName;
            byte[] content = Base64.getMimeDecoder().decode(fileData);
            store.putFile(stored, content);
            request.put("attachment", stored);
        }
        return Reply.text(type.getString("leaveName") + " from " + DAY.format(from) + " to " + DAY.format(to) + " applied successfully");
    }

    /** Days from..to by the policy; a single working day with a half-day type is 0.5; to before from is -1. */
    static double countDays(Store store, LocalDate from, LocalDate to, String halfDayType) {
        if (to.isBefore(from)) {
            return -1;
        }
        double days = 0;
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            days += offDay(store, day) ? 0 : 1;
        }
        if (days == 1 && from.equals(to) && ("F".equalsIgnoreCase(halfDayType) || "S".equalsIgnoreCase(halfDayType))) {
            days = 0.5;
        }
        return days;
    }

    /** The balance of the leave type less the days of the employee's pending requests of it. */
    private static double available(Store store, String empCode, String leaveId) {
        JSONObject balance = Store.find(balances(store, empCode), "pK_LEAVE_CODEID", leaveId);
        double available = balance == null ? 0 : balance.optDouble("balance", 0);
        for (JSONObject request : requests(store, LEAVE)) {
            if (request.optString("empCode").equalsIgnoreCase(empCode) && "0".equals(request.optString("statusId"))
                    && leaveId.equals(request.optString("leaveId"))) {
                available -= request.optDouble("leaveDays", 0);
            }
        }
        return available;
    }

    /** The employee's balances in store.data "leaveBalances" (made empty when missing). */
    static JSONArray balances(Store store, String empCode) {
        JSONObject all = store.object("leaveBalances");
        String key = empCode == null ? "" : empCode.toUpperCase();
        JSONArray list = all.optJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            Store.put(all, key, list);
        }
        return list;
    }

    /** Adds days (may be negative) to the employee's balance of a leave type. */
    private static void addBalance(Store store, String empCode, String leaveId, double days) {
        JSONObject balance = Store.find(balances(store, empCode), "pK_LEAVE_CODEID", leaveId);
        if (balance != null) {
            Store.put(balance, "balance", balance.optDouble("balance", 0) + days);
        }
    }

    private static JSONObject leaveRow(Store store, JSONObject request) throws Exception {
        String half = request.optString("halfDayType");
        return new JSONObject().put("reqid", request.getString("requestId")).put("requestId", request.getString("requestId"))
                .put("empCode", request.optString("empCode")).put("name", name(store, request.optString("empCode")))
                .put("leaveCode", request.optString("leaveCode")).put("leaveName", request.optString("leaveName"))
                .put("leaveCodeId", request.optString("leaveId"))
                .put("fromDate", request.optString("fromDate")).put("fromDateHalf", half)
                .put("toDate", request.optString("toDate")).put("toDateHalf", "")
                .put("leaveDays", number(request.optDouble("leaveDays", 0)))
                .put("status", request.optString("status")).put("statusId", request.optString("statusId"))
                .put("requestDate", request.optString("requestDate")).put("isCancelLeave", LEAVE_CANCEL.equals(request.optString("flowId")))
                .put("isHistory", !"0".equals(request.optString("statusId")))
                .put("attachmentLink", request.optString("attachment")).put("reason", request.optString("reason"))
                .put("remarks", request.optString("remarks")).put("flowid", request.optString("flowId"))
                .put("cancelRequestId", "0").put("location", "").put("empImage", "");
    }

    // ---- attendance ---------------------------------------------------------------------------

    /**
     * Why no AR / OD request may be filed for the day (null when it may): an AR for a future day or
     * one older than the policy allows, a request of the same kind already pending or approved, a
     * full day leave on it.
     */
    private static String blocked(Store store, String empCode, LocalDate day, String flow) {
        LocalDate today = LocalDate.now();
        int window = store.object("leavePolicy").optInt("attendanceCorrectionDays", 30);
        if (AR.equals(flow) && day.isAfter(today)) {
            return "Attendance correction can not be applied for a future date";
        }
        if (AR.equals(flow) && day.isBefore(today.minusDays(window))) {
            return "Attendance correction is allowed only for the last " + window + " days";
        }
        for (JSONObject request : requests(store, flow)) {
            if (request.optString("empCode").equalsIgnoreCase(empCode) && open(request)
                    && DAY.format(day).equals(request.optString("date"))) {
                return (AR.equals(flow) ? "An attendance correction" : "An on duty request") + " for " + DAY.format(day)
                        + " is already " + request.optString("status").toLowerCase();
            }
        }
        for (JSONObject leave : requests(store, LEAVE)) {
            if (leave.optString("empCode").equalsIgnoreCase(empCode) && open(leave) && leave.optString("halfDayType").isEmpty()
                    && !date(leave.optString("fromDate")).isAfter(day) && !date(leave.optString("toDate")).isBefore(day)) {
                return "Leave is applied for " + DAY.format(day);
            }
        }
        return null;
    }

    /** Checks the HH:mm times given (null = not needed); the out time must follow the in time. */
    private static String times(String in, String out) {
        LocalTime from = in == null ? null : time(in), to = out == null ? null : time(out);
        if (in != null && from == null) {
            return "Select the in time";
        }
        if (out != null && to == null) {
            return "Select the out time";
        }
        if (from != null && to != null && !to.isAfter(from)) {
            return "The out time must be after the in time";
        }
        return null;
    }

    /** The recorded punches of the day, in and out ("--:--" when none): the employee's mark attendance punches. */
    private static String[] punches(Store store, String empCode, LocalDate day) {
        List<String> times = new ArrayList<>();
        for (JSONObject request : requests(store, MA)) {
            String punch = request.optString("punchTime");
            if (request.optString("empCode").equalsIgnoreCase(empCode) && punch.startsWith(DAY.format(day)) && !"2".equals(request.optString("statusId"))) {
                times.add(punch.substring(punch.indexOf(' ') + 1));
            }
        }
        times.sort(null);
        return new String[]{times.isEmpty() ? "--:--" : times.get(0), times.size() < 2 ? "--:--" : times.get(times.size() - 1)};
    }

    static JSONObject shift(Store store, String empCode) {
        String code = store.object("employeeShifts").optString(empCode == null ? "" : empCode.toUpperCase(), "GEN");
        JSONObject shift = store.object("shifts").optJSONObject(code);
        return shift == null ? new JSONObject() : shift;
    }

    /**
     * A row of the AR / OD lists: for the employee's own list (14/17) checkIn/checkOut are the
     * requested times and reason the request's kind; for the approver (21/22) checkIn is the
     * recorded "in / out", checkOut the requested "in / out", reason the employee's remarks.
     */
    private static JSONObject attendanceRow(Store store, JSONObject request, boolean approver) throws Exception {
        boolean ar = AR.equals(request.optString("flowId"));
        String kind = ar ? FORGOT[Math.max(0, Math.min(3, parseInt(request.optString("punchType"))))] : request.optString("odType");
        String in = request.optString("inTime"), out = request.optString("outTime");
        String requested = (in.isEmpty() ? "--:--" : in) + " / " + (out.isEmpty() ? "--:--" : out);
        return new JSONObject().put("reqid", request.getString("requestId")).put("requestId", request.getString("requestId"))
                .put("empCode", request.optString("empCode")).put("name", name(store, request.optString("empCode")))
                .put("leaveCode", ar ? "AR" : "OD").put("leaveName", ar ? "Attendance Correction" : "On Duty")
                .put("fromDate", request.optString("fromDate")).put("fromDateHalf", "")
                .put("toDate", request.optString("toDate")).put("toDateHalf", "").put("leaveDays", "")
                .put("status", request.optString("status")).put("statusId", request.optString("statusId"))
                .put("requestDate", approver ? request.optString("date") : request.optString("requestDate"))
                .put("date", request.optString("date")).put("isCancelLeave", false)
                .put("isHistory", !"0".equals(request.optString("statusId"))).put("attachmentLink", "")
                .put("reason", approver ? request.optString("comment") : kind)
                .put("remarks", approver ? request.optString("remarks") : request.optString("comment"))
                .put("flowid", request.optString("flowId")).put("requestType", kind)
                .put("checkIn", approver ? request.optString("actualIn") + " / " + request.optString("actualOut") : in)
                .put("checkOut", approver ? requested : out)
                .put("cancelRequestId", "0").put("timeIn", in).put("timeOut", out)
                .put("odType", request.optString("odType")).put("requestMode", "Mobile")
                .put("location", "").put("empImage", "");
    }

    /** A row of the mark attendance lists (110 for the employee, 111/112 for the approver). */
    private static JSONObject markRow(Store store, JSONObject request, boolean approver) throws Exception {
        JSONObject employee = store.employee(request.optString("empCode"));
        String status = request.optString("status");
        JSONObject row = new JSONObject().put("requestid", request.getString("requestId"))
                .put("empcode", request.optString("empCode")).put("name", name(store, request.optString("empCode")))
                .put("punchtime", request.optString("punchTime")).put("fromdate", request.optString("punchTime"))
                .put("todate", request.optString("punchTime")).put("status", approver && "Pending".equals(status) ? "" : status)
                .put("longitude", request.optString("longitude")).put("latitude", request.optString("latitude"))
                .put("location", request.optString("address")).put("puncH_SOURCE", request.optString("punchSource"))
                .put("iS_WORKFLOW", "1").put("emP_PHOTO_PATH", request.optString("photo1"))
                .put("emP_PHOTO_PATH_2", request.optString("photo2"));
        if (approver) {
            row.put("id", request.getString("requestId"))
                    .put("depT_DESC", employee == null ? "" : employee.optString("department"))
                    .put("desiG_DESC", employee == null ? "" : employee.optString("designation"));
        }
        return row;
    }

    /** A row of the extra working benefit lists (83/84). */
    private static JSONObject extraRow(Store store, JSONObject request) throws Exception {
        return new JSONObject().put("reqid", request.getString("requestId")).put("requestId", request.getString("requestId"))
                .put("empCode", request.optString("empCode")).put("name", name(store, request.optString("empCode")))
                .put("status", request.optString("status")).put("statusId", request.optString("statusId"))
                .put("requestDate", request.optString("requestDate")).put("date", request.optString("date"))
                .put("flowid", EXTRA).put("requestType", "Extra Working Benefit")
                .put("workSchedule", request.optString("workSchedule")).put("shift", request.optString("shift"))
                .put("benefitHours", request.optString("benefitHours"))
                .put("checkIn", request.optString("inTime") + " / " + request.optString("outTime"))
                .put("reason", request.optString("reason")).put("remarks", request.optString("remarks"))
                .put("isCancelLeave", "false").put("cancelRequestId", "0").put("empImage", "");
    }

    // ---- approvals ----------------------------------------------------------------------------

    /**
     * 23 / 25: {"listRequestId":[{"requestId","remarks"}],"status":"1"|"2","empCode"}. Only the
     * pending approver may act; an approved leave takes its days off the balance, an approved extra
     * working benefit credits compensatory off days.
     */
    private static Reply decide(Store store, Call call, String what, String... flows) throws Exception {
        JSONObject body = call.json();
        String statusId = body.optString("status");
        if (!"1".equals(statusId) && !"2".equals(statusId)) {
            return Reply.error(400, "Choose approve or reject");
        }
        JSONArray ids = body.optJSONArray("listRequestId");
        if (ids == null || ids.length() == 0) {
            return Reply.error(400, "No request chosen");
        }
        String status = "1".equals(statusId) ? "Approved" : "Rejected";
        for (int i = 0; i < ids.length(); i++) {
            JSONObject item = ids.optJSONObject(i);
            JSONObject request = item == null ? null : store.request(item.optString("requestId"));
            if (request == null || !Arrays.asList(flows).contains(request.optString("flowId"))
                    || !store.decide(request, call.me(), status, statusId, item.optString("remarks").trim())) {
                return Reply.error(400, what + " request " + (item == null ? "" : item.optString("requestId")) + " is not pending with you");
            }
            if ("1".equals(statusId) && LEAVE.equals(request.optString("flowId"))) {
                addBalance(store, request.optString("empCode"), request.optString("leaveId"), -request.optDouble("leaveDays", 0));
            } else if ("1".equals(statusId) && EXTRA.equals(request.optString("flowId"))) {
                JSONObject compOff = Store.find(store.list("leaveTypes"), "leaveCode", "CO");
                if (compOff != null) {
                    addBalance(store, request.optString("empCode"), compOff.getString("leaveId"), request.optDouble("creditDays", 0));
                }
            }
        }
        return Reply.text(what + " request " + status.toLowerCase() + " successfully");
    }

    /** The requests of the flows that wait for the approver. */
    private static List<JSONObject> waiting(Store store, String approver, String... flows) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject request : requests(store, flows)) {
            if ("0".equals(request.optString("statusId")) && request.optString("approver").equalsIgnoreCase(approver)) {
                list.add(request);
            }
        }
        return list;
    }

    /** The requests of the flows with one of the status ids on which the approver has acted. */
    private static List<JSONObject> decided(Store store, String approver, List<String> statuses, String... flows) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject request : requests(store, flows)) {
            if (!statuses.contains(request.optString("statusId"))) {
                continue;
            }
            for (JSONObject row : objects(request.optJSONArray("track"))) {
                if (!"0".equals(row.optString("level")) && row.optString("approverCode").equalsIgnoreCase(approver)
                        && !"Pending".equals(row.optString("requestStatus"))) {
                    list.add(request);
                    break;
                }
            }
        }
        return list;
    }

    // ---- seeds --------------------------------------------------------------------------------

    /** Each employee gets a balance of every leave type (the type's opening balance when none is stored). */
    private static void seedBalances(Store store) {
        for (JSONObject employee : objects(store.list("employees"))) {
            JSONArray balances = balances(store, employee.optString("empCode"));
            for (JSONObject type : objects(store.list("leaveTypes"))) {
                JSONObject balance = Store.find(balances, "leaveCode", type.optString("leaveCode"));
                if (balance == null) {
                    balance = new JSONObject();
                    Store.put(balance, "balance", type.optDouble("openingBalance", 0));
                    Store.put(balance, "leaveCode", type.optString("leaveCode"));
                    balances.put(balance);
                }
                Store.put(balance, "leave", type.optString("leaveName"));
                Store.put(balance, "pK_LEAVE_CODEID", type.optString("leaveId"));
                Store.put(balance, "documentRequiredDays", type.optInt("documentRequiredDays"));
            }
        }
    }

    /** Files the seeded requests of seed/leave.json, with their approvers' decisions. */
    private static void seedRequests(Store store) {
        for (JSONObject seed : objects(store.list("leaveRequestSeed"))) {
            JSONObject type = Store.find(store.list("leaveTypes"), "leaveId", seed.optString("leaveId"));
            LocalDate from = date(seed.optString("fromDate")), to = date(seed.optString("toDate"));
            JSONObject request = new JSONObject();
            Store.put(request, "leaveId", type.optString("leaveId"));
            Store.put(request, "leaveCode", type.optString("leaveCode"));
            Store.put(request, "leaveName", type.optString("leaveName"));
            Store.put(request, "fromDate", DAY.format(from));
            Store.put(request, "toDate", DAY.format(to));
            Store.put(request, "halfDayType", seed.optString("halfDayType"));
            Store.put(request, "leaveDays", countDays(store, from, to, seed.optString("halfDayType")));
            Store.put(request, "reason", seed.optString("reason"));
            Store.put(request, "attachment", "");
            file(store, LEAVE, seed, request);
        }
        for (JSONObject seed : objects(store.list("attendanceRequestSeed"))) {
            JSONObject request = new JSONObject();
            for (String key : new String[]{"date", "punchType", "inTime", "outTime", "comment"}) {
                Store.put(request, key, seed.optString(key));
            }
            Store.put(request, "fromDate", seed.optString("date"));
            Store.put(request, "toDate", seed.optString("date"));
            Store.put(request, "actualIn", seed.optString("actualIn", "--:--"));
            Store.put(request, "actualOut", seed.optString("actualOut", "--:--"));
            JSONObject odType = Store.find(store.list("odTypes"), "key", seed.optString("odTypeId"));
            if (odType != null) {
                Store.put(request, "odTypeId", odType.optString("key"));
                Store.put(request, "odType", odType.optString("value"));
            }
            file(store, "OD".equals(seed.optString("type")) ? OD : AR, seed, request);
        }
        for (JSONObject seed : objects(store.list("markAttendanceSeed"))) {
            JSONObject request = new JSONObject();
            for (String key : new String[]{"punchTime", "latitude", "longitude", "address", "punchSource"}) {
                Store.put(request, key, seed.optString(key));
            }
            Store.put(request, "requestDate", seed.optString("punchTime").split(" ")[0]);
            JSONObject photos = seed.optJSONObject("photos");
            int n = 0;
            for (Iterator<String> names = photos == null ? new ArrayList<String>().iterator() : photos.keys(); names.hasNext(); ) {
                String name = names.next();
                Store.put(request, "photo" + (++n), name);
                store.putFile(name, photos.optString(name).getBytes(StandardCharsets.UTF_8));
            }
            file(store, MA, seed, request);
        }
        JSONObject policy = store.object("leavePolicy");
        for (JSONObject seed : objects(store.list("extraWorkingSeed"))) {
            LocalDate day = date(seed.optString("date"));
            LocalTime in = time(seed.optString("inTime")), out = time(seed.optString("outTime"));
            double hours = Duration.between(in, out).toMinutes() / 60.0;
            JSONObject request = new JSONObject();
            Store.put(request, "date", DAY.format(day));
            Store.put(request, "inTime", seed.optString("inTime"));
            Store.put(request, "outTime", seed.optString("outTime"));
            Store.put(request, "benefitHours", number(Math.round(hours * 100) / 100.0));
            Store.put(request, "creditDays", hours >= policy.optDouble("fullDayHours", 8) ? 1.0
                    : hours >= policy.optDouble("halfDayHours", 4) ? 0.5 : 0.0);
            Store.put(request, "workSchedule", dayName(store, day));
            Store.put(request, "shift", shift(store, seed.optString("empCode")).optString("name"));
            Store.put(request, "reason", seed.optString("reason"));
            file(store, EXTRA, seed, request);
        }
    }

    /**
     * Files one seeded request: its request date, approvers who acted before the manager
     * ("approversBefore"), the manager's decision.
     */
    private static void file(Store store, String flow, JSONObject seed, JSONObject request) {
        Store.put(request, "requestDate", seed.optString("requestDate", request.optString("requestDate", today())));
        store.newRequest(flow, seed.optString("empCode"), request);
        JSONArray track = request.optJSONArray("track");
        Store.put(track.optJSONObject(0), "approvalDate", request.optString("requestDate"));
        JSONObject manager = track.optJSONObject(track.length() - 1);
        track.remove(track.length() - 1);
        for (JSONObject before : objects(seed.optJSONArray("approversBefore"))) {
            JSONObject row = new JSONObject();
            Store.put(row, "level", String.valueOf(track.length()));
            Store.put(row, "approverName", before.optString("name"));
            Store.put(row, "Role Name", before.optString("role"));
            Store.put(row, "assignedto", before.optString("name"));
            Store.put(row, "approverCode", "");
            Store.put(row, "requestStatus", before.optString("status"));
            Store.put(row, "approvalDate", before.optString("date"));
            Store.put(row, "remarks", before.optString("remarks"));
            Store.put(row, "EmpImage", "");
            track.put(row);
        }
        Store.put(manager, "level", String.valueOf(track.length()));
        track.put(manager);
        JSONObject decision = seed.optJSONObject("decision");
        if (decision != null) {
            String status = decision.optString("status");
            store.decide(request, request.optString("approver"), status, "Approved".equals(status) ? "1" : "2", decision.optString("remarks"));
            Store.put(manager, "approvalDate", decision.optString("date"));
        }
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The stored requests of the flows. */
    static List<JSONObject> requests(Store store, String... flows) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject request : objects(store.list("requests"))) {
            if (Arrays.asList(flows).contains(request.optString("flowId"))) {
                list.add(request);
            }
        }
        return list;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optJSONObject(i) != null) {
                list.add(array.optJSONObject(i));
            }
        }
        return list;
    }

    /** Pending or approved. */
    private static boolean open(JSONObject request) {
        return "0".equals(request.optString("statusId")) || "1".equals(request.optString("statusId"));
    }

    private static List<String> statuses(String list) {
        List<String> statuses = new ArrayList<>();
        for (String status : list.split(",")) {
            statuses.add(status.trim());
        }
        return statuses;
    }

    static boolean offDay(Store store, LocalDate day) {
        JSONArray weeklyOffs = store.object("leavePolicy").optJSONArray("weeklyOffs");
        for (int i = 0; weeklyOffs != null && i < weeklyOffs.length(); i++) {
            if (day.getDayOfWeek() == DayOfWeek.valueOf(weeklyOffs.optString(i).toUpperCase())) {
                return true;
            }
        }
        return holiday(store, day) != null;
    }

    /** The holiday's name, or null. */
    private static String holiday(Store store, LocalDate day) {
        for (JSONObject holiday : objects(store.object("leavePolicy").optJSONArray("holidays"))) {
            if (DAY.format(day).equals(holiday.optString("date"))) {
                return holiday.optString("name");
            }
        }
        return null;
    }

    /** "Weekly Off", the holiday's name, or "Working Day". */
    private static String dayName(Store store, LocalDate day) {
        String holiday = holiday(store, day);
        return holiday != null ? "Holiday: " + holiday : offDay(store, day) ? "Weekly Off" : "Working Day";
    }

    private static String name(Store store, String empCode) {
        JSONObject employee = store.employee(empCode);
        return employee == null ? "" : employee.optString("fullName");
    }

    static LocalDate date(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : LocalDate.parse(text.trim().replace('.', '/'), DAY_IN);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalTime time(String text) {
        try {
            return LocalTime.parse(text.trim(), DateTimeFormatter.ofPattern("H:mm"));
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
    }

    private static String orDay(String text, LocalDate day) {
        LocalDate other = date(text);
        return DAY.format(other == null ? day : other);
    }

    private static String today() {
        return DAY.format(LocalDate.now());
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "4" for whole numbers, else e.g. "0.5". */
    static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
