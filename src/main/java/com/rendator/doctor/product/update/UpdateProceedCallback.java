/*
 * Callback the manager invokes when the app flow may continue.
 */
package com.rendator.doctor.product.update;

public interface UpdateProceedCallback {
    void onProceed();
}
