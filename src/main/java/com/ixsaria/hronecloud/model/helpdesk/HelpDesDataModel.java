/*
 * Pairs a HelpDeskCode with a HelpDeskType string; both start null, and the setters store whatever
 * they receive without validation.
 */
package com.ixsaria.hronecloud.model.helpdesk;

public class HelpDesDataModel {
    private String HelpDeskCode;
    private String HelpDeskType;

    public HelpDesDataModel() {

    }

    public String getHelpDeskType() {
        return HelpDeskType;
    }

    public void setHelpDeskType(String helpDeskType) {
        this.HelpDeskType = helpDeskType;
    }

    public String getHelpDeskCode() {
        return HelpDeskCode;
    }

    public void setHelpDeskCode(String helpDeskCode) {
        HelpDeskCode = helpDeskCode;
    }
}
