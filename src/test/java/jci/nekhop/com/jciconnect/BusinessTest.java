/*
 * Drives the "My businesses" screens against a test server: the list and its refresh, the add and
 * edit form with its industry and type pickers, the detail screen with logo and cover uploads, and
 * delete. Screens opened for result are driven in turn, and returnResult waits for each to finish
 * before passing its code and intent back, because Robolectric does not deliver results between
 * activities. The result codes the tests expect are 1 after an add, 3 after an edit and 2 after a
 * delete. Other tests call SecondScreenPresenter directly to reach server refusals that the form
 * would stop first, and also cover HTTP errors, the form being recreated and an empty answer.
 */
package jci.nekhop.com.jciconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import jci.nekhop.com.jciconnect.presenter.SecondScreenPresenter;
import jci.nekhop.com.jciconnect.view.activity.BusinessActivity;
import jci.nekhop.com.jciconnect.view.activity.BusinessAddActivity;
import jci.nekhop.com.jciconnect.view.activity.BusinessDetailActivity;
import jci.nekhop.com.jciconnect.view.activity.CompanyActivity;
import jci.nekhop.com.jciconnect.view.activity.HomeActivity;
import jci.nekhop.com.jciconnect.view.activity.IndustryListActivity;

/** J18 my businesses: list, refresh, add; J19 one business: view, edit, upload logo and cover, delete. */
public class BusinessTest extends ServerTestBase {
    /**
     * Ravi's mobile number, used as the login username.
     */
    static final String RAVI = "9876543211";

    /** Logs Ravi in and opens "My businesses" from the home menu, once its list has loaded. */
    static BusinessActivity openBusinesses() {
        HomeActivity home = open(HomeActivity.class, logIn(RAVI, "secret456"));
        shadowOf(home).clickMenuItem(R.id.menu_business_home);
        BusinessActivity list = open(BusinessActivity.class, shadowOf(home).getNextStartedActivity());
        // The adapter is only set once the list has loaded.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv_businessList)).getAdapter() != null);
        return list;
    }

    static int count(Activity activity, int list) {
        // Throws NullPointerException if the list has no adapter yet, so callers wait for one
        // first.
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** Waits for a screen opened for result to finish with this code and hands its result back. */
    static void returnResult(Activity from, ShadowActivity.IntentForResult request, Activity screen, int code) {
        // The screen must finish before its result code and intent are final.
        waitFor(screen::isFinishing);
        assertEquals(code, shadowOf(screen).getResultCode());
        shadowOf(from).receiveResult(request.intent, code, shadowOf(screen).getResultIntent());
    }

    /** Clicks a field of the add form, searches the picker it opens and picks the only match. */
    private static void pick(BusinessAddActivity add, int field, Class<? extends Activity> picker, int search, int list, String query) {
        click(add, field);
        // The field starts the picker for result; that request is reopened here as a real
        // activity.
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        Activity screen = open(picker, request.intent);
        type(screen, search, query);
        // The query must narrow the picker to exactly one row, or this waits until it times out.
        waitFor(() -> count(screen, list) == 1);
        row(screen, list, 0).performClick();
        returnResult(add, request, screen, Activity.RESULT_OK);
    }

    @Test
    public void listRefreshAndAddABusinessWithPickedIndustryAndType() {
        BusinessActivity list = openBusinesses();
        assertEquals(1, count(list, R.id.rv_businessList));
        assertEquals("Kumar Builders", text(row(list, R.id.rv_businessList, 0), R.id.tv_businessName));
        assertEquals("Private Limited", text(row(list, R.id.rv_businessList, 0), R.id.tv_businessType));

        // The add button opens the form for result, so the list can update when the form closes.
        click(list, R.id.fab_businessList);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        BusinessAddActivity add = open(BusinessAddActivity.class, request.intent);
        type(add, R.id.et_business_name_add_business, "Kumar Interiors");
        click(add, R.id.btn_add_add_business);
        // With only the name filled in, the form refuses to add.
        waitForToast("Fields cannot be empty");
        type(add, R.id.et_description_add_business, "Kitchens and wardrobes");
        type(add, R.id.et_compant_size_add_business, "8");
        type(add, R.id.et_year_founded_add_business, "2019");
        // Searching "retail" picks the industry that is stored as 4; "liability" below picks the
        // type stored as 3.
        pick(add, R.id.et_industry_type_add_business, IndustryListActivity.class, R.id.et_search_asset_list, R.id.rv_asset_list, "retail");
        pick(add, R.id.et_type_add_business, CompanyActivity.class, R.id.et_search_asset_list, R.id.rv_asset_list, "liability");
        assertEquals("Limited Liability Partnership", text(add.getWindow().getDecorView(), R.id.et_type_add_business));
        click(add, R.id.btn_add_add_business);
        waitForToast("Added Successfully");
        // A successful add closes the form with code 1.
        returnResult(list, request, add, 1);
        assertEquals(2, count(list, R.id.rv_businessList));
        assertEquals("Kumar Interiors", text(row(list, R.id.rv_businessList, 1), R.id.tv_businessName));
        assertEquals("Limited Liability Partnership", text(row(list, R.id.rv_businessList, 1), R.id.tv_businessType));

        JsonObject added = business("Kumar Interiors");
        // The new business is owned by the logged-in member.
        assertEquals(server.findUser(RAVI).get("id").getAsInt(), added.get("owner_id").getAsInt());
        assertEquals(4, added.get("industry_type").getAsInt());
        assertEquals(3, added.get("type").getAsInt());
        assertEquals(8, added.get("company_size").getAsInt());
        assertEquals(2019, added.get("year_found").getAsInt());
        // Two seeded businesses, Ravi's and Menon Prints, plus this one make 3.
        assertEquals(3, server.list("businesses").size());

        // A refresh installs a new adapter, so completion is detected by comparing the adapter's
        // identity with the old one.
        RecyclerView.Adapter before = ((RecyclerView) list.findViewById(R.id.rv_businessList)).getAdapter();
        list.onRefresh();
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv_businessList)).getAdapter() != before);
        assertEquals(2, count(list, R.id.rv_businessList));
        assertEquals("Kumar Interiors", text(row(list, R.id.rv_businessList, 1), R.id.tv_businessName));
    }

    /** Opens the first business of Ravi's list and waits for it to load. */
    static BusinessDetailActivity openDetail(BusinessActivity list, ShadowActivity.IntentForResult[] request) {
        row(list, R.id.rv_businessList, 0).performClick();
        // The one-element array hands the request back alongside the screen; the delete step later
        // returns its result through it.
        request[0] = shadowOf(list).getNextStartedActivityForResult();
        BusinessDetailActivity detail = open(BusinessDetailActivity.class, request[0].intent);
        // The contacts list getting an adapter marks the detail as loaded.
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rv_contact_business_detail)).getAdapter() != null);
        return detail;
    }

    private static void pickImage(BusinessDetailActivity detail, int view, String name) throws Exception {
        click(detail, view);
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Images are picked through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(Files.createTempDirectory("business").toFile(), name);
        // Writes a small file that starts with the PNG signature bytes and returns it as a file
        // Uri.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void viewEditUploadLogoAndCoverThenDeleteABusiness() throws Exception {
        BusinessActivity list = openBusinesses();
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        BusinessDetailActivity detail = openDetail(list, opened);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Kumar Builders", text(screen, R.id.tv_name_business_detail));
        assertEquals("Private Limited", text(screen, R.id.tv_type_business_detail));
        assertEquals("Construction", text(screen, R.id.tv_industry_business_detail));
        assertEquals("40", text(screen, R.id.tv_company_size_business_detail));
        assertEquals("2005", text(screen, R.id.tv_year_founded_business_detail));

        // The edit menu item opens the same add form, pre-filled with the current values.
        shadowOf(detail).clickMenuItem(R.id.menu_edit_business_detail);
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        BusinessAddActivity edit = open(BusinessAddActivity.class, request.intent);
        assertEquals("Construction", text(edit.getWindow().getDecorView(), R.id.et_industry_type_add_business));
        // A name of one space counts as empty.
        type(edit, R.id.et_business_name_add_business, " ");
        click(edit, R.id.btn_add_add_business);
        waitForToast("Fields cannot be empty");
        type(edit, R.id.et_business_name_add_business, "Kumar Builders and Sons");
        type(edit, R.id.et_compant_size_add_business, "55");
        click(edit, R.id.btn_add_add_business);
        waitForToast("Updated Successfully");
        // A successful edit closes the form with code 3, and the detail screen reloads.
        returnResult(detail, request, edit, 3);
        waitFor(() -> text(screen, R.id.tv_name_business_detail).equals("Kumar Builders and Sons"));
        assertEquals("55", text(screen, R.id.tv_company_size_business_detail));
        JsonObject stored = business("Kumar Builders and Sons");
        assertEquals(55, stored.get("company_size").getAsInt());
        // The industry and type were not changed, so they keep their seeded values: Construction
        // as 3 and Private Limited as 4.
        assertEquals(3, stored.get("industry_type").getAsInt());
        assertEquals(4, stored.get("type").getAsInt());

        ImageView logo = detail.findViewById(R.id.img_logo_business_detail);
        // The starting drawable is kept so the wait below can tell when the uploaded logo has
        // replaced it.
        Drawable placeholder = logo.getDrawable();
        pickImage(detail, R.id.img_logo_business_detail, "logo.png");
        waitForToast("Uploaded Successfully");
        waitFor(() -> logo.getDrawable() != null && logo.getDrawable() != placeholder);
        assertTrue(business("Kumar Builders and Sons").get("logo").getAsString().startsWith("http"));
        pickImage(detail, R.id.img_cover_business_detail, "cover.jpg");
        // No toast is awaited for the cover, so the test polls the server until the cover field is
        // no longer null.
        waitFor(() -> !business("Kumar Builders and Sons").get("cover").isJsonNull());
        assertTrue(business("Kumar Builders and Sons").get("cover").getAsString().startsWith("http"));

        shadowOf(detail).clickMenuItem(R.id.menu_delete_business_detail);
        waitForToast("Deleted Successfully");
        // Deleting closes the detail with code 2, and the list empties and shows its placeholder.
        returnResult(list, opened[0], detail, 2);
        assertEquals(0, count(list, R.id.rv_businessList));
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_placeHolder).getVisibility());
        // Only Menon Prints is left.
        assertEquals(1, server.list("businesses").size());
        assertFalse(server.list("businesses").toString().contains("Kumar Builders"));
    }

    @Test
    public void aBusinessWithoutANameIsRefusedByTheServer() {
        logIn(RAVI, "secret456");
        BusinessAddActivity add = open(BusinessAddActivity.class, new Intent().putExtra("NAVIGATE", "Business"));
        // The presenter is driven directly so a blank name reaches the server, bypassing the
        // form's own empty check.
        SecondScreenPresenter presenter = new SecondScreenPresenter(add, RuntimeEnvironment.getApplication());
        // Adding shows the first message of the BusinessError; updating has no 422 branch.
        presenter.addBusiness("", "No name", 3, 1, 2020, 1);
        // The server's refusal message is shown as a toast and the form stays open.
        waitForToast("Business name cannot be blank.");
        assertFalse(add.isFinishing());
        int id = business("Kumar Builders").get("id").getAsInt();
        presenter.updateBusiness(id, "", "No name", 3, 1, 2020, 1);
        // An update refused for the same reason shows only the generic message.
        waitForToast("Something went wrong");
        // Neither call stored anything: still two businesses, and the seeded description is
        // unchanged.
        assertEquals(2, server.list("businesses").size());
        assertEquals("Homes and offices", business("Kumar Builders").get("description").getAsString());
    }

    @Test
    public void httpErrorStatusesOnTheDetailTheListAndTheFormAreHandled() throws Exception {
        BusinessActivity list = openBusinesses();
        row(list, R.id.rv_businessList, 0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        // The 500s start after the detail intent is taken but before the screen loads, so the
        // detail's own load fails.
        answerEveryRequestWith(500);
        open(BusinessDetailActivity.class, detail);
        waitForToast("Internal server error");
        // With HTTP 401, a list refresh and an add through the presenter each send the app back to
        // the login screen.
        answerEveryRequestWith(401);
        list.onRefresh();
        waitForLogin();
        BusinessAddActivity add = open(BusinessAddActivity.class, new Intent().putExtra("NAVIGATE", "Business"));
        new SecondScreenPresenter(add, RuntimeEnvironment.getApplication()).addBusiness("Kumar Interiors", "Kitchens", 4, 3, 2019, 8);
        waitForLogin();
    }

    @Test
    public void pickedTypesOutliveTheFormBeingRecreated() {
        logIn(RAVI, "secret456");
        // A controller is used so the same form can be recreated later.
        ActivityController<BusinessAddActivity> controller = Robolectric.buildActivity(BusinessAddActivity.class,
                new Intent().putExtra("NAVIGATE", "Business")).setup();
        BusinessAddActivity add = controller.get();
        type(add, R.id.et_business_name_add_business, "Kumar Interiors");
        type(add, R.id.et_compant_size_add_business, "8");
        type(add, R.id.et_year_founded_add_business, "2019");
        pick(add, R.id.et_industry_type_add_business, IndustryListActivity.class, R.id.et_search_asset_list, R.id.rv_asset_list, "retail");
        pick(add, R.id.et_type_add_business, CompanyActivity.class, R.id.et_search_asset_list, R.id.rv_asset_list, "liability");
        // Recreation rebuilds the form from saved state; the stored 4 and 3 below show that both
        // picks survived it.
        add = controller.recreate().get();
        click(add, R.id.btn_add_add_business);
        waitForToast("Added Successfully");
        assertEquals(4, business("Kumar Interiors").get("industry_type").getAsInt());
        assertEquals(3, business("Kumar Interiors").get("type").getAsInt());
    }

    @Test
    public void aMissingListOnTheFirstLoadShowsThePlaceholder() throws Exception {
        logIn(RAVI, "secret456");
        // An HTTP 200 answer whose data is null.
        answerEveryRequestWith(200, "{\"statusCode\": 200, \"data\": null}");
        BusinessActivity list = open(BusinessActivity.class, new Intent().putExtra("NAVIGATE", ""));
        // A null list on the first load shows the placeholder.
        waitFor(() -> list.findViewById(R.id.img_placeHolder).getVisibility() == View.VISIBLE);
    }

}
