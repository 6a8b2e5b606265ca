/*
 * Plain holder for one selectable analysis item: category, name, numeric type, a child index, and
 * a checked flag that starts false. It has only getters and setters, with no checks on the values
 * set.
 */
package com.rendator.doctor.archive.analysis.model;

public class ItemAnalyseInfo {
	private String analyseCategory;
	private String analyseName;
	private int analyseType;//类型
	private int childIndex;
	private boolean checked=false;


	public String getAnalyseCategory() {
		return analyseCategory;
	}
	public String getAnalyseName() {
		return analyseName;
	}
	public int getAnalyseType() {
		return analyseType;
	}
	public int getChildIndex() {
		return childIndex;
	}
	public boolean isChecked() {
		return checked;
	}

	public void setAnalyseCategory(String analyseCategory) {
		this.analyseCategory = analyseCategory;
	}
	public void setAnalyseName(String analyseName) {
		this.analyseName = analyseName;
	}
	public void setAnalyseType(int analyseType) {
		this.analyseType = analyseType;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public void setChildIndex(int childIndex) {
		this.childIndex = childIndex;
	}
	
	
	
	
}
