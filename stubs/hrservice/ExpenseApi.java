/* Part of the HR web-service stand-in (see HrServer): the actions of the app's expense area. */
package hrservice;

public class ExpenseApi {
    static void register(HrServer server) {
    }
}
