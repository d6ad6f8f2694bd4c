/*
 * Callback reporting that something finished, with its sender and request code.
 */
package com.ixsaria.hronecloud.interfaces;

public interface CompletionListener {

    void onComplete(Object sender, int requestCode);
}
