// Stand-in for Play services' tasks.Task. Every stand-in task is already complete when handed out
// (see Tasks); listeners are posted to the main looper, as the real ones are called on the main
// thread after the call returns. A listener tied to an activity is skipped once it is destroyed.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult result;
    private final Exception exception;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(null, listener);
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        if (isSuccessful()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (activity == null || !activity.isDestroyed()) {
                        listener.onSuccess(result);
                    }
                }
            });
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(null, listener);
    }

    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        if (!isSuccessful()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (activity == null || !activity.isDestroyed()) {
                        listener.onFailure(exception);
                    }
                }
            });
        }
        return this;
    }
}
