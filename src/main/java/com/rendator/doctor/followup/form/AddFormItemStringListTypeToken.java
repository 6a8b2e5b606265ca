/*
 * Gson TypeToken subclass that keeps the full generic type ArrayList<String>, so JSON can be read
 * into a string list.
 */
package com.rendator.doctor.followup.form;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AddFormItemStringListTypeToken extends TypeToken<ArrayList<String>> {

    final AddFormItemActivity activity;
    
    AddFormItemStringListTypeToken(AddFormItemActivity activity){
        this.activity = activity;
    }
}
