/*
 * Declares argument-free loads of the colleges, schools, contacts and experience shown on a
 * profile.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IProfilePresenter {
    public void getCollegeList();

    public void getContacts();

    public void getSchoolList();

    public void getExperience();
}
