/*
 * Declares a presenter type with no methods of its own.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IHomePresenter {
}
