/*
 * Declares loading and deleting one business and replacing its logo or cover image from a content
 * Uri.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

import android.net.Uri;

public interface IBusinessDetailPresenter {
    public void getBusinessDetail(int businessId);

    public void onLogoImageUpdate(Uri imageUri, int businessId);

    public void onCoverImageUpdate(Uri imageUri, int businessId);

    public void onDeleteBusiness(int businessId);
}
