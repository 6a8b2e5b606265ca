/*
 * Fetches doctor scores by passing the given doctor id to DoctorScoreDao.listScoresExceptDoctor;
 * only the Context constructor creates that DAO, and the no-argument one leaves scoreDao null.
 */
package com.rendator.doctor.doctormanagement.actions;

import android.content.Context;

import com.rendator.doctor.account.accountinfo.dao.DoctorScoreDao;
import com.rendator.doctor.account.accountinfo.model.DoctorScore;
import com.rendator.doctor.common.network.DictionaryRepository;

import java.util.List;

public class DoctorScoreService {
    DictionaryRepository dictionaryRepository;
    private DoctorScoreDao scoreDao;

    public DoctorScoreService() {
    }

    public DoctorScoreService(Context context) {
        this.dictionaryRepository = new DictionaryRepository(context);
        this.scoreDao = new DoctorScoreDao();
    }

    public List<DoctorScore> getDoctorScores(String doctorId) {
        return this.scoreDao.listScoresExceptDoctor(doctorId);
    }
}
