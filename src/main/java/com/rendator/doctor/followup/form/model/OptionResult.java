package com.rendator.doctor.followup.form.model;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.rendator.doctor.archive.common.model.OptionResourceType0Data;

/**
 * The JSON of an item's optionSource: {"type":0,"data":["a","b"]} (each string is both display
 * and value) or {"type":1,"data":[{"display":"a","value":"1"}]}. Readers parse data per type.
 */
public class OptionResult {

	private int type;

	private JsonElement data;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public JsonElement getData() {
		return data;
	}

	public void setData(List<OptionResourceType0Data> data) {
		this.data = new Gson().toJsonTree(data);
	}
}
