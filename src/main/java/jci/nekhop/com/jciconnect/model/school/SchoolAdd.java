package jci.nekhop.com.jciconnect.model.school;

import jci.nekhop.com.jciconnect.model.college.CollegeAdd;

/**
 * A school of a member: read exactly as a CollegeAdd, with no degree.
 */
public class SchoolAdd extends CollegeAdd {
}
