/*
 * Holds one parsed call: the method name, its arguments as raw strings in order, and the return
 * type found by reflection. The return type is null when lookup failed.
 */
package com.rendator.widgets.archivefunctionlib;

public class FunctionModel {

	private String methodName;
	private String[] params;
	private Class classType;

	public Class getClassType() {
		return classType;
	}
	public String getMethodName() {
		return methodName;
	}
	public String[] getParams() {
		return params;
	}
	public void setClassType(Class classType) {
		this.classType = classType;
	}
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	public void setParams(String[] params) {
		this.params = params;
	}
}
