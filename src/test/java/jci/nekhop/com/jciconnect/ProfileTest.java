/*
 * Robolectric tests for the profile screen and its editors, run against the local API server as
 * the seeded user ME. openProfile logs in and waits until all four lists have adapters. Each
 * editor is opened through openFor, which clicks the view and records the for-result request.
 * returnResult waits for the editor to finish and delivers its RESULT_OK back to the screen that
 * opened it, and the screen then reloads. Assertions check both the server's stored arrays,
 * through mine, and the rows the lists bind. Because the lists reload asynchronously, a test waits
 * for the new row text before it opens the next editor from a row.
 */
package jci.nekhop.com.jciconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jci.nekhop.com.jciconnect.adapter.assetsAdapter.LocationAdapter;
import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.view.activity.AddEducationActivity;
import jci.nekhop.com.jciconnect.view.activity.AddUserContactActivity;
import jci.nekhop.com.jciconnect.view.activity.AddUserExperienceActivity;
import jci.nekhop.com.jciconnect.view.activity.HomeActivity;
import jci.nekhop.com.jciconnect.view.activity.LocationActivity;
import jci.nekhop.com.jciconnect.view.activity.ProfileActivity;
import jci.nekhop.com.jciconnect.view.activity.ProfileUpdateActivity;

/** J22 my profile, J23 edit it and upload my picture, J24 schools and colleges, J25 workplaces, J26 contacts. */
public class ProfileTest extends ServerTestBase {
    /**
     * The seeded user's mobile number, used both to log in and as the key for server.findUser.
     */
    private static final String ME = "9876543210";

    /** Logs in, opens Profile from the home menu and waits for its four lists. */
    private ProfileActivity openProfile() {
        HomeActivity home = open(HomeActivity.class, logIn(ME, "secret123"));
        shadowOf(home).clickMenuItem(R.id.menu_profile_home);
        // The next started activity is read without waiting, so the menu click must start Profile
        // synchronously.
        ProfileActivity profile = open(ProfileActivity.class, shadowOf(home).getNextStartedActivity());
        for (int id : new int[]{R.id.rv_contact_profile, R.id.rv_college_profile, R.id.rv_school_profile, R.id.rv_experience_profile}) {
            // An adapter is set on a list only once its data has loaded, and row() needs one, so
            // each of the four lists is waited for in turn.
            waitFor(() -> ((RecyclerView) profile.findViewById(id)).getAdapter() != null);
        }
        return profile;
    }

    /** Clicks a view that opens an editor for result, and starts that editor. */
    private static <T extends Activity> T openFor(Class<T> type, Activity from, View clicked, ShadowActivity.IntentForResult[] request) {
        // The request is handed back through the array argument because the method already returns
        // the editor. The caller keeps it for returnResult.
        clicked.performClick();
        // Read straight after the click, so the click must start the editor for result
        // synchronously, or this is null.
        request[0] = shadowOf(from).getNextStartedActivityForResult();
        return open(type, request[0].intent);
    }

    /** Waits for the editor to finish and hands its result back to the screen that opened it. */
    private static void returnResult(Activity from, ShadowActivity.IntentForResult request, Activity editor) {
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Robolectric finds the request code by matching request.intent, so the intent recorded by
        // openFor has to be the one passed here.
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    /** Picks the first location matching the query in LocationActivity, from the editor's location field. */
    private static void pickLocation(Activity editor, int field, String query) {
        // Its own request holder, so the caller's pending request for the editor is not
        // overwritten.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        LocationActivity locations = openFor(LocationActivity.class, editor, editor.findViewById(field), request);
        type(locations, R.id.et_search_asset_list, query);
        // The location filter runs asynchronously. Waiting for exactly one row also requires that
        // the query matches a single location.
        waitFor(() -> ((RecyclerView) locations.findViewById(R.id.rv_asset_list)).getAdapter().getItemCount() == 1);
        // Clicking the only row makes LocationActivity finish with its choice, which returnResult
        // passes back into the editor's field.
        row(locations, R.id.rv_asset_list, 0).performClick();
        returnResult(editor, request[0], locations);
    }

    /**
     * The user's stored array under the given key, such as "colleges" or "contacts", read from the
     * server's copy.
     */
    private JsonArray mine(String list) {
        return server.findUser(ME).getAsJsonArray(list);
    }

    @Test
    public void profileShowsMyDetailsContactsCollegesSchoolsAndWorkplaces() {
        ProfileActivity profile = openProfile();
        // text() takes a View, so the decor view serves as the root for fields that are not in a
        // list.
        assertEquals("Asha Menon", text(profile.getWindow().getDecorView(), R.id.tv_name_profile));
        assertEquals("asha@example.com", text(profile.getWindow().getDecorView(), R.id.tv_email_profile));
        assertEquals(ME, text(profile.getWindow().getDecorView(), R.id.tv_mobile_profile));
        assertEquals("04842200100", text(row(profile, R.id.rv_contact_profile, 0), R.id.tv_number_contact));
        View college = row(profile, R.id.rv_college_profile, 0);
        assertEquals("Maharaja's College", text(college, R.id.tv_name_education));
        assertEquals("BCom", text(college, R.id.tv_degree_education));
        assertEquals("Kochi - Kerala", text(college, R.id.tv_location_education));
        assertEquals("St. Teresa's School", text(row(profile, R.id.rv_school_profile, 0), R.id.tv_name_education));
        View work = row(profile, R.id.rv_experience_profile, 0);
        assertEquals("Menon Prints", text(work, R.id.tv_name_education));
        assertEquals("Owner", text(work, R.id.tv_degree_education));
        assertEquals("Kochi - Kerala", text(work, R.id.tv_location_education));
    }

    @Test
    public void editMyProfileAndUploadMyPicture() throws Exception {
        ProfileActivity profile = openProfile();
        // Edit is opened from the options menu for result, so request is kept for returnResult
        // below.
        shadowOf(profile).clickMenuItem(R.id.action_edit_profile);
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        ProfileUpdateActivity update = open(ProfileUpdateActivity.class, request.intent);
        assertEquals("Asha", text(update.getWindow().getDecorView(), R.id.et_first_name_profile_update));
        type(update, R.id.et_first_name_profile_update, "Asha R");
        type(update, R.id.et_description_profile_update, "Prints and binds.");
        click(update, R.id.btn_update_profile_update);
        waitForToast("Updated Successfully");
        returnResult(profile, request, update);
        // Read without waiting after the result: the header joins the edited first name with the
        // surname, "Asha R" + "Menon" giving "Asha R Menon".
        assertEquals("Asha R Menon", text(profile.getWindow().getDecorView(), R.id.tv_name_profile));
        JsonObject stored = server.findUser(ME).getAsJsonObject("profile");
        assertEquals("Asha R", stored.get("first_name").getAsString());
        assertEquals("Prints and binds.", stored.get("description").getAsString());

        // A second editor opened from the same intent, this time for the picture upload.
        ProfileUpdateActivity picture = open(ProfileUpdateActivity.class, request.intent);
        click(picture, R.id.btn_upload_profile_update);
        // The upload button starts a GET_CONTENT picker for result, which the test answers itself
        // below.
        Intent pick = shadowOf(picture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real file is written so the app can read its bytes through the file Uri handed back as
        // the pick.
        File file = new File(Files.createTempDirectory("avatar").toFile(), "me.png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(picture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitForToast("Uploaded Successfully");
        // After the upload the server stores the avatar as an http URL in the user's profile.
        assertTrue(server.findUser(ME).getAsJsonObject("profile").get("avatar").getAsString().startsWith("http"));
    }

    @Test
    public void addACollegeUpdateASchoolAndDeleteIt() {
        ProfileActivity profile = openProfile();
        // One holder shared by the add, update and delete editors in turn. Each openFor overwrites
        // it before the matching returnResult.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AddEducationActivity college = openFor(AddEducationActivity.class, profile, profile.findViewById(R.id.btn_add_college_profile), request);
        type(college, R.id.et_name_add_education, "Govt. Law College");
        click(college, R.id.btn_save_add_education);
        // With only the name typed, saving is refused with a toast and the editor stays open, so
        // the test keeps filling it in.
        waitForToast("All fields are required");
        type(college, R.id.et_degree_add_education, "LLB");
        // The lowercase "delhi" still matches exactly one location, and the picked city and state
        // show in the field as "New Delhi - Delhi".
        pickLocation(college, R.id.et_location_add_education, "delhi");
        assertEquals("New Delhi - Delhi", text(college.getWindow().getDecorView(), R.id.et_location_add_education));
        type(college, R.id.et_start_year_add_education, "2012");
        type(college, R.id.et_end_year_add_education, "2015");
        type(college, R.id.et_description_add_education, "Law");
        click(college, R.id.btn_save_add_education);
        returnResult(profile, request[0], college);
        // The seeded user has one college, so the new one is appended at index 1 with the picked
        // location's id.
        assertEquals(2, mine("colleges").size());
        JsonObject added = mine("colleges").get(1).getAsJsonObject();
        assertEquals("LLB", added.get("degree").getAsString());
        assertEquals(10, added.get("location_id").getAsInt());
        // The profile reloads after the result arrives, so the test waits for the second row
        // before it reads that row.
        waitFor(() -> ((RecyclerView) profile.findViewById(R.id.rv_college_profile)).getAdapter().getItemCount() == 2);
        assertEquals("New Delhi - Delhi", text(row(profile, R.id.rv_college_profile, 1), R.id.tv_location_education));

        AddEducationActivity school = openFor(AddEducationActivity.class, profile, row(profile, R.id.rv_school_profile, 0).findViewById(R.id.img_edit_education), request);
        // The editor opens prefilled from the school row, its location shown as "City - State".
        assertEquals("Kochi - Kerala", text(school.getWindow().getDecorView(), R.id.et_location_add_education));
        type(school, R.id.et_name_add_education, "Teresa's Senior School");
        click(school, R.id.btn_save_add_education);
        returnResult(profile, request[0], school);
        assertEquals("Teresa's Senior School", mine("schools").get(0).getAsJsonObject().get("name").getAsString());
        // Only the name was edited, so the stored location id stays as it was.
        assertEquals(6, mine("schools").get(0).getAsJsonObject().get("location_id").getAsInt());
        // Waits until the reloaded row shows the new name, so the next openFor clicks a row bound
        // to current data.
        waitFor(() -> text(row(profile, R.id.rv_school_profile, 0), R.id.tv_name_education).equals("Teresa's Senior School"));

        // The same edit icon reopens the editor, this time to delete the school it shows.
        AddEducationActivity delete = openFor(AddEducationActivity.class, profile, row(profile, R.id.rv_school_profile, 0).findViewById(R.id.img_edit_education), request);
        click(delete, R.id.btn_delete_add_education);
        returnResult(profile, request[0], delete);
        assertEquals(0, mine("schools").size());
        waitFor(() -> ((RecyclerView) profile.findViewById(R.id.rv_school_profile)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void addUpdateAndDeleteAWorkplace() {
        ProfileActivity profile = openProfile();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AddUserExperienceActivity add = openFor(AddUserExperienceActivity.class, profile, profile.findViewById(R.id.btn_add_experience_profile), request);
        type(add, R.id.et_company_name_experience, "JCI Kochi");
        click(add, R.id.btn_add_experience);
        waitForToast("All fields are required");
        type(add, R.id.et_designation_experience, "Treasurer");
        // The uppercase "PUNE" matches, so the location search ignores case.
        pickLocation(add, R.id.et_location_experience, "PUNE");
        type(add, R.id.et_from_experience, "2019");
        type(add, R.id.et_to_experience, "2021");
        click(add, R.id.btn_add_experience);
        returnResult(profile, request[0], add);
        // The seeded user has one workplace, so the added one is at index 1.
        JsonObject added = mine("workplaces").get(1).getAsJsonObject();
        assertEquals("Treasurer", added.get("position").getAsString());
        assertEquals(2, added.get("location_id").getAsInt());
        waitFor(() -> ((RecyclerView) profile.findViewById(R.id.rv_experience_profile)).getAdapter().getItemCount() == 2);
        View row = row(profile, R.id.rv_experience_profile, 1);
        assertEquals("Pune - Maharashtra", text(row, R.id.tv_location_education));

        // Reuses the row view bound above. Its edit icon opens the editor prefilled with the Pune
        // location.
        AddUserExperienceActivity update = openFor(AddUserExperienceActivity.class, profile, row.findViewById(R.id.img_edit_education), request);
        assertEquals("Pune - Maharashtra", text(update.getWindow().getDecorView(), R.id.et_location_experience));
        type(update, R.id.et_designation_experience, "President");
        click(update, R.id.btn_add_experience);
        returnResult(profile, request[0], update);
        assertEquals("President", mine("workplaces").get(1).getAsJsonObject().get("position").getAsString());

        waitFor(() -> text(row(profile, R.id.rv_experience_profile, 1), R.id.tv_degree_education).equals("President"));
        // Row 0 is the seeded workplace, so deleting it leaves only "JCI Kochi", now at index 0.
        AddUserExperienceActivity delete = openFor(AddUserExperienceActivity.class, profile, row(profile, R.id.rv_experience_profile, 0).findViewById(R.id.img_edit_education), request);
        click(delete, R.id.btn_delete_experience);
        returnResult(profile, request[0], delete);
        assertEquals(1, mine("workplaces").size());
        assertEquals("JCI Kochi", mine("workplaces").get(0).getAsJsonObject().get("company_name").getAsString());
    }

    @Test
    public void addUpdateAndDeleteAContact() {
        ProfileActivity profile = openProfile();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AddUserContactActivity add = openFor(AddUserContactActivity.class, profile, profile.findViewById(R.id.btn_add_contact_profile), request);
        type(add, R.id.et_type_add_user_contact, "Mobile");
        click(add, R.id.btn_save_add_user_contact);
        // A type alone is refused in the same way as in the other editors.
        waitForToast("All fields are required");
        type(add, R.id.et_number_add_user_contact, "9847012345");
        click(add, R.id.btn_save_add_user_contact);
        returnResult(profile, request[0], add);
        assertEquals("9847012345", mine("contacts").get(1).getAsJsonObject().get("number").getAsString());
        waitFor(() -> ((RecyclerView) profile.findViewById(R.id.rv_contact_profile)).getAdapter().getItemCount() == 2);
        assertEquals("9847012345", text(row(profile, R.id.rv_contact_profile, 1), R.id.tv_number_contact));

        AddUserContactActivity update = openFor(AddUserContactActivity.class, profile, row(profile, R.id.rv_contact_profile, 0).findViewById(R.id.img_edit_contact), request);
        // Row 0 is the seeded contact, whose type is "Office".
        assertEquals("Office", text(update.getWindow().getDecorView(), R.id.et_type_add_user_contact));
        type(update, R.id.et_number_add_user_contact, "04842200199");
        click(update, R.id.btn_save_add_user_contact);
        returnResult(profile, request[0], update);
        assertEquals("04842200199", mine("contacts").get(0).getAsJsonObject().get("number").getAsString());

        waitFor(() -> text(row(profile, R.id.rv_contact_profile, 0), R.id.tv_number_contact).equals("04842200199"));
        // Deletes that seeded contact, leaving the "Mobile" contact added earlier as the only one.
        AddUserContactActivity delete = openFor(AddUserContactActivity.class, profile, row(profile, R.id.rv_contact_profile, 0).findViewById(R.id.img_edit_contact), request);
        click(delete, R.id.btn_delete_add_user_contact);
        returnResult(profile, request[0], delete);
        assertEquals(1, mine("contacts").size());
        assertEquals("Mobile", mine("contacts").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void locationFilterMatchesCityOrStateInAnyCaseAndEmptyShowsAll() {
        // The full location list the app loads, so clearing the filter can be compared with its
        // size.
        ArrayList<jci.nekhop.com.jciconnect.model.assets.LocationAssets> all = Utils.getLocation(RuntimeEnvironment.getApplication());
        LocationAdapter adapter = new LocationAdapter(all, (location, position) -> { });
        // "TAMIL" in uppercase matches two locations and "koch" in lowercase matches one, so
        // matching ignores case.
        filter(adapter, "TAMIL");
        assertEquals(2, adapter.getItemCount());
        filter(adapter, "koch");
        assertEquals(1, adapter.getItemCount());
        filter(adapter, "nowhere");
        assertEquals(0, adapter.getItemCount());
        filter(adapter, "");
        assertEquals(all.size(), adapter.getItemCount());
    }

    /**
     * An overload for LocationAdapter with the same wait-for-completion mechanism as PickerTest's
     * helper. Java picks it whenever the argument is declared as LocationAdapter.
     */
    private static void filter(LocationAdapter adapter, String query) {
        boolean[] done = new boolean[1];
        adapter.getFilter().filter(query, count -> done[0] = true);
        waitFor(() -> done[0]);
    }

    @Test
    public void httpErrorStatusesAndALostNetworkOnTheProfileAndItsEditorsAreHandled() throws Exception {
        ProfileActivity profile = openProfile();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // All four editors are opened while the real server still answers, so they load with data.
        // Only their later clicks meet the failing server.
        AddEducationActivity school = openFor(AddEducationActivity.class, profile, row(profile, R.id.rv_school_profile, 0).findViewById(R.id.img_edit_education), request);
        AddUserExperienceActivity work = openFor(AddUserExperienceActivity.class, profile, row(profile, R.id.rv_experience_profile, 0).findViewById(R.id.img_edit_education), request);
        AddUserContactActivity contact = openFor(AddUserContactActivity.class, profile, row(profile, R.id.rv_contact_profile, 0).findViewById(R.id.img_edit_contact), request);
        shadowOf(profile).clickMenuItem(R.id.action_edit_profile);
        ProfileUpdateActivity update = open(ProfileUpdateActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent);
        // From here on every request gets a 500. The four editors report it with two different
        // messages.
        answerEveryRequestWith(500);
        // clickForToast clears the previous toast first, so an identical message from an earlier
        // click cannot satisfy the wait.
        clickForToast(school, R.id.btn_delete_add_education, "Internal server error");
        clickForToast(work, R.id.btn_delete_experience, "Something went wrong");
        clickForToast(contact, R.id.btn_delete_add_user_contact, "Internal server error");
        clickForToast(update, R.id.btn_update_profile_update, "Something went wrong");

        // With no server at all, a contact's save reports the lost network.
        server.stop();
        // Points the app back at the stopped server's address, so the next request fails to
        // connect instead of reaching the 500 server.
        System.setProperty("jciconnect.baseUrl", server.baseUrl());
        clickForToast(contact, R.id.btn_delete_add_user_contact, "Network failure");

        // A fresh Profile screen loads under a server that answers 401. waitForLogin then expects
        // the login screen to be started and the stored token to be gone.
        answerEveryRequestWith(401);
        open(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        waitForLogin();
    }
}
