/*
 * Turns any object into an org.json JSONObject by serializing it with Gson and parsing the text
 * back.
 */
package com.rendator.doctor.common.model;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectToJson {
    public static JSONObject getJson(Object object) throws JSONException {
        JSONObject dataJson = null;
        Gson gson = new Gson();
        // Serializes the object a second time just to log the JSON text under the tag "FAN".
        Log.i("FAN", gson.toJson(object));
        // Throws JSONException when Gson's output is not a JSON object, for example a collection,
        // which serializes to "[...]".
        dataJson = new JSONObject(gson.toJson(object));
        return dataJson;
    }
}
