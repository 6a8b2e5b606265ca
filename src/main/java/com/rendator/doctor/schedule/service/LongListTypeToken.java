package com.rendator.doctor.schedule.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type of the list of created todo ids
class LongListTypeToken extends TypeToken<List<Long>> {
    final AddCustomTodoResponseListener listener;

    /**
     * Subclassing keeps List<Long> available at runtime for Gson's parsing.
     */
    LongListTypeToken(AddCustomTodoResponseListener listener) {
        this.listener = listener;
    }
}
