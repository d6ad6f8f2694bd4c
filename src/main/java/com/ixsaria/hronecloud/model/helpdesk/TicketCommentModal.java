/*
 * Holds one ticket comment as five strings: TicketCommentType, TicketCommentBy, TicketCommentText,
 * TicketCommentHoursAgo and TicketCommentTimeDate. Each has a plain getter and setter, and every
 * field starts null until set.
 */
package com.ixsaria.hronecloud.model.helpdesk;

public class TicketCommentModal {
    private String TicketCommentType;
    private String TicketCommentBy;
    private String TicketCommentText;
    /**
     * TicketCommentHoursAgo and TicketCommentTimeDate are kept as plain text, so nothing here
     * parses or checks them. Any time format passes through unchanged, and no arithmetic can be
     * done on them in this class.
     */
    private String TicketCommentHoursAgo;
    private String TicketCommentTimeDate;

    public TicketCommentModal() {

    }

    public String getTicketCommentTimeDate() {
        return TicketCommentTimeDate;
    }

    public void setTicketCommentTimeDate(String ticketCommentTimeDate) {
        this.TicketCommentTimeDate = ticketCommentTimeDate;
    }

    public String getTicketCommentHoursAgo() {
        return TicketCommentHoursAgo;
    }

    public void setTicketCommentHoursAgo(String ticketCommentHoursAgo) {
        this.TicketCommentHoursAgo = ticketCommentHoursAgo;
    }

    public String getTicketCommentText() {
        return TicketCommentText;
    }

    public void setTicketCommentText(String ticketCommentText) {
        this.TicketCommentText = ticketCommentText;
    }

    public String getTicketCommentBy() {
        return TicketCommentBy;
    }

    public void setTicketCommentBy(String ticketCommentBy) {
        this.TicketCommentBy = ticketCommentBy;
    }

    public String getTicketCommentType() {
        return TicketCommentType;
    }

    public void setTicketCommentType(String ticketCommentType) {
        this.TicketCommentType = ticketCommentType;
    }
}
