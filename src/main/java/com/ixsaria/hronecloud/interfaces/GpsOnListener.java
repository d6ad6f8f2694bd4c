/*
 * Callback passing the page id, result code and intent data about GPS.
 */
package com.ixsaria.hronecloud.interfaces;

import android.content.Intent;

public interface GpsOnListener {
    void gpsOnOff(int fromPageId,int resultCode, Intent data);
}
