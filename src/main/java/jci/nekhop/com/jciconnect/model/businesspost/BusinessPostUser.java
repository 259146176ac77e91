package jci.nekhop.com.jciconnect.model.businesspost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The member who wrote a business post; lastName is null when the member has none.
 */
public class BusinessPostUser implements Serializable {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("designation")
    private String designation;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDesignation() {
        return designation;
    }
}
