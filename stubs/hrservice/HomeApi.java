/*
 * Part of the HR web-service stand-in (see HrServer): the actions of the app's home area -- the
 * dashboard cards, punches and location sharing with the geofence and the geocoding service, the
 * attendance history, wishes, the health screening form and file downloads (for all areas).
 * Data (seed/home.json, then what the app sends): company "homeSettings", "offices" and each
 * employee's "geofences", "places" the geocoder knows, "calendarEvents", "announcements",
 * "employeeDates" (birth, joining, wedding), "leaveBalances" (the leave area may update them),
 * "menus" and "menuRights", "salarySlips", "healthQuestions", "files" (name -> base64,
 * see Store.putFile); stored: "punches", "locationLogs", "wishes", "healthAnswers". Leaves are the requests of
 * flow "1" (fromDate/toDate dd/MM/yyyy) that Store.newRequest filed, on-duty and correction requests those
 * of flows "4" and "2" (date dd/MM/yyyy); shifts are the leave area's (LeaveApi.shift).
 */
package hrservice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeApi {
    static final String DASH = "/api/SelfService/Dashboard/";
    static final String TO = "/api/SelfService/TimeOffice/";
    static final String TOP = "/api/SelfService/TimeOfficePartial/";
    static final String EM = "/api/SelfService/EmployeeMgmt/";

    static void register(HrServer server) {
        Store store = server.store;
        // 3: one row per day of the month from the employee's joining date, with the leave marker
        // of the day (alCount) and the month's leave days (leave_Count); none before joining.
        server.on(DASH + "GetCalendarDetails", call -> {
            String empCode = call.param("empCode");
            Calendar day = monthStart(call);
            int month = day.get(Calendar.MONTH);
            double monthLeave = 0;
            JSONArray rows = new JSONArray();
            for (; day.get(Calendar.MONTH) == month; day.add(Calendar.DATE, 1)) {
                monthLeave += leaveOn(store, empCode, day.getTime());
            }
            day.add(Calendar.MONTH, -1);
            Date joined = parse("yyyy-MM-dd", dates(store, empCode).optString("joinDate"));
            for (; day.get(Calendar.MONTH) == month; day.add(Calendar.DATE, 1)) {
                if (joined == null || !day.getTime().before(joined)) {
                    rows.put(new JSONObject().put("date", format("yyyy-MM-dd", day.getTime()) + "T00:00:00")
                            .put("empCode", empCode).put("leave_Count", String.valueOf(monthLeave))
                            .put("alCount", String.valueOf(leaveOn(store, empCode, day.getTime()))));
                }
            }
            return rows.length() == 0 ? Reply.error(400, "No attendance before the joining date.") : Reply.json(rows);
        });
        // 4: the company's events of the month by date: one-off ("date" yyyy-MM-dd), yearly
        // ("yearly" MM-dd) and monthly ("monthly" day of month).
        server.on(DASH + "GetCalenderEvent", call -> {
            Calendar start = monthStart(call);
            JSONArray events = new JSONArray();
            JSONArray all = store.list("calendarEvents");
            for (Calendar day = (Calendar) start.clone(); day.get(Calendar.MONTH) == start.get(Calendar.MONTH); day.add(Calendar.DATE, 1)) {
                for (int i = 0; i < all.length(); i++) {
                    JSONObject event = all.getJSONObject(i);
                    Date date = day.getTime();
                    if (format("MM-dd", date).equals(event.optString("yearly")) || format("d", date).equals(event.optString("monthly"))
                            || format("yyyy-MM-dd", date).equals(event.optString("date"))) {
                        String time = event.optString("time");
                        events.put(new JSONObject().put("eventID", event.optString("eventID")).put("fkRefrenceID", "").put("fkModuleID", "")
                                .put("empCode", call.param("empCode")).put("eventFromDate", format("dd/MM/yyyy", date) + " " + time)
                                .put("eventtime", time.isEmpty() ? "null" : time).put("eventToDate", format("dd/MM/yyyy", date))
                                .put("eventName", event.optString("eventName")).put("description", event.optString("description"))
                                .put("status", true).put("timeShow", !time.isEmpty()).put("Day", format("EEEE", date)));
                    }
                }
            }
            return Reply.json(events);
        });
        // 12: the announcements running today, for the employee's branch.
        server.on(DASH + "AnnoucementDetail", call -> {
            JSONObject employee = employee(store, call.param("empCode"));
            Date today = today();
            JSONArray running = new JSONArray();
            JSONArray all = store.list("announcements");
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = all.getJSONObject(i);
                Date start = parse("dd/MM/yyyy", item.optString("startDate"));
                Date end = parse("dd/MM/yyyy", item.optString("endDate"));
                JSONArray branches = item.optJSONArray("branches");
                if (start != null && !today.before(start) && (end == null || !today.after(end))
                        && (branches == null || branches.toString().contains("\"" + employee.optString("branch") + "\""))) {
                    running.put(new JSONObject(item.toString()).put("status", "Active")
                            .put("announcementDay", format("dd", start)).put("announcementMonth", format("MMM", start)));
                }
            }
            return Reply.json(running);
        });
        // 13: colleagues' birthdays and work and wedding anniversaries within the dates.
        server.on(DASH + "WisheshDetail", call -> {
            Date from = date(call.param("fromDate"));
            Date to = date(call.param("toDate"));
            JSONArray wishes = new JSONArray();
            JSONArray employees = store.list("employees");
            for (int i = 0; i < employees.length(); i++) {
                JSONObject employee = employees.getJSONObject(i);
                String code = employee.getString("empCode");
                String occasion = code.equalsIgnoreCase(call.param("empCode")) ? null : occasion(store, code, from, to);
                if (occasion != null) {
                    wishes.put(new JSONObject().put("empCode", code).put("name", employee.optString("fullName"))
                            .put("department", employee.optString("department")).put("location", employee.optString("branch"))
                            .put("dDmm", occasion.substring(2)).put("wishType", occasion.substring(0, 1))
                            .put("designation", employee.optString("designation"))
                            .put("msgType", new String[]{"", "Birthday", "Work Anniversary", "Wedding Anniversary"}[occasion.charAt(0) - '0'])
                            .put("empphoto", employee.optString("empPhoto")).put("SEX", employee.optString("gender")));
                }
            }
            return Reply.json(wishes);
        });
        // 33: a wish to a colleague celebrating today.
        server.on(DASH + "SendWish", call -> {
            JSONObject wish = call.json();
            JSONObject to = store.employee(wish.optString("employeeTo"));
            String occasion = to == null ? null : occasion(store, to.getString("empCode"), today(), today());
            if (occasion == null || !occasion.startsWith(wish.optString("msgType")) || wish.optString("message").trim().isEmpty()) {
                return Reply.error(400, "No celebration to wish for today.");
            }
            store.list("wishes").put(wish.put("empCode", call.me()).put("date", format("dd/MM/yyyy", today())));
            return Reply.text("Your wish has been sent to " + to.optString("fullName"));
        });
        // 2: the employee's leave codes with their balances.
        server.on(TO + "GetLeaveCodeWithBalance", call ->
                Reply.json(store.object("leaveBalances").optJSONArray(call.param("empCode").toUpperCase()) == null ? new JSONArray()
                        : store.object("leaveBalances").getJSONArray(call.param("empCode").toUpperCase())));
        // 29: the menus the employee has a right to; approval menus count the requests pending with them.
        server.on(AccountApi.AUTH + "MenuDetails", call -> {
            String empCode = call.param("empCode");
            JSONArray rights = store.object("menuRights").optJSONArray(empCode.toUpperCase());
            JSONArray menus = new JSONArray();
            for (int i = 0; rights != null && i < rights.length(); i++) {
                JSONObject menu = Store.find(store.list("menus"), "menuId", rights.getString(i));
                JSONArray flows = menu.optJSONArray("flows");
                int pending = 0;
                JSONArray requests = store.list("requests");
                for (int r = 0; flows != null && r < requests.length(); r++) {
                    JSONObject request = requests.getJSONObject(r);
                    if ("Pending".equals(request.optString("status")) && request.optString("approver").equalsIgnoreCase(empCode)
                            && flows.toString().contains("\"" + request.optString("flowId") + "\"")) {
                        pending++;
                    }
                }
                menus.put(new JSONObject().put("menuId", menu.getString("menuId")).put("menuName", menu.optString("menuName"))
                        .put("sequenceNo", menu.optString("sequenceNo")).put("menuType", menu.optString("menuType"))
                        .put("pendingCount", String.valueOf(pending)));
            }
            return Reply.json(menus);
        });
        // 95 (setting 17: the company pays for the geocoding client) and 120 (health screening on the dashboard).
        server.on(AccountApi.AUTH + "GetGoogleApiClientStatus", call ->
                Reply.json(store.object("homeSettings").optBoolean("setting" + call.param("settingId"))));
        server.on(EM + "HealthScreeningDashbaordSetting", call ->
                Reply.json(store.object("homeSettings").optBoolean("healthScreeningDashboard")));
        // 98: whether the position lies within one of the employee's geofences (none set: anywhere).
        server.on(AccountApi.AUTH + "IsValidUser", call -> {
            double lat = Double.parseDouble(call.param("latitude"));
            double lng = Double.parseDouble(call.param("longitude"));
            return Reply.json(new JSONObject().put("latitude", lat).put("longitude", lng)
                    .put("isValidate", inGeofence(store, call.param("empCode"), lat, lng)));
        });
        // 93: the geocoding service (the company's geoApiUrl): the nearest known place within 2 km
        // ("OK"), else "KO" with the message in formatted_address, where the app reads it.
        HrServer.Action geocode = call -> {
            JSONObject log = call.json();
            double lat = Double.parseDouble(log.getString("lat"));
            double lng = Double.parseDouble(log.getString("lng"));
            JSONObject place = null;
            JSONArray places = store.list("places");
            for (int i = 0; i < places.length(); i++) {
                JSONObject candidate = places.getJSONObject(i);
                if (metres(lat, lng, candidate) < 2000 && (place == null || metres(lat, lng, candidate) < metres(lat, lng, place))) {
                    place = candidate;
                }
            }
            store.list("locationLogs").put(log.put("answered", place == null ? "" : place.getString("address")));
            return Reply.json(new JSONObject().put("status", place == null ? "KO" : "OK").put("locationfor", log.optInt("locationfor"))
                    .put("error", place == null ? "ZERO_RESULTS" : "").put("formatted_address", place == null ? "No address found for this location." : place.getString("address"))
                    .put("location_type", place == null ? "" : "ROOFTOP").put("coordinates", new JSONArray().put(lat).put(lng)));
        };
        server.onOpen("/Geo/api/GecodingPaidClient", geocode);
        server.onOpen("/Geo/api/GecodingUnpaidClient", geocode);
        // 9 (check-in "I"), 53 (location shared "L") and 117 (live location): the punch is stored
        // with its photos; a check-in outside the geofences is refused.
        server.on(TO + "PostPunches", call -> {
            JSONObject body = call.json();
            String empCode = call.me();
            double lat = body.optDouble("latitude", 0);
            double lng = body.optDouble("longitude", 0);
            boolean live = "Live Location".equals(body.optString("location"));
            if ("I".equals(body.optString("punchType")) && !live && !inGeofence(store, empCode, lat, lng)) {
                return Reply.error(400, "You are not at a valid location to mark attendance.");
            }
            Date now = new Date();
            String id = String.valueOf(store.nextId());
            JSONObject punch = new JSONObject().put("punchId", id).put("empCode", empCode).put("punchType", body.optString("punchType"))
                    .put("date", format("dd/MM/yyyy", now)).put("time", format("H:mm", now)).put("location", body.optString("location"))
                    .put("latitude", lat).put("longitude", lng).put("source", live ? "L" : "M");
            for (int n = 1; n <= 2; n++) {
                String data = body.optString("fileData" + n).replaceAll("\\s", "");
                if (!data.isEmpty()) {
                    String name = "Punches/" + empCode + "/" + id + "_" + n + "_" + body.optString("fileName" + n);
                    store.object("files").put(name, data);
                    punch.put("photo" + n, name);
                }
            }
            store.list("punches").put(punch);
            List<JSONObject> today = punches(store, empCode, punch.getString("date"));
            return Reply.json(new JSONObject().put("inPunch", twelveHour(today.get(0)))
                    .put("outPunch", today.size() > 1 ? twelveHour(today.get(today.size() - 1)) : ""));
        });
        // 82: one day of the employee: leaves, on-duty and correction requests, and punches.
        server.on(TOP + "GetAttendaceSummary", call -> {
            String empCode = call.param("empCode");
            Date day = date(call.param("date"));
            JSONArray leaves = new JSONArray();
            JSONArray onDuty = new JSONArray();
            JSONArray corrections = new JSONArray();
            JSONArray requests = store.list("requests");
            for (int i = 0; i < requests.length(); i++) {
                JSONObject request = requests.getJSONObject(i);
                if (isLeave(request, empCode, day)) {
                    leaves.put(new JSONObject().put("fromDate", request.optString("fromDate")).put("toDate", request.optString("toDate"))
                            .put("leavE_CODE", request.optString("leaveCode", request.optString("leaveId")))
                            .put("description", request.optString("status")).put("reason", request.optString("reason")));
                } else if (isRequest(request, LeaveApi.OD, empCode, day)) {
                    onDuty.put(new JSONObject().put("oD_DATE", request.optString("date")).put("oD_TIME_IN", request.optString("inTime"))
                            .put("oD_TIME_OUT", request.optString("outTime")).put("oD_TYPE", request.optString("odType"))
                            .put("description", request.optString("status")).put("reason", request.optString("comment")));
                } else if (isRequest(request, LeaveApi.AR, empCode, day)) {
                    corrections.put(new JSONObject().put("regularizE_DATE", request.optString("date")).put("aR_TIME_IN", request.optString("inTime"))
                            .put("aR_TIME_OUT", request.optString("outTime"))
                            .put("description", request.optString("status")).put("reason", request.optString("comment")));
                }
            }
            JSONArray raw = new JSONArray();
            for (JSONObject punch : punches(store, empCode, format("dd/MM/yyyy", day))) {
                raw.put(new JSONObject().put("trndate", punch.getString("date")).put("time", punch.getString("time"))
                        .put("reason", "").put("location", punch.optString("location")).put("puncH_SOURCE", punch.optString("source"))
                        .put("profilePhoto", punch.optString("photo1")).put("otherProfilePhoto", punch.optString("photo2")));
            }
            return Reply.json(new JSONObject().put("myTable", leaves).put("myTable1", onDuty)
                    .put("myTable2", corrections).put("myTable3", raw));
        });
        // 81 / 92: the month's days up to today: first and last punch, hours, shift and status.
        server.on(TOP + "GetAttendaceSummaryDays", call -> {
            String empCode = call.param("empCode");
            Calendar day = monthStart(call);
            int month = day.get(Calendar.MONTH);
            JSONObject shift = LeaveApi.shift(store, empCode);
            JSONArray days = new JSONArray();
            for (; day.get(Calendar.MONTH) == month && !day.getTime().after(today()); day.add(Calendar.DATE, 1)) {
                List<JSONObject> punches = punches(store, empCode, format("dd/MM/yyyy", day.getTime()));
                int weekDay = day.get(Calendar.DAY_OF_WEEK);
                String status = !punches.isEmpty() || approvedOn(store, empCode, LeaveApi.AR, day.getTime()) ? "P"
                        : leaveOn(store, empCode, day.getTime()) > 0 ? "L" : approvedOn(store, empCode, LeaveApi.OD, day.getTime()) ? "OD"
                        : weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY ? "WO" : "A";
                String in = punches.isEmpty() ? "" : punches.get(0).getString("time");
                String out = punches.size() > 1 ? punches.get(punches.size() - 1).getString("time") : "";
                int minutes = out.isEmpty() ? 0 : minutes(out) - minutes(in);
                days.put(new JSONObject().put("attendanceDate", format("dd/MM/yyyy", day.getTime())).put("inTime", in).put("outTime", out)
                        .put("workingHour", String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60))
                        .put("shift", shift.optString("name")).put("wokrSchedule", status)
                        .put("wrkScheduleDesc", status.equals("P") ? "Present" : status.equals("L") ? "Leave" : status.equals("OD") ? "On Duty"
                                : status.equals("WO") ? "Weekly off" : "Absent"));
            }
            return Reply.json(days);
        });
        // 118: the screening questions with the employee's answers of today.
        server.on(EM + "GetCovid19Screening", call -> {
            JSONObject answers = todaysAnswers(store, call.me());
            JSONArray questions = new JSONArray();
            JSONArray all = store.list("healthQuestions");
            for (int i = 0; i < all.length(); i++) {
                JSONObject question = all.getJSONObject(i);
                questions.put(new JSONObject(question.toString())
                        .put("answerS_DETAILS", answers == null ? "" : answers.optString(question.getString("questioN_ID"))));
            }
            return Reply.json(questions);
        });
        // 119: the answers, [{questionId, answer}]; "<status>:<message>".
        server.on(EM + "SubmitCoidQuestion", call -> {
            JSONArray sent = call.jsonArray();
            JSONObject answers = new JSONObject();
            for (int i = 0; i < sent.length(); i++) {
                JSONObject answer = sent.getJSONObject(i);
                if (Store.find(store.list("healthQuestions"), "questioN_ID", answer.optString("questionId")) == null
                        || answer.optString("answer").trim().isEmpty()) {
                    return Reply.text("0:Please answer every question.");
                }
                answers.put(answer.optString("questionId"), answer.getString("answer"));
            }
            store.list("healthAnswers").put(new JSONObject().put("empCode", call.me())
                    .put("date", format("dd/MM/yyyy", today())).put("answers", answers));
            return Reply.text("1:Health declaration submitted.");
        });
        // 61: the employee's salary slips, newest first.
        server.on("/api/Payroll/Payroll/DownloadSalarySlip", call -> {
            JSONArray slips = store.object("salarySlips").optJSONArray(call.param("empCode").toUpperCase());
            return Reply.json(slips == null ? new JSONArray() : slips);
        });
        // Downloads of all areas: a stored file (base64 or text), or a salary slip as a PDF.
        server.onOpen("/Home/DownloadFileToClient", call -> {
            String name = call.param("filename");
            Object file = store.object("files").opt(name);
            if (file != null) {
                return new Reply(200, Base64.getMimeDecoder().decode(file.toString()), contentType(name));
            }
            JSONObject slips = store.object("salarySlips");
            for (java.util.Iterator<String> codes = slips.keys(); codes.hasNext(); ) {
                String empCode = codes.next();
                JSONObject slip = Store.find(slips.getJSONArray(empCode), "salarySlipPath", name);
                if (slip != null) {
                    JSONObject employee = store.employee(empCode);
                    return new Reply(200, pdf("Salary slip " + slip.optString("monthYear"),
                            employee.optString("fullName") + " (" + empCode + ")", "Gross pay: " + slip.optString("grossPay"),
                            "Net pay: " + slip.optString("netPay")), "application/pdf");
                }
            }
            return Reply.error(404, "File not found.");
        });
    }

    private static JSONObject employee(Store store, String empCode) {
        JSONObject employee = store.employee(empCode);
        if (employee == null) {
            throw new Call.BadRequest("No employee " + empCode);
        }
        return employee;
    }

    /** The first day of the month and year the call names (month 1-12, padded or not). */
    private static Calendar monthStart(Call call) {
        int month;
        int year;
        try {
            month = Integer.parseInt(call.param("month"));
            year = Integer.parseInt(call.param("year"));
        } catch (NumberFormatException e) {
            throw new Call.BadRequest("Invalid month or year");
        }
        if (month < 1 || month > 12) {
            throw new Call.BadRequest("Invalid month " + call.param("month"));
        }
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, month - 1, 1);
        return start;
    }

    /** The leave days (1, 0.5 or 0) the employee takes on the day: approved leave requests of flow "1". */
    private static double leaveOn(Store store, String empCode, Date day) {
        JSONArray requests = store.list("requests");
        for (int i = 0; i < requests.length(); i++) {
            JSONObject request = requests.optJSONObject(i);
            if (isLeave(request, empCode, day) && "Approved".equals(request.optString("status"))) {
                return request.optString("halfDayType").matches("(?i)[FS]") ? 0.5 : 1.0;
            }
        }
        return 0;
    }

    private static boolean isLeave(JSONObject request, String empCode, Date day) {
        Date from = parse("dd/MM/yyyy", request.optString("fromDate"));
        Date to = parse("dd/MM/yyyy", request.optString("toDate"));
        return "1".equals(request.optString("flowId")) && request.optString("empCode").equalsIgnoreCase(empCode)
                && from != null && to != null && !day.before(from) && !day.after(to)
                && !request.optString("status").matches("Rejected|Cancelled");
    }

    /** An on-duty or correction request (flow LeaveApi.OD or AR) of the employee for the day, neither rejected nor cancelled. */
    private static boolean isRequest(JSONObject request, String flowId, String empCode, Date day) {
        return flowId.equals(request.optString("flowId")) && request.optString("empCode").equalsIgnoreCase(empCode)
                && request.optString("date").equals(format("dd/MM/yyyy", day)) && !request.optString("status").matches("Rejected|Cancelled");
    }

    /** Whether the employee has an approved request of the flow (LeaveApi.OD or AR) for the day. */
    private static boolean approvedOn(Store store, String empCode, String flowId, Date day) {
        for (JSONObject request : LeaveApi.requests(store, flowId)) {
            if (isRequest(request, flowId, empCode, day) && "Approved".equals(request.optString("status"))) {
                return true;
            }
        }
        return false;
    }

    /** "<wishType>:dd MMM" when the employee celebrates between the dates, else null. */
    private static String occasion(Store store, String empCode, Date from, Date to) {
        JSONObject dates = dates(store, empCode);
        String[] keys = {"birthDate", "joinDate", "weddingDate"};
        for (int type = 0; type < keys.length; type++) {
            Date date = parse("yyyy-MM-dd", dates.optString(keys[type]));
            Calendar day = Calendar.getInstance();
            day.setTime(from);
            for (; date != null && !day.getTime().after(to); day.add(Calendar.DATE, 1)) {
                if (format("MM-dd", date).equals(format("MM-dd", day.getTime())) && (type == 0 || date.before(from))) {
                    return (type + 1) + ":" + format("dd MMM", day.getTime());
                }
            }
        }
        return null;
    }

    /** The employee's birth, joining and wedding dates (yyyy-MM-dd). */
    private static JSONObject dates(Store store, String empCode) {
        JSONObject dates = store.object("employeeDates").optJSONObject(empCode.toUpperCase());
        return dates == null ? new JSONObject() : dates;
    }

    private static boolean inGeofence(Store store, String empCode, double lat, double lng) {
        JSONArray fences = store.object("geofences").optJSONArray(empCode.toUpperCase());
        for (int i = 0; fences != null && i < fences.length(); i++) {
            JSONObject office = Store.find(store.list("offices"), "officeId", fences.optString(i));
            if (office != null && metres(lat, lng, office) <= office.optDouble("radius", 200)) {
                return true;
            }
        }
        return fences == null || fences.length() == 0;
    }

    /** Great-circle distance in metres to the place's latitude and longitude. */
    private static double metres(double lat, double lng, JSONObject place) {
        double dLat = Math.toRadians(place.optDouble("latitude") - lat);
        double dLng = Math.toRadians(place.optDouble("longitude") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(place.optDouble("latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The employee's punches of the day (dd/MM/yyyy), in the order they came. */
    private static List<JSONObject> punches(Store store, String empCode, String date) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray punches = store.list("punches");
        for (int i = 0; i < punches.length(); i++) {
            JSONObject punch = punches.optJSONObject(i);
            if (punch.optString("empCode").equalsIgnoreCase(empCode) && punch.optString("date").equals(date)) {
                found.add(punch);
            }
        }
        return found;
    }

    private static JSONObject todaysAnswers(Store store, String empCode) {
        JSONObject latest = null;
        JSONArray all = store.list("healthAnswers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.optJSONObject(i);
            if (entry.optString("empCode").equalsIgnoreCase(empCode) && entry.optString("date").equals(format("dd/MM/yyyy", today()))) {
                latest = entry.optJSONObject("answers");
            }
        }
        return latest;
    }

    private static String twelveHour(JSONObject punch) {
        return format("hh:mm a", parse("H:mm", punch.optString("time")));
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static Date today() {
        return parse("dd/MM/yyyy", format("dd/MM/yyyy", new Date()));
    }

    /** A date the app sends (dd/MM/yyyy); another text is a bad request. */
    private static Date date(String text) {
        Date date = parse("dd/MM/yyyy", text);
        if (date == null) {
            throw new Call.BadRequest("Invalid date " + text);
        }
        return date;
    }

    private static Date parse(String pattern, String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            return text == null || text.isEmpty() ? null : format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".pdf") ? "application/pdf" : lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    /** A one-page PDF with the lines of text. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 760 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") ' ");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", out.size()));
            out.writeBytes(((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int start = out.size();
        out.writeBytes((xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n")
                .getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }
}
