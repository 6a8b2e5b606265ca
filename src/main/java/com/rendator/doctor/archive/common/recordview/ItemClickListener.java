package com.rendator.doctor.archive.common.recordview;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.widgets.SwitchButton;

/**
 * Dispatches a click on an item row. The view id doubles as the item id passed to findItemById.
 */
class ItemClickListener implements android.view.View.OnClickListener {
	final ArchiveRecordEditor editor;

	ItemClickListener(ArchiveRecordEditor archiveRecordEditor) {
		editor = archiveRecordEditor;
	}

	@Override
	public void onClick(View view) {
		if (!editor.editable) {
			return;
		}
		int id = view.getId();
		ArchiveRecordItem findItemById = editor.findItemById(id);
		// Disabled items, and items of type 1, ignore clicks.
		if (findItemById == null || findItemById.isDisable() || findItemById.getItemType() == 1) {
			return;
		}
		// Blocks further item clicks while a dialog is open. Each handler must call
		// setItemCanClickable(true) when it finishes.
		editor.setItemCanClickable(false);
		editor.selectedPosition = id;

		if (editor.isSpecialItem(findItemById)) {
			editor.handleSpecialItemClick();
		} else if (findItemById.getItemType() == 2) {
			// The new sub-item takes the clicked item's current index, and the clicked item moves
			// down one place.
			editor.insertIndex = findItemById.getItemIndex();
			findItemById.setItemIndex(findItemById.getItemIndex() + 1);
			editor.addSubItem();
		} else if (findItemById.getWidgetType() == 0) {
			return;
		} else {
			// widget types 100..499 are handled as custom widgets
			if (findItemById.getWidgetType() >= 100 && findItemById.getWidgetType() < 500) {
				editor.openCustomWidget(findItemById);
				return;
			}
			switch (findItemById.getWidgetType()) {
				case 0:
				case 2:
					editor.setItemCanClickable(true);
					return;
				case 1:
					editor.openInputDialog(findItemById);
					return;
				case 3:
					editor.openOptionDialog(findItemById);
					return;
				case 4:
				case 8:
					editor.handleUnsupportedClick(view);
					editor.setItemCanClickable(true);
					return;
				case 5:
					editor.openDateDialog(findItemById);
					return;
				case 6:
					SwitchButton switchButton = (SwitchButton) view.findViewById(R.id.switch_item);
					// The switch hasn't toggled yet, so the stored value is the opposite of its
					// current state.
					String str = switchButton.isChecked() ? "0" : "1";
					editor.updateItemValue(editor.selectedPosition, str);
					editor.setItemCanClickable(true);
					return;
				case 7:
					editor.openNumberDialog(findItemById);
					return;
				case 9:
					editor.openMultiSelectDialog(findItemById);
					return;
				default:
					// Widget types 51 to 54 open media and resource dialogs. Any other value is
					// treated as unsupported and re-enables clicks.
					if (findItemById.getWidgetType() == 51) {
						editor.openPhotoDialog(findItemById);
					} else if (findItemById.getWidgetType() == 52) {
						editor.openVoiceDialog(findItemById);
					} else if (findItemById.getWidgetType() == 53) {
						editor.openRecordDialog(findItemById);
					} else if (findItemById.getWidgetType() == 54) {
						editor.openOptionResourceDialog(findItemById);
					} else {
						editor.handleUnsupportedClick(view);
						editor.setItemCanClickable(true);
					}
			}
		}
	}
}
