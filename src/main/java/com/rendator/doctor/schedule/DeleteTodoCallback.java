/*
 * Result callback for deleting a to-do; it declares no handlers of its own, so ResponseCallback's
 * behaviour applies.
 */
package com.rendator.doctor.schedule;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class DeleteTodoCallback extends ResponseCallback {
    final ScheduleDayView owner;

    DeleteTodoCallback(ScheduleDayView owner){
    this.owner=owner;
    }

	
}
