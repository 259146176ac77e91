package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface ISecondScreenPresenter {
    /**
     * The company size, industry type, year and type are ints here.
     */
    public void addBusiness(String business, String description, int companySize, int industryType, int year, int type);

    public void updateBusiness(int businessId,String business,String description,int companySize,int industryType,int year,int type);
}
