package com.ixsaria.hronecloud.interfaces;

/**
 * Callback for the home bottom panel. The flag is named show while the method says hide.
 */
public interface HomeBottomPanelListener {
    // Called to show or hide the bottom panel of the home screen.
    public void onHideBottomPannel(boolean show);
}
