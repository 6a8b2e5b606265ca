/*
 * Gson type token whose superclass records ArrayList<ItemAnalyseInfo>, so getType() returns the
 * full generic type for parsing.
 */
package com.rendator.doctor.archive.analysis.api;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.analysis.model.ItemAnalyseInfo;

import java.util.ArrayList;

class ItemAnalyseTypeToken extends
    TypeToken<ArrayList<ItemAnalyseInfo>> {

    final ItemAnalyseResponseListener listener;

    ItemAnalyseTypeToken(final ItemAnalyseResponseListener listener) {
        this.listener = listener;
    }
}
