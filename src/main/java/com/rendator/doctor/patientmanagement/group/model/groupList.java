/*
 * Process-wide static store for one list of QueryDoctorTagResult; set swaps in a new list, and
 * getDataSource returns a fresh empty list if null was set.
 */
package com.rendator.doctor.patientmanagement.group.model;

import java.util.ArrayList;

public class groupList {
	private static ArrayList<QueryDoctorTagResult> list = new ArrayList<QueryDoctorTagResult>();
	
	private groupList(){
		
	}
	
	public static ArrayList<QueryDoctorTagResult> getDataSource(){
		if(list==null){
			list = new ArrayList<QueryDoctorTagResult>();
		}
		return list;
	}
	
	public static void set(ArrayList<QueryDoctorTagResult> source){
		list = source;
	}
}
