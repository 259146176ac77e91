/*
 * Has no fields; Gson maps any error object to a bare instance.
 */
package jci.nekhop.com.jciconnect.model.experience;

public class ExperienceError {
}
