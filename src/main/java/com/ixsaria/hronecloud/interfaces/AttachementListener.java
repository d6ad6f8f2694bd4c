package com.ixsaria.hronecloud.interfaces;

import android.content.Intent;

/**
 * Callback for returning from the attachment screen with the count and result data.
 */
public interface AttachementListener {

    // This method will be called, the user receives back from the file or image attachment screen.
    void onAttachementSelected(int attachmentCount, int requestcode, Intent data);
}
