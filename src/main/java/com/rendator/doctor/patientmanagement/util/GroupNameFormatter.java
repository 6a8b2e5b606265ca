/*
 * Joins group names from either model type with the full-width comma, and splits such a string
 * back into names. Before splitting, other listed punctuation marks are turned into that comma.
 */
package com.rendator.doctor.patientmanagement.util;

import com.rendator.doctor.patientmanagement.group.model.GroupIdName;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 格式化组名工具类，主要实现拼接、拆分组名。
 *
 */
public class GroupNameFormatter {
	/**
	 * 
	 * 功能描述: 根据响应的患者分组信息的GroupModel的groupName属性，将该属性用中文逗号分割并拼接
	 * @param groupModels
	 * @return String
	 *
	 */
	public static String joinGroupNames(List<GroupModel> groupModels) {
		// Null or empty input gives an empty string.
		if (groupModels == null || groupModels.size() == 0)
			return "";
		StringBuffer strBuffer = new StringBuffer("");
		for (GroupModel groupModel : groupModels) {
			if (groupModel != null){
				// Null models and blank names are skipped, and each kept name gets the
				// one-character separator in front; deleting the first character afterwards drops
				// the leading one, so A, a blank name and B give ，A，B and then A，B.
				if(groupModel.getGroupName() != null && !groupModel.getGroupName().trim().equals(""))
					strBuffer.append("，").append(groupModel.getGroupName());
			}
		}
		if (strBuffer.length() > 0) {
			strBuffer.deleteCharAt(0);
		}
		return strBuffer.toString();
	}
	
	/**
	 * 根据响应的患者分组信息的GroupIdName的groupName属性，将该属性用中文逗号分割并拼接
	 * @param groupModels
	 * @return String
	 */
	public static String joinGroupIdNames(List<GroupIdName> groupModels) {
		
		// Same joining rules as joinGroupNames, applied to GroupIdName items.
		if (groupModels == null || groupModels.size() == 0)
			return "";
		StringBuffer strBuffer = new StringBuffer("");
		for (GroupIdName groupModel : groupModels) {
			if (groupModel != null){
				if(groupModel.getGroupName() != null && !groupModel.getGroupName().trim().equals(""))
					strBuffer.append("，").append(groupModel.getGroupName());
			}
		}
		if (strBuffer.length() > 0) {
			strBuffer.deleteCharAt(0);
		}
		
		return strBuffer.toString();
	}
	/**
	 * 
	 * 功能描述: 将一个字符串按中文逗号（，）为分隔符，拆分为字符串数组。
	 * @param multiGroupName
	 * @return ArrayList<String>
	 *
	 */
	public static ArrayList<String> splitGroupNames(String multiGroupName) {
		// Null and empty input both give a new empty list.
		if (multiGroupName == null)
			return new ArrayList<String>();
		ArrayList<String> result = new ArrayList<String>();
		if (multiGroupName.length() == 0)
			return result;
		multiGroupName = normalizeSeparators(multiGroupName);
		// String.split drops trailing empty pieces but keeps inner ones and does not trim, so "A,
		// B;" becomes "A， B，" and splits to A and " B".
		String[] ele = multiGroupName.split("，");
		for (String string : ele) {
			result.add(string);
		}
		return result;
	}

	/**
	 * 
	 * 功能描述:  将整句中的英文逗号、分号、冒号以及中文分号、冒号、句号替换为中文逗号
	 * @param multiLine
	 * @return String
	 *
	 */
	public static String normalizeSeparators(String multiLine) {
		// The pattern matches one character at a time, so a run such as ",;" becomes two
		// separators, which splitGroupNames later turns into an empty name between them.
		return multiLine.replaceAll("(,|;|:|；|：|。)", "，");
	}
}
