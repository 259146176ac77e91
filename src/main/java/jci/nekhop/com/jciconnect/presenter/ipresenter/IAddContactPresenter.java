package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IAddContactPresenter {
    public void addContact(int businessId, String type, String number);

    /**
     * Update and delete take the contact id, then the business id.
     */
    public void update(int contactId, int businessId, String type, String number);

    public void onDeleteContact(int contactId, int businessId);
}
