/*
 * Reads the phone-book contacts and the SIM card contacts through the ContentResolver and turns
 * each row into a LocalContactorModel. It keeps only rows that have both a name and a number, and
 * returns one list sorted by LocalContactComparator. The constructor binds a resolver from the
 * context, but loadLocalContacts fetches its own resolver from the context again.
 */
package com.rendator.doctor.doctormanagement.actions;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalContactsLoader {


    private Context context = null;
    private ContentResolver resolver = null;

    public LocalContactsLoader(Context context) {
        this.context = context;
        bindResolver();
    }

    private void bindResolver() {
        this.resolver = context.getContentResolver();
    }
    
    private static final String[] PHONE_PROJECTION = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER };

    /**
     * Columns are read by position, with index 0 as the display name and index 1 as the number.
     * The contact id column is requested but never read.
     */
    private static final String[] PHONE_ID_PROJECTION = new String[] {
    	    Phone.DISPLAY_NAME,
    	    Phone.NUMBER,
    	    Phone.CONTACT_ID
    	};

    public List<LocalContactorModel> loadLocalContacts() {
        LocalContactorModel localContactor = null;
        List<LocalContactorModel> contacts = new ArrayList<LocalContactorModel>();
        ContentResolver resolver = context.getContentResolver();

        // 先获取手机通讯录中的通讯录
        Cursor phoneCursor =
                resolver.query(Phone.CONTENT_URI, PHONE_ID_PROJECTION, null, null, null);
        // query can return null; in that case the phone-book step is skipped and the list holds
        // only SIM contacts, if any.
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
            	localContactor = new LocalContactorModel();
            	String phoneNumber = phoneCursor.getString(1);
                String contactName = phoneCursor.getString(0);
                localContactor.setFormatedPhoneNumber(phoneNumber);
                localContactor.setName(contactName);
                //过滤掉名字或电话为空的数据
                if (contactName != null && phoneNumber != null) {
                	contacts.add(localContactor);
                }
            }
            // 记得要把cursor给close掉
            phoneCursor.close();
        }
        
        //获取SIM卡中联系人通讯录
        Cursor  simCursor = resolver.query(Uri.parse("content://icc/adn"),
				  PHONE_ID_PROJECTION, null, null, null); 
        // SIM rows use the same projection and the same null filter. Entries that also exist in
        // the phone book are not merged, so one contact can appear twice.
        if (simCursor != null) {
        	 while (simCursor.moveToNext()) {
        		localContactor = new LocalContactorModel();
        		String phoneNumber = simCursor.getString(1);
                String contactName = simCursor.getString(0);
              //过滤掉名字或电话为空的数据
            	localContactor.setName(contactName);
            	localContactor.setFormatedPhoneNumber(phoneNumber);
            	if(contactName != null && phoneNumber != null) {
            		contacts.add(localContactor);
            	}
             }
        	 simCursor.close();
        }
       // The list is sorted once across both sources, so SIM and phone-book contacts interleave by
       // pinyin name.
       Collections.sort(contacts, new LocalContactComparator());
       return contacts; 
    }
    
}
