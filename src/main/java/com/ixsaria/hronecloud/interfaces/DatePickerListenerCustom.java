package com.ixsaria.hronecloud.interfaces;

/**
 * This class is used as a callback for a custom date range picked from the date picker
 */
public interface DatePickerListenerCustom {

    // This method will be called when a custom date range is picked.
    void onCustomDatePicked(String fromDate, String toDate, String pickedDate);
}
