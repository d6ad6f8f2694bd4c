package com.ixsaria.hronecloud.interfaces;

/**
 * This class allows callback methods from date picker
 */
public interface DatePickerListener {

    // This method will be called, when you select date using DatePicker.
    void onDatePicked(Object sender, String pickedDate);
}
