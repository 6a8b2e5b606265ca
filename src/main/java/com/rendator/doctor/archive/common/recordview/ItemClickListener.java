/*
 * Sends a tap on a record row to the editor action for that item's type and widget type. The view
 * id serves as the show-item position. Clicks are switched off before any action. Inline branches
 * switch them back on here, while branches that open a picker, search or activity leave them off
 * for the result handler to restore.
 */
package com.rendator.doctor.archive.common.recordview;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.widgets.SwitchButton;

class ItemClickListener implements android.view.View.OnClickListener {
	final ArchiveRecordEditor editor;

	ItemClickListener(ArchiveRecordEditor archiveRecordEditor) {
		editor = archiveRecordEditor;
	}

	@Override
	public void onClick(View view) {
		// Drops taps while another edit is still in progress.
		if (!editor.itemClickable) {
			return;
		}
		int id = view.getId();
		ArchiveRecordItem findItemById = editor.getShowItem(id);
		// Disabled items and type 1 items ignore taps, and clicks stay enabled for them.
		if (findItemById == null || findItemById.isDisable() || findItemById.getItemType() == 1) {
			return;
		}
		editor.setItemCanClickable(false);
		// Saved so that result handlers such as WheelTextHandler know which item to update.
		editor.currentEditPosition = id;

		// In plan record mode only the items isItemEditable names can change.
		if (editor.planRecordMode && !editor.isItemEditable(findItemById)) {
			editor.showCannotModifyPrompt();
		} else if (findItemById.getItemType() == 2) {
			// The item's old index is saved before its own index is raised by one, and only then
			// does the custom-item flow start.
			editor.currentItemIndex = findItemById.getItemIndex();
			findItemById.setItemIndex(findItemById.getItemIndex() + 1);
			editor.startAddCustomItem();
		} else if (findItemById.getWidgetType() == 0) {
			editor.setItemCanClickable(true);
		} else {
			// widget types 100..499 are handled as custom widgets
			if (findItemById.getWidgetType() >= 100 && findItemById.getWidgetType() < 500) {
				editor.showWheelPicker(findItemById);
				return;
			}
			switch (findItemById.getWidgetType()) {
				case 0:
				case 2:
					editor.setItemCanClickable(true);
					return;
				case 1:
					editor.startOptionSelect(findItemById);
					return;
				case 3:
					editor.startDatePicker(findItemById);
					return;
				case 4:
				case 8:
					editor.focusValueEditor(view);
					editor.setItemCanClickable(true);
					return;
				case 5:
					editor.startInputActivity(findItemById);
					return;
				case 6:
					SwitchButton switchButton = (SwitchButton) view.findViewById(R.id.switch_item);
					// The new value is the opposite of the current switch state: a checked switch
					// writes "0".
					String str = switchButton.isChecked() ? "0" : "1";
					editor.updateItemValue(editor.currentEditPosition, str);
					editor.setItemCanClickable(true);
					return;
				case 7:
					editor.startTimePicker(findItemById);
					return;
				case 9:
					editor.startSearchSelect(findItemById);
					return;
				default:
					// Widget types 51 to 54 open the drug, fluid, nutriment and symptom searches. Any
					// other value is edited in place and re-enables clicks.
					if (findItemById.getWidgetType() == 51) {
						editor.startDrugSearch(findItemById);
					} else if (findItemById.getWidgetType() == 52) {
						editor.startFluidSearch(findItemById);
					} else if (findItemById.getWidgetType() == 53) {
						editor.startNutrimentSearch(findItemById);
					} else if (findItemById.getWidgetType() == 54) {
						editor.startSymptomSearch(findItemById);
					} else {
						editor.focusValueEditor(view);
						editor.setItemCanClickable(true);
					}
			}
		}
	}
}
