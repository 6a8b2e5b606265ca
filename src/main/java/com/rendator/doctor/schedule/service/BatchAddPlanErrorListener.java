/*
 * Error handler for batch plan adds. It overrides nothing, so ResponseCallback's own handling
 * applies.
 */
package com.rendator.doctor.schedule.service;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class BatchAddPlanErrorListener extends ResponseCallback {
    final TodoService service;

    BatchAddPlanErrorListener(TodoService service) {
        this.service = service;
    }
}
