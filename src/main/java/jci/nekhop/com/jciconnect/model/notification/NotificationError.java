/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package jci.nekhop.com.jciconnect.model.notification;

public class NotificationError {
}
