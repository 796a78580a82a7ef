/*
 * Serializable coupon record: name, code, numeric type with its key-value form, face value, usable
 * targets, expiry and usage times, flags and owner ids. Every getter returns its field as stored,
 * except getInValidTime, which keeps only the text before the first "T". equals and hashCode use
 * only Code, Id, IsUsed and IsValid. So two coupons that differ only in name, value or times are
 * equal, and a coupon's hash changes once it is marked used.
 */
package com.pelnovel.app.customer.bean;

import com.ab.util.AbStrUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户优惠卷
 * couponResult
 *
 */
public class CouponResult implements Serializable{
	private static final long serialVersionUID = 1L;
	private int Id;// int Id
	private String Name;// string 优惠卷的名称
	private String Code;// string 优惠卷编码
	private int CouponTypeValue;// int 优惠券类型值：0:折扣券;1:减免券;
	private KeyValueData CouponTypeData;// enum 优惠券类型
	
	private double FaceValue;// double 面值;
	private String CouponCanBeUsed;//优惠卷可以使用的目标;
	private List<KeyValueData> CouponCanBeUsedData=new ArrayList<KeyValueData>();//优惠卷可以使用的目标;
	private String InValidTime;// datetime? 优惠券过期时间
	private String UsedTime;//string 使用时间
	private boolean IsUsed;// bool 是否使用
	private int CreatedPersonId;//int 创建用户
	private int CustomerId;//int 客户ID
	private boolean IsValid;//bool 是否有效
	private String Description;//string 描述

	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public int getCouponTypeValue() {
		return CouponTypeValue;
	}
	public void setCouponTypeValue(int couponTypeValue) {
		CouponTypeValue = couponTypeValue;
	}
	public KeyValueData getCouponTypeData() {
		return CouponTypeData;
	}
	public void setCouponTypeData(KeyValueData couponTypeData) {
		CouponTypeData = couponTypeData;
	}
	public double getFaceValue() {
		return FaceValue;
	}
	public void setFaceValue(double faceValue) {
		FaceValue = faceValue;
	}
	public String getCouponCanBeUsed() {
		return CouponCanBeUsed;
	}
	public void setCouponCanBeUsed(String couponCanBeUsed) {
		CouponCanBeUsed = couponCanBeUsed;
	}
	public List<KeyValueData> getCouponCanBeUsedData() {
		return CouponCanBeUsedData;
	}
	public void setCouponCanBeUsedData(List<KeyValueData> couponCanBeUsedData) {
		CouponCanBeUsedData = couponCanBeUsedData;
	}
	public String getInValidTime() {
		// Returns "" when AbStrUtil.isEmpty reports the value empty. Otherwise it returns the part
		// before the first "T", so "AAAATBBB" gives "AAAA", and a value with no "T" comes back
		// whole. toString still prints the raw value.
		return AbStrUtil.isEmpty(InValidTime)?"":InValidTime.split("T")[0];
	}
	public void setInValidTime(String inValidTime) {
		InValidTime = inValidTime;
	}
	public String getUsedTime() {
		return UsedTime;
	}
	public void setUsedTime(String usedTime) {
		UsedTime = usedTime;
	}
	public boolean isIsUsed() {
		return IsUsed;
	}
	public void setIsUsed(boolean isUsed) {
		IsUsed = isUsed;
	}
	public int getCreatedPersonId() {
		return CreatedPersonId;
	}
	public void setCreatedPersonId(int createdPersonId) {
		CreatedPersonId = createdPersonId;
	}
	public int getCustomerId() {
		return CustomerId;
	}
	public void setCustomerId(int customerId) {
		CustomerId = customerId;
	}
	public boolean isIsValid() {
		return IsValid;
	}
	public void setIsValid(boolean isValid) {
		IsValid = isValid;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, starting at 1 and multiplying by 31
		// at each step. A null Code adds 0, and the booleans add 1231 for true and 1237 for false,
		// as Boolean.hashCode does.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Code == null) ? 0 : Code.hashCode());
		result = prime * result + Id;
		result = prime * result + (IsUsed ? 1231 : 1237);
		result = prime * result + (IsValid ? 1231 : 1237);
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CouponResult other = (CouponResult) obj;
		if (Code == null) {
			if (other.Code != null)
				return false;
		} else if (!Code.equals(other.Code))
			return false;
		if (Id != other.Id)
			return false;
		if (IsUsed != other.IsUsed)
			return false;
		if (IsValid != other.IsValid)
			return false;
		return true;
	}
	@Override
	public String toString() {
		return "CouponResult [Id=" + Id + ", Name=" + Name + ", Code=" + Code
				+ ", CouponTypeValue=" + CouponTypeValue + ", CouponTypeData="
				+ CouponTypeData + ", FaceValue=" + FaceValue
				+ ", CouponCanBeUsed=" + CouponCanBeUsed
				+ ", CouponCanBeUsedData=" + CouponCanBeUsedData
				+ ", InValidTime=" + InValidTime + ", UsedTime=" + UsedTime
				+ ", IsUsed=" + IsUsed + ", CreatedPersonId=" + CreatedPersonId
				+ ", CustomerId=" + CustomerId + ", IsValid=" + IsValid
				+ ", Description=" + Description + "]";
	}

}
