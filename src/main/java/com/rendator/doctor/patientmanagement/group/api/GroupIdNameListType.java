package com.rendator.doctor.patientmanagement.group.api;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.patientmanagement.group.model.GroupIdName;

import java.util.ArrayList;

// Gson type token for a list of GroupIdName
class GroupIdNameListType extends TypeToken<ArrayList<GroupIdName>> {
}
