/*
 * Builds an option-list request stamped with the session token from the application singleton, so
 * callers supply only the option type.
 */
package com.rendator.doctor.common.util;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.model.OptionListRequestModel;

public class OptionRequestFactory {
	public  static OptionListRequestModel createOptionRequest(String optionType){
		OptionListRequestModel request = new OptionListRequestModel();
		request.setUuidToken(MFileApplication.getInstance().getUuidToken());
		request.setOptionType(optionType);
		return request;
	}
}
