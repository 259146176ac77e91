/*
 * Declares one call that fetches a member's details by user id.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IMemberProfilePresenter {
    public void getMemberDetails(int userId);
}
