/*
 * Reads dictionary entries from a DictionaryDao and returns their values either as raw strings or
 * as string lists parsed from JSON array text. Each list getter runs the same fallback chain: a
 * missing item, a null or blank value, or a value Gson cannot parse each yields a new empty
 * ArrayList. Each getter uses a different DAO lookup, so the plain and "Alt" methods read
 * different entries for the same id.
 */
package com.rendator.doctor.common.network;

import android.content.Context;

import com.google.gson.Gson;
import com.rendator.doctor.common.database.DictionaryDao;
import com.rendator.doctor.common.model.DictionaryItem;

import java.util.ArrayList;
import java.util.List;

public class DictionaryRepository {
    private final Context context;
    private final DictionaryDao dictionaryStore;

    public DictionaryRepository(Context context) {
        this.context = context;
        dictionaryStore = new DictionaryDao(context);
    }

    /**
     * Looks the entry up with getWheelDataUnit. Example: a value of ["50","100"] becomes a
     * two-element list.
     */
    public List<String> getStringListById(int id) {
        DictionaryItem item = dictionaryStore.getWheelDataUnit(id);
        List<String> list = null;
        if (item == null) {
            list = new ArrayList<String>();
        } else {
            String registeredJsonText = item.getValue();
            if (registeredJsonText == null ||
                    registeredJsonText.trim().equals("")) {
                list = new ArrayList<String>();
            } else {
                try {
                    // This empty list only takes effect if fromJson throws and the catch runs. On
                    // success the next assignment replaces it.
                    list = new ArrayList<String>();
                    list = new Gson().fromJson(registeredJsonText,
                            new DictionaryListTypeToken(this).getType());
                } catch (Exception e) {
                    // Parse errors are only printed and then swallowed. Callers get an empty list,
                    // not an exception.
                    e.printStackTrace();
                    list = new ArrayList<String>();
                }
            }
        }
        return list;
    }

    public List<String> getStringListByKey(String key) {
        // Delegates straight to the DAO's listValues for the key, with no fallback handling.
        return dictionaryStore.listValues(key);
    }

    public List<String> getAltStringListById(int id) {
        // Same fallback chain as getStringListById, but reads the entry through getWheelData.
        DictionaryItem item = dictionaryStore.getWheelData(id);
        List<String> list = null;
        if (item == null) {
            list = new ArrayList<String>();
        } else {
            String registeredJsonText = item.getValue();
            if (registeredJsonText == null ||
                    registeredJsonText.trim().equals("")) {
                list = new ArrayList<String>();
            } else {
                try {
                    list = new ArrayList<String>();
                    list = new Gson().fromJson(registeredJsonText,
                            new DictionaryAltListTypeToken(this).getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    list = new ArrayList<String>();
                }
            }
        }
        return list;
    }

    public String getStringById(int id) {
        // Returns "" only when no item exists. An item whose value is null still yields null.
        DictionaryItem item = dictionaryStore.getWheelDefaultData(id);
        if (item == null) {
            return "";
        }
        return item.getValue();
    }

    public String getAltStringById(int id) {
        // Same as getStringById but reads through getWheelDefaultDataUnit. A null value is passed
        // through as null.
        DictionaryItem item = dictionaryStore.getWheelDefaultDataUnit(id);
        if (item == null) {
            return "";
        }
        return item.getValue();
    }
}
