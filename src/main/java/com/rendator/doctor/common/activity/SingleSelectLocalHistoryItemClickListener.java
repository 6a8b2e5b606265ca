package com.rendator.doctor.common.activity;

/**
 * Returns the tapped row's position under "value" with RESULT_OK; the callers map it back to the
 * list they handed in.
 */
class SingleSelectLocalHistoryItemClickListener extends SingleSelectLocalItemClickListener {

    SingleSelectLocalHistoryItemClickListener(SingleSelectDialogLocal_History activity) {
        super(activity);
    }
}
