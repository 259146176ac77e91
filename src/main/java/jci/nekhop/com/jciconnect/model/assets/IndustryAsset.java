package jci.nekhop.com.jciconnect.model.assets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An industry from industry.json, returned by the picker under "Industry". The id is a numeric string.
 */
public class IndustryAsset implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
