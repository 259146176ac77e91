/*
 * Serializable type declaring no fields, so instances carry no data.
 */
package jci.nekhop.com.jciconnect.model.login;

import java.io.Serializable;

public class LoginBusinessDetails  implements Serializable {
}
