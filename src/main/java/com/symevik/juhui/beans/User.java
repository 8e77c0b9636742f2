/*
 * Holds one user's profile as plain fields: identity, birth and living region ids, education,
 * income, gender, contact details, avatar path, sign-in streak counters, and counters of how often
 * the birthday and gender were filled in. It extends BaseClass and adds only getters, setters and
 * a toString over its own fields. There is no validation or conversion, so whatever string or
 * number a caller sets is what the next getter returns.
 */
package com.symevik.juhui.beans;

public class User extends BaseClass {

	/** 用户ID */
	private String userId;

	/**
	 * These accessors sit above the field they use. Java allows a method to refer to a field
	 * declared later in the class, so the placement has no effect.
	 */
	public int getContinueSignMaxDays() {
		return continueSignMaxDays;
	}

	public void setContinueSignMaxDays(int continueSignMaxDays) {
		this.continueSignMaxDays = continueSignMaxDays;
	}

	/** 用户生日 */
	private String userBirthTime;
	
	/** 用户邮件 */
	private String userEmail;
	
	/** 用户职业 */
	private String userOccupation;
	
	/** 用户学历 */
	private String userDegree;
	
	/** 用户月薪 */
	private String userMonthlyIncome;
	
	/** 用户性别 */
	private int userGender;
	
	/** 用户名称 */
	private String userName;

	/** 连续签到天数 */
	private int continueSignDays;
	
	/** 连续签到最大天数*/
	private int continueSignMaxDays;
	
	/** 用户出生省 */
	private String userBirthProvinceId;
	
	/** 用户出生城市 */
	private String userBirthCityId;
	
	/** 用户出生地 */
	private String userBirthDistId;
	
	/** 用户居住省 */
	private String userLiveProvinceId;
	
	/** 用户居住城市 */
	private String userLiveCityId;
	
	/** 用户居住地 */
	private String userLiveDistId;
	
	/** 用户手机 */
	private String phone;
	
	/** 用户密码 */
	private String password;
	
	/** 用户头像路径*/
	private String userAvatarUrl;
	
	//填写生日、性别的次数
	private String fillUserBirthTimeTimes;
	
	/**
	 * Like fillUserBirthTimeTimes just above, this count is stored as a String, so any arithmetic
	 * on it needs parsing by the caller.
	 */
	private String fillUserGenderTimes;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * The birthday is kept as a String, so its format is set entirely by the caller.
	 */
	public String getUserBirthTime() {
		return userBirthTime;
	}

	public void setUserBirthTime(String userBirthTime) {
		this.userBirthTime = userBirthTime;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserOccupation() {
		return userOccupation;
	}

	public void setUserOccupation(String userOccupation) {
		this.userOccupation = userOccupation;
	}

	public String getUserDegree() {
		return userDegree;
	}

	public void setUserDegree(String userDegree) {
		this.userDegree = userDegree;
	}

	public String getUserMonthlyIncome() {
		return userMonthlyIncome;
	}

	public void setUserMonthlyIncome(String userMonthlyIncome) {
		this.userMonthlyIncome = userMonthlyIncome;
	}

	/**
	 * Gender is a primitive int, so a user whose gender was never set reads 0. Nothing here maps
	 * numbers to genders.
	 */
	public int getUserGender() {
		return userGender;
	}

	public void setUserGender(int userGender) {
		this.userGender = userGender;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	

	/**
	 * This is the current streak counter. It is independent of continueSignMaxDays, and no method
	 * here keeps the maximum at or above the current value.
	 */
	public int getContinueSignDays() {
		return continueSignDays;
	}

	public void setContinueSignDays(int continueSignDays) {
		this.continueSignDays = continueSignDays;
	}

	/**
	 * The six region fields are stored as String ids, with birth place and living place each
	 * holding a province, a city and a Dist id.
	 */
	public String getUserBirthProvinceId() {
		return userBirthProvinceId;
	}

	public void setUserBirthProvinceId(String userBirthProvinceId) {
		this.userBirthProvinceId = userBirthProvinceId;
	}

	public String getUserBirthCityId() {
		return userBirthCityId;
	}

	public void setUserBirthCityId(String userBirthCityId) {
		this.userBirthCityId = userBirthCityId;
	}

	public String getUserBirthDistId() {
		return userBirthDistId;
	}

	public void setUserBirthDistId(String userBirthDistId) {
		this.userBirthDistId = userBirthDistId;
	}

	public String getUserLiveProvinceId() {
		return userLiveProvinceId;
	}

	public void setUserLiveProvinceId(String userLiveProvinceId) {
		this.userLiveProvinceId = userLiveProvinceId;
	}

	public String getUserLiveCityId() {
		return userLiveCityId;
	}

	public void setUserLiveCityId(String userLiveCityId) {
		this.userLiveCityId = userLiveCityId;
	}

	public String getUserLiveDistId() {
		return userLiveDistId;
	}

	public void setUserLiveDistId(String userLiveDistId) {
		this.userLiveDistId = userLiveDistId;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The avatar path is stored as given, with no check of its form.
	 */
	public String getUserAvatarUrl() {
		return userAvatarUrl;
	}

	public void setUserAvatarUrl(String userAvatarUrl) {
		this.userAvatarUrl = userAvatarUrl;
	}
	
	/**
	 * Both fill counters are returned as raw strings, and null means they were never set.
	 */
	public String getFillUserBirthTimeTimes() {
		return fillUserBirthTimeTimes;
	}

	public void setFillUserBirthTimeTimes(String fillUserBirthTimeTimes) {
		this.fillUserBirthTimeTimes = fillUserBirthTimeTimes;
	}

	public String getFillUserGenderTimes() {
		return fillUserGenderTimes;
	}

	public void setFillUserGenderTimes(String fillUserGenderTimes) {
		this.fillUserGenderTimes = fillUserGenderTimes;
	}

	/**
	 * Prints every field declared in User but none from BaseClass, since super.toString() is not
	 * called. The sign-in counters appear under the labels continueLoginDays and
	 * continueLoginMaxDays, so search logs for those names.
	 */
	@Override
	public String toString() {
		return "User [userId=" + userId + ", userBirthTime=" + userBirthTime
				+ ", userEmail=" + userEmail + ", userOccupation="
				+ userOccupation + ", userDegree=" + userDegree
				+ ", userMonthlyIncome=" + userMonthlyIncome + ", userGender="
				+ userGender + ", userName=" + userName
				+ ", continueLoginDays=" + continueSignDays
				+ ", continueLoginMaxDays=" + continueSignMaxDays
				+ ", userBirthProvinceId="
				+ userBirthProvinceId + ", userBirthCityId=" + userBirthCityId
				+ ", userBirthDistId=" + userBirthDistId
				+ ", userLiveProvinceId=" + userLiveProvinceId
				+ ", userLiveCityId=" + userLiveCityId + ", userLiveDistId="
				+ userLiveDistId + ", phone=" + phone + ", password="
				+ password + ", userAvatarUrl=" + userAvatarUrl
				+ ", fillUserBirthTimeTimes=" + fillUserBirthTimeTimes
				+ ", fillUserGenderTimes=" + fillUserGenderTimes + "]";
	}

}
