package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IAddContactPresenter {
    public void addContact(int businessId, String name, String phone);

    /**
     * Update and delete need both the business id and the contact id.
     */
    public void update(int businessId, int contactId, String name, String phone);

    public void onDeleteContact(int businessId, int contactId);
}
