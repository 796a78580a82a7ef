/*
 * Response wrapping a list of BusinessTimeItem entries on top of BaseResult. The list starts
 * empty, and the setter stores the given reference.
 */
package com.pelnovel.app.customer.bean;

import java.util.ArrayList;
import java.util.List;

public class BusinessTimeResult extends BaseResult
{
    private static final long serialVersionUID = 1L;
    List<BusinessTimeItem> List = new ArrayList<BusinessTimeItem>();

    public List<BusinessTimeItem> getList()
    {
        return List;
    }

    public void setList(List<BusinessTimeItem> list)
    {
        List = list;
    }

    @Override
    public String toString()
    {
        return "BusinessTimeResult [List=" + List + ", toString()=" + super.toString() + "]";
    }
}
