/*
 * Gson envelope of the business list, whose data is a JSON array of BusinessData.
 */
package jci.nekhop.com.jciconnect.model.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;

/**
 * Envelope of the business list; "data" is an array.
 */
public class BusinessApiResponse {

    /**
     * Null if data is absent; an empty array gives an empty list.
     */
    @SerializedName("data")
    private ArrayList<BusinessData> data;

    @SerializedName("statusCode")
    private int statusCode;

    public ArrayList<BusinessData> getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
