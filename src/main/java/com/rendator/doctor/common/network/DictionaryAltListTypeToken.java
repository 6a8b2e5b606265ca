/*
 * Gson type token for ArrayList<String>, used by DictionaryRepository.getAltStringListById to
 * parse a dictionary value.
 */
package com.rendator.doctor.common.network;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DictionaryAltListTypeToken extends TypeToken<ArrayList<String>> {
    final DictionaryRepository repository;

    DictionaryAltListTypeToken(DictionaryRepository repository) {
        this.repository = repository;
    }
}
