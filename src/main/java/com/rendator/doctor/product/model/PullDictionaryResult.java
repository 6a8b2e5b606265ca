/*
 * Carries one dictionary pull: the pulled DictionaryItem list and the pull time, which is kept as
 * an unparsed string. The setter stores the caller's list reference as given.
 */
package com.rendator.doctor.product.model;

import com.rendator.doctor.common.model.DictionaryItem;

import java.util.List;

/**
 * Holds pull dictionary result.
 *
 */
public class PullDictionaryResult {
	private String pullTime;
	private List<DictionaryItem> dictionaryItemList;

	public List<DictionaryItem> getDictionaryItemList() {
		return dictionaryItemList;
	}

	public String getPullTime() {
		return pullTime;
	}

	public void setDictionaryItemList(List<DictionaryItem> dictionary) {
		this.dictionaryItemList = dictionary;
	}

	public void setPullTime(String pullTime) {
		this.pullTime = pullTime;
	}
}
