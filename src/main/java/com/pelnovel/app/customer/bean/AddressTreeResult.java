/*
 * Response holding an address list that starts empty. setAddressList stores the given reference
 * without copying it, and toString appends the BaseResult toString.
 */
package com.pelnovel.app.customer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * addressTreeResult
 * @Description (读取地址树形地图)
 *
 */
public class AddressTreeResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    private List<AddressItemResult> AddressList = new ArrayList<AddressItemResult>();// 地址列表

    public List<AddressItemResult> getAddressList() {
        return AddressList;
    }

    public void setAddressList(List<AddressItemResult> addressList) {
        AddressList = addressList;
    }

    @Override
    public String toString() {
        return "AddressTreeResult [AddressList=" + AddressList
                + ", toString()=" + super.toString() + "]";
    }
    
    
}
