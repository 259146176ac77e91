/*
 * Tests a business's addresses and contacts against the local API server, starting from the detail
 * screen of the business Kumar Builders. Each edit goes through editor(), which clicks a view on
 * the detail screen and starts the activity it requested. Then saved() waits for the editor's
 * toast and returns RESULT_OK to the detail screen, which reloads its lists. Assertions check both
 * the rows shown and the business JSON the server holds.
 */
package jci.nekhop.com.jciconnect;

import static jci.nekhop.com.jciconnect.BusinessTest.count;
import static jci.nekhop.com.jciconnect.BusinessTest.openBusinesses;
import static jci.nekhop.com.jciconnect.BusinessTest.openDetail;
import static jci.nekhop.com.jciconnect.BusinessTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jci.nekhop.com.jciconnect.model.business.AddBusinessAddress;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.activity.AddBusinessAddressActivity;
import jci.nekhop.com.jciconnect.view.activity.AddBusinessContactActivity;
import jci.nekhop.com.jciconnect.view.activity.BusinessActivity;
import jci.nekhop.com.jciconnect.view.activity.BusinessDetailActivity;

/** J20 a business's addresses and J21 its contacts: add, edit, delete from the business detail. */
public class BusinessPartsTest extends ServerTestBase {
    /**
     * The detail screen every helper here acts on, assigned at the start of each test.
     */
    private BusinessDetailActivity detail;
    /**
     * The most recent start-for-result from the detail screen. saved() returns its result through
     * this, so each saved() must follow the editor() call for the same editor.
     */
    private ShadowActivity.IntentForResult request;

    /** Clicks a view of the detail screen and starts the editor it opens. */
    private <T extends Activity> T editor(Class<T> type, View clicked) {
        clicked.performClick();
        // Takes the next queued start-for-result, so the click must have started an editor.
        request = shadowOf(detail).getNextStartedActivityForResult();
        return open(type, request.intent);
    }

    /** Waits for the editor's toast and result, and hands it back to the detail screen. */
    private void saved(Activity editor, String toast) {
        // Null skips the toast wait; the contact cases pass null and only wait for the list to
        // change.
        if (toast != null) waitForToast(toast);
        returnResult(detail, request, editor, Activity.RESULT_OK);
    }

    private JsonArray stored(String list) {
        // Read from the server again on each call, so it reflects saves and deletes made so far.
        return business("Kumar Builders").getAsJsonArray(list);
    }

    /**
     * Fills the five fields the address editor needs, with the country fixed to India; the second
     * address line is left to the caller.
     */
    private static void address(Activity editor, String address, String city, String state, String pincode) {
        type(editor, R.id.et_address_add_business_address, address);
        type(editor, R.id.et_city_add_business_address, city);
        type(editor, R.id.et_state_add_business_address, state);
        type(editor, R.id.et_pincode_add_business_address, pincode);
        type(editor, R.id.et_country_add_business_address, "India");
    }

    @Test
    public void addEditAndDeleteAddresses() {
        detail = openDetail(openBusinesses(), new ShadowActivity.IntentForResult[1]);
        AddBusinessAddressActivity add = editor(AddBusinessAddressActivity.class, detail.findViewById(R.id.tv_add_address_business_detail));
        // With only the first line typed, saving gives the empty-fields toast and the editor stays
        // open, so the same activity is completed below.
        type(add, R.id.et_address_add_business_address, "12 MG Road");
        click(add, R.id.btn_save_add_business_address);
        waitForToast("Fields cannot be empty");
        address(add, "12 MG Road", "Kochi", "Kerala", "682016");
        type(add, R.id.et_address_two_add_business_address, "Ravipuram");
        // Ticks main branch, which is checked in the stored JSON at the end.
        click(add, R.id.cb_main_branch_add_business_address);
        click(add, R.id.btn_save_add_business_address);
        saved(add, "Added Successfully");
        // The count changes only after the detail screen has taken the result and reloaded, hence
        // the wait.
        waitFor(() -> count(detail, R.id.rv_address_business_detail) == 1);
        AddBusinessAddressActivity second = editor(AddBusinessAddressActivity.class, detail.findViewById(R.id.tv_add_address_business_detail));
        address(second, "4 Beach Road", "Kozhikode", "Kerala", "673032");
        click(second, R.id.btn_save_add_business_address);
        saved(second, "Added Successfully");
        waitFor(() -> count(detail, R.id.rv_address_business_detail) == 2);
        // Row 0 is the first address added, with its second line and pincode shown.
        View first = row(detail, R.id.rv_address_business_detail, 0);
        assertEquals("12 MG Road", text(first, R.id.tv_addressOne_address));
        assertEquals("Ravipuram", text(first, R.id.tv_addressTwo_address));
        assertEquals("682016", text(first, R.id.tv_pinCode_address));
        assertEquals("Kozhikode", text(row(detail, R.id.rv_address_business_detail, 1), R.id.tv_city_address));

        // Clicking an existing row opens the editor filled from that address, as the city check
        // shows.
        AddBusinessAddressActivity edit = editor(AddBusinessAddressActivity.class, first);
        assertEquals("Kochi", text(edit.getWindow().getDecorView(), R.id.et_city_add_business_address));
        type(edit, R.id.et_address_add_business_address, "14 MG Road");
        click(edit, R.id.btn_save_add_business_address);
        saved(edit, "Updated Successfully");
        waitFor(() -> text(row(detail, R.id.rv_address_business_detail, 0), R.id.tv_addressOne_address).equals("14 MG Road"));

        // Row 1 is the Kozhikode address; it is removed with the editor's delete button.
        AddBusinessAddressActivity delete = editor(AddBusinessAddressActivity.class, row(detail, R.id.rv_address_business_detail, 1));
        click(delete, R.id.btn_delete_add_business_address);
        saved(delete, "Deleted Successfully");
        waitFor(() -> count(detail, R.id.rv_address_business_detail) == 1);
        assertEquals(1, stored("addresses").size());
        JsonObject kept = stored("addresses").get(0).getAsJsonObject();
        assertEquals("14 MG Road", kept.get("address").getAsString());
        assertEquals("Ravipuram", kept.get("address_two").getAsString());
        assertEquals("Kochi", kept.get("city").getAsString());
        assertEquals("Kerala", kept.get("state").getAsString());
        // The pincode typed as text is stored as the number 682016.
        assertEquals(682016, kept.get("postal_code").getAsInt());
        assertTrue(kept.get("main_branch").getAsBoolean());
    }

    @Test
    public void aRowReusedFromAnAddressWithoutASecondLineShowsTheNextOnesSecondLine() throws Exception {
        BusinessActivity list = openBusinesses();
        String token = SharedPref.getInstance().getStringValue(RuntimeEnvironment.getApplication(), "token");
        int id = business("Kumar Builders").get("id").getAsInt();
        // Another client may send an address without its second line.
        for (String second : new String[]{null, "Ravipuram"}) {
            AddBusinessAddress address = new AddBusinessAddress();
            address.setAddress("12 MG Road");
            address.setAddressTwo(second);
            address.setCity("Kochi");
            // Posted straight through Retrofit on the test thread, before the detail screen loads,
            // so both addresses are already present when it opens.
            NetworkApi.getRetrofit().create(NetworkApiInterface.class).onAddAddress(token, id, address).execute();
        }
        detail = openDetail(list, new ShadowActivity.IntentForResult[1]);
        RecyclerView addresses = detail.findViewById(R.id.rv_address_business_detail);
        waitFor(() -> addresses.getAdapter().getItemCount() == 2);
        // One holder is bound to row 0 and then to row 1, as the list would when it reuses a row
        // view.
        RecyclerView.ViewHolder holder = addresses.getAdapter().createViewHolder(addresses, 0);
        addresses.getAdapter().onBindViewHolder(holder, 0);
        // Row 0 has a null second line, so its view is hidden.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_addressTwo_address).getVisibility());
        addresses.getAdapter().onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_addressTwo_address).getVisibility());
        assertEquals("Ravipuram", text(holder.itemView, R.id.tv_addressTwo_address));
    }

    @Test
    public void addEditAndDeleteContacts() {
        detail = openDetail(openBusinesses(), new ShadowActivity.IntentForResult[1]);
        AddBusinessContactActivity add = editor(AddBusinessContactActivity.class, detail.findViewById(R.id.tv_add_contact_business_detail));
        // Saving with no number gives the empty-fields toast.
        click(add, R.id.btn_save_add_business_contact);
        waitForToast("Fields cannot be empty");
        // No type is picked, and this contact is shown as Mobile below.
        type(add, R.id.et_number_add_business_contact, "9847000111");
        click(add, R.id.btn_save_add_business_contact);
        saved(add, null);
        waitFor(() -> count(detail, R.id.rv_contact_business_detail) == 1);
        AddBusinessContactActivity second = editor(AddBusinessContactActivity.class, detail.findViewById(R.id.tv_add_contact_business_detail));
        // Picks Telephone for the second contact.
        click(second, R.id.rb_telephone_add_business_contact);
        type(second, R.id.et_number_add_business_contact, "04842300400");
        click(second, R.id.btn_save_add_business_contact);
        saved(second, null);
        waitFor(() -> count(detail, R.id.rv_contact_business_detail) == 2);
        assertEquals("Mobile", text(row(detail, R.id.rv_contact_business_detail, 0), R.id.tv_type_business_contact));
        assertEquals("Telephone", text(row(detail, R.id.rv_contact_business_detail, 1), R.id.tv_type_business_contact));

        AddBusinessContactActivity edit = editor(AddBusinessContactActivity.class, row(detail, R.id.rv_contact_business_detail, 1));
        assertEquals("04842300400", text(edit.getWindow().getDecorView(), R.id.et_number_add_business_contact));
        type(edit, R.id.et_number_add_business_contact, "04842300401");
        click(edit, R.id.btn_save_add_business_contact);
        saved(edit, null);
        waitFor(() -> text(row(detail, R.id.rv_contact_business_detail, 1), R.id.tv_number_business_contact).equals("04842300401"));

        // Removes the Mobile contact, leaving only the edited Telephone one on the server.
        AddBusinessContactActivity delete = editor(AddBusinessContactActivity.class, row(detail, R.id.rv_contact_business_detail, 0));
        click(delete, R.id.btn_delete_add_business_contact);
        saved(delete, null);
        waitFor(() -> count(detail, R.id.rv_contact_business_detail) == 1);
        assertEquals(1, stored("contacts").size());
        JsonObject kept = stored("contacts").get(0).getAsJsonObject();
        assertEquals("Telephone", kept.get("type").getAsString());
        assertEquals("04842300401", kept.get("number").getAsString());
    }

    @Test
    public void anHttpErrorStatusOnSavingAnAddressOrAContactIsAFailure() throws Exception {
        // Both editors are opened while the real server still answers, and only then is every
        // request answered with 500.
        detail = openDetail(openBusinesses(), new ShadowActivity.IntentForResult[1]);
        AddBusinessAddressActivity add = editor(AddBusinessAddressActivity.class, detail.findViewById(R.id.tv_add_address_business_detail));
        address(add, "12 MG Road", "Kochi", "Kerala", "682016");
        AddBusinessContactActivity contact = editor(AddBusinessContactActivity.class, detail.findViewById(R.id.tv_add_contact_business_detail));
        type(contact, R.id.et_number_add_business_contact, "9847000111");
        answerEveryRequestWith(500);
        // clickForToast clears earlier toasts first, so an older toast cannot satisfy the wait.
        clickForToast(add, R.id.btn_save_add_business_address, "Something went wrong");
        clickForToast(contact, R.id.btn_save_add_business_contact, "Something went wrong");
        // A failed save keeps each editor open.
        assertFalse(add.isFinishing() || contact.isFinishing());
    }
}
