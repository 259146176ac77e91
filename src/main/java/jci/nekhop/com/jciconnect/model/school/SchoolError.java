/*
 * Gson can fill this from the error key, but because it declares no fields, none of the content is
 * kept.
 */
package jci.nekhop.com.jciconnect.model.school;

public class SchoolError {
}
