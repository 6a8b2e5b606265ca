/*
 * Gson type token whose superclass records ArrayList<AnalyseDataInfo>, so getType() returns the
 * full generic type for parsing.
 */
package com.rendator.doctor.archive.analysis.api;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.analysis.model.AnalyseDataInfo;

import java.util.ArrayList;

class AnalyseDataTypeToken extends
    TypeToken<ArrayList<AnalyseDataInfo>> {

    final AnalyseDataResponseListener listener;

    AnalyseDataTypeToken(final AnalyseDataResponseListener listener) {
        this.listener = listener;
    }
}
