package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IAddBusinessAddressPresenter {
    public void addAddress(int businessId, String addressline1, String addressline2, String locality, String city, String pincode, String country,boolean isPrimary);

    /**
     * Parameter order differs from addAddress: city comes before locality here.
     */
    public void updateAddress(int addressId,String addressline1,String addressline2,String city,String locality,String pincode,String country,boolean isPrimary);

    public void onDeleteAddress(int addressId);
}
