package com.ixsaria.hronecloud.interfaces;

/**
 * Callback asking the report list to refresh and passing the new amount and count totals.
 */
public interface RequestReportDetailsRefreshListener {

    /**
     *
     * @param isRefresh Boolean value will used to check whether you need to refresh report list
     * @param amount Double value will be used as a total amount of request reports.
     * @param totalCount The total count of reports.
     */

    void onRequestReportDetailsRefreshListener(boolean isRefresh, double amount, int totalCount);
}
