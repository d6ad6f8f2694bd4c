package com.ixsaria.hronecloud.interfaces;

import com.ixsaria.hronecloud.model.CovidModel;

/**
 * Callback for a covid item toggle, passing the item and its new state.
 */
public interface ToggleButtonChangeListener {
    // Called when the toggle button of a covid item changes.
    public void onToggleButtonChangeListner(CovidModel covidModel, boolean isToggleButtonON);
}
