package com.pelnovel.app.customer.bean;

/**
 * 用于上传搜索
 * 
 * 
 */
public class PostSearch {
	/**
	 * The boxed fields start as null, meaning "no filter"; a primitive type would force a value of
	 * 0 or false instead.
	 */
	private Integer FoodTypeValue = null;
	private String FoodName;
	private Boolean IsSale = null;
	private int SchoolId;
	private Integer FoodAidTypeValue = null;
	private int PageIndex;
	/**
	 * Ten results are asked for per page unless setPageCount changes it; the constructor does not
	 * set this.
	 */
	private int PageCount = 10;

	/**
	 * @param foodTypeValue
	 * @param foodName
	 * @param isSale
	 * @param schoolId
	 * @param foodAidTypeValue
	 * @param pageIndex
	 */
	public PostSearch(Integer foodTypeValue, String foodName, Boolean isSale,
			int schoolId, Integer foodAidTypeValue, int pageIndex) {
		super();
		FoodTypeValue = foodTypeValue;
		FoodName = foodName;
		IsSale = isSale;
		SchoolId = schoolId;
		FoodAidTypeValue = foodAidTypeValue;
		// The page index is stored as given; whether it starts at 0 or 1 is decided by the
		// receiving side.
		PageIndex = pageIndex;
	}

	/**
	 * @return the foodTypeValue
	 */
	public Integer getFoodTypeValue() {
		return FoodTypeValue;
	}

	/**
	 * @param foodTypeValue
	 *            the foodTypeValue to set
	 */
	public void setFoodTypeValue(Integer foodTypeValue) {
		FoodTypeValue = foodTypeValue;
	}

	/**
	 * @return the foodName
	 */
	public String getFoodName() {
		return FoodName;
	}

	/**
	 * @param foodName
	 *            the foodName to set
	 */
	public void setFoodName(String foodName) {
		FoodName = foodName;
	}

	/**
	 * @return the isSale
	 */
	public Boolean getIsSale() {
		return IsSale;
	}

	/**
	 * @param isSale
	 *            the isSale to set
	 */
	public void setIsSale(Boolean isSale) {
		IsSale = isSale;
	}

	/**
	 * @return the schoolId
	 */
	public int getSchoolId() {
		return SchoolId;
	}

	/**
	 * @param schoolId
	 *            the schoolId to set
	 */
	public void setSchoolId(int schoolId) {
		SchoolId = schoolId;
	}

	/**
	 * @return the foodAidTypeValue
	 */
	public Integer getFoodAidTypeValue() {
		return FoodAidTypeValue;
	}

	/**
	 * @param foodAidTypeValue
	 *            the foodAidTypeValue to set
	 */
	public void setFoodAidTypeValue(Integer foodAidTypeValue) {
		FoodAidTypeValue = foodAidTypeValue;
	}

	/**
	 * @return the pageIndex
	 */
	public int getPageIndex() {
		return PageIndex;
	}

	/**
	 * @param pageIndex
	 *            the pageIndex to set
	 */
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	/**
	 * @return the pageCount
	 */
	public int getPageCount() {
		return PageCount;
	}

	/**
	 * @param pageCount
	 *            the pageCount to set
	 */
	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	@Override
	public String toString() {
		return "PostSearch [FoodTypeValue=" + FoodTypeValue + ", FoodName="
				+ FoodName + ", IsSale=" + IsSale + ", SchoolId=" + SchoolId
				+ ", FoodAidTypeValue=" + FoodAidTypeValue + ", PageIndex="
				+ PageIndex + ", PageCount=" + PageCount + "]";
	}

}
