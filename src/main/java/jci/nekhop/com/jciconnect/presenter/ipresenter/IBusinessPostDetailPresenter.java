/*
 * Declares one call that fetches a single business post's details by id.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IBusinessPostDetailPresenter {
    public void getBusinessPostDetails(int id);
}
