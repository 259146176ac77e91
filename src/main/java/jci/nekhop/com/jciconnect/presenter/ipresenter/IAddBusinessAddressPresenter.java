/*
 * Declares the calls a screen makes to add, update or delete a business address, with the
 * main-branch flag passed as a boolean.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IAddBusinessAddressPresenter {
    public void addAddress(int businessId, String address, String addressTwo, String state, String pincode, String country, String city, boolean mainBranch);

    /**
     * Takes the address's own id in place of the business id that addAddress takes.
     */
    public void updateAddress(int addressId, String address, String addressTwo, String state, String pincode, String country, String city, boolean mainBranch);

    public void onDeleteAddress(int addressId);
}
