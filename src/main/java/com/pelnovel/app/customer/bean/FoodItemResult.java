package com.pelnovel.app.customer.bean;

import com.ab.util.AbStrUtil;
import com.pelnovel.app.customer.db.DBFood;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于接收食物条目
 * 
 * 
 */
public class FoodItemResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Field names keep their capitalised form so they line up with the keys of the data this bean
	 * is filled from and sent back as.
	 */
	private int Id;
	private String Name;
	private String ImageUrl;
	private String MiniImageUrl;
	private int FoodTypeValue;
	private double Price;
	private boolean IsInSale;
	private String Description;
	private OrderTypeData FoodTypeData;
	private String StateTagName;
	private List<FoodImageItemResult> FoodImageList = new ArrayList<FoodImageItemResult>();
	private String Taste = "";
	private String Discount;
	private double SmallPrice;
	private double MiddlePrice;
	private double BigPrice;
	private boolean HasTaste;
	private boolean HasOtherPrice;

	/**
	 * 将 FoodItem 转化为 DBFood 用于数据库操作
	 * 
	 * @return DBFood
	 */
	public DBFood resultToDbFood() {
		// The count starts at 1 and the reserved field is set to an empty string, so every new row
		// is a single portion with no extra data.
		DBFood dbfood = new DBFood();
		dbfood.setFoodCount(1);
		dbfood.setFoodId(this.getId());
		dbfood.setFoodName(this.getName());
		dbfood.setFoodPrice(this.getPrice());
		dbfood.setTypeId(this.getFoodTypeValue());
		dbfood.setFoodTaste(this.getTaste());
		// The weight is taken from the current price, so the price should be set to the chosen
		// size before this is called.
		dbfood.setFoodWeight(this.getFoodWeight());
		dbfood.setFoodReserved("");
		return dbfood;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return Id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		Id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

	/**
	 * @return the miniImageUrl
	 */
	public String getMiniImageUrl() {
		// A missing or empty URL comes back as "", never null, and every "~" is stripped, so
		// "~/img/a.jpg" becomes "/img/a.jpg".
		if (MiniImageUrl != null && !MiniImageUrl.equals(""))
			return MiniImageUrl.replace("~", "");
		else
			return "";
	}

	/**
	 * @param miniImageUrl
	 *            the miniImageUrl to set
	 */
	public void setMiniImageUrl(String miniImageUrl) {
		MiniImageUrl = miniImageUrl;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		// Same rule as the small image: null or empty gives "", otherwise every "~" is removed.
		if (ImageUrl != null && !ImageUrl.equals(""))
			return ImageUrl.replace("~", "");
		else
			return "";
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	/**
	 * @return the foodTypeValue
	 */
	public int getFoodTypeValue() {
		return FoodTypeValue;
	}

	/**
	 * @param foodTypeValue
	 *            the foodTypeValue to set
	 */
	public void setFoodTypeValue(int foodTypeValue) {
		FoodTypeValue = foodTypeValue;
	}

	/**
	 * @return the price
	 */
	public double getPrice() {
		return Price;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(double price) {
		Price = price;
	}

	/**
	 * @return the isInSale
	 */
	public boolean isInSale() {
		return IsInSale;
	}

	/**
	 * @param isInSale
	 *            the isInSale to set
	 */
	public void setInSale(boolean isInSale) {
		IsInSale = isInSale;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return Description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * @return the foodTypeData
	 */
	public OrderTypeData getFoodTypeData() {
		return FoodTypeData;
	}

	/**
	 * @param foodTypeData
	 *            the foodTypeData to set
	 */
	public void setFoodTypeData(OrderTypeData foodTypeData) {
		FoodTypeData = foodTypeData;
	}

	/**
	 * @return the foodImageList
	 */
	public List<FoodImageItemResult> getFoodImageList() {
		return FoodImageList;
	}

	/**
	 * @param foodImageList
	 *            the foodImageList to set
	 */
	public void setFoodImageList(List<FoodImageItemResult> foodImageList) {
		FoodImageList = foodImageList;
	}

	/**
	 * @return the isInSale
	 */
	public boolean isIsInSale() {
		// Reads the same field as isInSale(); both getter pairs must stay in step because they
		// share one value.
		return IsInSale;
	}

	/**
	 * @param isInSale
	 *            the isInSale to set
	 */
	public void setIsInSale(boolean isInSale) {
		IsInSale = isInSale;
	}

	/**
	 * @return the tasteList
	 */
	public List<String> getTasteList() {
		// Always returns a new list, empty when no taste is set; "辣;甜" gives two entries, and
		// split drops trailing empty parts.
		List<String> tasteList = new ArrayList<String>();
		if (Taste != null && !Taste.equals("")) {
			String[] taArray = Taste.split(";");
			tasteList.addAll(Arrays.asList(taArray));
		}
		return tasteList;
	}

	/**
	 * @return the taste
	 */
	public String getTaste() {
		// Never returns null, which the database copy in resultToDbFood relies on.
		return AbStrUtil.isEmpty(Taste) ? "" : Taste;
	}

	/**
	 * @param taste
	 *            the taste to set
	 */
	public void setTaste(String taste) {
		Taste = taste;
	}

	/**
	 * @return the discount
	 */
	public String getDiscount() {
		return Discount;
	}

	/**
	 * @param discount
	 *            the discount to set
	 */
	public void setDiscount(String discount) {
		Discount = discount;
	}

	/**
	 * @return the smallPrice
	 */
	public double getSmallPrice() {
		return SmallPrice;
	}

	/**
	 * @param smallPrice
	 *            the smallPrice to set
	 */
	public void setSmallPrice(double smallPrice) {
		SmallPrice = smallPrice;
	}

	/**
	 * @return the middlePrice
	 */
	public double getMiddlePrice() {
		return MiddlePrice;
	}

	/**
	 * @param middlePrice
	 *            the middlePrice to set
	 */
	public void setMiddlePrice(double middlePrice) {
		MiddlePrice = middlePrice;
	}

	/**
	 * @return the bigPrice
	 */
	public double getBigPrice() {
		return BigPrice;
	}

	/**
	 * @param bigPrice
	 *            the bigPrice to set
	 */
	public void setBigPrice(double bigPrice) {
		BigPrice = bigPrice;
	}

	/**
	 * @return the hasTaste
	 */
	public boolean isHasTaste() {
		return HasTaste;
	}

	/**
	 * @param hasTaste
	 *            the hasTaste to set
	 */
	public void setHasTaste(boolean hasTaste) {
		HasTaste = hasTaste;
	}

	/**
	 * @return the hasOtherPrice
	 */
	public boolean isHasOtherPrice() {
		return HasOtherPrice;
	}

	/**
	 * @param hasOtherPrice
	 *            the hasOtherPrice to set
	 */
	public void setHasOtherPrice(boolean hasOtherPrice) {
		HasOtherPrice = hasOtherPrice;
	}

	/**
	 * @return the stateTagName
	 */
	public String getStateTagName() {
		return StateTagName;
	}

	/**
	 * @param stateTagName
	 *            the stateTagName to set
	 */
	public void setStateTagName(String stateTagName) {
		StateTagName = stateTagName;
	}

	/**
	 * 获得食物重量
	 * 
	 * @return 1大份 2中份 3小份 0无
	 */
	public int getFoodWeight() {
		// Prices are compared with exact double equality, and the big size is checked first, so if
		// two sizes share a price the larger one wins. With no match the result is 0.
		int fWeight = 0;
		if (this.getPrice() == this.getBigPrice()) {
			fWeight = 1;
		} else if (this.getPrice() == this.getMiddlePrice()) {
			fWeight = 2;
		} else if (this.getPrice() == this.getSmallPrice()) {
			fWeight = 3;
		}

		return fWeight;
	}

	/**
	 * 获得食物备注
	 */
	public String getFoodNotes() {
		String notes = "";

		String taste = this.getTaste();
		String fWeight = "";
		// The size tests run in the same order as getFoodWeight so that the label and the stored
		// weight agree.
		if (this.getPrice() == this.getBigPrice()) {
			fWeight = "大份";
		} else if (this.getPrice() == this.getMiddlePrice()) {
			fWeight = "中份";
		} else if (this.getPrice() == this.getSmallPrice()) {
			fWeight = "小份";
		}

		// With both parts present the result is "(taste;size)"; with one part it is just that part
		// in brackets; with neither it is "".
		if (!AbStrUtil.isEmpty(taste) && !AbStrUtil.isEmpty(fWeight))
			notes = "(" + taste + ";" + fWeight + ")";
		else if (!AbStrUtil.isEmpty(taste) && AbStrUtil.isEmpty(fWeight))
			notes = "(" + taste + ")";
		else if (AbStrUtil.isEmpty(taste) && !AbStrUtil.isEmpty(fWeight))
			notes = "(" + fWeight + ")";

		return notes;
	}

	@Override
	public String toString() {
		return "FoodItemResult [Id=" + Id + ", , Name=" + Name + ", ImageUrl=" + ImageUrl + ", MiniImageUrl="
				+ MiniImageUrl + ", FoodTypeValue=" + FoodTypeValue + ", Price=" + Price + ", IsInSale=" + IsInSale
				+ ", Description=" + Description + ", FoodTypeData=" + FoodTypeData + ", FoodImageList="
				+ FoodImageList + ", Taste=" + Taste + ", Discount=" + Discount + ", SmallPrice=" + SmallPrice
				+ ", MiddlePrice=" + MiddlePrice + ", BigPrice=" + BigPrice + ", HasTaste=" + HasTaste
				+ ", HasOtherPrice=" + HasOtherPrice + "]";
	}

}
