package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.member.MemberProfile;

/**
 * Called with the member whose row was tapped.
 */
public interface MemberListListener {
    void onMemberClick(MemberProfile memberProfile);
}
