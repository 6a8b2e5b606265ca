/*
 * Shows a patient's analysis list screen. onViewCreated binds the views, and onActivityCreated
 * runs after it. It reads the patient id from the host, attaches the listeners and prepares the
 * list request. The analysis button passes every listed item and the patient id to
 * AnalysisDetailsAct. The host activity must be a BrowsePatientActivity, or the cast in
 * onActivityCreated fails.
 */
package com.rendator.doctor.archive.analysis;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.model.AnalysisDataListRequestModel;
import com.rendator.doctor.patientmanagement.BrowsePatientActivity;
import com.rendator.widgets.ProgressDialog;

import java.util.ArrayList;

public class AnalysisFragment extends Fragment implements View.OnClickListener {
    private ListView perhapsListView;

    private TextView firstLineText;

    private Button analysisButton;
    private LinearLayout contentLayout;
    private TextView emptyText;

    /**
     * Set from the host activity in onActivityCreated and null until then, so both the request and
     * the button depend on that call having run.
     */
    String patientId;

    /**
     * Shows the loading dialog first. Then it fills a request model with the session uuid and
     * token from the application, the current patientId and user type 1.
     */
    final void requestAnalysisList() {
        loadingDialog.show();
        AnalysisDataListRequestModel model = new AnalysisDataListRequestModel();
        model.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());
        model.setToken(MFileApplication.getInstance().getUuidToken().getToken());
        model.setPatientId(patientId);
        model.setUserType(1);
    }

    public ProgressDialog loadingDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public ImageView failureRefreshView;

    /**
     * Needs the views bound in onViewCreated. The item and refresh listeners each receive this
     * fragment.
     */
    private void setListeners() {
        analysisButton.setOnClickListener(this);
        perhapsListView.setOnItemClickListener(new AnalysisItemClickListener(this));
        failureRefreshView.setOnClickListener(new RefreshClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        emptyText.setText(this.getString(R.string.archive_analysis_empty_prompt));
        patientId = ((BrowsePatientActivity) getActivity()).getPatientId();
        setListeners();
        requestAnalysisList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_analysis: {
                // The listed items and the patient go under the keys AnalysisDetailsAct reads.
                Intent intent = new Intent(AnalysisFragment.this.getActivity(), AnalysisDetailsAct.class);
                ArrayList<String> itemNames = new ArrayList<String>();
                // Each item is stored as its String.valueOf text, so the detail screen gets
                // strings, not the item objects. An empty list sends an empty ArrayList.
                for (int i = 0; i < perhapsListView.getCount(); i++) {
                    itemNames.add(String.valueOf(perhapsListView.getItemAtPosition(i)));
                }
                intent.putExtra("archive_analyse_item_names", itemNames);
                intent.putExtra("patientId", patientId);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.archive_analysis_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        perhapsListView = (ListView) view.findViewById(R.id.lv_perhaps);
        emptyText = (TextView) view.findViewById(R.id.tv_empty);
        firstLineText = (TextView) view.findViewById(R.id.first_line_text);
        // The cancel listener is read at this point, so it has to be assigned before the view is
        // created to be passed to the dialog.
        loadingDialog = ProgressDialog.createDialog(getActivity(), "加载中", true, true, cancelListener);
        failureRefreshView = (ImageView) view.findViewById(R.id.failure_refresh);

        analysisButton = (Button) view.findViewById(R.id.btn_analysis);
        contentLayout = (LinearLayout) view.findViewById(R.id.layout_content);
    }
}
