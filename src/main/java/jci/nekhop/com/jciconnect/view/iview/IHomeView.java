/*
 * Declares no methods, so implementing it adds no obligations.
 */
package jci.nekhop.com.jciconnect.view.iview;

public interface IHomeView {
}
