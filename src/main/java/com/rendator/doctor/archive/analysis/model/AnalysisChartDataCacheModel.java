package com.rendator.doctor.archive.analysis.model;

/**
 * One item's value within a day bucket of the chart. Two entries of one item on the same day are
 * equal, so the chart code finds and averages them.
 */
public class AnalysisChartDataCacheModel {

	private String displayName;
	private String value;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AnalysisChartDataCacheModel)) {
			return false;
		}
		String other = ((AnalysisChartDataCacheModel) o).displayName;
		return displayName == null ? other == null : displayName.equals(other);
	}

	@Override
	public int hashCode() {
		return displayName == null ? 0 : displayName.hashCode();
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
