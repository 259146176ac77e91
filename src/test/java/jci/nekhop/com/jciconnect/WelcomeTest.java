package jci.nekhop.com.jciconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.activity.CompanyActivity;
import jci.nekhop.com.jciconnect.view.activity.HomeActivity;
import jci.nekhop.com.jciconnect.view.activity.IndustryListActivity;
import jci.nekhop.com.jciconnect.view.activity.LoginActivity;
import jci.nekhop.com.jciconnect.view.activity.WelcomeActivity;
import jci.nekhop.com.jciconnect.view.fragment.welcomefragments.FirstScreen;
import jci.nekhop.com.jciconnect.view.fragment.welcomefragments.SecondScreen;

/** J5 welcome step 1, J6 welcome step 2 (add a business or skip), J7 the industry and company-type pickers. */
public class WelcomeTest extends ServerTestBase {

    private WelcomeActivity openWelcome() {
        WelcomeActivity welcome = open(WelcomeActivity.class, logIn("9876543212", "welcome1"));
        waitFor(() -> welcome.getSupportFragmentManager().getFragments().size() == 2);
        return welcome;
    }

    private static <T extends Fragment> T page(WelcomeActivity welcome, Class<T> type) {
        for (Fragment fragment : welcome.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void typeIn(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Taps the field that opens a picker, searches in the picker, taps its only row and hands the result back. */
    private static String pick(WelcomeActivity welcome, View page, int field, Class<? extends Activity> picker,
                               int search, int list, String query) {
        page.findViewById(field).performClick();
        ShadowActivity.IntentForResult request = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        Activity screen = open(picker, request.intent);
        RecyclerView rows = screen.findViewById(list);
        assertTrue(rows.getAdapter().getItemCount() > 1);
        type(screen, search, query);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(welcome).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        shadowOf(welcome).clearNextStartedActivities();
        return ((EditText) page.findViewById(field)).getText().toString();
    }

    /** Fills step two with a business, picks its industry and type, and returns the page. */
    private static View fillStepTwo(WelcomeActivity welcome) {
        View page = page(welcome, SecondScreen.class).getView();
        typeIn(page, R.id.et_business_name_basic_details, "Nair Clinics");
        typeIn(page, R.id.et_description_basic_details, "Family clinics");
        typeIn(page, R.id.et_company_size_basic_details, "25");
        typeIn(page, R.id.et_year_of_founded_basic_details, "2012");
        assertEquals("Healthcare", pick(welcome, page, R.id.et_industry_type_basic_details,
                IndustryListActivity.class, R.id.et_search_asset_list, R.id.rv_asset_list, "HEALTH"));
        assertEquals("Private Limited", pick(welcome, page, R.id.et_type_basic_details,
                CompanyActivity.class, R.id.et_search_asset_list, R.id.rv_asset_list, "private"));
        return page;
    }

    @Test
    public void stepOneSendsTheDetailsAndMovesToTheBusinessStep() {
        WelcomeActivity welcome = openWelcome();
        View page = page(welcome, FirstScreen.class).getView();
        typeIn(page, R.id.et_first_name_first_screen, "Meera");
        typeIn(page, R.id.et_last_name_first_screen, "Nair");
        typeIn(page, R.id.et_email_first_screen, "meera@example.com");
        typeIn(page, R.id.et_dob_first_screen, "12-04-1990");
        ((RadioButton) page.findViewById(R.id.rb_female_first_screen)).setChecked(true);
        page.findViewById(R.id.btn_next_first_screen).performClick();

        waitForToast("Uploaded Successfully");
        assertEquals(1, ((ViewPager) welcome.findViewById(R.id.vp_welcome)).getCurrentItem());
        JsonObject profile = server.findUser("9876543212").getAsJsonObject("profile");
        assertEquals("Meera", profile.get("first_name").getAsString());
        assertEquals("Nair", profile.get("last_name").getAsString());
        assertEquals("meera@example.com", profile.get("email").getAsString());
        assertEquals("12-04-1990", profile.get("dob").getAsString());
        assertEquals("Female", profile.get("gender").getAsString());
    }

    @Test
    public void stepTwoAddsABusinessWithThePickedIndustryAndTypeThenOpensHome() {
        WelcomeActivity welcome = openWelcome();
        View page = fillStepTwo(welcome);
        page.findViewById(R.id.btn_next_second_screen).performClick();

        waitForToast("Added Successfully");
        assertEquals(HomeActivity.class.getName(), waitForStart(welcome).getComponent().getClassName());
        JsonObject business = server.list("businesses").get(server.list("businesses").size() - 1).getAsJsonObject();
        assertEquals("Nair Clinics", business.get("business_name").getAsString());
        assertEquals("Family clinics", business.get("description").getAsString());
        assertEquals(25, business.get("company_size").getAsInt());
        assertEquals(2012, business.get("year_found").getAsInt());
        assertEquals(5, business.get("industry_type").getAsInt());
        assertEquals(4, business.get("type").getAsInt());
        assertEquals(server.findUser("9876543212").get("id").getAsInt(), business.get("owner_id").getAsInt());
    }

    @Test
    public void stepTwoRefusesEmptyFieldsAndSkipOpensHome() {
        WelcomeActivity welcome = openWelcome();
        int before = server.list("businesses").size();
        View page = page(welcome, SecondScreen.class).getView();
        typeIn(page, R.id.et_business_name_basic_details, "Nair Clinics");
        page.findViewById(R.id.btn_next_second_screen).performClick();
        assertEquals("Fields cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());

        page.findViewById(R.id.btn_skip_second_screen).performClick();
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals(before, server.list("businesses").size());
    }

    @Test
    public void aRefusedTokenOnStepOneClearsTheLoginAndOpensItInANewTask() {
        WelcomeActivity welcome = openWelcome();
        SharedPref.getInstance().setSharedValue(welcome, "token", "stale");
        page(welcome, FirstScreen.class).getView().findViewById(R.id.btn_next_first_screen).performClick();

        Intent[] login = new Intent[1];
        waitFor(() -> (login[0] = shadowOf(welcome.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertTrue((login[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(SharedPref.getInstance().getStringValue(welcome, "token"));
    }

    @Test
    public void anHttpErrorStatusOnStepOneIsAFailureAndARefusedTokenOnStepTwoOpensLogin() throws Exception {
        WelcomeActivity welcome = openWelcome();
        answerEveryRequestWith(500);
        page(welcome, FirstScreen.class).getView().findViewById(R.id.btn_next_first_screen).performClick();
        waitForToast("Something went wrong");
        answerEveryRequestWith(401);
        View page = fillStepTwo(welcome);
        page.findViewById(R.id.btn_next_second_screen).performClick();
        waitForLogin();
    }

    @Test
    public void pickedTypesOutliveTheStepsBeingRecreated() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, logIn("9876543212", "welcome1")).setup();
        WelcomeActivity welcome = controller.get();
        waitFor(() -> welcome.getSupportFragmentManager().getFragments().size() == 2);
        fillStepTwo(welcome);
        WelcomeActivity recreated = controller.recreate().get();
        page(recreated, SecondScreen.class).getView().findViewById(R.id.btn_next_second_screen).performClick();
        waitForToast("Added Successfully");
        JsonObject business = server.list("businesses").get(server.list("businesses").size() - 1).getAsJsonObject();
        assertEquals(5, business.get("industry_type").getAsInt());
        assertEquals(4, business.get("type").getAsInt());
    }
}
