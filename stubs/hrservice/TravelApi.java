/*
 * Part of the HR web-service stand-in (see HrServer): the actions of the app's travel area, the
 * approver's side (the app's own travel screens send nothing). Travel plans come from
 * seed/travel.json "travelPlans" (with their itineraries and boardings); each is filed as a
 * request of the travel workflow, so its approval track is served by WorkflowApi (28).
 */
package hrservice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TravelApi {
    static final String TRAVEL = "/api/Travel/Travel/";
    /** The travel workflow's id (the app has no constant for it). */
    static final String FLOW_ID = "42";

    static void register(HrServer server) {
        Store store = server.store;
        // Each seeded plan is filed as a travel-workflow request, which writes requestId, status,
        // approver and track into the plan object itself, so the plan and the stored request are
        // one object; a seeded "decision" is then replayed through decide as if its approver had
        // acted.
        for (int i = 0; i < store.list("travelPlans").length(); i++) {
            JSONObject plan = store.list("travelPlans").optJSONObject(i);
            store.newRequest(FLOW_ID, plan.optString("empCode"), plan);
            Store.put(plan, "approvedAmount", plan.optDouble("advanceAmount", 0));
            Object decision = plan.remove("decision");
            if (decision instanceof JSONObject) {
                JSONObject d = (JSONObject) decision;
                try {
                    decide(store, plan, d.optString("by"), d.optString("reportStatus"), d.optString("comment"), "");
                } catch (Exception e) {
                    throw new IllegalStateException("Seed travel plan " + plan.optString("travelPlanCode") + ": " + e.getMessage(), e);
                }
            }
        }
        // 99, 100, 101 (listFlag AllTravelPlan; REPORT_STATUS 3 pending, 4 correction, 12 cancel):
        // the plans waiting for the signed-in approver; 102 (TravelPlanHistoryApprover, 0): the
        // plans the approver has already decided.
        server.on(TRAVEL + "GetTravelPlan", call -> {
            String flag = call.param("listFlag");
            String reportStatus = "";
            JSONArray filter = call.jsonArray();
            for (int i = 0; i < filter.length(); i++) {
                if ("REPORT_STATUS".equals(filter.optJSONObject(i).optString("key"))) {
                    reportStatus = filter.optJSONObject(i).optString("value");
                }
            }
            // Example: listFlag AllTravelPlan with REPORT_STATUS "4" lists plans in "Correction"
            // whose approver is the signed-in employee; any other flag and status pair is a bad
            // request.
            String waiting = "3".equals(reportStatus) ? "Pending" : "4".equals(reportStatus) ? "Correction"
                    : "12".equals(reportStatus) ? "Cancel" : null;
            boolean history = "TravelPlanHistoryApprover".equalsIgnoreCase(flag) && "0".equals(reportStatus);
            if (!history && (waiting == null || !"AllTravelPlan".equalsIgnoreCase(flag))) {
                throw new Call.BadRequest("Unknown travel plan list " + flag + " " + reportStatus);
            }
            String me = call.me();
            JSONArray list = new JSONArray();
            for (int i = 0; i < store.list("travelPlans").length(); i++) {
                JSONObject plan = store.list("travelPlans").optJSONObject(i);
                String status = plan.optString("status");
                boolean open = status.equals("Pending") || status.equals("Correction") || status.equals("Cancel");
                if (history ? !open && decidedBy(plan, me) : status.equals(waiting) && plan.optString("approver").equalsIgnoreCase(me)) {
                    list.put(listItem(store, plan));
                }
            }
            return Reply.json(list);
        });
        // 105: a plan's amounts, its itineraries and boardings.
        server.on(TRAVEL + "GetTravelPlanDetails", call -> {
            JSONObject plan = plan(store, call.param("travelPlanId"));
            JSONArray changes = plan.optJSONArray("changes");
            return Reply.json(new JSONObject()
                    .put("id", plan.getString("requestId"))
                    .put("requested_Adv_Amount", amount(plan.optDouble("advanceAmount", 0)))
                    .put("app_Adv_Amount", amount(plan.optDouble("approvedAmount", 0)))
                    .put("projectCode", plan.optString("projectCode"))
                    .put("history", changes == null ? 0 : changes.length())
                    .put("description", plan.optString("description"))
                    .put("listTravelItinerary", list(plan, "itineraries"))
                    .put("listBoardingItinerary", list(plan, "boardings")));
        });
        // 106: the approver approves (5), rejects (6) or sends back for correction (4) a plan, or
        // approves (12) or rejects (13) its cancellation, with the approved advance amount.
        server.on(TRAVEL + "ChangeTrapvelPlanStatus", call -> {
            JSONObject body = call.json();
            JSONObject plan = plan(store, body.optString("reportID"));
            return Reply.text(decide(store, plan, call.me(), body.optString("reportStatus"),
                    body.optString("comment"), body.optString("approvedAmount")));
        });
        // 107: the changes of a plan's approved advance amount.
        server.on(TRAVEL + "GetTravelChangeHistory", call -> {
            JSONArray changes = plan(store, call.param("travelId")).optJSONArray("changes");
            return Reply.json(changes == null ? new JSONArray() : changes);
        });
    }

    private static JSONObject plan(Store store, String id) {
        JSONObject plan = Store.find(store.list("travelPlans"), "requestId", id);
        if (plan == null) {
            throw new Call.BadRequest("No travel plan " + id);
        }
        return plan;
    }

    /** Whether the employee acted on the plan as an approver. */
    private static boolean decidedBy(JSONObject plan, String empCode) {
        JSONArray track = plan.optJSONArray("track");
        for (int i = 1; track != null && i < track.length(); i++) {
            JSONObject row = track.optJSONObject(i);
            if (row.optString("approverCode").equalsIgnoreCase(empCode) && !"Pending".equals(row.optString("requestStatus"))) {
                return true;
            }
        }
        return false;
    }

    /** The approver's decision; the message the app shows, or a bad request. */
    private static String decide(Store store, JSONObject plan, String approver, String reportStatus, String comment, String approvedAmount) throws Exception {
        String status = plan.optString("status");
        boolean cancel = status.equals("Cancel");
        // For a plan asking to be cancelled the stored status reads inverted: 12 stores "User
        // Cancelled" (cancellation approved) and 13 stores "Approved" (cancellation rejected), as
        // the returned message words show.
        String result = cancel ? ("12".equals(reportStatus) ? "User Cancelled" : "13".equals(reportStatus) ? "Approved" : null)
                : "5".equals(reportStatus) ? "Approved" : "6".equals(reportStatus) ? "Rejected"
                : "4".equals(reportStatus) && !status.equals("Correction") ? "Correction" : null;
        if (result == null) {
            throw new Call.BadRequest("Report status " + reportStatus + " does not apply to a plan in " + status);
        }
        if (!plan.optString("approver").equalsIgnoreCase(approver) || !(status.equals("Pending") || status.equals("Correction") || cancel)) {
            throw new Call.BadRequest("Travel plan " + plan.optString("travelPlanCode") + " is not waiting for your approval");
        }
        double amount;
        try {
            amount = approvedAmount.trim().isEmpty() ? plan.optDouble("approvedAmount", 0) : Double.parseDouble(approvedAmount.trim());
        } catch (NumberFormatException e) {
            throw new Call.BadRequest("Approved amount " + approvedAmount + " is no number");
        }
        // A plan back from correction, or one asking to be cancelled, is pending with its approver again.
        Store.put(plan, "status", "Pending");
        store.decide(plan, approver, result, reportStatus, comment);
        // A change is logged only when the amount differs from the stored one; an empty
        // approvedAmount keeps the stored amount, so no entry is made.
        if (amount != plan.optDouble("approvedAmount", 0)) {
            JSONObject who = store.employee(approver);
            JSONArray changes = plan.optJSONArray("changes");
            if (changes == null) {
                changes = new JSONArray();
                Store.put(plan, "changes", changes);
            }
            changes.put(new JSONObject()
                    .put("approvedAmount", amount)
                    .put("status", result)
                    .put("comments", comment)
                    .put("created_By", who == null ? approver : who.optString("fullName"))
                    .put("created_Date", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date())));
            Store.put(plan, "approvedAmount", amount);
        }
        if (result.equals("Correction")) {
            // Sent back: the approver's step opens again for the corrected plan.
            JSONArray track = plan.getJSONArray("track");
            JSONObject last = track.getJSONObject(track.length() - 1);
            // The last row is copied with its level one higher and reset to pending, so the same
            // approver stays last in the track and store.decide finds that row again.
            track.put(new JSONObject(last.toString()).put("level", String.valueOf(last.optInt("level") + 1))
                    .put("requestStatus", "Pending").put("approvalDate", "").put("remarks", ""));
        }
        String word = cancel ? (result.equals("Approved") ? "cancellation rejected" : "cancellation approved")
                : result.equals("Correction") ? "sent back for correction" : result.toLowerCase(Locale.US);
        return "Travel plan " + plan.optString("travelPlanCode") + " " + word + ".";
    }

    private static JSONObject listItem(Store store, JSONObject plan) throws Exception {
        JSONObject employee = store.employee(plan.optString("empCode"));
        return new JSONObject()
                .put("travelPlanId", plan.getString("requestId"))
                .put("requestStatusId", plan.getString("requestId"))
                .put("workFlowId", plan.optString("flowId"))
                .put("travelPlanCode", plan.optString("travelPlanCode"))
                .put("isModified", plan.optBoolean("isModified"))
                .put("travelPlan", plan.optString("travelPlan"))
                .put("travelPlanType", plan.optString("travelPlanType"))
                .put("isException", plan.optBoolean("isException"))
                .put("requestDate", plan.optString("requestDate"))
                .put("advanceAmount", plan.optDouble("advanceAmount", 0))
                .put("employee", employee == null ? plan.optString("empCode") : employee.optString("fullName"))
                .put("duration", plan.optString("fromDate") + "-" + plan.optString("toDate"))
                .put("isBudgeted", plan.optBoolean("isBudgeted", true))
                .put("isCancelled", plan.optString("status").equals("User Cancelled"))
                .put("bookingBudgetedAmount", total(plan, "itineraries"))
                .put("hotelBudgetedAmount", total(plan, "boardings"))
                .put("travelPlanStatus", plan.optString("statusId"))
                .put("status", plan.optString("status"))
                .put("currencyID", plan.optString("currencyID"))
                .put("from", plan.optString("from"))
                .put("to", plan.optString("to"))
                .put("description", plan.optString("description"))
                .put("policyID", plan.optString("policyID"))
                .put("itiPolicyID", plan.optString("itiPolicyID"))
                .put("advanceAmountBase", plan.optDouble("advanceAmount", 0))
                .put("currencyRate", plan.optString("currencyRate", "1"))
                .put("projectCode", plan.optString("projectCode"));
    }

    private static JSONArray list(JSONObject plan, String key) {
        JSONArray list = plan.optJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    private static double total(JSONObject plan, String key) {
        double sum = 0;
        JSONArray list = list(plan, key);
        for (int i = 0; i < list.length(); i++) {
            sum += list.optJSONObject(i).optDouble("budgetedAmount", 0);
        }
        return sum;
    }

    /** An amount as the app shows it: "12000" rather than "12000.0". */
    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
