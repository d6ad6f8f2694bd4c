package com.ixsaria.hronecloud.interfaces;

/**
 * Callback reporting whether the covid form was submitted successfully.
 */
public interface CovidFormSubmitSucessListener {
    // This method will be called when user submit the covid form.
    void onCoidFormSubmiteedSucess(boolean isSucess);
}
