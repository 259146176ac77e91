/*
 * Callback for editing a school entry; it reuses the CollegeAdd model as its data type.
 */
package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.college.CollegeAdd;

public interface SchoolListener {
    void onEditClickSchool(CollegeAdd collegeAdd, int position);
}
