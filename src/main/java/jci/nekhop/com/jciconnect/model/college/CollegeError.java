/*
 * Empty Gson target for the "error" key; any fields inside that object are skipped.
 */
package jci.nekhop.com.jciconnect.model.college;

public class CollegeError {
}
