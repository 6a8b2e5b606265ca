/*
 * Toggles one doctor's checked flag when its row is tapped and swaps the row's check icon. It
 * keeps the adapter's selected-member list in step: unchecking removes the entry with the doctor's
 * uuid, and checking appends a new member of type 0 built from the doctor's uuid and display name.
 */
package com.rendator.doctor.chat.adapter;

import android.view.View;

import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.doctormanagement.model.Doctor;

// 点击条目,切换选中状态
class DoctorCheckClickListener implements View.OnClickListener{
    final SelectDoctorAdapter owner;
    private final Doctor doctor;
    private final SelectDoctorViewHolder holder;

    DoctorCheckClickListener(SelectDoctorAdapter owner, Doctor doctor,
                             SelectDoctorViewHolder holder) {
        this.owner = owner;
        this.doctor = doctor;
        this.holder = holder;
    }

    public void onClick(View v) {
        doctor.setIsChecked(!doctor.getIsChecked());
        // 状态切换
        if (!doctor.getIsChecked()) {
            holder.checked.setImageDrawable(owner.context.getResources()
                    .getDrawable(owner.selectIcons[0]));
            owner.removeMember(doctor.getUuid());
        } else {
            holder.checked.setImageDrawable(owner.context.getResources()
                    .getDrawable(owner.selectIcons[1]));
            ChatGroupMember selectedMember = new ChatGroupMember();
            selectedMember.setMemberId(doctor.getUuid());
            selectedMember.setMemberName(doctor.getDisplayName());
            selectedMember.setMemberType(0);
            // The group id is filled in only when the adapter was built for an existing group;
            // otherwise the member has none.
            if (owner.group != null) {
                selectedMember.setChatGroupId(owner.group.getChatGroupId());
            }
            owner.selectedMembers.add(selectedMember);
        }
    }
}
