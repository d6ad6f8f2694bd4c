/* Part of the HR web-service stand-in (see HrServer): the actions of the app's recruitment area. */
package hrservice;

public class RecruitmentApi {
    static void register(HrServer server) {
    }
}
