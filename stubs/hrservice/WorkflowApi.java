/* Part of the HR web-service stand-in (see HrServer): workflows and approval tracks of all areas. */
package hrservice;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkflowApi {
    static void register(HrServer server) {
        Store store = server.store;
        // 7 / 26: whether the employee may file requests of a workflow: one row per approval level.
        server.on(AccountApi.AUTH + "GetWorkFlow", call -> {
            JSONObject employee = store.employee(call.param("empCode"));
            JSONObject manager = employee == null ? null : store.employee(employee.optString("manager"));
            JSONArray levels = new JSONArray();
            if (manager != null) {
                levels.put(new JSONObject().put("applyRequest", true).put("workFlowId", call.param("workFlowId"))
                        .put("level", 1).put("approverCode", manager.getString("empCode"))
                        .put("approverName", manager.optString("fullName")));
            }
            return Reply.json(levels);
        });
        // 28: the approval track of a request.
        server.on(AccountApi.AUTH + "GetWorkFlowDetails", call -> {
            JSONObject request = store.request(call.param("requestId"));
            return Reply.json(request == null ? new JSONArray() : request.getJSONArray("track"));
        });
    }
}
