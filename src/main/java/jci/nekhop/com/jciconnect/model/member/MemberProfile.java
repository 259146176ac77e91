package jci.nekhop.com.jciconnect.model.member;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.college.CollegeAdd;
import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;
import jci.nekhop.com.jciconnect.model.login.UserProfile;
import jci.nekhop.com.jciconnect.model.school.SchoolAdd;

/**
 * One member: a profile with its id, role and history. Passed in an Intent under "MEMBER", so
 * the lists' element types must be serializable too. The lists are null in the member list and filled by member/view.
 */
public class MemberProfile extends UserProfile {
    @SerializedName("id")
    private int id;

    @SerializedName("role")
    private String role;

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

    public String getRole() {
        return role;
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
