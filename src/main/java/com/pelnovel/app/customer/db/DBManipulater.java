/*
 * Keeps the shopping cart in the local database: one restaurant row per typeId and one dish row
 * per foodId, taste and size, each dish row holding its own quantity. Every method opens the
 * relevant DAO's database, runs one operation and closes it again, and the composite methods chain
 * these single steps. Dishes are added through insertDBFood(FoodItemResult) and removed one unit
 * at a time through cutDBFoodCount, and a restaurant is deleted once its last dish is gone.
 */
package com.pelnovel.app.customer.db;

import android.content.Context;

import com.ab.util.AbStrUtil;
import com.pelnovel.app.customer.bean.FoodItemResult;
import com.pelnovel.app.customer.utils.Loger;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 功能描述:数据库操作
 *
 */
public class DBManipulater {
	private Context context;
	private DbCategoryDao dbCategoryDao = null;
	private DbFoodDao dbFoodDao = null;

	public DBManipulater(Context context) {
		this.context = context;
		dbCategoryDao = new DbCategoryDao(context);
		dbFoodDao = new DbFoodDao(context);
	}
	
	/**
	 * 
	 * 根据餐馆分类ID查询选取该餐馆中的所有商品
	 * @param typeId
	 * @return
	 */
	public DBFoodCategory getDBFoodCategory(int typeId) {
		dbCategoryDao.startReadableDatabase();
		// Only the first match is returned and its foods list is not filled here; insertDBFood
		// uses this only to test whether the restaurant is already stored.
		List<DBFoodCategory> dbFoodCategorys = dbCategoryDao.queryList("type_id=?", new String[] {""+typeId});
		dbCategoryDao.closeDatabase();
		if (dbFoodCategorys != null && !dbFoodCategorys.isEmpty()) {
			return dbFoodCategorys.get(0);
		}
		return null;
	}

	/**
	 * 
	 * 查询所有的餐馆信息
	 * @return
	 */
	public List<DBFoodCategory> getDBFoodCategory() {
		dbCategoryDao.startReadableDatabase();
		List<DBFoodCategory> dbFoodCategorys = dbCategoryDao.queryList();
		dbCategoryDao.closeDatabase();
		if (dbFoodCategorys != null && !dbFoodCategorys.isEmpty()) {
			for (DBFoodCategory category : dbFoodCategorys) {
				// Dishes are loaded per restaurant by typeId; a restaurant with no dish rows gets
				// null foods.
				category.setFoods(getDBFoodList(category.getTypeId()));
			}
			return dbFoodCategorys;
		}
		return null;
	}
	
	/**
	 * 
	 * 获取订单总金额
	 * @return
	 */
	public double getTotalCost() {
		// Sums count times price over every dish: 2 × 12.5 plus 1 × 8.0 gives 33.0; with no
		// restaurants stored the result is 0.
		double cost = 0;
		List<DBFoodCategory> dbFoodCategorys = getDBFoodCategory();
		if (dbFoodCategorys != null && !dbFoodCategorys.isEmpty()) {
			for (DBFoodCategory category : dbFoodCategorys) {
				List<DBFood> ds = category.getFoods();
				for (DBFood  fd : ds) {
					cost += fd.getFoodCount() * fd.getFoodPrice();
				}
			}
		} 
		return cost;
		
	}

	/**
	 * 
	 * 插入一家餐馆
	 * @param dbC
	 */
	public void insertDBFoodCategory(DBFoodCategory dbC) {
		dbCategoryDao.startWritableDatabase(false);
		dbCategoryDao.insert(dbC);
		dbCategoryDao.closeDatabase();
	}

	/**
	 * 
	 * 删除一家餐馆
	 * @param typeId
	 */
	public void deleteDBFoodCategory(int typeId) {
		// Removes the restaurant row first and then every dish row sharing its typeId, each in its
		// own open-close cycle.
		dbCategoryDao.startWritableDatabase(false);
		dbCategoryDao.delete("type_id=?",new String[] {""+typeId});
		dbCategoryDao.closeDatabase();
		
		dbFoodDao.startWritableDatabase(false);
		dbFoodDao.delete("type_id=?",new String[] {""+typeId});
		dbFoodDao.closeDatabase();
	}
	
	/**
	 * 
	 * 清空购物车
	 */
	public void deleteAll() {
		dbCategoryDao.startWritableDatabase(false);
		dbCategoryDao.deleteAll();
		dbCategoryDao.closeDatabase();
		
		dbFoodDao.startWritableDatabase(false);
		dbFoodDao.deleteAll();
		dbFoodDao.closeDatabase();
	}

	/**
	 * 
	 * 更新一家餐馆
	 * @param entity
	 */
	public void updateDBFoodCategory(DBFoodCategory entity) {
		dbCategoryDao.startWritableDatabase(false);
		dbCategoryDao.update(entity);
		dbCategoryDao.closeDatabase();

	}

	/**
	 * 
	 * 根据foodId，foodTaste,foodWeight来选取具体商品
	 * @param foodId
	 * @param foodTaste
	 * @param foodWeight
	 * @return
	 */
	public DBFood getDBFood(int foodId, String foodTaste,int foodWeight) {
		dbFoodDao.startReadableDatabase();
		List<DBFood> dBFoods;
		// An empty taste matches only the row stored without a taste (as "").
		if (AbStrUtil.isEmpty(foodTaste)) {
			dBFoods = dbFoodDao.queryList("food_id=? and food_taste='' and food_weight=?", new String[] {""+foodId,""+foodWeight});
		} else {
			dBFoods = dbFoodDao.queryList("food_id=? and food_taste=? and food_weight=?", new String[] {""+foodId,foodTaste,""+foodWeight});
		}
		dbFoodDao.closeDatabase();
		// The match spans all restaurants, because type_id is not part of the condition, and only
		// the first row is returned.
		if (dBFoods != null && !dBFoods.isEmpty()) {
			return dBFoods.get(0);
		}
		return null;
	}

	/**
	 *
	 * 获取某个餐馆的所有商品
	 * @param type_id
	 * @return
	 */
	public List<DBFood> getDBFoodList(int type_id) {
		dbFoodDao.startReadableDatabase();
		List<DBFood> dBFoods = dbFoodDao.queryList("type_id=?",new String[] {""+type_id});
		dbFoodDao.closeDatabase();
		// An empty result becomes null, so callers test for null rather than for an empty list.
		if (dBFoods == null || dBFoods.isEmpty()) {
			dBFoods = null;
		} 
		return dBFoods;
	}

	/**
	 * 
	 * 获取当前所选商品的总数
	 * @return
	 */
	public int getDBFoodCount() {
		int count = 0;
		dbFoodDao.startReadableDatabase();
		// Adds up quantities, not rows: rows with counts 2 and 3 give 5.
		List<DBFood> dBFoodList = dbFoodDao.queryList();
		dbFoodDao.closeDatabase();
		if (dBFoodList != null && !dBFoodList.isEmpty()) {
			for (DBFood food: dBFoodList) {
				count += food.getFoodCount();
			}
		} 
		return count;
	}

	/**
	 * 
	 * 插入一个商品到订单里面
	 * @param foodItem
	 */
	public void insertDBFood(FoodItemResult foodItem) {
		// When the restaurant is not stored yet, the new dish is passed only inside the new
		// category's foods list, with an empty arrival time and empty notes. Otherwise an existing
		// row with the same id, taste and size gains one unit, and a new combination is inserted
		// as its own row.
		DBFood dbFood = foodItem.resultToDbFood();
		DBFoodCategory dbFoodCategory = getDBFoodCategory(foodItem.getFoodTypeValue());
		if (dbFoodCategory == null) {
			List<DBFood> foods = new ArrayList<>();
			foods.add(dbFood);
			DBFoodCategory dbC = new DBFoodCategory(foodItem.getFoodTypeValue(), foodItem.getFoodTypeData().getName(),"","",foods);
			insertDBFoodCategory(dbC);
		} else {
			Loger.e("****"+dbFoodCategory.toString());
			DBFood dBFood = getDBFood(foodItem.getId(), foodItem.getTaste(),foodItem.getFoodWeight());
			if (dBFood == null) {
				insertDBFood(dbFood);
			} else {
				dBFood.setFoodCount(dBFood.getFoodCount()+1);
				updateDBFood(dBFood);
			}
		}
	}
	
	/**
	 * 
	 * 插入商品
	 * @param dBFood
	 */
	public void insertDBFood(DBFood dBFood) {
		dbFoodDao.startWritableDatabase(false);
		dbFoodDao.insert(dBFood);
		dbFoodDao.closeDatabase();
	}

	/**
	 * 
	 * 删除订单里面的某一商品
	 * @param foodId
	 * @param foodTaste
	 * @param foodWeight
	 */
	public void deleteDBFood(int foodId, String foodTaste,int foodWeight) {
		// The row is read before deleting so that its typeId is still known afterwards, to drop
		// the restaurant when this was its last dish.
		DBFood dBFood = getDBFood(foodId, foodTaste, foodWeight);
		if (dBFood != null) {
			dbFoodDao.startWritableDatabase(false);
			// A null taste stands for the row without a taste, as in getDBFood.
			dbFoodDao.delete("food_id=? and food_taste=? and food_weight=?", new String[] {""+foodId,AbStrUtil.isEmpty(foodTaste)?"":foodTaste,""+foodWeight});
			dbFoodDao.closeDatabase();
			List<DBFood> fs = getDBFoodList(dBFood.getTypeId());
			if (fs == null || fs.isEmpty()) {
				deleteDBFoodCategory(dBFood.getTypeId());
			}
		}
	}
	
	/**
	 * 
	 * 删除一个商品
	 * @param foodId
	 * @param foodTaste
	 * @param foodWeight
	 * @return ，返回值表示删除商品后，该商品剩余的数目，0表示该商品已经完全被抛弃了
	 */
	public int cutDBFoodCount(int foodId, String foodTaste,int foodWeight) {
		// A count of 3 becomes 2 and returns 2; a count of 1 deletes the row, and the restaurant
		// too if it was the last dish, and returns 0; no matching row also returns 0.
		int count = 0;
		DBFood f = getDBFood(foodId,foodTaste,foodWeight);
		if (f != null) {
			int currCount = f.getFoodCount();
			if (currCount > 1) {
				currCount =	currCount - 1;
				f.setFoodCount(currCount);
				updateDBFood(f);
				count =  currCount;
			} else {
				deleteDBFood(foodId, foodTaste, foodWeight);
				count =  0;
			}
			
		}
		return count;
	}

	/**
	 * 
	 * 更新某一商品
	 * @param entity
	 */
	public void updateDBFood(DBFood entity) {
		dbFoodDao.startWritableDatabase(false);
		dbFoodDao.update(entity);
		dbFoodDao.closeDatabase();
	}

}
