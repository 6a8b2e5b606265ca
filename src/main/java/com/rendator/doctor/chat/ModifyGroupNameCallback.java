/*
 * Passes the text entered in the rename dialog to the group detail screen's rename; the
 * no-argument change event is ignored.
 */
package com.rendator.doctor.chat;

import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

class ModifyGroupNameCallback implements OnTextChangedListener {
	final ModifyGroupNameClickListener parent;

	ModifyGroupNameCallback(ModifyGroupNameClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onChanged(String result) {
		parent.activity.updateGroupName(result);
	}

	@Override
	public void onChanged() {
	}
}
