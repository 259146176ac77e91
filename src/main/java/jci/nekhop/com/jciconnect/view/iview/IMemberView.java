/*
 * Passes the whole MemberProfile list on success; failure, network failure and
 * AuthenticationFailed take no arguments.
 */
package jci.nekhop.com.jciconnect.view.iview;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.member.MemberProfile;

public interface IMemberView {
    void onSuccess(ArrayList<MemberProfile> memberProfileList);

    void onFailure();

    void onNetworkFailure();

    void AuthenticationFailed();
}
