package com.rendator.widgets.archivefunctionlib.model;

import android.text.TextUtils;

import com.rendator.widgets.archivefunctionlib.Function;

import java.util.ArrayList;
import java.util.List;

public class ArchiveFunctionModel {

    private String fieldName;
    private String funtionStr;

    public String getFieldName() {
        return fieldName;
    }
    public String getFuntionStr() {
        return funtionStr;
    }
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
    public void setFuntionStr(String funtionStr) {
        this.funtionStr = funtionStr;
    }

    public static ArchiveFunctionModel parseToModel(String fieldAndFuntionStr){
        ArchiveFunctionModel model = null;
        // Null or empty input returns null, not an empty model.
        if(TextUtils.isEmpty(fieldAndFuntionStr))
            return model;
        model = new ArchiveFunctionModel();
        // The field name is the text before the first "://" and the function is the text up to the
        // next "://". Input without "://" makes index 1 throw.
        String[] tempStr = fieldAndFuntionStr.split(Function.FUNCTION_SPLIT_FIELD_AND_FUNTION);
        model.setFieldName(tempStr[0]);
        model.setFuntionStr(tempStr[1]);
        return model;
    }

    public static List<ArchiveFunctionModel> parseToModelList(String fieldAndFuntionStrList){
        List<ArchiveFunctionModel> modelList = null;
        if(TextUtils.isEmpty(fieldAndFuntionStrList))
            return modelList;
        modelList = new ArrayList<ArchiveFunctionModel>();
        String[] tempStr = fieldAndFuntionStrList.split(";");
        ArchiveFunctionModel aModel = null;
        String[] tempModiField;
        for(String str:tempStr){
            aModel = new ArchiveFunctionModel();
            tempModiField = str.split(Function.FUNCTION_SPLIT_FIELD_AND_FUNTION);
            aModel.setFieldName(tempModiField[0]);
            aModel.setFuntionStr(tempModiField[1]);
            modelList.add(aModel);
        }
        return modelList;
    }

    public boolean isNeedCalculateByOtherItem(){

        // Only an item reference directly after "(" counts, so "inRange([#1],5)" matches but
        // "inRange(1,[#2])" does not. funtionStr must already be set.
        return getFuntionStr().contains("([#");
    }

    public boolean isFunctionNotNeedOtherItem(){
        return !getFuntionStr().contains("([#");
    }

    public static boolean isNormalFunctionItem(String functionStr){

        // Null is rejected before startsWith, so the two static checks below return false for
        // null.
        return null != functionStr && functionStr.startsWith(Function.FUNCTION_START_IN_VALUE);
    }

    public static boolean isNeedCalculateByOtherItem(String functionStr){

        return isNormalFunctionItem(functionStr) && functionStr.contains("([#");
    }

    public static boolean isFunctionNotNeedOtherItem(String functionStr){

        return isNormalFunctionItem(functionStr) && !functionStr.contains("([#");
    }
}
