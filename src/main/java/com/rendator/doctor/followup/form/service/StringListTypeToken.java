package com.rendator.doctor.followup.form.service;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Captures the generic list type for Gson deserialization.
class StringListTypeToken extends TypeToken<ArrayList<String>> {
    final CoownerEditListener owner;

    /**
     * Subclassed so Gson sees ArrayList<String> rather than a raw list.
     */
    StringListTypeToken(CoownerEditListener owner) {
        this.owner = owner;
    }
}
