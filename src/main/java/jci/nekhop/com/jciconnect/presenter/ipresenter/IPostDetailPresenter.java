/*
 * Declares one call that fetches a single post's details by id.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IPostDetailPresenter {
    public void getPostDetails(int id);
}
