/* Part of the HR web-service stand-in (see HrServer): the actions of the app's home area. */
package hrservice;

public class HomeApi {
    static void register(HrServer server) {
    }
}
