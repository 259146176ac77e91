package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IBusinessPostPresenter {

    public void getBusinessPosts();

    /**
     * Unlike getBusinessPosts, the refresh takes the time of the last access.
     */
    public void onRefresh(String refreshTime);

    public void loadMoreBusiness(int page);
}
