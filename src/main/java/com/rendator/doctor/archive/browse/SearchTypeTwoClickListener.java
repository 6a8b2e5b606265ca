/*
 * Starts SearchMoreActivity with searchType 2, the adapter's searchKeyword and its patient; it
 * differs from SearchTypeOneClickListener only in the type value.
 */
package com.rendator.doctor.archive.browse;

import android.content.Intent;
import android.view.View;

class SearchTypeTwoClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;

	SearchTypeTwoClickListener(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
        Intent i = new Intent(adapter.activity, SearchMoreActivity.class);
        i.putExtra("searchType", 2);
        i.putExtra("searchKeywords", adapter.searchKeyword);
        i.putExtra("patient", adapter.patient);
        adapter.activity.startActivity(i);
	}
}
