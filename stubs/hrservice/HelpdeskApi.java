/*
 * Part of the HR web-service stand-in (see HrServer): the actions of the app's helpdesk area.
 * Tickets (store "helpdeskTickets") have a category, a sub-category, a priority, a status, comments,
 * a history and attachments (their content in store "files", which /Home/DownloadFileToClient
 * serves). Each ticket is also filed as a request of the workflow "helpdesk" (Store.newRequest), so
 * the raiser's manager approves or rejects it: approved it goes in progress, rejected it shows as
 * Rejected.
 */
package hrservice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

public class HelpdeskApi {
    static final String HELPDESK = "/api/Helpdesk/Helpdesk/";
    static final String FLOW = "helpdesk";
    static final String OPEN = "1", IN_PROGRESS = "2", REJECTED = "6";
    static final long DAY = 24L * 60 * 60 * 1000;

    static void register(HrServer server) {
        Store store = server.store;
        try {
            fileSeedTickets(store);
        } catch (Exception e) {
            throw new IllegalStateException("Seed helpdesk: " + e.getMessage(), e);
        }
        // 60: the tickets the employee raised or approves, created between the two dates.
        server.on(HELPDESK + "GetHelpdeskTicketList", call -> {
            String empCode = call.param("empCode");
            Date from = date(call.param("fromDate"));
            Date to = new Date(date(call.param("toDate")).getTime() + DAY - 1);
            JSONArray rows = new JSONArray();
            JSONArray tickets = store.list("helpdeskTickets");
            for (int i = 0; i < tickets.length(); i++) {
                JSONObject ticket = tickets.getJSONObject(i);
                Date created = new Date(ticket.getLong("createdAt"));
                if ((ticket.getString("empCode").equalsIgnoreCase(empCode) || ticket.optString("approver").equalsIgnoreCase(empCode))
                        && !created.before(from) && !created.after(to)) {
                    JSONObject category = category(store, ticket);
                    JSONArray attachments = ticket.getJSONArray("attachments");
                    JSONObject first = attachments.optJSONObject(0);
                    rows.put(new JSONObject()
                            .put("ticket ID", ticket.getString("requestId"))
                            .put("created", format("dd/MM/yyyy", ticket.getLong("createdAt")))
                            .put("category Type", category.getString("text"))
                            .put("category", subCategory(category, ticket).getString("text"))
                            .put("status", text(store.list("helpdeskStatuses"), ticket.getString("ticketStatus")))
                            .put("priority", text(store.list("helpdeskPriorities"), ticket.getString("priority")))
                            .put("attachment", first == null ? "" : first.getString("stored"))
                            .put("file Name", first == null ? "" : first.getString("fileName")));
                }
            }
            return Reply.json(rows);
        });
        // 57: the category types.
        server.on(HELPDESK + "GetHelpdeskData", call -> {
            JSONArray types = new JSONArray();
            JSONArray categories = store.list("helpdeskCategories");
            for (int i = 0; i < categories.length(); i++) {
                types.put(option(categories.getJSONObject(i)));
            }
            return Reply.json(new JSONObject().put("categoryTypeList", types));
        });
        // 58: the sub-categories of a category type.
        server.on(HELPDESK + "GetHelpdeskSubCategoryData", call -> {
            JSONObject category = Store.find(store.list("helpdeskCategories"), "value", call.param("categoryTypeId"));
            if (category == null) {
                return Reply.error(404, "No category type " + call.param("categoryTypeId"));
            }
            JSONArray options = new JSONArray();
            JSONArray subCategories = category.getJSONArray("subCategories");
            for (int i = 0; i < subCategories.length(); i++) {
                options.put(option(subCategories.getJSONObject(i)));
            }
            return Reply.json(options);
        });
        // 59: a new ticket, with its attachment in base64; the answer is "message:code", 11 = done.
        server.on(HELPDESK + "InsertHelpdesk", call -> {
            JSONObject body = call.json();
            JSONObject category = Store.find(store.list("helpdeskCategories"), "value", body.optString("CategoryTypeId"));
            JSONObject ticket = new JSONObject()
                    .put("categoryTypeId", body.optString("CategoryTypeId"))
                    .put("ticketType", body.optString("TicketType"))
                    .put("priority", body.optString("TicketPriority"))
                    .put("description", body.optString("TicketDecription").trim());
            if (category == null || Store.find(category.getJSONArray("subCategories"), "value", ticket.getString("ticketType")) == null) {
                return Reply.json("Please select a valid category:10");
            }
            if (ticket.getString("description").isEmpty()) {
                return Reply.json("Please fill the description:10");
            }
            if (Store.find(store.list("helpdeskPriorities"), "value", ticket.getString("priority")) == null) {
                return Reply.json("Please select a valid priority:10");
            }
            file(store, ticket, call.me(), System.currentTimeMillis());
            if (body.optBoolean("IsFileUpdated") && !body.optString("FileData").isEmpty()) {
                attach(store, ticket, body.optString("FileName"), body.optString("FileData"));
            }
            return Reply.json("Ticket " + ticket.getString("requestId") + " created successfully:11");
        });
        // 63: a ticket's status, priority and who it is pending at, with the options to change them.
        server.on(HELPDESK + "GetTicketDetails", call -> {
            JSONObject ticket = ticket(store, call.param("ticketId"));
            if (ticket == null) {
                return Reply.error(404, "No ticket " + call.param("ticketId"));
            }
            JSONObject category = category(store, ticket);
            JSONObject approver = store.employee(ticket.optString("approver"));
            String pendingAt = "Pending".equals(ticket.getString("status")) && approver != null
                    ? approver.optString("fullName") : category.optString("team");
            return Reply.json(new JSONObject()
                    .put("ticketId", ticket.getString("requestId"))
                    .put("resolve", ticket.optString("resolve", "0"))
                    .put("ticketname", category.getString("text") + " - " + subCategory(category, ticket).getString("text"))
                    .put("status", ticket.getString("ticketStatus"))
                    .put("userType", call.param("type"))
                    .put("ticketPriority", ticket.getString("priority"))
                    .put("listStatus", store.list("helpdeskStatuses"))
                    .put("listPendingAt", new JSONArray().put(new JSONObject().put("text", pendingAt)))
                    .put("listTicketPriority", store.list("helpdeskPriorities")));
        });
        // 64: the description, comments, history and attachments of a ticket.
        server.on(HELPDESK + "GetTicketHistory", call -> {
            JSONObject ticket = ticket(store, call.param("ticketId"));
            if (ticket == null) {
                return Reply.error(404, "No ticket " + call.param("ticketId"));
            }
            JSONObject category = category(store, ticket);
            JSONObject raiser = store.employee(ticket.getString("empCode"));
            JSONArray attachments = new JSONArray();
            for (int i = 0; i < ticket.getJSONArray("attachments").length(); i++) {
                JSONObject attachment = ticket.getJSONArray("attachments").getJSONObject(i);
                attachments.put(new JSONObject().put("filE_PATH", attachment.getString("fileName"))
                        .put("virtuaL_FILE_PATH", attachment.getString("stored")));
            }
            return Reply.json(new JSONObject()
                    .put("myTable", new JSONArray().put(new JSONObject()
                            .put("tickeT_TYPE_NAME", subCategory(category, ticket).getString("text"))
                            .put("comments", ticket.getString("description"))
                            .put("commentsby", (raiser == null ? "" : raiser.optString("fullName")) + ", "
                                    + format("dd/MM/yyyy HH:mm", ticket.getLong("createdAt")))))
                    .put("myTable1", entries(store, ticket.getJSONArray("comments"), "C"))
                    .put("myTable2", entries(store, ticket.getJSONArray("history"), "H"))
                    .put("myTable3", attachments));
        });
        // 65: a comment (Flag C), an attachment (A), a new status (S) or priority (P) on a ticket.
        server.on(HELPDESK + "UpdateTicket", call -> {
            JSONObject body = call.json();
            JSONObject ticket = ticket(store, body.optString("ticketId"));
            String me = call.me();
            if (ticket == null || !(ticket.getString("empCode").equalsIgnoreCase(me) || ticket.optString("approver").equalsIgnoreCase(me))) {
                return Reply.json("No such ticket:10");
            }
            String flag = body.optString("Flag");
            if ("C".equals(flag)) {
                if (body.optString("Comment").trim().isEmpty()) {
                    return Reply.json("Please enter comment:10");
                }
                ticket.getJSONArray("comments").put(entry(me, body.optString("Comment").trim()));
                log(ticket, me, "Comment added");
                return Reply.json("Comment added successfully:11");
            } else if ("A".equals(flag)) {
                if (body.optString("FileData").isEmpty() || body.optString("FilePath").isEmpty()) {
                    return Reply.json("Please attach file:10");
                }
                attach(store, ticket, body.optString("FilePath"), body.optString("FileData"));
                log(ticket, me, "Attachment " + body.optString("FilePath") + " added");
                return Reply.json("Attachment uploaded successfully:11");
            } else if ("S".equals(flag) || "P".equals(flag)) {
                boolean status = "S".equals(flag);
                JSONArray options = store.list(status ? "helpdeskStatuses" : "helpdeskPriorities");
                String value = body.optString(status ? "Status" : "TicketPriority");
                if ("1".equals(ticket.optString("resolve"))) {
                    return Reply.json("The ticket is resolved:10");
                }
                if (Store.find(options, "value", value) == null) {
                    return Reply.json("Please select a valid " + (status ? "status" : "priority") + ":10");
                }
                ticket.put(status ? "ticketStatus" : "priority", value);
                log(ticket, me, (status ? "Status" : "Priority") + " changed to " + text(options, value));
                return Reply.json((status ? "Status" : "Priority") + " updated successfully:11");
            }
            return Reply.json("Unknown update " + flag + ":10");
        });
        // 28 of the helpdesk approval screens (appended straight after the server address): the
        // approval track of a ticket in the older answer shape.
        server.on("/api/GetWorkFlowDetails", call -> {
            JSONObject request = store.request(call.param("requestId"));
            JSONArray rows = new JSONArray();
            JSONArray track = request == null ? new JSONArray() : request.getJSONArray("track");
            for (int i = 0; i < track.length(); i++) {
                JSONObject row = track.getJSONObject(i);
                rows.put(new JSONObject().put("Level", row.optString("level"))
                        .put("Approver Name", row.optString("approverName"))
                        .put("Role Name", row.optString("Role Name"))
                        .put("Assigned to", row.optString("assignedto"))
                        .put("Approver Code", row.optString("approverCode"))
                        .put("Request Status", row.optString("requestStatus"))
                        .put("Approval Date", row.optString("approvalDate"))
                        .put("Remarks", row.optString("remarks"))
                        .put("EmpImage", row.optString("EmpImage")));
            }
            return Reply.json(new JSONObject().put("ResponseResult", rows));
        });
        // 23 / 24 of the helpdesk approval screens: the manager approves (action 1) or rejects
        // (action 2) the ticket whose id comes as requestStatusId; the answer is {Status, Message}.
        server.on("/api/ApproveRejectArOd", call -> {
            JSONObject ticket = ticket(store, call.param("requestStatusId"));
            boolean approve = "1".equals(call.param("action"));
            String me = call.me();
            if (ticket == null || !store.decide(ticket, me, approve ? "Approved" : "Rejected", approve ? "1" : "2", call.param("remarks", ""))) {
                return Reply.json(new JSONObject().put("Status", "0").put("Message", "This request is not pending with you"));
            }
            ticket.put("ticketStatus", approve ? IN_PROGRESS : REJECTED);
            log(ticket, me, approve ? "Approved" : "Rejected");
            return Reply.json(new JSONObject().put("Status", "1")
                    .put("Message", "Ticket " + ticket.getString("requestId") + (approve ? " approved" : " rejected")));
        });
    }

    /** Files the seed's tickets (raised some days ago) with their approval, comments and attachments. */
    private static void fileSeedTickets(Store store) throws Exception {
        JSONArray seeds = store.list("helpdeskTickets");
        Store.put(store.data, "helpdeskTickets", new JSONArray());
        for (int i = 0; i < seeds.length(); i++) {
            JSONObject seed = seeds.getJSONObject(i);
            long at = System.currentTimeMillis() - seed.optLong("daysAgo") * DAY;
            JSONObject ticket = file(store, new JSONObject()
                    .put("categoryTypeId", seed.getString("categoryTypeId")).put("ticketType", seed.getString("ticketType"))
                    .put("priority", seed.getString("priority")).put("description", seed.getString("description")),
                    seed.getString("empCode"), at);
            JSONArray attachments = seed.optJSONArray("attachments");
            for (int a = 0; attachments != null && a < attachments.length(); a++) {
                JSONObject attachment = attachments.getJSONObject(a);
                attach(store, ticket, attachment.getString("fileName"), Base64.getEncoder()
                        .encodeToString(attachment.getString("content").getBytes(StandardCharsets.UTF_8)));
            }
            if (seed.has("approval")) {
                boolean approve = "Approved".equals(seed.getString("approval"));
                store.decide(ticket, ticket.getString("approver"), seed.getString("approval"), approve ? "1" : "2", "");
                ticket.put("ticketStatus", approve ? IN_PROGRESS : REJECTED);
            }
            ticket.put("ticketStatus", seed.optString("ticketStatus", ticket.getString("ticketStatus")));
            JSONArray comments = seed.optJSONArray("comments");
            for (int c = 0; comments != null && c < comments.length(); c++) {
                ticket.getJSONArray("comments").put(entry(comments.getJSONObject(c).getString("by"), comments.getJSONObject(c).getString("text")));
            }
        }
    }

    /** Files a ticket raised by the employee: open, pending with the manager. */
    private static JSONObject file(Store store, JSONObject ticket, String empCode, long at) throws Exception {
        ticket.put("reason", ticket.getString("description")).put("ticketStatus", OPEN).put("resolve", "0")
                .put("createdAt", at).put("comments", new JSONArray()).put("history", new JSONArray())
                .put("attachments", new JSONArray());
        store.newRequest(FLOW, empCode, ticket);
        store.list("helpdeskTickets").put(ticket);
        ticket.getJSONArray("history").put(entry(empCode, "Ticket raised").put("at", at));
        return ticket;
    }

    /** Stores an attachment sent in base64 in "files" under a name of its own, and lists it on the ticket. */
    private static void attach(Store store, JSONObject ticket, String fileName, String base64) throws Exception {
        JSONArray attachments = ticket.getJSONArray("attachments");
        String stored = "HD" + ticket.getString("requestId") + "_" + (attachments.length() + 1) + "_"
                + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.putFile(stored, Base64.getMimeDecoder().decode(base64));
        attachments.put(new JSONObject().put("fileName", fileName).put("stored", stored));
    }

    private static JSONObject ticket(Store store, String ticketId) {
        return Store.find(store.list("helpdeskTickets"), "requestId", ticketId);
    }

    private static JSONObject category(Store store, JSONObject ticket) {
        return Store.find(store.list("helpdeskCategories"), "value", ticket.optString("categoryTypeId"));
    }

    private static JSONObject subCategory(JSONObject category, JSONObject ticket) throws Exception {
        return Store.find(category.getJSONArray("subCategories"), "value", ticket.optString("ticketType"));
    }

    private static JSONObject option(JSONObject item) throws Exception {
        return new JSONObject().put("text", item.getString("text")).put("value", item.getString("value"));
    }

    private static String text(JSONArray options, String value) {
        JSONObject option = Store.find(options, "value", value);
        return option == null ? value : option.optString("text");
    }

    private static JSONObject entry(String empCode, String text) throws Exception {
        return new JSONObject().put("by", empCode).put("at", System.currentTimeMillis()).put("text", text);
    }

    private static void log(JSONObject ticket, String empCode, String text) throws Exception {
        ticket.getJSONArray("history").put(entry(empCode, text));
    }

    /** Comments or history as the app reads them: commentsby is "name,time". */
    private static JSONArray entries(Store store, JSONArray list, String type) throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            JSONObject who = store.employee(entry.getString("by"));
            String time = format("dd/MM/yyyy HH:mm", entry.getLong("at"));
            rows.put(new JSONObject().put("timedate", time)
                    .put("wrhours", (System.currentTimeMillis() - entry.getLong("at")) / 3600000 + " hrs")
                    .put("comments", entry.getString("text"))
                    .put("commentsby", (who == null ? entry.getString("by") : who.optString("fullName")) + "," + time)
                    .put("commentstype", type));
        }
        return rows;
    }

    private static String format(String pattern, long at) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(at));
    }

    private static Date date(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            throw new Call.BadRequest("Bad date " + text);
        }
    }
}
