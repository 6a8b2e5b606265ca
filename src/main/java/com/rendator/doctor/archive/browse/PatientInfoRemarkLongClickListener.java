/*
 * Handles a long press on a patient remark by remembering which row and remark were pressed and
 * showing the adapter's edit/delete dialog. The dialog is built once, with a
 * DeleteRemarkClickListener that receives only the adapter, and is shown again on later presses.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class PatientInfoRemarkLongClickListener
    implements
        android.view.View.OnLongClickListener
{

    public PatientInfoRemarkLongClickListener(PatientInfoArchiveAdapter owner, int position, long remarkId)
    {
        this.owner = owner;
        this.position = position;
        this.remarkId = remarkId;
    }

    public boolean onLongClick(View v)
    {
        // Position and remark id are written to the adapter before the dialog appears, because the
        // dialog's listener only has the adapter to read them from.
        owner.deletePosition = position;
        owner.removeRemarkId = remarkId;
        if (owner.deleteDialog == null)
        {
            owner.deleteDialog = DialogUtils.showClickableMessageDialog(owner.context,
                owner.context.getString(R.string.edit), owner.context.getString(R.string.delete), new DeleteRemarkClickListener(owner));
        }
        else
        {
            owner.deleteDialog.show();
        }
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }

    final PatientInfoArchiveAdapter owner;
    private final int position;
    private final long remarkId;
}
