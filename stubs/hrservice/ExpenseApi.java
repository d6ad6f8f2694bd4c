/*
 * Part of the HR web-service stand-in (see HrServer): the actions of the app's expense area.
 * Policies, vehicles, rates, categories, projects, places, report rules and budget settings come
 * from seed/expense.json; expenses and reports are kept in store.data "expenses" and
 * "expenseReports" and changed by what the app sends. A report that is submitted gets the approval
 * track of workflow 41 (Store.newRequest) under the report's id, which GetWorkFlowDetails serves.
 * Also the company's distance service (<server>/Geo/api/GetDistace).
 */
package hrservice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class ExpenseApi {
    static final String EXP = "/api/Expense/Expense/";
    static final String FLOW = "41";

    static void register(HrServer server) {
        Store store = server.store;
        JSONObject files = store.object("files");
        JSONObject attachments = store.object("expenseAttachments");
        for (Iterator<String> names = attachments.keys(); names.hasNext(); ) {
            String name = names.next();
            store.putFile(name, attachments.optString(name).getBytes(StandardCharsets.UTF_8));
        }
        try {
            for (JSONObject report : each(store.list("expenseReports"))) {
                String status = report.optString("statusId");
                if (!"2".equals(status)) {
                    JSONObject request = track(store, report);
                    if (!"3".equals(status)) {
                        store.decide(request, request.optString("approver"), statusName(status), status, report.optString("remarks"));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Seed expense: " + e.getMessage(), e);
        }

        // 71 / 80: the employee's local and other policy ids and where places are picked from.
        server.on(EXP + "GetExpenseId", call -> {
            JSONObject settings = store.object("expenseSettings").optJSONObject(call.param("empCode"));
            JSONArray keys = new JSONArray();
            if (settings != null) {
                keys.put(pair("L", settings.optString("localPolicyId")))
                        .put(pair("O", settings.optString("otherPolicyId")))
                        .put(pair("S", settings.optString("placeSource")));
            }
            return Reply.json(keys);
        });
        // 39: the vehicles of a local policy.
        server.on(EXP + "GetVehicalList", call -> Reply.json(options(store.list("expenseVehicles"), call.param("policyId"), "vehicleID", "vehicleName")));
        // 40: the rate of a vehicle in effect on the date; no body when none applies.
        server.on(EXP + "GetExpenseValidaton", call -> {
            JSONObject rate = effective(store.list("expenseRates"), call.param("date"),
                    "policyId", call.param("policyId"), "vehicletypeID", call.param("vehicleId"));
            return rate == null ? Reply.text("") : Reply.json(rate);
        });
        // 72: the projects an expense can be booked to.
        server.on(EXP + "GetProjectCode", call -> Reply.json(store.list("expenseProjects")));
        // 74: the categories of an other-expense policy.
        server.on(EXP + "GetOtherExpenseCateogory", call -> Reply.json(options(store.list("expenseCategories"), call.param("policyId"), "categoryID", "categoryname")));
        // 75: the category's limits on the date; isAllow "N" while it needs a local expense of that date first.
        server.on(EXP + "GetOtherExpensePolicy", call -> {
            String date = call.param("date");
            JSONObject category = effective(store.list("expenseCategories"), date,
                    "policyId", call.param("policyId"), "categoryID", call.param("categoryId"));
            if (category == null) {
                return Reply.text("");
            }
            boolean hasLocal = false;
            for (JSONObject expense : each(store.list("expenses"))) {
                hasLocal |= expense.optString("empCode").equalsIgnoreCase(call.param("empCode"))
                        && "1".equals(expense.optString("expenseTypeId")) && date.equals(expense.optString("expenseDate"));
            }
            return Reply.json(new JSONObject(category.toString()).put("categoryId", category.optString("categoryID"))
                    .put("isAllow", category.optBoolean("localRequired") && !hasLocal ? "N" : "Y"));
        });
        // 41 / 52: a new (expenseID "0") or changed expense.
        server.on(EXP + "SaveLocalExpense", call -> saveExpense(store, call, true));
        server.on(EXP + "SaveOtherExpense", call -> saveExpense(store, call, false));
        // 73 / 76: one expense, for editing.
        server.on(EXP + "GetLocalExpense", call -> {
            JSONObject expense = ownExpense(store, call, call.param("expenseId"));
            return Reply.json(new JSONObject().put("vehicletypeID", expense.optString("vehicletypeID"))
                    .put("fileName", expense.optString("fileName")).put("policyID", expense.optString("policyID"))
                    .put("projectCode", expense.optString("projectCode")).put("kiloMeter", expense.optDouble("kiloMeter"))
                    .put("amount", expense.optDouble("amount")).put("fromdestination", expense.optString("fromdestination"))
                    .put("todestination", expense.optString("todestination")));
        });
        server.on(EXP + "GetOtherExpense", call -> {
            JSONObject expense = ownExpense(store, call, call.param("expenseId"));
            return Reply.json(new JSONObject().put("categoryID", expense.optString("categoryID"))
                    .put("fileName", expense.optString("fileName")).put("policyID", expense.optString("policyID"))
                    .put("projectCode", expense.optString("projectCode")).put("amount", expense.optDouble("amount")));
        });
        // 45: an expense not yet in a report.
        server.on(EXP + "DeleteExpense", call -> {
            JSONObject expense = ownExpense(store, call, call.param("expenseId"));
            if (!expense.optString("reportId").isEmpty()) {
                return Reply.error(400, "The expense is in a report and can't be deleted");
            }
            remove(store.list("expenses"), expense);
            return Reply.text("Expense deleted successfully");
        });
        // 37 / 77: the employee's expenses not in a report (status 0), or in a report sent back for correction (2).
        server.on(EXP + "GetExpenseList", call -> {
            String empCode = call.param("empCode");
            boolean correction = "2".equals(call.param("status"));
            JSONArray list = new JSONArray();
            for (JSONObject expense : each(store.list("expenses"))) {
                JSONObject report = report(store, expense.optString("reportId"));
                if (expense.optString("empCode").equalsIgnoreCase(empCode)
                        && (correction ? report != null && "4".equals(report.optString("statusId")) : report == null)) {
                    list.put(line(store, expense, false));
                }
            }
            return Reply.json(list);
        });
        // 37 (reports): a report's lines (isSelected) and, while the owner may change it, the expenses it could take.
        server.on(EXP + "GetReportExpenseList", call -> {
            String empCode = call.param("empCode");
            JSONObject report = report(store, call.param("reportId"));
            String type = report == null ? call.param("reportType") : report.optString("reportTypeId");
            String limit = report == null ? call.param("expenseTypeId") : report.optString("expenseTypeId");
            boolean open = report == null || (report.optString("empCode").equalsIgnoreCase(empCode)
                    && report.optString("statusId").matches("[24]"));
            JSONArray list = new JSONArray();
            for (JSONObject expense : each(store.list("expenses"))) {
                String in = expense.optString("reportId");
                if (report != null && in.equals(report.optString("reportId"))) {
                    list.put(line(store, expense, true));
                } else if (open && in.isEmpty() && expense.optString("empCode").equalsIgnoreCase(empCode)
                        && ("0".equals(type) || type.equals(expense.optString("expenseTypeId")))
                        && limit.equals(expense.optString("lineStatus"))) {
                    list.put(line(store, expense, false));
                }
            }
            return Reply.json(list);
        });
        // 38 / 68 / 35 / 69 / 96: the employee's reports of a status.
        server.on(EXP + "GetReportList", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject report : each(store.list("expenseReports"))) {
                if (report.optString("empCode").equalsIgnoreCase(call.param("empCode"))
                        && report.optString("statusId").equals(call.param("status"))) {
                    list.put(summary(store, report, report.optString("statusId")));
                }
            }
            return Reply.json(list);
        });
        // 19 / 70: reports waiting for the approver (3), or sent back by them for correction (4).
        server.on(EXP + "GetApprovalPendingReportList", call -> Reply.json(approverList(store, call, call.param("status"), call.param("status"))));
        // 20 / 67: reports the approver approved (1) or rejected (2).
        server.on(EXP + "GetApprovalReportHistoryList", call -> {
            String status = call.param("status");
            return Reply.json(approverList(store, call, "1".equals(status) ? "5" : "6", status));
        });
        // 44: whether the employee may file a report today, and from which date.
        server.on(EXP + "GetUrlReportRule", call -> {
            JSONObject rule = store.object("expenseReportRules").optJSONObject(call.param("empCode"));
            return Reply.json(rule == null ? new JSONObject().put("openexpreport", 0).put("rulestartDate", "") : rule);
        });
        // 114: which modules work against a budget.
        server.on(EXP + "GetUserBudgetSetting", call -> Reply.json(store.list("expenseBudgetSettings")));
        // 43: a new (Report_ID "0") or changed report, saved (REPORT_STATUS 2) or submitted (3).
        server.on(EXP + "CreateNewReport", call -> saveReport(store, call));
        // 46: a saved report; its expenses are free again.
        server.on(EXP + "DeleteReport", call -> {
            JSONObject report = report(store, call.param("reportId"));
            if (report == null || !report.optString("empCode").equalsIgnoreCase(call.me())) {
                return Reply.error(404, "No such report");
            }
            if (!"2".equals(report.optString("statusId"))) {
                return Reply.error(400, "Only a saved report can be deleted");
            }
            for (JSONObject expense : each(store.list("expenses"))) {
                if (expense.optString("reportId").equals(report.optString("reportId"))) {
                    Store.put(expense, "reportId", "");
                }
            }
            remove(store.list("expenseReports"), report);
            return Reply.text("Report deleted successfully");
        });
        // 47: the approver approves (5), rejects (6) or sends back (4) a report, with the line amounts as corrected.
        server.on(EXP + "ApproveRejectCorrectonRequest", call -> decide(store, call));
        // 78 / 79: a place picked with the place picker joins the company's places; the answer is its id.
        server.on(EXP + "PostLocationDetails", call -> {
            JSONObject body = call.json();
            String name = body.optString("name");
            String address = body.optString("address");
            JSONObject place = null;
            for (JSONObject known : each(store.list("expensePlaces"))) {
                if (known.optString("name").equals(name) && known.optString("address").equals(address)) {
                    place = known;
                }
            }
            if (place == null) {
                if (name.isEmpty() && address.isEmpty()) {
                    return Reply.error(400, "The place has no name or address");
                }
                place = new JSONObject().put("placeId", "PL" + store.nextId()).put("name", name).put("address", address)
                        .put("latitude", body.optDouble("latitude")).put("longitude", body.optDouble("longitude"));
                store.list("expensePlaces").put(place);
            }
            return Reply.text(place.optString("placeId"));
        });
        // 74 (PlaceSearchFragment): the company's places, as name and "address~lat~lng~placeId".
        server.on(EXP + "SearchPlaceAll", call -> {
            JSONArray places = new JSONArray();
            for (JSONObject place : each(store.list("expensePlaces"))) {
                places.put(new JSONObject().put("key", place.optString("name")).put("value", placeString(place, place.optString("address"))));
            }
            return Reply.json(places);
        });
        // 49: the company's distance service (its address is the sign-in's geo API URL): the
        // great-circle distance in metres between the coordinates sent.
        server.on("/Geo/api/GetDistace", call -> {
            JSONObject body = call.json();
            double[] at = new double[4];
            String[] keys = {"slat", "slng", "elat", "elng"};
            for (int i = 0; i < 4; i++) {
                try {
                    at[i] = Double.parseDouble(body.optString(keys[i]));
                } catch (NumberFormatException e) {
                    return Reply.error(400, "No coordinates for " + keys[i]);
                }
            }
            double dLat = Math.toRadians(at[2] - at[0]);
            double dLng = Math.toRadians(at[3] - at[1]);
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(at[0])) * Math.cos(Math.toRadians(at[2])) * Math.pow(Math.sin(dLng / 2), 2);
            long metres = Math.round(2 * 6371008.8 * Math.asin(Math.sqrt(h)));
            return Reply.json(new JSONObject().put("status", "OK").put("message", 0)
                    .put("originaddress", body.optString("slat") + "," + body.optString("slng"))
                    .put("destinationaddress", body.optString("elat") + "," + body.optString("elng"))
                    .put("distance", metres).put("duration", metres / 8));
        });
    }

    private static Reply saveExpense(Store store, Call call, boolean local) throws Exception {
        JSONObject body = call.json();
        String empCode = call.me();
        if (!body.optString("Emp_Code").equalsIgnoreCase(empCode)) {
            return Reply.error(403, "An expense can only be saved by its employee");
        }
        String date = body.optString(local ? "ConvenseDate" : "expenseDate");
        double amount = number(body.optString("amount"));
        if (parse(date) == null || parse(date).after(new Date())) {
            return Reply.error(400, "Enter a valid expense date");
        }
        if (amount <= 0) {
            return Reply.error(400, "Enter a valid amount");
        }
        JSONObject expense;
        if ("0".equals(body.optString("expenseID"))) {
            expense = new JSONObject().put("expenseId", String.valueOf(store.nextId())).put("empCode", empCode)
                    .put("reportId", "").put("requestDate", today());
            store.list("expenses").put(expense);
        } else {
            expense = ownExpense(store, call, body.optString("expenseID"));
            JSONObject report = report(store, expense.optString("reportId"));
            if (report != null && !report.optString("statusId").matches("[24]")) {
                return Reply.error(400, "The expense is in a submitted report and can't be changed");
            }
        }
        expense.put("expenseTypeId", local ? "1" : "2").put("expenseType", local ? "Local" : "Other")
                .put("policyID", body.optString("policyID")).put("expenseDate", date).put("amount", amount)
                .put("description", body.optString("description"))
                .put("lineStatus", "1".equals(body.optString(local ? "Line_ItemStatus" : "isInLimit")) ? "1" : "0");
        if (local) {
            JSONObject vehicle = Store.find(store.list("expenseVehicles"), "vehicleID", body.optString("vehicletypeID"));
            if (vehicle == null) {
                return Reply.error(400, "Select a vehicle");
            }
            expense.put("vehicletypeID", vehicle.optString("vehicleID")).put("expenseCategory", vehicle.optString("vehicleName"))
                    .put("kiloMeter", number(body.optString("kiloMeter")))
                    .put("fromdestination", placeString(place(store, body.optString("locationidFrom")), body.optString("fromdestination")))
                    .put("todestination", placeString(place(store, body.optString("locationidTo")), body.optString("todestination")));
        } else {
            JSONObject category = Store.find(store.list("expenseCategories"), "categoryID", body.optString("categoryID"));
            if (category == null) {
                return Reply.error(400, "Select a category");
            }
            expense.put("categoryID", category.optString("categoryID")).put("expenseCategory", category.optString("categoryname"));
        }
        JSONObject project = Store.find(store.list("expenseProjects"), "projectCode", body.optString("ProjectCode"));
        expense.put("projectCode", project == null ? "" : project.optString("projectCode"))
                .put("projectName", project == null ? "" : project.optString("projectName"));
        String data = body.optString("fileData");
        if (body.optBoolean("IsFileUpdated") && !data.isEmpty()) {
            String name = "Expense/" + expense.optString("expenseId") + "_" + body.optString(local ? "FileName" : "fileName");
            store.putFile(name, Base64.getMimeDecoder().decode(data));
            expense.put("fileName", name);
        }
        return Reply.text("0".equals(body.optString("expenseID")) ? "Expense saved successfully" : "Expense updated successfully");
    }

    private static Reply saveReport(Store store, Call call) throws Exception {
        JSONObject body = call.json();
        String empCode = call.me();
        if (!body.optString("empCode").equalsIgnoreCase(empCode)) {
            return Reply.error(403, "A report can only be filed by its employee");
        }
        JSONObject report = "0".equals(body.optString("Report_ID")) ? null : report(store, body.optString("Report_ID"));
        if (report == null && !"0".equals(body.optString("Report_ID"))
                || report != null && (!report.optString("empCode").equalsIgnoreCase(empCode) || !report.optString("statusId").matches("[24]"))) {
            return Reply.error(400, "The report can't be changed");
        }
        String id = report == null ? "ER" + store.nextId() : report.optString("reportId");
        JSONArray lines = new JSONArray();
        for (String entry : body.optString("RequestIDlist").split(",")) {
            JSONObject expense = Store.find(store.list("expenses"), "expenseId", entry.split("~")[0]);
            if (expense != null && expense.optString("empCode").equalsIgnoreCase(empCode)
                    && (expense.optString("reportId").isEmpty() || expense.optString("reportId").equals(id))) {
                lines.put(expense);
            }
        }
        if (lines.length() == 0) {
            return Reply.error(400, "Please select atleast one expense to create report");
        }
        boolean submit = "3".equals(body.optString("REPORT_STATUS"));
        JSONObject employee = store.employee(empCode);
        if (submit && store.employee(employee.optString("manager")) == null) {
            return Reply.error(400, "Request flow not assigned");
        }
        if (report == null) {
            report = new JSONObject().put("reportId", id).put("empCode", empCode).put("statusId", "2");
            store.list("expenseReports").put(report);
        }
        report.put("reportName", body.optString("Report_Name")).put("reportTypeId", body.optString("Report_type"))
                .put("expenseTypeId", body.optString("Expense_type")).put("fromDate", body.optString("fromDate"))
                .put("toDate", body.optString("toDate")).put("description", body.optString("Description"))
                .put("requestDate", today());
        for (JSONObject expense : each(store.list("expenses"))) {
            if (expense.optString("reportId").equals(id)) {
                expense.put("reportId", "");
            }
        }
        for (JSONObject expense : each(lines)) {
            expense.put("reportId", id);
        }
        if (submit) {
            report.put("statusId", "3");
            track(store, report);
            return Reply.text("Report submitted successfully");
        }
        return Reply.text("Report saved successfully");
    }

    /** Gives the report the approval track of workflow 41 under its own id, or opens it again for the manager. */
    private static JSONObject track(Store store, JSONObject report) throws Exception {
        String id = report.optString("reportId");
        JSONObject request = store.request(id);
        JSONObject employee = store.employee(report.optString("empCode"));
        JSONObject manager = store.employee(employee.optString("manager"));
        if (request == null) {
            request = store.newRequest(FLOW, report.optString("empCode"), new JSONObject().put("reason", report.optString("description")));
            Store.put(request, "requestId", id);
        } else if (!"Pending".equals(request.optString("status")) && manager != null) {
            JSONArray rows = request.optJSONArray("track");
            JSONObject row = new JSONObject(rows.optJSONObject(rows.length() - 1).toString());
            rows.put(row.put("level", String.valueOf(rows.length())).put("requestStatus", "Pending").put("approvalDate", "").put("remarks", ""));
            Store.put(request, "status", "Pending");
            Store.put(request, "approver", manager.optString("empCode"));
        }
        Store.put(report, "approver", request.optString("approver"));
        return request;
    }

    private static Reply decide(Store store, Call call) throws Exception {
        JSONObject body = call.json();
        JSONObject report = report(store, body.optString("reportID"));
        String status = body.optString("reportStatus");
        if (report == null || !report.optString("approver").equalsIgnoreCase(call.me())) {
            return Reply.error(404, "No such report waiting for you");
        }
        if (!"3".equals(report.optString("statusId")) && !("4".equals(report.optString("statusId")) && !"4".equals(status))) {
            return Reply.error(400, "The report is no longer waiting for approval");
        }
        if (!status.matches("[456]")) {
            return Reply.error(400, "Select approve, reject or needs correction");
        }
        JSONArray corrections = body.optJSONArray("listExpenseDetail");
        for (JSONObject correction : each(corrections == null ? new JSONArray() : corrections)) {
            JSONObject expense = Store.find(store.list("expenses"), "expenseId", correction.optString("ExpenseID"));
            if (expense != null && expense.optString("reportId").equals(report.optString("reportId")) && correction.optDouble("Amount") > 0) {
                expense.put("amount", correction.optDouble("Amount"));
            }
        }
        JSONObject request = track(store, report);
        store.decide(request, call.me(), statusName(status), status, body.optString("comment"));
        report.put("statusId", status);
        return Reply.text("5".equals(status) ? "Report approved successfully"
                : "6".equals(status) ? "Report rejected successfully" : "Report sent back for correction");
    }

    /** Reports whose approver is the caller, in the report status given, listed with the approver's status and report type codes. */
    private static JSONArray approverList(Store store, Call call, String reportStatus, String listStatus) throws Exception {
        String approver = call.param("empCode");
        JSONArray list = new JSONArray();
        for (JSONObject report : each(store.list("expenseReports"))) {
            if (report.optString("approver").equalsIgnoreCase(approver) && report.optString("statusId").equals(reportStatus)) {
                list.put(summary(store, report, listStatus).put("reportType", report.optString("reportTypeId")));
            }
        }
        return list;
    }

    /** A report as the lists show it: its totals are computed from its lines. */
    private static JSONObject summary(Store store, JSONObject report, String statusId) throws Exception {
        double amount = 0;
        int count = 0;
        for (JSONObject expense : each(store.list("expenses"))) {
            if (expense.optString("reportId").equals(report.optString("reportId"))) {
                amount += expense.optDouble("amount");
                count++;
            }
        }
        String type = report.optString("reportTypeId");
        JSONObject employee = store.employee(report.optString("empCode"));
        return new JSONObject().put("reqId", report.optString("reportId")).put("reportId", report.optString("reportId"))
                .put("empCode", report.optString("empCode")).put("name", employee == null ? "" : employee.optString("fullName"))
                .put("reportName", report.optString("reportName")).put("reportCode", "EXP/" + report.optString("reportId"))
                .put("reportType", "1".equals(type) ? "Local Conveyance" : "2".equals(type) ? "Other" : "All")
                .put("expenseTypeId", report.optString("expenseTypeId"))
                .put("expenseType", "1".equals(report.optString("expenseTypeId")) ? "Exceptional" : "In Limit")
                .put("duration", report.optString("fromDate") + "-" + report.optString("toDate"))
                .put("requestDate", report.optString("requestDate")).put("statusId", statusId)
                .put("status", statusName(report.optString("statusId"))).put("amount", Math.round(amount * 100) / 100.0)
                .put("noOfExpense", count).put("flowid", FLOW).put("description", report.optString("description"))
                .put("empImage", "");
    }

    /** An expense as the lists show it. */
    private static JSONObject line(Store store, JSONObject expense, boolean selected) throws Exception {
        JSONObject report = report(store, expense.optString("reportId"));
        String from = expense.optString("fromdestination").split("~")[0];
        String to = expense.optString("todestination").split("~")[0];
        return new JSONObject(expense.toString()).put("reqId", expense.optString("expenseId"))
                .put("expenseCode", "EXP-" + expense.optString("expenseId"))
                .put("status", report == null ? "Unreported" : statusName(report.optString("statusId")))
                .put("statusId", report == null ? "0" : report.optString("statusId"))
                .put("destination", from.isEmpty() ? "" : from + " - " + to)
                .put("kmTravel", expense.optDouble("kiloMeter", 0)).put("isSelected", selected).put("empImage", "");
    }

    private static String statusName(String statusId) {
        switch (statusId) {
            case "2": return "Saved";
            case "3": return "Pending";
            case "4": return "Correction";
            case "5": return "Approved";
            case "6": return "Rejected";
            default: return "";
        }
    }

    private static JSONObject ownExpense(Store store, Call call, String expenseId) {
        JSONObject expense = Store.find(store.list("expenses"), "expenseId", expenseId);
        if (expense == null || !expense.optString("empCode").equalsIgnoreCase(call.me())) {
            throw new Call.BadRequest("No such expense");
        }
        return expense;
    }

    private static JSONObject report(Store store, String reportId) {
        return reportId == null || reportId.isEmpty() ? null : Store.find(store.list("expenseReports"), "reportId", reportId);
    }

    private static JSONObject place(Store store, String placeId) {
        return Store.find(store.list("expensePlaces"), "placeId", placeId);
    }

    /** A place as the app keeps it: "address~latitude~longitude~placeId"; a typed one has no position. */
    private static String placeString(JSONObject place, String text) {
        return place == null ? text + "~~~0" : text + "~" + place.optDouble("latitude") + "~" + place.optDouble("longitude")
                + "~" + place.optString("placeId");
    }

    /** The entry matching both fields whose effectiveDate is the latest on or before the date, or null. */
    private static JSONObject effective(JSONArray entries, String date, String field1, String value1, String field2, String value2) {
        Date on = parse(date);
        JSONObject best = null;
        for (JSONObject entry : each(entries)) {
            Date from = parse(entry.optString("effectiveDate"));
            if (on != null && from != null && !from.after(on) && entry.optString(field1).equals(value1)
                    && entry.optString(field2).equals(value2)
                    && (best == null || from.after(parse(best.optString("effectiveDate"))))) {
                best = entry;
            }
        }
        return best;
    }

    /** The entries of a policy, by id and name, after the "Select" entry that the app's pickers skip. */
    private static JSONArray options(JSONArray entries, String policyId, String id, String name) throws Exception {
        JSONArray options = new JSONArray().put(new JSONObject().put(id, "0").put(name, "Select"));
        for (JSONObject entry : each(entries)) {
            if (entry.optString("policyId").equals(policyId)) {
                options.put(new JSONObject().put(id, entry.optString(id)).put(name, entry.optString(name)));
            }
        }
        return options;
    }

    private static JSONObject pair(String key, String value) throws Exception {
        return new JSONObject().put("key", key).put("value", value);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Date parse(String date) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    private static void remove(JSONArray array, JSONObject item) {
        for (int i = 0; i < array.length(); i++) {
            if (array.opt(i) == item) {
                array.remove(i);
                return;
            }
        }
    }

    private static Iterable<JSONObject> each(JSONArray array) {
        java.util.List<JSONObject> items = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (array.optJSONObject(i) != null) {
                items.add(array.optJSONObject(i));
            }
        }
        return items;
    }
}
