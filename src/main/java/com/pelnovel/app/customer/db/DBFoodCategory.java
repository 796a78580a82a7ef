/*
 * Holds one restaurant in the cart as a row of db_food_category, with its ordered dishes in foods,
 * tied to them by the shared typeId. The three item methods present the category as a flat list
 * for display: position 0 is the category itself and positions 1 to foods.size() are its dishes.
 */
package com.pelnovel.app.customer.db;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Relations;
import com.ab.db.orm.annotation.Table;

import java.util.List;

/**
 * 功能描述:点菜时的订单
 * 
 */

@Table(name = "db_food_category")
public class DBFoodCategory {

	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "type_id", type = "integer")
	private int typeId;// 餐馆分类ID
	@Column(name = "type_name")
	private String typeName;// 餐馆分类名字
	/**
	 * Stored in a timestamp column but held as a String; categories created when a dish is added
	 * get an empty value here and in typeNotes.
	 */
	@Column(name = "type_arrive_time", type = "timestamp")
	private String typeArriveTime;// 到达时间
	@Column(name = "type_notes")
	private String typeNotes;// 订单备注信息

	/**
	 * Declared as a one-to-many relation on type_id with the query_insert action; foods can be
	 * null after loading, since getDBFoodList returns null for a restaurant with no dishes.
	 */
	@Relations(action = "query_insert", name = "foods", type = "one2many", foreignKey = "type_id")
	private List<DBFood> foods;// 具体点菜单元

	public DBFoodCategory() {
	}

	public DBFoodCategory(int typeId, String typeName, String typeArriveTime,
			String typeNotes, List<DBFood> foods) {
		this.typeId = typeId;
		this.typeName = typeName;
		this.typeArriveTime = typeArriveTime;
		this.typeNotes = typeNotes;
		this.foods = foods;
	}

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

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public List<DBFood> getFoods() {
		return foods;
	}

	public void setFoods(List<DBFood> foods) {
		this.foods = foods;
	}

	public String getTypeArriveTime() {
		return typeArriveTime;
	}

	public void setTypeArriveTime(String typeArriveTime) {
		this.typeArriveTime = typeArriveTime;
	}

	public String getTypeNotes() {
		return typeNotes;
	}

	public void setTypeNotes(String typeNotes) {
		this.typeNotes = typeNotes;
	}

	@Override
	public String toString() {
		return "DBFoodCategory [_id=" + _id + ", typeId=" + typeId
				+ ", typeName=" + typeName + ", typeArriveTime="
				+ typeArriveTime + ", typeNotes=" + typeNotes + ", foods="
				+ foods + "]";
	}

	/**
	 * One more than the dish count, for the header row: three dishes give 4. foods must be
	 * non-null here.
	 */
	public int getItemCount() {
		return foods.size() + 1;
	}

	public DBFoodCategory getFirstItem() {
		return this;
	}

	/**
	 * categoryIndex is 1-based because index 0 is the header, so index 1 returns foods.get(0); an
	 * index of 0 or below throws.
	 */
	public DBFood getCategoryItem(int categoryIndex) {
		return foods.get(categoryIndex - 1);
	}

}
