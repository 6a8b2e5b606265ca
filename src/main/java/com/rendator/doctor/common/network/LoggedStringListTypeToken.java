/*
 * Gson type token for ArrayList<String>, used by ModelResponseListener to parse search result
 * lists.
 */
package com.rendator.doctor.common.network;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class LoggedStringListTypeToken extends TypeToken<ArrayList<String>> {
    final ModelResponseListener owner;

    LoggedStringListTypeToken(ModelResponseListener owner) {
        this.owner = owner;
    }
}
