/*
 * Callback that reports an experience entry chosen for editing together with its position.
 */
package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;

public interface ExperienceListener {
    void onEditClick(ExperienceAdd experienceAdd, int position);
}
