/*
 * Serializable image record that ties an id and an image URL to a food id. Only the URL getter
 * changes the stored value.
 */
package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 
 * foodImageItemResult
 * @Description (封装食物图片)
 * 
 */
public class FoodImageItemResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private int Id; // int 标识
    private String ImageUrl; // string 图片URL
    private int FoodId; // int 食物ID

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
    
    /**
     * 返回图片地址
     * @return
     */
    public String getImageUrl() {
        // Returns "" for a null or empty URL; otherwise it removes every "~", so "~/a.png" becomes
        // "/a.png".
        return ImageUrl!=null&&!ImageUrl.equals("")?ImageUrl.replace("~", ""):"";
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getFoodId() {
        return FoodId;
    }

    public void setFoodId(int foodId) {
        FoodId = foodId;
    }
}
