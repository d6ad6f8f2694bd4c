/* Part of the HR web-service stand-in (see HrServer): the actions of the app's travel area. */
package hrservice;

public class TravelApi {
    static void register(HrServer server) {
    }
}
