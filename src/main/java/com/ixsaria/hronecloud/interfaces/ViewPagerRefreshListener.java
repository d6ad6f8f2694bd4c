package com.ixsaria.hronecloud.interfaces;

/**
 * Callback telling a view pager whether it should reload its pages.
 */
public interface ViewPagerRefreshListener {
    // Called when the view pager should be refreshed.
    public void onPagerRefresh(boolean isRefresh);
}
