/*
 * Builds the cleaned, name-ordered contact list for AddPatientStep1Activity and hands it over
 * through the activity's fields. run assigns allContactors and only then sends message 0 to the
 * activity's handler, so ContactLoadHandler never reads a half-built list. Sorting runs before the
 * phone cleanup, which decides which entry survives when two contacts share a number.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.text.TextUtils;

import com.rendator.doctor.common.util.PhoneFormatUtil;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the contact list (read, sort, clean numbers, drop duplicates) and then signals the
 * handler. loadLocalContacts must return a mutable list, because it is sorted and removed from in
 * place.
 */
class AddPatientContactLoadTask implements Runnable {

    final AddPatientStep1Activity activity;

    AddPatientContactLoadTask(AddPatientStep1Activity activity) {
        this.activity = activity;
    }

    private List<LocalContactorModel> loadContacts() {
        return activity.contactProvider.loadLocalContacts();
    }

    private void sortContacts(List<LocalContactorModel> contacts) {
        // The order comes from AddPatientContactNameComparator, which compares names by their
        // lower-cased pinyin.
        Collections.sort(contacts, new AddPatientContactNameComparator(this));
    }
    
    /**
     * A contact whose number normalizes to an empty string is dropped. An 11-character normalized
     * number replaces the stored text with formatPhone's output. Any other length keeps the stored
     * text as it was, so the duplicate check below compares that original text.
     */
    private List<LocalContactorModel> removeInvalidPhones(List<LocalContactorModel> contacts) {
        Iterator<LocalContactorModel> iter = contacts.iterator();
        while (iter.hasNext()) {
            LocalContactorModel contact = iter.next();
            String cleanPhone = 
                    PhoneFormatUtil.normalizePhone(contact.getFormatedPhoneNumber());
            if (TextUtils.isEmpty(cleanPhone)) {
                iter.remove();
            } else {
                if (cleanPhone.length() == 11) {
                    contact.setFormatedPhoneNumber(
                            PhoneFormatUtil.formatPhone(cleanPhone));
                }
            }
        }
        return contacts;
    }
    
    /**
     * Keeps the first occurrence of each formatted number and removes later ones. Because the list
     * is already sorted, the contact whose name sorts first wins: if contacts A and B share a
     * number and A sorts first, only A is left.
     */
    private List<LocalContactorModel> removeDuplicates(List<LocalContactorModel> contacts) {
        for (int i = 0; i < contacts.size(); i++) {
            // j runs from the end down to i + 1, so removing index j never shifts an element that
            // still has to be checked against i.
            for (int j = contacts.size() - 1; j > i; j--) {
                if (contacts.get(i).getFormatedPhoneNumber().equals(
                        contacts.get(j).getFormatedPhoneNumber())) {
                    contacts.remove(j);
                }
            }
        }
        return contacts;
    }

    public void run() {
        List<LocalContactorModel> contacts = loadContacts();
        sortContacts(contacts);
        contacts = removeInvalidPhones(contacts);
        contacts = removeDuplicates(contacts);
        activity.allContactors = contacts;
        activity.handler.sendEmptyMessage(0);
    }
}
