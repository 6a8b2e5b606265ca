/*
 * Gson type token for ArrayList<String>, used by StringListResponseListener to parse result lists.
 */
package com.rendator.doctor.common.network;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
    final StringListResponseListener owner;

    StringListTypeToken(StringListResponseListener owner) {
        this.owner = owner;
    }
}
