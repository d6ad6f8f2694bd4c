/*
 * Pairs a TicketStatus value with its TicketStatusText string. Both start null, and the setters
 * store values unchanged, with nothing keeping the two consistent.
 */
package com.ixsaria.hronecloud.model.helpdesk;

public class TicketStatusList {
    private String TicketStatus;
    private String TicketStatusText;

    public TicketStatusList() {

    }

    public String getTicketStatusText() {
        return TicketStatusText;
    }

    public void setTicketStatusText(String ticketStatusText) {
        this.TicketStatusText = ticketStatusText;
    }

    public String getTicketStatus() {
        return TicketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.TicketStatus = ticketStatus;
    }
}
