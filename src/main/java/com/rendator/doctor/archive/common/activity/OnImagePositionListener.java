/*
 * Callback through which the image grid's click listeners report the adapter's selected position
 * before acting.
 */
package com.rendator.doctor.archive.common.activity;

public interface OnImagePositionListener {

    void onPositionSelected(int position);
}
