/*
 * Integer codes that choose which input widget an archive entry uses, such as text lines, dates,
 * switches, pictures and single-select pickers. Every value in the class is distinct, so a switch
 * on one code never has overlapping cases. Related pickers share a hundreds block, and each
 * block's round number is its default.
 */
package com.rendator.widgets.archivefunctionlib;

public class ArchiveWidgetTypeConstants {

	public final static int ADD_CUNSTOM_ITEM= 0;//添加录入单元

	public final static int NEW_CUSTOM_ITEM_EXAMiNATION = 21;//检查项目录入单元

	/*
	 * 下拉单选控件 类别
	 */
	public final static int SINGLE_SELECT_LIST_VIEW= 1 ;
	/**
	 * Duration pickers use the 100s: 100 is the default and 101 to 105 are per record kind.
	 */
	public final static int SINGLE_SELECT_DURATION_DEFAULT = 100 ;
	public final static int SINGLE_SELECT_SYMPTOM_DURATION = 101 ;
	public final static int SINGLE_SELECT_GRAG_DURATION = 102 ;
	public final static int SINGLE_SELECT_SLEEP_DURATION = 103;
	public final static int SINGLE_SELECT_SPORT_DURATION = 104 ;
	public final static int SINGLE_SELECT_DIET_DURATION = 105 ;
	public final static int DURATION_INTERVAL = 106 ;//通用的起始日期，终止日期
	
	
	/**
	 * Dosage pickers use the 200s and one-time dosage inputs the 300s, with the default at each
	 * round hundred.
	 */
	public final static int SINGLE_SELECT_DOSAGE_DEFAULT = 200 ;
	public final static int SINGLE_SELECT_DOSAGE_ORAL_MEDICINE = 201 ;
	public final static int SINGLE_SELECT_DOSAGE_INFUSION  = 202 ;
	public final static int SINGLE_SELECT_DOSAGE_INJECTION= 203 ;
	public final static int SINGLE_SELECT_DOSAGE_NUTRITION = 204 ;
	public final static int ONE_TIME_DOSAGE_DEFAULT = 300 ;
    public final static int ONE_TIME_DOSAGE_ORAL_MEDICINE = 301 ;
    public final static int ONE_TIME_DOSAGE_INFUSION  = 302 ;
    public final static int ONE_TIME_DOSAGE_INJECTION= 303 ;
    public final static int ONE_TIME_DOSAGE_NUTRITION = 304 ;//营养
	public final static int ONE_TIME_DOSAGE_DIET  = 305 ;    //饮食
	public final static int ONE_TIME_DOSAGE_STOOL  = 306 ;    //大便
	public final static int ONE_TIME_DOSAGE_URINE  = 307 ;    //小便

    /**
     * Usage pickers take the 400s.
     */
    public final static int SINGLE_SELECT_DEFAULT_USEAGE = 400 ;
	public final static int SINGLE_SELECT_USEAGE = 401 ;

    /*
     * 输入控件 归属
     */
	public final static int TEXT_LINE_VIEW= 4 ;
	public final static int TEXT_AREA_VIEW= 5 ;
	public final static int TEXT_LINE_INPUT_TYPE_NUMBER= 8 ;
	
	
	public final static int PICTURE= 2 ;//摄影单位
	
	
	public final static int DATE_VIEW=3 ;//日期控件
	public final static int DATE_TIME_VIEW= 7;//日期时间控件
	
	public final static int TEXT_INPUT_WITH_SELECT=9;//文本框控件


    public final static int HIDDEN_ITEM=10;//隐藏项

	
	public final static int SWITCH_BUTTON=6;//开关控件


    //弹出单选控件（通用）
	public final static int SINGLE_SELECT_SYMPTOM = 51;//症状
	public final static int SINGLE_SELECT_DRUGS = 52;  //服用药物
	public final static int SINGLE_SELECT_FLUID = 53;  //出入液摄取控件（大小便）
	public final static int SINGLE_SELECT_NUTRIMENT = 54; //养分控件（营养）
	public final static int SINGLE_SELECT_TEMPLATE_NAME = 55; //模板控件
}
