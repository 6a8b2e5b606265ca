/*
 * Groups the list view and text field of a search view.
 */
package com.rendator.doctor.chat;

import android.widget.EditText;
import android.widget.ListView;

class SearchViewHolder {
	ListView listView;
	EditText editText;
}
