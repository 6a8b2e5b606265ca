/*
 * Runs a keyword search for the owning search screen off the main thread and hands the result back
 * to it. The background step reads the owner's searchType, keywords, patient and currentPage when
 * it runs, and the result reaches showSearchResult on the main thread.
 */
package com.rendator.doctor.archive.browse;

import android.os.AsyncTask;

import com.rendator.doctor.archive.browse.model.SearchResultModel;

class SearchTask extends AsyncTask
{

    SearchTask(SearchMoreActivity owner)
    {
        this.owner = owner;
    }

    /**
     * Type 1 fills only the patient records and type 2 only the doctor records, each queried by
     * keywords, patient id and current page at 10 per page. Any other type yields null, which is
     * still passed on.
     */
    protected SearchResultModel searchInBackground(Void params[])
    {
        SearchResultModel result;
        switch (owner.searchType)
        {
        case 1:
            SearchResultModel result1 = new SearchResultModel();
            result1.setPatientRecords(owner.archiveStore.getPatientRecordsByKeyword(owner.keywords,
                owner.patient.getPatientId(), owner.currentPage, 10));
            return result1;

        case 2:
            SearchResultModel result2 = new SearchResultModel();
            result2.setDoctorRecords(owner.archiveStore.getDoctorRecordsByKeyword(owner.keywords,
                owner.patient.getPatientId(), owner.currentPage, 10));
            return result2;
        default:
            result = null;
            break;
        }
        return result;
    }

    protected void publishResults(SearchResultModel result)
    {
        owner.showSearchResult(result);
    }

    /**
     * The task's parameters are ignored; all input comes from the owner's fields.
     */
    protected Object doInBackground(Object params[])
    {
        return searchInBackground(new Void[0]);
    }

    /**
     * Runs on the main thread, so showSearchResult may touch views.
     */
    protected void onPostExecute(Object obj)
    {
        SearchResultModel result = (SearchResultModel)obj;
        publishResults(result);
    }

    final SearchMoreActivity owner;
}
