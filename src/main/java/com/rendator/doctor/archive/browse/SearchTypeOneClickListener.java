/*
 * Starts SearchMoreActivity with searchType 1, the adapter's searchKeyword and its patient; both
 * values are read when the click happens, not when the listener is made.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.view.View;

class SearchTypeOneClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;

	SearchTypeOneClickListener(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
        Intent i = new Intent(adapter.activity, SearchMoreActivity.class);
        i.putExtra("searchType", 1);
        i.putExtra("searchKeywords", adapter.searchKeyword);
        i.putExtra("patient", adapter.patient);
        adapter.activity.startActivity(i);
	}
}
