package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IBusinessPostPresenter {

    public void getBusinessPosts();

    /**
     * Unlike getBusinessPosts, the refresh takes the access token explicitly.
     */
    public void onRefresh(String accessToken);

    public void loadMoreBusiness(int OnExpLastItem);
}
