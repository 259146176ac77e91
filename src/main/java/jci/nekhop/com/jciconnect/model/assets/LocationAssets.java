package jci.nekhop.com.jciconnect.model.assets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city and its state from location.json, returned by the location picker. The id is a numeric
 * string.
 */
public class LocationAssets implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("city_name")
    private String cityName;

    @SerializedName("state")
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
