package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.member.MemberProfile;

/**
 * Delivers one MemberProfile per call rather than a list.
 */
public interface MemberListListener {
    void getMemberList(MemberProfile memberProfile);
}
