/*
 * Part of the HR web-service stand-in (see HrServer): the actions of the app's recruitment area.
 * Position requests (flow 23) and offers (flow 53) come from seed/recruitment.json "positions" and
 * "offers"; each is filed as a request of its workflow, so its approval track is served by
 * WorkflowApi (28). Their documents (job description, offer letter, resume) go into the store's
 * "files", which the download action serves by file name.
 */
package hrservice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RecruitmentApi {
    static final String RECRUITMENT = "/api/Recruitment/Recruitment/";
    static final String POSITION_FLOW = "23";
    static final String OFFER_FLOW = "53";

    static void register(HrServer server) {
        Store store = server.store;
        file(store, "positions", POSITION_FLOW);
        file(store, "offers", OFFER_FLOW);
        JSONObject documents = store.object("recruitmentDocuments");
        for (Iterator<String> names = documents.keys(); names.hasNext(); ) {
            String name = names.next();
            store.putFile(name, documents.optString(name).getBytes(StandardCharsets.UTF_8));
        }
        // 85 / 87: the positions / offers waiting for the signed-in approver.
        server.on(RECRUITMENT + "GetPendingPostionRecruitment", call -> Reply.json(pending(store, "positions", call.me())));
        server.on(RECRUITMENT + "GetRecruitmentPendingOfferList", call -> Reply.json(pending(store, "offers", call.me())));
        // 86 / 88: those the approver has decided, with the asked status ids (1 approved, 2 rejected, 3 cancelled).
        server.on(RECRUITMENT + "GetPositionHistroy", call -> Reply.json(history(store, "positions", call)));
        server.on(RECRUITMENT + "GetRecruitmentOfferHistroy", call -> Reply.json(history(store, "offers", call)));
        // 89: approve ("1") or reject ("2") positions / offers.
        server.on(RECRUITMENT + "ChangeRecruitmentPosition", call -> change(store, "positions", "Position", call));
        server.on(RECRUITMENT + "ChangeRecruitmentOffer", call -> change(store, "offers", "Offer", call));
        // 90: a position's profile, as a one-row list.
        server.on(RECRUITMENT + "GetPostionProfileDetails", call -> {
            JSONObject position = Store.find(store.list("positions"), "requestId", call.param("resourceId"));
            if (position == null) {
                throw new Call.BadRequest("No position " + call.param("resourceId"));
            }
            return Reply.json(new JSONArray().put(item(store, position)));
        });
    }

    /** Files each seeded position or offer as a request of its workflow. */
    private static void file(Store store, String key, String flowId) {
        JSONArray list = store.list(key);
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            store.newRequest(flowId, entry.optString("empCode"), entry);
        }
    }

    private static JSONArray pending(Store store, String key, String me) throws Exception {
        JSONArray result = new JSONArray();
        JSONArray list = store.list(key);
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            if ("Pending".equals(entry.optString("status")) && entry.optString("approver").equalsIgnoreCase(me)) {
                result.put(item(store, entry));
            }
        }
        return result;
    }

    private static JSONArray history(Store store, String key, Call call) throws Exception {
        List<String> statusIds = Arrays.asList(call.param("status").split(","));
        JSONArray result = new JSONArray();
        JSONArray list = store.list(key);
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            if (statusIds.contains(entry.optString("statusId")) && entry.optString("approver").equalsIgnoreCase(call.me())) {
                result.put(item(store, entry));
            }
        }
        return result;
    }

    private static Reply change(Store store, String key, String what, Call call) throws Exception {
        JSONObject body = call.json();
        String status = body.optString("Status");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new Call.BadRequest("Unknown status " + status);
        }
        JSONArray ids = body.optJSONArray("listRequestId");
        if (ids == null || ids.length() == 0) {
            throw new Call.BadRequest("No request to change");
        }
        for (int i = 0; i < ids.length(); i++) {
            String requestId = ids.getJSONObject(i).optString("requestId");
            JSONObject entry = Store.find(store.list(key), "requestId", requestId);
            if (!store.decide(entry, call.me(), "1".equals(status) ? "Approved" : "Rejected", status,
                    ids.getJSONObject(i).optString("remarks"))) {
                throw new Call.BadRequest(what + " " + requestId + " is not waiting for your approval");
            }
        }
        return Reply.text(what + ("1".equals(status) ? " approved" : " rejected") + " successfully.");
    }

    /** A position or offer as the app's RecruitmentParser reads it. */
    private static JSONObject item(Store store, JSONObject entry) throws Exception {
        JSONObject item = new JSONObject(entry.toString());
        for (String internal : new String[]{"track", "approver", "status", "statusId", "flowId", "empCode", "reason", "remarks"}) {
            item.remove(internal);
        }
        JSONObject applicant = store.employee(entry.optString("empCode"));
        String id = entry.getString("requestId");
        item.put(OFFER_FLOW.equals(entry.optString("flowId")) ? "offerID" : "resourceID", id)
                .put("flowid", entry.optString("flowId"))
                .put("requestStatusId", entry.optString("statusId"))
                .put("status", entry.optString("status"))
                .put("remarks", entry.optString("reason"))
                .put("createBy", entry.optString("empCode"))
                .put("reportingManager", applicant == null ? "" : applicant.optString("fullName"))
                .put("userImageUrl", "");
        return item;
    }
}
