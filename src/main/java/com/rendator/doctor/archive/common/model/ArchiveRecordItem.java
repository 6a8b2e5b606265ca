package com.rendator.doctor.archive.common.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.followup.form.model.OptionResult;
import com.rendator.widgets.archivefunctionlib.Function;
import com.rendator.widgets.archivefunctionlib.FunctionModel;
import com.rendator.widgets.archivefunctionlib.model.ArchiveFunctionModel;
import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONArray;

public class ArchiveRecordItem extends ArchiveTemplateItem {

	private static final long serialVersionUID = -8887644942382342798L;

	/**
	 * Starts at -1, so an item built with the no-argument constructor carries -1 until
	 * setArchiveRecordSubId runs.
	 */
	private Long archiveRecordSubId = -1L;
	private String value;
	private Long itemId;
	private Integer markType;

	public ArchiveRecordItem() {
	}

	public ArchiveRecordItem(Long archiveTemplateSubId, int itemIndex, String analyseCategory, Long archiveTemplateId,
			String analyseName, int analyseType, Integer disable, String comments, String defaultValue,
			int itemType, int requiredFlag, String engAbbr, String fieldValueGenerator, String hintWords,
			String itemName, String referenceRange, String valueUnit, int widgetType, String valueType,
			Long archiveRecordSubId, String value, Long itemId, int preconditionIndex, String preconditionValue,
			String optionSource, String valueValidator) {
		super(archiveTemplateSubId, itemIndex, analyseCategory, archiveTemplateId, analyseName, analyseType, disable,
				comments, defaultValue, itemType, requiredFlag, engAbbr, fieldValueGenerator, hintWords, itemName,
				referenceRange, valueUnit, widgetType, valueType, preconditionIndex, preconditionValue, optionSource,
				valueValidator);
		this.archiveRecordSubId = archiveRecordSubId;
		// A null value skips this test and is stored as null. A stored empty string makes
		// getParamsValue and getVerifyValue treat the item as unfilled and fall back to its
		// default value.
		if(value != null && value.startsWith("func://") 
				&& value.contains("([#")){			 			//直接赋'#'的值为空
			this.value = "";
		}else {
			this.value = value;
		}
		
		this.itemId = itemId;
	}

	/**
	 * Property-by-property copy through setters; the real default value stored by
	 * setRealDefaultValueFunctionParams is not among the copied properties, so a copy needs that
	 * call again.
	 */
	public ArchiveRecordItem copyItem() {
		ArchiveRecordItem aItem = new ArchiveRecordItem();
		
		aItem.setAnalyseCategory(this.getAnalyseCategory());
		aItem.setAnalyseName(this.getAnalyseName());
		aItem.setAnalyseType(this.getAnalyseType());
		aItem.setArchiveRecordSubId(this.getArchiveRecordSubId());
		aItem.setArchiveTemplateSubId(this.getArchiveTemplateSubId());
		aItem.setArchiveTemplateId(this.getArchiveTemplateId());
		aItem.setComments(this.getComments());
		aItem.setDefaultValue(this.getDefaultValue());
		aItem.setDisable(this.getDisable());
		aItem.setDisplayName(this.getDisplayName());
		aItem.setEngAbbr(this.getEngAbbr());
		aItem.setFieldValueGenerator(this.getFieldValueGenerator());
		aItem.setHintWords(this.getHintWords());
		aItem.setItemId(this.getItemId());
		aItem.setItemIndex(this.getItemIndex());
		aItem.setItemName(this.getItemName());
		aItem.setItemType(this.getItemType());
		aItem.setMarkType(this.getMarkType());
		aItem.setOptionSource(this.getOptionSource());
		aItem.setPreconditionIndex(this.getPreconditionIndex());
		aItem.setPreconditionValue(this.getPreconditionValue());
		aItem.setReferenceRange(this.getReferenceRange());
		aItem.setRequiredFlag(this.getRequiredFlag());
		aItem.setValue(this.getValue());
		aItem.setValueType(this.getValueType());
		aItem.setValueUnit(this.getValueUnit());
		aItem.setValueValidator(this.getValueValidator());
		aItem.setWidgetType(this.getWidgetType());
		
		return aItem;
	}
	
	/**
	 * Equality rests on itemIndex alone, so list lookups such as contains or indexOf match any
	 * item at the same index regardless of value or ids.
	 */
	@Override
	public boolean equals(Object o) {
		ArchiveRecordItem other = (ArchiveRecordItem) o;
		return other.getItemIndex() == getItemIndex();
	}

	/**
	 * Returns a new list every time; a null or unparsable value, or an empty array, gives an empty
	 * list because exceptions are swallowed.
	 */
	public List<ImageBean> getAllImageBean() {
		List<ImageBean> imageBeans = new ArrayList<ImageBean>();
		Gson gson = new Gson();
		try {
			List<ImageBean> temp = gson.fromJson(value, new ImageListTypeToken(this).getType());
			if (temp != null && temp.size() > 0)
				imageBeans.addAll(temp);
		} catch (Exception e) {
		}
		return imageBeans;
	}
	
	public Long getArchiveRecordSubId() {
		return archiveRecordSubId;
	}
	
	/**
	 * Chooses the text by widget type. Usage and dosage widgets get a resource prefix unless the
	 * value already contains it. Single-option widgets map the stored value to its option's
	 * display text. Every other type returns the raw value.
	 */
	public String getDisplayValue() {
		String realValue = "";
		// Integer division keeps the hundreds bucket: widgetType 412 gives 412/100*100 = 400
		// (usage prefix), and 250 gives 200 (dosage prefix).
		if (getWidgetType()/100 * 100 == 400) {
			if (!getValue().contains(MFileApplication
					.getInstance().getString(R.string.archive_record_useage_item_build))) {
				realValue = MFileApplication
						.getInstance().getString(R.string.archive_record_useage_item_build)
						+ getValue();
			} else {
				realValue = getValue();
			}
		} else if (getWidgetType()/100 * 100 == 200) {
			if (!getValue().contains(MFileApplication
					.getInstance().getString(R.string.archive_record_dosage_item_build))) {
				realValue = MFileApplication
						.getInstance().getString(R.string.archive_record_dosage_item_build)
						+ getValue();
			} else {
				realValue = getValue();
			}
		} else if (getWidgetType() == 1) {
			// Without an option source the result is "" even when a value is stored; an option
			// type other than 0 or 1 also leaves it "".
			String originOptionSource = getOptionSource();
			if (originOptionSource != null) {
				Gson gson = new Gson();
				OptionResult optionResult = gson.fromJson(originOptionSource, OptionResult.class);
				if (optionResult != null) {
					if (optionResult.getType() == 0) {
						realValue = getValue();
					} else if (optionResult.getType() == 1) {
						// The option data is re-serialized with toString and parsed as a list. The
						// first entry whose value equals the stored value supplies the display
						// text; when no entry matches, the raw value is used.
						TypeToken<ArrayList<OptionResourceType0Data>> token = new OptionDataListTypeToken(this);
						ArrayList<OptionResourceType0Data> optionDatas = gson.fromJson(optionResult.getData()
								.toString(),
								token.getType());
						for (OptionResourceType0Data optionData : optionDatas) {
							if (optionData.getValue().equals(getValue())) {
								return optionData.getDisplay();
							}
						}
						realValue = getValue();
					}
				} else {
					realValue = getValue();
				}
			} else {
				realValue = "";
			}
		} else {
			realValue = getValue();
		}
		return realValue;
	}

	public Long getItemId() {
		return itemId;
	}

	public Integer getMarkType() {
		return markType;
	}

	public String getParamsValue() {
		String valueString = "";
		if (!TextUtils.isEmpty(getValue())) {
			valueString = getValue();
		} else {
			if (getDefaultValue() == null) {
				valueString = "";
			} else {
				valueString = getDefaultValue();
			}
		}
		if (valueString.startsWith("func://")) {
			FunctionModel fm = Function.parse(valueString);
			Object obj = Function.getResultValue(fm);
			if (obj != null) {
				Object result = fm.getClassType().cast(obj);
				if (result instanceof Date) {
					valueString = DateUtil.formatDate((Date) result, "yyyy-MM-dd HH:mm:ss");
				} else {
					valueString = String.valueOf(fm.getClassType().cast(obj));	
				}
			} else {
				valueString = "";
			}
		}
		return valueString;
	}

	/**
	 * fmParam only decides whether substitution applies; the text rewritten is always
	 * getDefaultValue(). Each referenced index must match exactly one item in allItems, because
	 * valueList is paired with indexList by position.
	 */
	public String getRealFunctionWithParamsByDefaultValue(String fmParam, ArrayList<ArchiveRecordItem> allItems) {
		if (ArchiveFunctionModel.isNeedCalculateByOtherItem(fmParam)) {
			List<String> valueList = null;
			ArchiveFunctionModel fm = ArchiveFunctionModel.parseToModel(getDefaultValue());
			List<Integer> indexList = Function.findItemIndexInFunction(fm.getFuntionStr());
			if (indexList != null && indexList.size() >= 0) {
				valueList = new ArrayList<String>();
				//检查所需要的item值是否都填写完成。有一个未填写的则设置null，表示返回不处理并不显示结果
				Boolean isAllFilled = false;
				for (int i : indexList) {
					for (ArchiveRecordItem item : allItems) {
						if (i == item.getItemIndex()) {
							if (!TextUtils.isEmpty(item.getValue())) {
								valueList.add(item.getValue());
							} else {
								isAllFilled = true;
								break;
							}
						}
					}
				}
				if (isAllFilled) {		//有一个未填写的则返回空并不显示
					return null;
				}
				String realFunction = getDefaultValue();
				for (int i = 0; i < indexList.size(); i++) {
					// Each "[#n]" becomes item n's value, e.g. "[#3]" with item 3 holding "72"
					// becomes "72"; quoteReplacement keeps '$' and '\' in values literal.
					realFunction = realFunction.replaceAll("\\[#" + indexList.get(i) + "\\]",
							Matcher.quoteReplacement(valueList.get(i)));
				}
				return realFunction;
			} else {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Falls back to the default value, which may be null, when the entered value is null or "".
	 */
	public String getRealValue() {
		if (TextUtils.isEmpty(value)) {
			return getDefaultValue();
		} else {
			return value;
		}
	}
	
	/**
	 * Images with isInExternalStorage true count as not yet uploaded; getUploadImages returns the
	 * complement, and both re-parse the value on each call.
	 */
	public List<ImageBean> getUnUploadImages() {
		List<ImageBean> unUploadImages = new ArrayList<ImageBean>(); 
		for (ImageBean imageBean : getAllImageBean()) {
			if (imageBean.isInExternalStorage()) {
				unUploadImages.add(imageBean);
			}
		}
		return unUploadImages;
	}
	
	public List<ImageBean> getUploadImages() {
		List<ImageBean> uploadImages = new ArrayList<ImageBean>(); 
		for (ImageBean imageBean : getAllImageBean()) {
			if (!imageBean.isInExternalStorage()) {
				uploadImages.add(imageBean);
			}
		}
		return uploadImages;
	}

	public String getValue() {
		return value;
	}

	public String getVerifyValue() {
		String verifyStr = "";
		if (!TextUtils.isEmpty(getValue())) {
			verifyStr = getValue();
		} else if (isNeedCalculateByOtherItem()) {		//含有'#'符不处理
			verifyStr = "";
		} else if (isNormalFunctionItem()) {
			FunctionModel fm = Function.parse(getDefaultValue());
			Object obj = Function.getResultValue(fm);
			if (obj != null) {
				Object result = fm.getClassType().cast(obj);
				// A Date result is formatted as getParamsValue formats it.
				if (result instanceof Date) {
					verifyStr = DateUtil.formatDate((Date) result, "yyyy-MM-dd HH:mm:ss");
				} else {
					verifyStr = String.valueOf(result);
				}
			} else {
				verifyStr = "";
			}
		} else if (getDefaultValue() == null) {
			verifyStr = "";
		} else {
			verifyStr = getDefaultValue();
		}
		return verifyStr;
	}
	
	/**
	 * getDisable() must be non-null, since it is unboxed here.
	 */
	public boolean isDisable() {
		return getDisable().intValue() == 1;
	}
	
	public boolean isNeedCalculateByOtherItem() {
		// isNormalFunctionItem runs first, so a null default never reaches contains.
		if (isNormalFunctionItem() && getDefaultValue().contains("([#")) {
			return true;
		}
		return false;
	}
	
	public boolean isNormalFunctionItem() {
		if (getDefaultValue() != null && getDefaultValue().startsWith("func://")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the format written by setValueToCommitString, a JSON array of path strings, wrapping
	 * each in an ImageBean; any parse error leaves the list empty or partly filled.
	 */
	public List<ImageBean> parselImagesString() {
		List<ImageBean> imageBeans = new ArrayList<ImageBean>();
		try {
			JSONArray jArray = new JSONArray(value);
			for (int i = 0; i < jArray.length(); i++) {
				imageBeans.add(new ImageBean(jArray.getString(i)));
			}
		} catch (Exception e) {
		}
		return imageBeans;
	}
	
	public void setArchiveRecordSubId(Long archiveRecordSubId) {
		this.archiveRecordSubId = archiveRecordSubId;
	}
	
	/**
	 * Same serialization as setValueFromImageBeans; the result is what getAllImageBean reads.
	 */
	public void setImageValue(List<ImageBean> imageBeans){
		Gson gson = new Gson();
		value = gson.toJson(imageBeans);
	}
	
	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	//设置item值
	public void setItemPropertyByFieldValueGenerator(ArchiveRecordItem item,
			ArrayList<ArchiveRecordItem> itemList) {
		List<ArchiveFunctionModel> archiveFunctionModelList
				= ArchiveFunctionModel.parseToModelList(item.getFieldValueGenerator());
		if (archiveFunctionModelList != null && !archiveFunctionModelList.isEmpty()) {
			for (ArchiveFunctionModel fm : archiveFunctionModelList) {
				if (fm.isNeedCalculateByOtherItem()) {
					List<String> valueList = null;
					List<Integer> indexList = Function.findItemIndexInFunction(fm.getFuntionStr());
					if (indexList != null && indexList.size() >= 0) {
						valueList = new ArrayList<String>();
						//检查所需要的item值是否都填写完成。有一个未填写的则设置null，表示返回不处理并不显示结果
						Boolean isAllFilled = false;
						for (int i : indexList) {
							for (ArchiveRecordItem it : itemList) {
								if (i == it.getItemIndex()) {
									if (!TextUtils.isEmpty(it.getValue())) {
										valueList.add(it.getValue());
									} else {
										isAllFilled = true;
										break;
									}
								}
							}
						}
						if (isAllFilled) {
							// A model with an unfilled input is skipped and the remaining models
							// are still processed.
							continue;
						}
						String realFunction = fm.getFuntionStr();
						for (int i = 0; i < indexList.size(); i++) {
							realFunction = realFunction.replaceAll("\\[#" + indexList.get(i) + "\\]",
									valueList.get(i));
						}
						if (realFunction != null) {
							FunctionModel fm2 = Function.parseMethodNoFieldName(realFunction);
							Object obj = Function.getResultValue(fm2);
							if (obj != null) {
								Object result = obj.getClass().cast(obj);
								
								try {
									// A missing setter or a failing call is printed and ignored,
									// so a bad field name leaves the item unchanged.
									item.getClass()
											.getMethod("set" + StringUtil.capitalize(fm.getFieldName()), String.class)
											.invoke(item, String.valueOf(result));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		}
	}

	public void setMarkType(Integer markType) {
		this.markType = markType;
	}

	/**
	 * Stores the substituted default function through setRealDefaultValue, or null while any
	 * referenced item is empty. If the default does not refer to other items, the stored real
	 * default value is left untouched.
	 */
	public void setRealDefaultValueFunctionParams(ArrayList<ArchiveRecordItem> allItems) {
		if (isNeedCalculateByOtherItem()) {
			List<String> valueList = null;
			List<Integer> indexList = Function.findItemIndexInFunction(getDefaultValue());
			if (indexList != null && indexList.size() >= 0) {
				valueList = new ArrayList<String>();
				//检查所需要的item值是否都填写完成。有一个未填写的则设置null，表示返回不处理并不显示结果
				Boolean isAllFilled = false;
				for (int i : indexList) {
					for (ArchiveRecordItem item : allItems) {
						if (i == item.getItemIndex()) {
							if (!TextUtils.isEmpty(item.getValue())) {
								valueList.add(item.getValue());
							} else {
								isAllFilled = true;
								break;
							}
						}
					}
				}
				if (isAllFilled) {
					setRealDefaultValue(null);		//不显示结果
				} else {
					String realFunction = getDefaultValue();
					for (int i = 0; i < indexList.size(); i++) {
						realFunction = realFunction.replaceAll("\\[#" + indexList.get(i) + "\\]",
								Matcher.quoteReplacement(valueList.get(i)));
					}
					setRealDefaultValue(realFunction);
				}
			} else {
				setRealDefaultValue(null);
			}
		}
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueFromImageBeans(List<ImageBean> imageBeans) {
		Gson gson = new Gson();
		value = gson.toJson(imageBeans);
	}

	/**
	 * 设置数据 value 为提交时的数据格式
	 */
	public void setValueToCommitString() {
		// Turns the ImageBean list in value into a JSON array of their paths; afterwards the value
		// is in the format parselImagesString expects.
		List<String> temp = new ArrayList<String>();
		for (ImageBean imageBean : getAllImageBean()) {
			temp.add(imageBean.getPath());
		}
		Gson gson = new Gson();
		value = gson.toJson(temp);
	}

	public void verifyValueRange() {
		Boolean isInRange = true;
		Object obj = null;
		String verifyValue = getVerifyValue();
		if (!TextUtils.isEmpty(getReferenceRange()) && !TextUtils.isEmpty(verifyValue)) {
			if (getReferenceRange().startsWith("func://")) {
				FunctionModel fm = Function.parseVerifyRange(getReferenceRange(), verifyValue);
				obj = Function.getResultValue(fm);
				if (obj != null) {
					isInRange = (Boolean) fm.getClassType().cast(obj);
				}
			} else {
				isInRange = getReferenceRange().equals(verifyValue);
			}
		}
		if (!isInRange) {
			setMarkType(1);
		} else if (markType == null || markType.intValue() <= 1) {
			setMarkType(0);
		}
	}
}
