package jci.nekhop.com.jciconnect.model.assets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A company type from company.json, returned by the picker under "Company". The id is a numeric string.
 */
public class CompanyAsset implements Serializable {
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
