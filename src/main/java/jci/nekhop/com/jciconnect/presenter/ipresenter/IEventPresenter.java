package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IEventPresenter {
    public void getEvents();

    public void loadMoreEvent(int page);

    /**
     * The refresh variant takes the time of the last access; getEvents takes none.
     */
    public void getEventsOnRefresh(String refreshTime);
}
