/*
 * Serializable address node from an address hierarchy, holding its id, parent id, numeric type,
 * display name and a separate type object. BaseActivity matches type 3 entries by id against the
 * default school and joins the names of types 3 to 6 into one address string. The only constructor
 * sets id, parent id, type and name; setAddressTypeData sets the type object.
 */
package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 
 * addressItemResult
 * @Description (地址)
 *
 */
public class AddressItemResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private int Id = -1;// int 地址ID
    private int ParentId;// int 地址父级ID
    private int AddressTypeValue;// int 地址类别
    private String Name;// string 地址名称
    private AddressTypeData AddressTypeData;// 地址类别

    /**
     * Takes no type object, so AddressTypeData stays unset until setAddressTypeData is called.
     */
    public AddressItemResult( int id, int parentId, int addressTypeValue,
            String name){
        Id=id;
        ParentId=parentId;
        AddressTypeValue=addressTypeValue;
        Name=name;
    }
    
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public int getAddressTypeValue() {
        return AddressTypeValue;
    }

    public void setAddressTypeValue(int addressTypeValue) {
        AddressTypeValue = addressTypeValue;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public AddressTypeData getAddressTypeData() {
        return AddressTypeData;
    }

    public void setAddressTypeData(AddressTypeData addressTypeData) {
        AddressTypeData = addressTypeData;
    }

    @Override
    public String toString() {
        return "AddressItemResult [Id=" + Id + ", ParentId=" + ParentId
                + ", AddressTypeValue=" + AddressTypeValue + ", Name=" + Name
                + ", AddressTypeData=" + AddressTypeData + "]";
    }
    
    
}
