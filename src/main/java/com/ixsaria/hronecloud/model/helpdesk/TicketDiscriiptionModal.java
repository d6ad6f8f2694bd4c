/*
 * Holds TicketTypeName, TicketCommets and TicketCommetsBy as three strings with plain getters and
 * setters. No constructor is declared, so Java supplies the default no-argument one, and every
 * field starts null.
 */
package com.ixsaria.hronecloud.model.helpdesk;

public class TicketDiscriiptionModal {

    private String TicketTypeName;
    private String TicketCommets;
    private String TicketCommetsBy;

    public String getTicketTypeName() {
        return TicketTypeName;
    }

    public void setTicketTypeName(String ticketTypeName) {
        this.TicketTypeName = ticketTypeName;
    }

    public String getTicketCommets() {
        return TicketCommets;
    }

    public void setTicketCommets(String ticketCommets) {
        this.TicketCommets = ticketCommets;
    }

    public String getTicketCommetsBy() {
        return TicketCommetsBy;
    }

    public void setTicketCommetsBy(String ticketCommetsBy) {
        this.TicketCommetsBy = ticketCommetsBy;
    }
}
