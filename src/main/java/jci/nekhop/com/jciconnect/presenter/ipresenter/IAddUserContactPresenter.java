/*
 * Declares add, update and delete calls for a contact number; no owner id is passed, only the
 * contact id.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IAddUserContactPresenter {
    public void addContact(String type, String number);

    public void updateContact(String type, String number, int contactId);

    public void deleteContact(int contactId);
}
