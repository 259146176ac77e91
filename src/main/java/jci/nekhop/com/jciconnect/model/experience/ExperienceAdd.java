package jci.nekhop.com.jciconnect.model.experience;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A workplace of a user: sent as the body of create and update, and returned by the lists.
 * locationStr is filled on the device from the bundled locations, for display only.
 */
public class ExperienceAdd implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("position")
    private String position;

    @SerializedName("location_id")
    private int locationID;

    @SerializedName("from")
    private int from;

    @SerializedName("to")
    private int to;

    private String locationStr;

    public int getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getLocationID() {
        return locationID;
    }

    public void setLocationID(int locationID) {
        this.locationID = locationID;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }
}
