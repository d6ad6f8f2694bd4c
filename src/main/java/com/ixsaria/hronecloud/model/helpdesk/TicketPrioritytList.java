/*
 * Pairs a TicketPriority value with its TicketPriorityText string. Both start null, and the
 * setters pass values through unchanged, so nothing here links or checks the pair.
 */
package com.ixsaria.hronecloud.model.helpdesk;

public class TicketPrioritytList {
    private String TicketPriority;
    private String TicketPriorityText;

    public TicketPrioritytList() {

    }

    public String getTicketPriority() {
        return TicketPriority;
    }

    public void setTicketPriority(String ticketPriority) {
        this.TicketPriority = ticketPriority;
    }

    public String getTicketPriorityText() {
        return TicketPriorityText;
    }

    public void setTicketPriorityText(String ticketPriorityText) {
        this.TicketPriorityText = ticketPriorityText;
    }
}
