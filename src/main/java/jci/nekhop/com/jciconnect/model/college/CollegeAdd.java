package jci.nekhop.com.jciconnect.model.college;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A college (or, through SchoolAdd and the school routes, a school) of a user: sent as the body of
 * create and update, and returned by the lists. locationStr is filled on the device from the
 * bundled locations, for display only.
 */
public class CollegeAdd implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("degree")
    private String degree;

    @SerializedName("description")
    private String description;

    @SerializedName("location_id")
    private int locationId;

    @SerializedName("year_from")
    private int yearFrom;

    @SerializedName("year_to")
    private int yearTo;

    private String locationStr;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getYearFrom() {
        return yearFrom;
    }

    public void setYearFrom(int yearFrom) {
        this.yearFrom = yearFrom;
    }

    public int getYearTo() {
        return yearTo;
    }

    public void setYearTo(int yearTo) {
        this.yearTo = yearTo;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }
}
