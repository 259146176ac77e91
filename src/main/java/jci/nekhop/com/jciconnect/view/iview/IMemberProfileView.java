/*
 * Passes one MemberProfile on success; the three failure callbacks carry no detail.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.member.MemberProfile;

public interface IMemberProfileView {
    void onSuccess(MemberProfile memberProfile);
    void onAuthFailed();
    void onFailure();
    void onNetworkFailure();
}
