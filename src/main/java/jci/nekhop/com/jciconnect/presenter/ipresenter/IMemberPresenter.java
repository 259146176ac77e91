/*
 * Declares one argument-free call that fetches the member list.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IMemberPresenter {
    public void getMembers();
}
