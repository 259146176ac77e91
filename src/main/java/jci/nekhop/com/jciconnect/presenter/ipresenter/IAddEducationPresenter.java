package jci.nekhop.com.jciconnect.presenter.ipresenter;

/**
 * Schools carry no degree; colleges do.
 */
public interface IAddEducationPresenter {
    public void addSchool(String schoolName, String locationId, String startYear, String passoutYear, String boardName);

    public void addCollege(String collegeName, String collegeDegree, String locationId, String startYear, String passoutYear, String description);

    /**
     * Update methods take the record id last. Years are passed as strings.
     */
    public void updateSchool(String schoolName,String locationId,String startYear,String passoutYear,String boardName,int schoolId);

    public void updateCollege(String collegeName,String collegeDegree,String locationId,String startYear,String passoutYear,String description,int collegeId);

    public void deleteSchool(int schoolId);

    public void deleteCollege(int collegeId);
}
