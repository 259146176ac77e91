/*
 * Declares three argument-free callbacks: network failure, success and failure.
 */
package jci.nekhop.com.jciconnect.view.iview;

public interface IFcmView {

    void onFcmNetworkFailure();
    void onFcmSuccess();
    void onFcmFailure();
}
