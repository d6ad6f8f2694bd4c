/*
 * Callback delivering a selected date string together with the calling page id.
 */
package com.ixsaria.hronecloud.interfaces;

public interface SetDateCallBack {
    public void onDateSelected(String selectedDate, int pageId);
}
