/*
 * Holds a ticket attachment's FILE_PATH and VIRTUAL_FILE_PATH strings. Both start null, and the
 * setters store values unchanged, with no path checks.
 */
package com.ixsaria.hronecloud.model.helpdesk;

public class TicketAttachementModal {
    private String FILE_PATH;
    private String VIRTUAL_FILE_PATH;

    public TicketAttachementModal() {

    }

    public String getFILE_PATH() {
        return FILE_PATH;
    }

    public void setFILE_PATH(String FILE_PATH) {
        this.FILE_PATH = FILE_PATH;
    }

    public String getVIRTUAL_FILE_PATH() {
        return VIRTUAL_FILE_PATH;
    }

    public void setVIRTUAL_FILE_PATH(String VIRTUAL_FILE_PATH) {
        this.VIRTUAL_FILE_PATH = VIRTUAL_FILE_PATH;
    }
}
