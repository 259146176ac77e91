package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IAddExperiencePresenter {
    public void addExperience(String companyName, String designation, String location, String from, String to);

    /**
     * The experience id comes last, after the same fields addExperience takes.
     */
    public void updateExperience(String companyName,String designation,String location,String from,String to,int experienceId);

    public void deleteExperience(int experienceId);
}
