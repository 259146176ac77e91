/*
 * Declares uploading a profile image from a Uri separately from updating the profile's text
 * fields.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

import android.net.Uri;

public interface IProfileUpdatePresenter {
    public void uploadImage(Uri imageUri);

    public void updateProfile(String firstName, String lastName, String email, String gender, String dob, String description);
}
