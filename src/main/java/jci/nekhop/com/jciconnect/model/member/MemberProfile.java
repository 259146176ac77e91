package jci.nekhop.com.jciconnect.model.member;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.college.CollegeAdd;
import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;
import jci.nekhop.com.jciconnect.model.school.SchoolAdd;

/**
 * One member. Passed in an Intent under "MEMBER", so the lists' element types must be
 * serializable too. The lists are null in the member list and filled by member/view.
 */
public class MemberProfile implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("role")
    private String role;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("workplaces")
    private ArrayList<ExperienceAdd> experienceAdd;

    @SerializedName("colleges")
    private ArrayList<CollegeAdd> collegeAdd;

    @SerializedName("schools")
    private ArrayList<SchoolAdd> schoolAdd;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public ArrayList<ExperienceAdd> getExperienceAdd() {
        return experienceAdd;
    }

    public void setExperienceAdd(ArrayList<ExperienceAdd> experienceAdd) {
        this.experienceAdd = experienceAdd;
    }

    public ArrayList<CollegeAdd> getCollegeAdd() {
        return collegeAdd;
    }

    public void setCollegeAdd(ArrayList<CollegeAdd> collegeAdd) {
        this.collegeAdd = collegeAdd;
    }

    public ArrayList<SchoolAdd> getSchoolAdd() {
        return schoolAdd;
    }

    public void setSchoolAdd(ArrayList<SchoolAdd> schoolAdd) {
        this.schoolAdd = schoolAdd;
    }
}
