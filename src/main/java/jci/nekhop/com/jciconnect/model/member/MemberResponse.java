package jci.nekhop.com.jciconnect.model.member;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of member/view; "data" is one member with its workplaces, colleges and schools.
 */
public class MemberResponse {
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("data")
    private MemberProfile memberProfile;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public MemberProfile getMemberProfile() {
        return memberProfile;
    }
}
