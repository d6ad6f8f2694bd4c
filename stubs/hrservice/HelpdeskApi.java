/* Part of the HR web-service stand-in (see HrServer): the actions of the app's helpdesk area. */
package hrservice;

public class HelpdeskApi {
    static void register(HrServer server) {
    }
}
