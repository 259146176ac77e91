package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IEventPresenter {
    public void getEvents();

    public void loadMoreEvent(int OnExpLastItem);

    /**
     * The refresh variant takes the access token explicitly; getEvents takes none.
     */
    public void getEventsOnRefresh(String accessToken);
}
