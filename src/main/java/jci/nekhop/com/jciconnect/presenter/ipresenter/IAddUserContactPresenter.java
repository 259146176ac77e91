package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IAddUserContactPresenter {
    public void addContact(String name, String phone);

    public void updateContact(String name, String phone, int contactId);

    /**
     * Takes a contact id, as updateContact does.
     */
    public void deleteCollege(int contactId);
}
