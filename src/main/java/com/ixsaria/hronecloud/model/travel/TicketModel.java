/*
 * Pairs a TicketId with a TicketType, both plain strings that start null and are stored by the
 * setters exactly as given.
 */
package com.ixsaria.hronecloud.model.travel;

public class TicketModel {
    private String TicketId;
    private String TicketType;

    public TicketModel() {

    }

    public String getTicketType() {
        return TicketType;
    }

    public void setTicketType(String ticketType) {
        this.TicketType = ticketType;
    }

    public String getTicketId() {
        return TicketId;
    }

    public void setTicketId(String ticketId) {
        this.TicketId = ticketId;
    }
}
