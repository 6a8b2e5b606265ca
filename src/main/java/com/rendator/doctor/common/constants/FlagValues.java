/*
 * Holds two string flag values, "1" for true and "0" for false.
 */
package com.rendator.doctor.common.constants;

public class FlagValues {
	
	public static String TRUE_VALUE = "1";
	public static String FALSE_VALUE = "0";
		
}
