/*
 * Holds the member-list reply as Gson parses it. The @SerializedName keys bind the JSON
 * "statusCode" and "data" fields, so renaming a Java field leaves parsing intact, while changing a
 * key string breaks it.
 */
package jci.nekhop.com.jciconnect.model.member;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Envelope of the member list; "data" is the list of members.
 */
public class MemberApiResponse {
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("data")
    private ArrayList<MemberProfile> data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public ArrayList<MemberProfile> getData() {
        return data;
    }

    public void setData(ArrayList<MemberProfile> data) {
        this.data = data;
    }
}
