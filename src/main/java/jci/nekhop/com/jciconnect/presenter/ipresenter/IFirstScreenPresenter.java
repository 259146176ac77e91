/*
 * Declares submitting basic user details, with date of birth and gender as plain strings.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IFirstScreenPresenter {
    public void updateUserDetails(String firstName, String lastName, String email, String dob, String gender);
}
