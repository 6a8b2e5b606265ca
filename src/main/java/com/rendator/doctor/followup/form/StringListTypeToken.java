/*
 * Captures ArrayList<String> through a TypeToken subclass, so Gson can parse type-0 option data
 * into a string list.
 */
package com.rendator.doctor.followup.form;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
    final CopySingleSelectLoadCallback owner;

    StringListTypeToken(CopySingleSelectLoadCallback owner) {
        this.owner = owner;
    }
}
