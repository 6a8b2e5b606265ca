/*
 * Callback told whether something should now be shown or hidden.
 */
package com.rendator.doctor.patientmanagement;

public interface VisibilityCallback {
    void onVisibilityChanged(boolean visibility);
}
