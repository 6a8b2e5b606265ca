/*
 * Subclassing TypeToken fixes ArrayList<OptionResourceType0Data> as the generic superclass, so
 * getType can give Gson the full list type.
 */
package com.rendator.doctor.followup.form;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.OptionResourceType0Data;

import java.util.ArrayList;

class OptionResourceListTypeToken extends TypeToken<ArrayList<OptionResourceType0Data>> {
    final CopySingleSelectLoadCallback owner;

    OptionResourceListTypeToken(CopySingleSelectLoadCallback owner) {
        this.owner = owner;
    }
}
