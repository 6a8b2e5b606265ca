package com.rendator.widgets.archivefunctionlib;

import android.text.TextUtils;

import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Function {

    public static final String FUNCTION_SPLIT_FIELD_AND_FUNTION = "://";
    public static final String FUNCTION_START_IN_VALUE = "func://";
    /**
     * The escaped constants are regular expressions for String.split. The unescaped "]" and "[#"
     * constants serve plain-text contains and indexOf.
     */
    public static final String FUNCTION_PREFIX_METHOD_START = "\\(";
    public static final String FUNCTION_PREFIX_METHOD_END = "\\)";
    public static final String FUNCTION_PREFIX_PARAMS = "\\,";
    public static final String FUNCTION_CATAINS_ITEM_INDEXT_END = "]";
    public static final String FUNCTION_COTAINS_ITEM_INDEXT_START = "[#";
    public static final String FUNCTION_FLAG_ITEM_INDEXT_END = "\\]";
    public static final String FUNCTION_FLAG_ITEM_INDEXT_START = "\\[#";


    /**
     * 将方法string解析成model
     */
    public static FunctionModel parse(String functionStr) {
        FunctionModel functionModel = new FunctionModel();
        String[] tempFunctionStr = functionStr.split(FUNCTION_START_IN_VALUE);
        String[] tempFunctionStr2 = tempFunctionStr[1].split(FUNCTION_PREFIX_METHOD_START);
        functionModel.setMethodName(tempFunctionStr2[0]);
        String[] tempParams = tempFunctionStr2[1].split(FUNCTION_PREFIX_METHOD_END);
        if (null != tempParams && tempParams.length > 0) {
            String[] params = tempParams[0].split(FUNCTION_PREFIX_PARAMS);
            functionModel.setParams(params);
            try {
                // Every argument is a String, so the lookup asks for a public method with that
                // many String parameters. For inRange the stored type is Boolean. If the lookup
                // fails, classType stays null.
                Class<?>[] tempClasses = new Class<?>[functionModel.getParams().length];
                for (int i = 0; i < functionModel.getParams().length; i++) {
                    tempClasses[i] = (functionModel.getParams())[i].getClass();
                }
                functionModel.setClassType(Function.class.getMethod(functionModel.getMethodName(), tempClasses)
                        .getReturnType());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        } else {
            functionModel.setParams(null);
            try {
                functionModel.setClassType(Function.class.getMethod(functionModel.getMethodName()).getReturnType());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return functionModel;
    }

    /**
     * 将不带字段名的方法string解析成model
     */
    public static FunctionModel parseMethodNoFieldName(String functionStr) {
        FunctionModel functionModel = new FunctionModel();
        // Same steps as parse, but the input starts with the method name itself, e.g.
        // "dosagePerDay(2,3)".
        String[] tempFunctionStr = functionStr.split(FUNCTION_PREFIX_METHOD_START);
        functionModel.setMethodName(tempFunctionStr[0]);
        String[] tempParams = tempFunctionStr[1].split(FUNCTION_PREFIX_METHOD_END);
        if (null != tempParams && tempParams.length > 0) {
            String[] params = tempParams[0].split(FUNCTION_PREFIX_PARAMS);
            functionModel.setParams(params);
            try {
                Class<?>[] tempClasses = new Class<?>[functionModel.getParams().length];
                for (int i = 0; i < functionModel.getParams().length; i++) {
                    tempClasses[i] = (functionModel.getParams())[i].getClass();
                }
                functionModel.setClassType(Function.class.getMethod(functionModel.getMethodName(), tempClasses)
                        .getReturnType());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        } else {
            functionModel.setParams(null);
            try {
                functionModel.setClassType(Function.class.getMethod(functionModel.getMethodName()).getReturnType());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return functionModel;
    }

    /**
     * 将带range的方法string解析成model，range追加为最后一个参数
     */
    public static FunctionModel parseVerifyRange(String functionStr, String inputRange) {
        FunctionModel functionModel = new FunctionModel();
        String[] tempFunctionStr = functionStr.split(FUNCTION_START_IN_VALUE);
        String[] tempFunctionStr2 = tempFunctionStr[1].split(FUNCTION_PREFIX_METHOD_START);
        functionModel.setMethodName(tempFunctionStr2[0]);
        String[] tempParams = tempFunctionStr2[1].split(FUNCTION_PREFIX_METHOD_END);
        // A blank or whitespace-only range becomes "0", so the appended argument is never empty.
        if (TextUtils.isEmpty(inputRange) || TextUtils.isEmpty(inputRange.trim())) {
            inputRange = "0";
        }
        if (null != tempParams && tempParams.length > 0) {
            String[] params = tempParams[0].split(FUNCTION_PREFIX_PARAMS);
            String[] newParams = new String[params.length + 1];
            System.arraycopy(params, 0, newParams, 0, params.length);
            newParams[newParams.length - 1] = "" + inputRange;
            params = newParams;

            functionModel.setParams(params);
        } else {
            String params[] = {"" + inputRange};
            functionModel.setParams(params);
        }
        // Params are never null here, so the lookup always uses the String-parameter signature.
        try {
            Class<?>[] tempClasses = new Class<?>[functionModel.getParams().length];
            for (int i = 0; i < functionModel.getParams().length; i++) {
                tempClasses[i] = (functionModel.getParams())[i].getClass();
            }
            functionModel.setClassType(Function.class.getMethod(functionModel.getMethodName(), tempClasses)
                    .getReturnType());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return functionModel;
    }

    /**
     * 判断日期是否是今天之前
     *
     * @param time 所要判断日期的 yyyy-MM-dd HH:mm格式
     */
    public Boolean beforeToday(String time) {

        // A length above 10 means a time part follows the 10-character yyyy-MM-dd date, which
        // selects the longer pattern.
        if (time.length() > 10) {
            return DateUtil.isBeforeToday(DateUtil.parseDate(time,
                    "yyyy-MM-dd HH:mm"));
        } else {
            return DateUtil.isBeforeToday(DateUtil.parseDate(time,
                    "yyyy-MM-dd"));
        }

    }

    /**
     * 一天总剂量=单次剂量*用药次数/天
     *
     * @param str1 单次剂量
     * @param str2 用药次数/天
     */
    public double dosagePerDay(String str1, String str2) {

        // Both strings must be numeric text, or NumberFormatException is thrown. For example,
        // "0.5" and "3" give 1.5.
        return Double.parseDouble(str1) * Double.parseDouble(str2);
    }

    /**
     * 计算控件之间值的使用获取的控件值
     */
    public String getValue(String value) {

        // Returns its argument unchanged, so a function string can yield a plain value through the
        // same reflection path.
        return value;
    }

    /**
     * 区间判断，判断是否在标准值范围内
     *
     * @param min   下限
     * @param max   上限
     * @param value 需要验证的值
     * @return Boolean 在范围内返回true
     */
    public Boolean inRange(String min, String max, String value) {
        // Both bounds are inclusive: min "1", max "5" and value "5" give true.
        if (Double.parseDouble(value) >= Double.parseDouble(min) && Double.parseDouble(value) <= Double.parseDouble(max)) {
            return true;
        }
        return false;
    }

    /**
     * 返回当前日期对象
     */
    public Date now() {
        return new Date();
    }

    public String timeInterval(String time1, String time2) {

        Date date1 = DateUtil.parseDate(time1,
                "yyyy-MM-dd HH:mm");
        Date date2 = DateUtil.parseDate(time2,
                "yyyy-MM-dd HH:mm");
        // The gap is time2 minus time1 in milliseconds. A zero or negative gap leaves every
        // quotient at or below zero and returns an empty string.
        long diff = date2.getTime() - date1.getTime();
        long diffSeconds = diff / 1000;
        long diffMinutes = diff / (60 * 1000);
        long diffHours = diff / (60 * 60 * 1000);
        long diffDays = diff / (24 * 60 * 60 * 1000);
        long weeks = diff / (7 * 24 * 60 * 60 * 1000);
        // The long casts are needed because 30 and 365 days in milliseconds exceed the int range;
        // the week divisor still fits in an int.
        long months = diff / ((long) 30 * 24 * 60 * 60 * 1000);
        long years = diff / ((long) 365 * 24 * 60 * 60 * 1000);
        // The largest unit with a nonzero whole count wins, and division truncates. A 10-day gap
        // gives "1周", and 400 days give "1年以上". Months count as 30 days.
        if (years > 0) {
            return years + "年以上";
        } else if (months > 0) {
            return months + "月";
        } else if (weeks > 0) {
            return weeks + "周";
        } else if (diffDays > 0) {
            return diffDays + "天";
        } else if (diffHours > 0) {
            return diffHours + "小时";
        } else if (diffMinutes > 0) {
            return diffMinutes + "分";
        } else if (diffSeconds > 0) {
            return diffSeconds + "秒";
        } else {
            return "";
        }
    }

    public Date tomorrow() {
        return DateUtil.getTomorrow();
    }

    public Date today() {
        return DateUtil.getToday();
    }

    public Date yesterday() {
        return DateUtil.getYesterday();
    }

    /**
     * 查询方法参数依赖的录入单元的index
     */
    public static List<Integer> findItemIndexInFunction(String functionStr) {
        List<Integer> indexList = new ArrayList<Integer>();
        String[] functionMethodSplit = functionStr.split(FUNCTION_PREFIX_METHOD_START);
        String[] tempParams = functionMethodSplit[1].split(FUNCTION_PREFIX_METHOD_END);
        if (null != tempParams && tempParams.length > 0) {
            String[] params = tempParams[0].split(FUNCTION_PREFIX_PARAMS);
            for (String p : params) {
                // Each argument holding "[#" contributes the text between "[#" and the next "]",
                // so "getValue([#3])" yields 3. Non-integer text throws NumberFormatException. The
                // list keeps argument order and duplicates.
                if (p.contains(FUNCTION_COTAINS_ITEM_INDEXT_START)) {
                    String[] ps = p.split(FUNCTION_FLAG_ITEM_INDEXT_START);
                    String itemIndexStr = ps[1].substring(0, ps[1].indexOf(FUNCTION_CATAINS_ITEM_INDEXT_END));
                    indexList.add(Integer.parseInt(itemIndexStr));
                }
            }
        }
        return indexList;
    }

    /**
     * Invokes the named method on a new Function with the stored strings. Any failure, whether a
     * missing method or an exception inside it, is printed and null is returned. A primitive
     * double result arrives boxed as Double.
     */
    public static Object getResultValue(FunctionModel mFuncModel) {
        Object resultValue = null;
        try {
            // Null params select the no-argument method, which matches what the parse methods
            // store for empty parentheses.
            if (mFuncModel.getParams() != null) {
                Class<?>[] tempClasses = new Class<?>[mFuncModel.getParams().length];
                for (int i = 0; i < mFuncModel.getParams().length; i++) {
                    tempClasses[i] = (mFuncModel.getParams())[i].getClass();
                }
                resultValue = Function.class.getMethod(mFuncModel.getMethodName(), tempClasses).invoke(new Function(), (Object[]) mFuncModel.getParams());
            } else
                resultValue = Function.class.getMethod(mFuncModel.getMethodName()).invoke(new Function());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultValue;
    }

}
