/*
 * Declares posting, updating and deleting both event posts and business posts, each carrying a
 * title, a description and an image Uri.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

import android.net.Uri;

public interface IPostEventPresenter {
    public void postEvent(String title, String description, Uri imageUri);

    public void updateEvent(String title,String description,Uri imageUri,int eventId);

    public void deleteEventPost(int eventId);

    public void postBusiness(String title,String description,Uri imageUri,int businessId);

    /**
     * Takes the business post's id, as deleteEventPost takes the event's id.
     */
    public void deleteBusinessPost(int postId);

    /**
     * Needs both ids: the business the post belongs to, then the post being replaced.
     */
    public void updateBusiness(String title,String description,Uri imageUri,int businessId,int postId);
}
