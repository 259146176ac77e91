package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface ISecondScreenPresenter {
    /**
     * Phones and addresses are ints here, not strings as in the contact presenters.
     */
    public void addBusiness(String businessName, String businessCategory, int businessPrimaryPhone, int businessSecondaryPhone, int businessPrimaryAddress, int businessSecondaryAddress);

    public void updateBusiness(int businessId,String name,String category,int primaryPhone,int secondaryPhone,int primaryAddress,int secondaryAddress);
}
