package com.pelnovel.app.customer.bean;

/**
 * 优惠卷类型
 * couponTypeData
 *
 */
public class CouponTypeData {

}
