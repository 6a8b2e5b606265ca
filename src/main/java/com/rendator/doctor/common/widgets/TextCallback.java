/*
 * Callback interface: one method receives a selected string, the other signals dismissal.
 */
package com.rendator.doctor.common.widgets;

public interface TextCallback {
	public void onTextSelected(String text);
	
	public void onDismiss();
}
