/*
 * Callback that reports a college entry chosen for editing together with its position.
 */
package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.college.CollegeAdd;

public interface EducationListener {
    void onEditClick(CollegeAdd collegeAdd, int position);
}
