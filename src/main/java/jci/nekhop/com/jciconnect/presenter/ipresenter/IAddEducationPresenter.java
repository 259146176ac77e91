package jci.nekhop.com.jciconnect.presenter.ipresenter;

/**
 * Schools carry no field of study; colleges do.
 */
public interface IAddEducationPresenter {
    public void addSchool(String schoolname, String schoolDegree, String schoolStartDate, String schoolEndDate, String description);

    public void addCollege(String collegeName, String collegeDegree, String fieldOfStudy, String startDate, String endDate, String description);

    /**
     * Update methods take the record id last. Dates are passed as strings.
     */
    public void updateSchool(String schoolName,String schoolDegree,String startDate,String endDate,String description,int schoolId);

    public void updateCollege(String collegeName,String collegeDegree,String fieldOfStudy,String startDate,String endDate,String description,int collegeId);

    public void deleteSchool(int schoolId);

    public void deleteCollege(int collegeId);
}
