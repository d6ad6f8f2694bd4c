/* Part of the HR web-service stand-in (see HrServer): the actions of the app's account area. */
package hrservice;

public class AccountApi {
    static void register(HrServer server) {
    }
}
