/*
 * Holds one ordered dish as a row of the db_food table, linked to its restaurant row through
 * typeId rather than through _id. A dish in the cart is keyed by foodId together with foodTaste
 * and foodWeight, so one foodId can appear in several rows with different tastes or sizes. equals
 * and hashCode compare all nine columns, and getFoodNotes turns the taste and size into a short
 * bracketed label.
 */
package com.pelnovel.app.customer.db;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;
import com.ab.util.AbStrUtil;

/**
 * 功能描述:订单中的商品
 * 
 */
@Table(name = "db_food")
public class DBFood {
	@Id
	@Column(name = "_id")
	public int _id;
	@Column(name = "type_id", type = "integer")
	public int typeId;
	@Column(name = "food_id", type = "integer")
	public int foodId;
	@Column(name = "food_name")
	public String foodName;
	@Column(name = "food_count", type = "integer")
	public int foodCount;
	@Column(name = "food_price", type = "double")
	public double foodPrice;
	@Column(name = "food_taste")
	public String foodTaste = "";// 食物口味
	@Column(name = "food_weight", type = "integer")
	public int foodWeight;// (大份，中款，小份3中类型)
	@Column(name = "food_reserved")
	public String foodReserved = "";// 备用

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getFoodId() {
		return foodId;
	}

	public void setFoodId(int foodId) {
		this.foodId = foodId;
	}

	public String getFoodName() {
		return foodName;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public int getFoodCount() {
		return foodCount;
	}

	public void setFoodCount(int foodCount) {
		this.foodCount = foodCount;
	}

	public double getFoodPrice() {
		return foodPrice;
	}

	public void setFoodPrice(double foodPrice) {
		this.foodPrice = foodPrice;
	}

	public String getFoodTaste() {
		return foodTaste;
	}

	public void setFoodTaste(String foodTaste) {
		this.foodTaste = foodTaste;
	}

	public int getFoodWeight() {
		return foodWeight;
	}

	public void setFoodWeight(int foodWeight) {
		this.foodWeight = foodWeight;
	}

	public String getFoodReserved() {
		return foodReserved;
	}

	public void setFoodReserved(String foodReserved) {
		this.foodReserved = foodReserved;
	}

	@Override
	public String toString() {
		return "DBFood [_id=" + _id + ", typeId=" + typeId + ", foodId="
				+ foodId + ", foodName=" + foodName + ", foodCount="
				+ foodCount + ", foodPrice=" + foodPrice + ", foodTaste="
				+ foodTaste + ", foodWeight=" + foodWeight
				+ ", foodReserved=" + foodReserved + "]";
	}

	@Override
	public int hashCode() {
		// Combines all nine columns, including _id, with the usual multiply-by-31 scheme; the
		// double price is folded into an int by XOR of its high and low 32 bits, consistent with
		// how equals compares it.
		final int prime = 31;
		int result = 1;
		result = prime * result + _id;
		result = prime * result + foodCount;
		result = prime * result + foodId;
		result = prime * result + ((foodName == null) ? 0 : foodName.hashCode());
		long temp;
		temp = Double.doubleToLongBits(foodPrice);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result
				+ ((foodReserved == null) ? 0 : foodReserved.hashCode());
		result = prime * result
				+ ((foodTaste == null) ? 0 : foodTaste.hashCode());
		result = prime * result + foodWeight;
		result = prime * result + typeId;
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
		DBFood other = (DBFood) obj;
		if (_id != other._id)
			return false;
		if (foodCount != other.foodCount)
			return false;
		if (foodId != other.foodId)
			return false;
		if (foodName == null) {
			if (other.foodName != null)
				return false;
		} else if (!foodName.equals(other.foodName))
			return false;
		// Comparing bit patterns makes NaN equal NaN while 0.0 and -0.0 differ, which keeps equals
		// consistent with hashCode.
		if (Double.doubleToLongBits(foodPrice) != Double
				.doubleToLongBits(other.foodPrice))
			return false;
		if (foodReserved == null) {
			if (other.foodReserved != null)
				return false;
		} else if (!foodReserved.equals(other.foodReserved))
			return false;
		if (foodTaste == null) {
			if (other.foodTaste != null)
				return false;
		} else if (!foodTaste.equals(other.foodTaste))
			return false;
		if (foodWeight != other.foodWeight)
			return false;
		if (typeId != other.typeId)
			return false;
		return true;
	}
	
	/**
	 * Builds the note shown next to a dish: taste "spicy" with weight 2 gives "(spicy;中份)", only
	 * the taste gives "(spicy)", only weight 1 gives "(大份)", and an empty taste with a weight
	 * outside 1 to 3 gives "".
	 */
	public String getFoodNotes(){
		String note = "";
		String taste = getFoodTaste();
		String weight;
		if (getFoodWeight() == 1) {
			weight = "大份";
		} else if (getFoodWeight() == 2) {
			weight = "中份";
		} else if (getFoodWeight() == 3) {
			weight = "小份";
		} else {
			weight = "";
		}
		if (!AbStrUtil.isEmpty(taste) && !AbStrUtil.isEmpty(weight)) {
			note = "("+taste+";"+weight+")";
		} else if (!AbStrUtil.isEmpty(taste) && AbStrUtil.isEmpty(weight)) {
			note = "("+taste+")";
		} else if (AbStrUtil.isEmpty(taste) && !AbStrUtil.isEmpty(weight)) {
			note = "("+weight+")";
		} 
		return note;
	}
}
