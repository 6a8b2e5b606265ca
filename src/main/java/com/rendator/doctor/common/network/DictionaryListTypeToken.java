/*
 * Gson type token for ArrayList<String>, used by DictionaryRepository.getStringListById to parse a
 * dictionary value.
 */
package com.rendator.doctor.common.network;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DictionaryListTypeToken extends TypeToken<ArrayList<String>> {
    final DictionaryRepository repository;

    DictionaryListTypeToken(DictionaryRepository repository) {
        this.repository = repository;
    }
}
