package com.rendator.widgets.richeditview.model;

/**
 * One face of the faces list read from JSON: the bracketed key typed in text, the drawable file
 * name that shows it, and its place in the faces grid (0 or less is not shown).
 */
public class FaceRule {
	private String key;
	private String filename;
	private int index;

	public String getKey() {
		return key;
	}

	public String getFilename() {
		return filename;
	}

	public int getIndex() {
		return index;
	}
}
