/*
 * Request body for the possible-items query, adding a patient id, an analysis category and a user
 * type to the token fields it inherits.
 */
package com.rendator.doctor.archive.analysis.model;

import com.rendator.doctor.common.model.UuidToken;

public class AnalysisGroupRequestModel extends UuidToken {

    /**
     * The fixed id keeps the serialized form stable when fields change.
     */
    private static final long serialVersionUID = -2182406592921147791L;

    private String patientId;

    private String analyseCategory;

    private int userType;

    public String getAnalyseCategory() {
        return analyseCategory;
    }

    public String getPatientId() {
        return patientId;
    }

    public int getUserType() {
        return userType;
    }

    public void setAnalyseCategory(final String analyseCategory) {
        this.analyseCategory = analyseCategory;
    }

    public void setPatientId(final String patientId) {
        this.patientId = patientId;
    }

    public void setUserType(final int userType) {
        this.userType = userType;
    }

}
