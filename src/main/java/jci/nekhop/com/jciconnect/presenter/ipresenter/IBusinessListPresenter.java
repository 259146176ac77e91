/*
 * Declares fetching the business list and an argument-free navigate call.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IBusinessListPresenter {

    public void getBusinessList();

    public void navigate();
}
