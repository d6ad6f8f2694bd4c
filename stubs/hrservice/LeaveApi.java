/* Part of the HR web-service stand-in (see HrServer): the actions of the app's leave area. */
package hrservice;

public class LeaveApi {
    static void register(HrServer server) {
    }
}
