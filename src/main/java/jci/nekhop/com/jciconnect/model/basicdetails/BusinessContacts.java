package jci.nekhop.com.jciconnect.model.basicdetails;

import jci.nekhop.com.jciconnect.model.business.ContactData;

/**
 * A contact of a business: the same id, type and number as a user's ContactData.
 */
public class BusinessContacts extends ContactData {
}
