/*
 * Gson TypeToken subclass that keeps the full generic type ArrayList<OptionResourceType0Data>, so
 * JSON can be read into that list.
 */
package com.rendator.doctor.followup.form;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.OptionResourceType0Data;

import java.util.ArrayList;

class OptionResourceTypeToken extends TypeToken<ArrayList<OptionResourceType0Data>> {

    final AddFormItemActivity activity;
    
    OptionResourceTypeToken(AddFormItemActivity activity){
        this.activity = activity;
    }
}
