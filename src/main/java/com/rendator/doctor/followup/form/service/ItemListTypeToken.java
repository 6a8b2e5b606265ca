/*
 * Gson reads the type argument from this subclass at runtime. ItemListListener creates one per
 * response and passes getType() to ResultParser.
 */
package com.rendator.doctor.followup.form.service;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;

import java.util.ArrayList;

// Captures the generic list type for Gson deserialization.
class ItemListTypeToken extends TypeToken<ArrayList<ArchiveTemplateItem>> {
    final ItemListListener owner;

    ItemListTypeToken(ItemListListener owner) {
        this.owner = owner;
    }
}
