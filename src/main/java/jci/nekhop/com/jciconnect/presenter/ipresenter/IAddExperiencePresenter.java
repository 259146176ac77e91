package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IAddExperiencePresenter {
    public void addBusiness(String businessName, String jobTitle, String startDate, String endDate, String description);

    /**
     * The experience id comes last, after the same fields addBusiness takes.
     */
    public void updateBusiness(String businessName,String jobTitle,String startDate,String endDate,String description,int experienceid);

    public void deleteExperience(int experienceId);
}
