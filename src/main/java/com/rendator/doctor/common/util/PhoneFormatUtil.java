/*
 * Converts phone numbers between a spaced display form and a bare eleven-character form that
 * starts with 1.
 */
package com.rendator.doctor.common.util;

public class PhoneFormatUtil {

	public static String formatPhone(String userName){
		String phone = "";
		if(userName != null){
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < userName.length(); i++) {
				char c = userName.charAt(i);
				sb.append(c);
				// A space follows the third and seventh characters, so "13812345678" becomes "138
				// 1234 5678".
				if(i == 2 || i == 6)
					sb.append(" ");
			}
			phone = sb.toString();
		}
		return phone;
	}

	public static String normalizePhone(String phone){
		String strPhone = phone == null ? "" : phone;
		// "+86 138-1234-5678" reduces to "13812345678"; any other length or first character yields
		// "".
		strPhone = strPhone.replace("+86", "");
		strPhone = strPhone.replace("-", "");
		strPhone = strPhone.replace(" ", "");

		if(strPhone.length() != 11)// 首先得有11个字符
			strPhone = "";
		else if(strPhone.charAt(0) != '1')// 首先得是1开头
			strPhone = "";

		return strPhone;
	}


	public static String removeSpaces(String phone){
		if(phone == null)
			return "";

		return phone.replace(" ", "");
	}
}
