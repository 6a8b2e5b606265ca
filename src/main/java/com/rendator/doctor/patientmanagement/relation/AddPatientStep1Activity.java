/*
 * Sets up the name field, a contact list with a header that cannot be selected, and an alphabet
 * side bar. It then starts AddPatientContactLoadTask on a new thread, which fills allContactors
 * and signals handler. ContactSearchWatcher narrows filteredContactors as the name is typed. Both
 * a contact tap and the next button open step 2 with request code 1. A RESULT_OK from step 2 is
 * passed up and closes this screen as well.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.adapter.LocalContactorAdapter;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;
import com.rendator.doctor.doctormanagement.actions.LocalContactsLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * New patient, step 1: type the patient's name, or pick the patient from the phone's contacts
 * (searched by the typed text). Step 2 (AddPatientStep2Activity) takes the name and mobile on.
 */
public class AddPatientStep1Activity extends CustomActionBarActivity {

    /**
     * Checked by the inherited validation, whose success calls onValidationSucceeded.
     */
    @Required(order = 1, message = "患者姓名不能为空")
    EditText nameInput;
    ListView contactListView;
    View contactListLayout;
    View emptyView;
    View loadingView;
    TextView keywordView;
    AlphabetSideBar sideBar;

    LocalContactsLoader contactProvider;
    LocalContactorAdapter contactAdapter;
    Handler handler;
    /**
     * Starts true, because the contact load begins in onCreate.
     */
    boolean loading = true;
    /**
     * The load thread replaces this list rather than filling it, once contacts are sorted and
     * deduplicated.
     */
    List<LocalContactorModel> allContactors = new ArrayList<LocalContactorModel>();
    /**
     * The list the adapter shows; filtered in place by ContactSearchWatcher.
     */
    final List<LocalContactorModel> filteredContactors = new ArrayList<LocalContactorModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientmanagement_relation_add_patient_by_contacts);
        defineActionBar(getString(R.string.title_add_patient), 1);
        nameInput = (EditText) findViewById(R.id.et_patient_name);
        contactListView = (ListView) findViewById(R.id.lv_contacts);
        contactListLayout = findViewById(R.id.ll_contacts);
        emptyView = findViewById(R.id.show_no_result);
        loadingView = findViewById(R.id.tv_loading);
        keywordView = (TextView) findViewById(R.id.alpha_index_fast_position);
        sideBar = (AlphabetSideBar) findViewById(R.id.alpha_index_fast_scroller);
        // Position 0 of the list is this header, so contacts start at position 1.
        contactListView.addHeaderView(getLayoutInflater().inflate(R.layout.patientmanagement_relation_listview_header, contactListView, false), null, false);
        // The adapter holds filteredContactors itself, so that list is changed in place and never
        // reassigned.
        contactAdapter = new LocalContactorAdapter(this, filteredContactors, sideBar);
        contactListView.setAdapter(contactAdapter);

        nameInput.addTextChangedListener(new ContactSearchWatcher(this));
        contactListView.setOnItemClickListener(new ContactItemClickListener(this));
        sideBar.setOnTouchingLetterChangedListener(new SearchKeywordListener(this));
        findViewById(R.id.next_step).setOnClickListener(new NextStepClickListener(this));

        // Created before the thread starts, because the task reads contactProvider on its own
        // thread.
        contactProvider = new LocalContactsLoader(this);
        handler = new ContactLoadHandler(this);
        // Loading runs off the main thread; only the handler message brings the result back.
        new Thread(new AddPatientContactLoadTask(this)).start();
    }

    /**
     * position counts the list header: position 1 is the first shown contact.
     */
    void selectPatientAt(int position) {
        // For example, with 3 contacts shown, positions 1 to 3 map to indexes 0 to 2; the header
        // at 0 and any larger position are ignored.
        if (position < 1 || position > filteredContactors.size()) {
            return;
        }
        LocalContactorModel contact = filteredContactors.get(position - 1);
        // Strips every non-digit, so a formatted number like "138-0013-8000" reaches step 2 as
        // "13800138000" and passes its 11-digit rule.
        openStep2(contact.getName(), contact.getFormatedPhoneNumber().replaceAll("[^0-9]", ""));
    }

    void nextStep() {
        // A typed name carries no mobile, so step 2 starts with an empty mobile field.
        openStep2(nameInput.getText().toString().trim(), "");
    }

    private void openStep2(String name, String mobile) {
        Intent intent = new Intent(this, AddPatientStep2Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        // Request code 1 is what onActivityResult checks before closing this screen.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onValidationSucceeded() {
        nextStep();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Passes RESULT_OK on to whoever started step 1.
            setResult(RESULT_OK);
            finish();
        }
    }
}
