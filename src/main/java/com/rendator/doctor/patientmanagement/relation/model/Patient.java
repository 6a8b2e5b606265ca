/*
 * Holds one patient's profile as seen by the current doctor. It keeps the patient's own data, the
 * doctor's comment overrides (name, sex, birthday, residence, avatar), groups and family members.
 * The doctor-patient relation is held as two int codes, directionType and relationStatus, next to
 * patientStatus and mergeFlag. Display getters choose between comment values and the patient's own
 * values, and the predicate methods combine the four codes into categories; getBase3ItemInfo uses
 * those categories to decide which sex and birthday to show. Apart from the plain setters, only
 * setDoctorConcernPatient moves the relation codes. Equality uses patientId alone. Several display
 * methods read resources through MFileApplication.getInstance(), so they need the running
 * application.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DateAgeUtil;
import com.rendator.doctor.patientmanagement.constant.PatientStatusConstants;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.List;

public class Patient implements Serializable {
	private static final long serialVersionUID = -7470063701647443703L;

	/**
	 * Starts at direction -2 (not in list) and relation -1 (initial). With that pair,
	 * setDoctorConcernPatient takes its first branch, and isNormalDPRelation is true for a normal
	 * patient.
	 */
	public Patient() {
		super();
		this.directionType = -2;
		this.relationStatus = -1;
	}
	/**
	 * Copies every field of the response model. The response model's age string is parsed as a
	 * double and cut down to an int: "23.0" gives 23 and "7.9" gives 7. A null age throws
	 * NullPointerException and a non-numeric one throws NumberFormatException, so no Patient is
	 * built.
	 */
	public Patient(AttentionPatientResponseModel attentionPatientResponseModel){
		this.setAvatar(attentionPatientResponseModel.getAvatar());
		this.setPatientId(attentionPatientResponseModel.getPatientId());
		this.setGuardianId(attentionPatientResponseModel.getGuardianId());
		this.setName(attentionPatientResponseModel.getPatientName());
		this.setSex(attentionPatientResponseModel.getSex());
		this.setBirthday(attentionPatientResponseModel.getBirthday());
		this.setAge((int)Double.parseDouble(attentionPatientResponseModel.getAge()));
		this.setMobile(attentionPatientResponseModel.getMobile());
		this.setResidence(attentionPatientResponseModel.getResidence());
		this.setDiagnosis(attentionPatientResponseModel.getDiagnosis());
		this.setDiseaseCondition(attentionPatientResponseModel.getDiseaseCondition());
		this.setPatientStatus(attentionPatientResponseModel.getPatientStatus());
		// This constructor does not call this(), so it sets the same starting relation codes
		// itself; leaving these out would leave both at 0, which reads as direction P2D.
		this.directionType = -2;
		this.relationStatus = -1;
	}
	// 以下是patient基本信息
	private String patientId;	// 患者Id
	private String guardianId; // 监护人Id
	private String avatar; // 头像
	private String name; // 名字
	private String mobile; // 手机号
	private String sex; // 性别
	private String birthday;// 生日
	private int 	age;
	private String allergyHistory ;// 过敏史
	private String bloodType; // 血型
	private String chronicHistory; // 慢性病
	private String commentAvatar; // 备注头像
	private String commentBirthday;// 备注生日
	private String commentInfo; // 备注信息
	private String commentMobile;// 备注手机号
	private String commentName; // 备注名
	private String commentResidence;// 备注现居地
	private String commentSex;// 备注性别
	private String height;// 身高
	private String infectionHistory;// 传染病史
	private String recentlyAddTime;
	private String nickName; // 昵称
	private String occupation; // 职业
	private String residence;// 现居地
	private String sickBedNumber;// 床号
	private String sickCaseNumber;// 病历号
	private String surgeryHistory;// 手术史
	private String weight;// 体重
	private List<GroupModel> groupList;// 标签列表
	private int concernFlag; // 是否关注
	private String brokerId; // 绑定的经纪人id
	private String brokerName; // 绑定的经纪人名称
	private List<Populace> familyMembers; //家庭成员
	/**
	 * Compared with PatientStatusConstants.MERGE_FLAG_NOT_MERGED and MERGE_FLAG_MERGED in the merge checks below.
	 */
	private int mergeFlag;// 合并标志
	
	private String eatingHabits;//	|| 饮食习惯
	private String familyHeredityHistory;//	|| 遗传病
	private String hairQuality;//	|| 头发质量
	private String skinType;//	|| 皮肤类型
	private String taste;//	|| 口味
	private String diagnosis; //诊断名称
	private String diseaseCondition; //病情诊断结果
	private String drinking;//	|| 是否喝酒
	private String smoking;//	|| 是否吸烟
	private int patientStatus;// 患者状态
	private int directionType; //方向type：-2 不在列表，-1 归档，0 P2D，1 D2P，2 双向
	private int relationStatus; //关系状态：-1 初始，1、2 与医生已有关联
	private String shortApplyMessage;
	private String longApplyMessage;
	
	private int hatePatientFlag;


	/**
	 * A name that is only whitespace counts as no broker name, because it is trimmed before the
	 * comparison with "".
	 */
	public boolean hasBrokerName() {
		return brokerName != null && !brokerName.trim().equals("");
	}

	/**
	 * Plain flag with its own getter and setter; nothing else in this class reads it.
	 */
	private boolean isRecently = false;

	private String alphaChar; // 根据名字分组显示

	private String applyPictures;

	
	private int dynamicCount;//动态数量

	/**
	 * Selection state stored as an int rather than a boolean; no method here turns it into a
	 * boolean.
	 */
	private int isChecked ; // 是否选中

	public boolean isRecently() {
		return isRecently;
	}

	public void setRecently(boolean isRecently) {
		this.isRecently = isRecently;
	}

	public String getAlphaChar() {
		return alphaChar;
	}

	public void setAlphaChar(String alphaChar) {
		this.alphaChar = alphaChar;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getResidence() {
		return residence;
	}

	public void setResidence(String residence) {
		this.residence = residence;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getAllergyHistory() {
		return allergyHistory;
	}

	public void setAllergyHistory(String allergyHistory) {
		this.allergyHistory = allergyHistory;
	}

	public String getChronicHistory() {
		return chronicHistory;
	}

	public void setChronicHistory(String chronicHistory) {
		this.chronicHistory = chronicHistory;
	}
	
	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	
	public String getInfectionHistory() {
		return infectionHistory;
	}

	public void setInfectionHistory(String infectionHistory) {
		this.infectionHistory = infectionHistory;
	}

	public String getSurgeryHistory() {
		return surgeryHistory;
	}

	public void setSurgeryHistory(String surgeryHistory) {
		this.surgeryHistory = surgeryHistory;
	}

	public String getSickBedNumber() {
		return sickBedNumber;
	}

	public void setSickBedNumber(String sickBedNumber) {
		this.sickBedNumber = sickBedNumber;
	}

	public String getSickCaseNumber() {
		return sickCaseNumber;
	}

	public void setSickCaseNumber(String sickCaseNumber) {
		this.sickCaseNumber = sickCaseNumber;
	}


	public List<GroupModel> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<GroupModel> groupList) {
		this.groupList = groupList;
	}

	public String getBrokerId() {
		return brokerId;
	}

	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}

	public List<Populace> getFamilyMembers() {
		return familyMembers;
	}

	public void setFamilyMembers(List<Populace> familyMembers) {
		this.familyMembers = familyMembers;
	}

	public String getGuardianId() {
		return guardianId;
	}

	public void setGuardianId(String guardianId) {
		this.guardianId = guardianId;
	}


	public String getCommentName() {
		return commentName;
	}

	public void setCommentName(String commentName) {
		this.commentName = commentName;
	}

	public String getCommentMobile() {
		return commentMobile;
	}

	public void setCommentMobile(String commentMobile) {
		this.commentMobile = commentMobile;
	}

	public String getCommentResidence() {
		return commentResidence;
	}

	public void setCommentResidence(String commentResidence) {
		this.commentResidence = commentResidence;
	}

	public String getCommentInfo() {
		return commentInfo;
	}

	public void setCommentInfo(String commentInfo) {
		this.commentInfo = commentInfo;
	}

	public String getCommentAvatar() {
		return commentAvatar;
	}

	public void setCommentAvatar(String commentAvatar) {
		this.commentAvatar = commentAvatar;
	}

	public int getConcernFlag() {
		return concernFlag;
	}

	public void setConcernFlag(int concernFlag) {
		this.concernFlag = concernFlag;
	}


	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public int getMergeFlag() {
		return mergeFlag;
	}

	public void setMergeFlag(int mergeFlag) {
		this.mergeFlag = mergeFlag;
	}

	public String getCommentBirthday() {
		return commentBirthday;
	}

	public void setCommentBirthday(String commentBirthday) {
		this.commentBirthday = commentBirthday;
	}

	public String getCommentSex() {
		return commentSex;
	}

	public void setCommentSex(String commentSex) {
		this.commentSex = commentSex;
	}

	public String getEatingHabits() {
		return eatingHabits;
	}

	public void setEatingHabits(String eatingHabits) {
		this.eatingHabits = eatingHabits;
	}

	public String getFamilyHeredityHistory() {
		return familyHeredityHistory;
	}

	public void setFamilyHeredityHistory(String familyHeredityHistory) {
		this.familyHeredityHistory = familyHeredityHistory;
	}

	public String getHairQuality() {
		return hairQuality;
	}

	public void setHairQuality(String hairQuality) {
		this.hairQuality = hairQuality;
	}

	public String getSkinType() {
		return skinType;
	}

	public void setSkinType(String skinType) {
		this.skinType = skinType;
	}

	public String getTaste() {
		return taste;
	}

	public void setTaste(String taste) {
		this.taste = taste;
	}

	/**
	 * Returns the first non-empty value of commentName, then name, then mobile, so a doctor's
	 * comment name hides the real name. If all three are null or empty it returns "" and never
	 * null.
	 */
	public String getDisplayName() {
		String result = "";
		if (commentName != null && commentName.length() > 0) {
			result = commentName;
		} else if (name != null && name.length() > 0) {
			result = name;
		} else if (mobile != null && mobile.length() > 0) {
			result = mobile;
		}
		return result;
	}

	/**
	 * Case number and bed number are each followed by a full-width comma, and commentInfo comes
	 * last with none. For case "A12", bed "3" and no info the result is "A12，3，", ending in a
	 * comma. If all three are empty it returns "".
	 */
	public String getDisplayComments(){
		StringBuilder comments = new StringBuilder();
		String sickCaseNumber = getSickCaseNumber();
		if(!TextUtils.isEmpty(sickCaseNumber)){
			comments.append(sickCaseNumber).append("，");
		}
		String sickBedNumber = getSickBedNumber();
		if(!TextUtils.isEmpty(sickBedNumber)){
			comments.append(sickBedNumber).append("，");
		}
		String commentInfo = getCommentInfo();
		if(!TextUtils.isEmpty(commentInfo)){
			comments.append(commentInfo);
		}
		return comments.toString();
	}

	/**
	 * A non-empty commentAvatar wins; otherwise avatar is returned as it is, which may be null.
	 */
	public String getDisplayAvatar() {
		if (commentAvatar != null && commentAvatar.length()>0) {
			return commentAvatar;
		} else {
			return avatar;
		}
	}

	/**
	 * Two patients are equal when their patientIds match, whatever their other fields hold.
	 * TextUtils.equals treats two null ids as equal, so two patients without ids are equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Patient)) {
			return false;
		}
		return TextUtils.equals(patientId, ((Patient) object).getPatientId());
	}

	/**
	 * Matches equals: the hash depends only on patientId, and a null id hashes to 0 like every
	 * other patient with a null id.
	 */
	@Override
	public int hashCode() {
		return patientId == null ? 0 : patientId.hashCode();
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public String getDiseaseCondition() {
		return diseaseCondition;
	}

	public void setDiseaseCondition(String diseaseCondition) {
		this.diseaseCondition = diseaseCondition;
	}

	public String getDrinking() {
		return drinking;
	}

	public void setDrinking(String drinking) {
		this.drinking = drinking;
	}

	public String getSmoking() {
		return smoking;
	}

	public void setSmoking(String smoking) {
		this.smoking = smoking;
	}

	public int getPatientStatus() {
		return patientStatus;
	}

	public void setPatientStatus(int patientStatus) {
		this.patientStatus = patientStatus;
	}

	public int getDirectionType() {
		return directionType;
	}

	public void setDirectionType(int directionType) {
		this.directionType = directionType;
	}

	public int getRelationStatus() {
		return relationStatus;
	}

	public void setRelationStatus(int relationStatus) {
		this.relationStatus = relationStatus;
	}

	public String getShortApplyMessage() {
		return shortApplyMessage;
	}
	
	public void setShortApplyMessage(String shortApplyMessage) {
		this.shortApplyMessage = shortApplyMessage;
	}

	public String getLongApplyMessage() {
		return longApplyMessage;
	}
	
	public void setLongApplyMessage(String longApplyMessage) {
		this.longApplyMessage = longApplyMessage;
	}
	
	public String getApplyPictures() {
		return applyPictures;
	}

	public void setApplyPictures(String applyPictures) {
		this.applyPictures = applyPictures;
	}
	
	/**
	 * Moves the relation codes when the doctor follows the patient. (-2,-1) becomes (1,1).
	 * Direction -1 (archived) becomes (1,1), and direction 0 (P2D) becomes (2,1) with relation
	 * forced to 1. Direction 1 with relation 1 goes to relation 2. Any other pair is left as it
	 * is, for example direction 2, direction 1 with relation 2, or direction -2 with a relation
	 * other than -1. So a fresh Patient after one call is (1,1) and after a second call is (1,2).
	 */
	public void setDoctorConcernPatient(){
		if(getDirectionType()==-2&&getRelationStatus()==-1){
			setDirectionType(1);
			setRelationStatus(1);
		}else{
			switch(getDirectionType()){
			case -1://归档患者
				setDirectionType(1);
				setRelationStatus(1);
				break;
			case 0:
				setDirectionType(2);
				setRelationStatus(1);
				break;
			case 1:
				switch(getRelationStatus()){
				case 1:
					setRelationStatus(2);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 返回个人分享显示的内容：匿名名称、性别和年龄。
	 */
	public String getShareDisplayContent(){
		// Fills the resource pattern with three arguments in this order: the anonymous name, the
		// sex and the age formatted from birthday. The patient's real name and the comment values
		// are not used.
		return MessageFormat.format(MFileApplication.getInstance().getString(R.string.patient_share_display_content_fromat),
				getAnonymousName(),
				getSex(),
				DateAgeUtil.formatAge(birthday));
	}
	
	public int getDynamicCount() {
		return dynamicCount;
	}

	public void setDynamicCount(int dynamicCount) {
		this.dynamicCount = dynamicCount;
	}
	
	public String getAnonymousName() {
		// Reads one fixed string resource, so every patient gets the same anonymous name whatever
		// its fields hold.
		return MFileApplication.getInstance().getString(R.string.patient_share_anonymous);
	}
	
	/**
	 * 是否正常状态的患者
	 */
	public boolean isNormalPatient(){
		return patientStatus==PatientStatusConstants.STATUS_NORMAL;
	}
	
	/**
	 * 是否已认证：方向为D2P或双向，且关系状态为1或2
	 */
	public boolean isConfirmed(){
		// Looks only at the two relation codes and ignores patientStatus. So a card patient with
		// status STATUS_UNREGISTERED and (1,1) is confirmed here, although isD2PRealPatient
		// returns false for it.
		boolean result = false;
		switch(directionType){
		case 1://D2PRealPatient
		case 2://BiDirectRealPatient
			switch(relationStatus){
			case 1:
			case 2:
				result = true;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		return result;
	}
	
	/**
	 * 当前医生是否与患者有关联
	 */
	public boolean hasRelationToDoctor(){
		// Ignores direction and patient status: (-1,2), an archived direction with relation 2,
		// still counts as related.
		return getRelationStatus()==1||getRelationStatus()==2;
	}
	
	/**
	 * 是否已归档/注销
	 */
	public boolean isDestroyPatient(){
		// An archived direction (-1) counts whether the status is STATUS_UNREGISTERED or STATUS_NORMAL.
		return (getPatientStatus()==PatientStatusConstants.STATUS_UNREGISTERED||getPatientStatus()==PatientStatusConstants.STATUS_NORMAL)
				&&getDirectionType()==-1;
	}
	
	/**
	 * 是否D2P关系的患者
	 */
	public boolean isD2PRealPatient(){
		// Requires status STATUS_NORMAL, direction 1 and relation 1 or 2; (1,2), reached by
		// following twice, still qualifies.
		return getPatientStatus()==PatientStatusConstants.STATUS_NORMAL
				&&getDirectionType()==1
				&&(getRelationStatus()==1||getRelationStatus()==2);
	}
	
	/**
	 * 是否P2D关系的患者
	 */
	public boolean isP2DRealPatient(){
		return getPatientStatus()==PatientStatusConstants.STATUS_NORMAL
				&&getDirectionType()==0
				&&(getRelationStatus()==1||getRelationStatus()==2);
	}
	
	/**
	 * 是否双向关注的患者
	 */
	public boolean isBiDirectRealPatient(){
		// Unlike the D2P and P2D checks, only relation 1 qualifies here. So a normal patient at
		// (2,2) is not bi-directional, even though isConfirmed returns true for it.
		return getPatientStatus()==PatientStatusConstants.STATUS_NORMAL
				&&getDirectionType()==2
				&&getRelationStatus()==1;
	}
	
	/**
	 * 是否宝贝名片患者
	 */
	public boolean isPetPatient(){
		// A card patient has status STATUS_UNREGISTERED, direction 1 or 2, and relation exactly 1.
		return getPatientStatus()==PatientStatusConstants.STATUS_UNREGISTERED
				&&(getDirectionType()==2||getDirectionType()==1)
				&&getRelationStatus()==1;
	}
	
	/**
	 * 是否标准的医生与患者关系
	 */
	public boolean isNormalDPRelation(){
		// With STATUS_NORMAL, true when the relation is two-way or when the relation is still initial
		// (-1), whatever the direction.
		return patientStatus==PatientStatusConstants.STATUS_NORMAL
				&&(directionType==2||relationStatus==-1);
	}
	
	/**
	 * 是否有修改3项基本数据的权限
	 */
	public boolean canModifyBaseInfo(){
		// && binds before ||, so this reads: STATUS_UNREGISTERED, or (normal status and mergeFlag
		// MERGE_FLAG_NOT_MERGED). That is the same as STATUS_UNREGISTERED or isNotMergedPatient().
		return patientStatus==PatientStatusConstants.STATUS_UNREGISTERED||isNormalPatient()&&mergeFlag==PatientStatusConstants.MERGE_FLAG_NOT_MERGED;
	}
	
	/**
	 * 是否被合并的患者
	 */
	public boolean isMergedPatient(){
		// This is not the negation of isNotMergedPatient. A normal patient whose mergeFlag is
		// neither MERGE_FLAG_NOT_MERGED nor MERGE_FLAG_MERGED is neither merged nor not merged.
		return getPatientStatus()==PatientStatusConstants.STATUS_NORMAL
				&&getMergeFlag()==PatientStatusConstants.MERGE_FLAG_MERGED;
	}
	
	/**
	 * 是否不是被合并的患者
	 */
	public boolean isNotMergedPatient(){
		// Same condition as the second half of canModifyBaseInfo. A patient with status
		// STATUS_UNREGISTERED is never counted as not merged here, whatever its mergeFlag.
		return isNormalPatient()&&mergeFlag==PatientStatusConstants.MERGE_FLAG_NOT_MERGED;
	}
	
	/**
	 * 说明：获取基础的3项数据（名称、性别、年龄）<br>
	 * 名片患者或未被合并的患者显示备注的性别和年龄，其余显示患者自身的性别和年龄<br>
	 */
	public String getBase3ItemInfo(){
		// The display name always comes first, so the first getDisplayName().length() characters
		// are the name, and getFormatedBase3ItemInfo depends on that. Card patients and normal,
		// not-merged patients show commentSex and the age from commentBirthday; all others show
		// their own sex and birthday. For display name "Li", commentSex "F" and a set
		// commentBirthday on a not-merged normal patient, the result is "Li F <age>". When the
		// name is empty the result begins with a space.
		StringBuffer s = new StringBuffer("");
		s.append(getDisplayName());//都显示名称
		if(isPetPatient()||isNotMergedPatient())//显示备注值
		{
			if(!TextUtils.isEmpty(commentSex)){
				s.append(" ").append(commentSex);
			}
			if(!TextUtils.isEmpty(commentBirthday)){
				s.append(" ").append(DateAgeUtil.formatAge(commentBirthday));
			}
		}else{
			if(!TextUtils.isEmpty(sex)){
				s.append(" ").append(sex);
			}
			if(!TextUtils.isEmpty(birthday)){
				s.append(" ").append(DateAgeUtil.formatAge(birthday));
			}
		}
		return s.toString();
	}
	
	public SpannableStringBuilder getFormatedBase3ItemInfo(){
		String content = getBase3ItemInfo();
		SpannableStringBuilder sb = new SpannableStringBuilder(content);
		
		// Styles only the part after the name, at 14 dip, because the true argument makes the size
		// density-independent. If neither sex nor age was appended, start equals end and the span
		// covers nothing. getDisplayName is called again here and matches the length used in the
		// content, since no field changes in between.
		sb.setSpan(new AbsoluteSizeSpan(14,true), getDisplayName().length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		// Uses the same range as the size span and colours it with list_text_assist from the
		// application resources, leaving the name in the view's default colour.
		sb.setSpan(new ForegroundColorSpan(MFileApplication.getInstance().getApplicationContext().getResources().getColor(R.color.list_text_assist))
  		  , getDisplayName().length(), content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		
		return sb;
	}

	public int getHatePatientFlag() {
		return hatePatientFlag;
	}

	public void setHatePatientFlag(int hatePatientFlag) {
		this.hatePatientFlag = hatePatientFlag;
	}

	public int getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(int isChecked) {
		this.isChecked = isChecked;
	}

	public String getRecentlyAddTime() {
		return recentlyAddTime;
	}

	public void setRecentlyAddTime(String recentlyAddTime) {
		this.recentlyAddTime = recentlyAddTime;
	}

	/**
	 * 获取性别、年龄和住址信息，用“ ”隔开
	 */
	public String getSexAgeResidenceInfo() {
		// Uses the patient's own sex, birthday and residence, with the result trimmed by the
		// shared helper below.
		return joinSexAgeResidence(sex, birthday, residence);
	}

	/**
	 * 获取备注的性别、年龄和住址信息，用“ ”隔开
	 */
	public String getCommentSexAgeResidenceInfo() {
		// Same format as getSexAgeResidenceInfo, built from the doctor's comment values instead.
		return joinSexAgeResidence(commentSex, commentBirthday, commentResidence);
	}

	private static String joinSexAgeResidence(String sex, String birthday, String residence) {
		StringBuilder s = new StringBuilder();
		if (!TextUtils.isEmpty(sex)) {
			s.append(sex);
		}
		if (!TextUtils.isEmpty(birthday)) {
			s.append(" ").append(DateAgeUtil.formatAge(birthday));
		}
		if (!TextUtils.isEmpty(residence)) {
			s.append(" ").append(residence);
		}
		// Trimming removes the leading space when sex is empty. Birthday plus residence gives
		// "<age> <residence>", and all three empty gives "".
		return s.toString().trim();
	}
}
