/*
 * Carries three strings, uuid, token and date, as a plain mutable data object; any field not
 * passed to a constructor or setter stays null.
 */
package com.rendator.doctor.schedule.model;

/**
 * 查询某一天的复诊提醒
 */
public class QueryOneDayReturnVisitModel {
    
    private String uuid;
    private String token;
    private String date;
    
    public QueryOneDayReturnVisitModel(){
    }
    
    /**
     * Leaves date null, so a caller needing a specific day must call setDate or use the
     * three-argument constructor.
     */
    public QueryOneDayReturnVisitModel(String uuid , String token){
        this.uuid = uuid;
        this.token = token;
    }
    
    public QueryOneDayReturnVisitModel(String uuid,String token,String date){
        this.uuid = uuid;
        this.token = token;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }


    public void setDate(String date) {
        this.date = date;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
