/*
 * Error handler for archive review posts. It overrides nothing, so ResponseCallback's own handling
 * applies.
 */
package com.rendator.doctor.schedule.service;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class ReviewErrorListener extends ResponseCallback {
    final TodoService service;

    ReviewErrorListener(TodoService service) {
        this.service = service;
    }
}
