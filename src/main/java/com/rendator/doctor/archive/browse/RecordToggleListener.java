/*
 * Toggles one archive record between open and collapsed on click and redraws its row through the
 * owning adapter.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

class RecordToggleListener implements View.OnClickListener
{

    private final RecordHolder holder;
    private final ArchiveRecord record;

    public RecordToggleListener(PatientInfoArchiveAdapter owner, RecordHolder holder,
        ArchiveRecord record)
    {
        this.owner = owner;
        this.holder = holder;
        this.record = record;
    }
 
    @Override
    public void onClick(View view)
    {
        // The record's flag is changed before the adapter is called, so the redraw already sees
        // the new state; opening also passes whether the record has remarks.
        if (record.isOpen())
        {
            record.setOpen(false);
            owner.bindCollapsed(holder, record);
        }
        else
        {
            record.setOpen(true);
            owner.bindOpenState(holder, record.hasRemarks());
        }
    }
    final PatientInfoArchiveAdapter owner;
}
