/*
 * Callbacks for the three actions on a business post row, each receiving the post and its list
 * position.
 */
package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostData;

public interface BusinessPostListener {
    void onViewClick(BusinessPostData businessPostData, int position);

    void onEditClick(BusinessPostData businessPostData, int position);

    void onShareClick(BusinessPostData businessPostData, int position);
}
