package jci.nekhop.com.jciconnect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;
import jci.nekhop.com.jciconnect.model.event.EventData;
import jci.nekhop.com.jciconnect.view.activity.*;

public class ScreensBScratchTest extends ServerTestBase {

    @Test
    public void postEvent() {
        logIn("9876543210", "secret123");
        PostEventActivity a = open(PostEventActivity.class, new Intent().putExtra("NAVIGATE", "Event"));
        click(a, R.id.btn_post_event);
        waitForToast("Fields cannot be empty");
        type(a, R.id.et_title_post_event, "T1");
        type(a, R.id.et_description_post_event, "D1");
        click(a, R.id.btn_post_event);
        waitFor(a::isFinishing);
        EventData e = (EventData) shadowOf(a).getResultIntent().getSerializableExtra("Event");
        assertEquals("T1", e.getTitle());
        // update then delete
        PostEventActivity u = open(PostEventActivity.class, new Intent().putExtra("NAVIGATE", "EventUpdate").putExtra("UPDATE_EVENT", e));
        assertEquals("T1", ((TextView) u.findViewById(R.id.et_title_post_event)).getText().toString());
        type(u, R.id.et_title_post_event, "T2");
        click(u, R.id.btn_post_event);
        waitFor(u::isFinishing);
        assertEquals("T2", ((EventData) shadowOf(u).getResultIntent().getSerializableExtra("Event")).getTitle());
        PostEventActivity d = open(PostEventActivity.class, new Intent().putExtra("NAVIGATE", "EventUpdate").putExtra("UPDATE_EVENT", e));
        click(d, R.id.btn_delete_post_event);
        waitFor(d::isFinishing);
        assertTrue(shadowOf(d).getResultIntent().hasExtra("Delete"));
        System.out.println("EVENTS " + server.list("events"));
    }

    @Test
    public void businessPostAndDetail() {
        logIn("9876543210", "secret123");
        PostEventActivity a = open(PostEventActivity.class, new Intent().putExtra("NAVIGATE", "Business"));
        click(a, R.id.tv_business_post_event);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("Business", pick.getStringExtra("NAVIGATE"));
        BusinessActivity list = open(BusinessActivity.class, pick);
        RecyclerView rv = list.findViewById(R.id.rv_businessList);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(list.isFinishing());
        shadowOf(a).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        BusinessData b = (BusinessData) shadowOf(list).getResultIntent().getSerializableExtra("Business");
        assertEquals(b.getBusinessName(), ((TextView) a.findViewById(R.id.tv_business_post_event)).getText().toString());
        type(a, R.id.et_title_post_event, "BP");
        type(a, R.id.et_description_post_event, "BD");
        click(a, R.id.btn_post_event);
        waitFor(a::isFinishing);
        assertNotNull(shadowOf(a).getResultIntent().getSerializableExtra("Business"));
        System.out.println("POSTS " + server.list("business-posts"));

        BusinessDetailActivity det = open(BusinessDetailActivity.class, new Intent().putExtra("Id", b.getId()));
        waitFor(() -> ((TextView) det.findViewById(R.id.tv_name_business_detail)).getText().length() > 0);
        System.out.println("TYPE " + ((TextView) det.findViewById(R.id.tv_type_business_detail)).getText() + " / " + ((TextView) det.findViewById(R.id.tv_industry_business_detail)).getText());
        click(det, R.id.tv_add_address_business_detail);
        Intent ai = shadowOf(det).getNextStartedActivityForResult().intent;
        AddBusinessAddressActivity addr = open(AddBusinessAddressActivity.class, ai);
        click(addr, R.id.btn_save_add_business_address);
        waitForToast("Fields cannot be empty");
        type(addr, R.id.et_address_add_business_address, "1 Road");
        type(addr, R.id.et_city_add_business_address, "Kochi");
        type(addr, R.id.et_state_add_business_address, "Kerala");
        type(addr, R.id.et_pincode_add_business_address, "682001");
        type(addr, R.id.et_country_add_business_address, "India");
        click(addr, R.id.btn_save_add_business_address);
        waitFor(addr::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(addr).getResultCode());
        shadowOf(det).receiveResult(ai, Activity.RESULT_OK, null);
        RecyclerView rva = det.findViewById(R.id.rv_address_business_detail);
        waitFor(() -> rva.getAdapter() != null && rva.getAdapter().getItemCount() == 1);

        click(det, R.id.tv_add_contact_business_detail);
        Intent ci = shadowOf(det).getNextStartedActivityForResult().intent;
        AddBusinessContactActivity con = open(AddBusinessContactActivity.class, ci);
        type(con, R.id.et_number_add_business_contact, "12345");
        click(con, R.id.btn_save_add_business_contact);
        waitFor(con::isFinishing);
        shadowOf(det).receiveResult(ci, Activity.RESULT_OK, null);
        RecyclerView rvc = det.findViewById(R.id.rv_contact_business_detail);
        waitFor(() -> rvc.getAdapter() != null && rvc.getAdapter().getItemCount() == 1);
        System.out.println("BUS " + server.list("businesses"));
        // edit contact via tap
        det.findViewById(R.id.rv_contact_business_detail).measure(0,0);
        rvc.layout(0,0,1000,1000);
        rvc.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent ce = shadowOf(det).getNextStartedActivityForResult().intent;
        AddBusinessContactActivity con2 = open(AddBusinessContactActivity.class, ce);
        assertEquals("12345", ((TextView) con2.findViewById(R.id.et_number_add_business_contact)).getText().toString());
        click(con2, R.id.btn_delete_add_business_contact);
        waitFor(con2::isFinishing);
        // edit address
        rva.layout(0,0,1000,1000);
        rva.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent ae = shadowOf(det).getNextStartedActivityForResult().intent;
        AddBusinessAddressActivity addr2 = open(AddBusinessAddressActivity.class, ae);
        type(addr2, R.id.et_city_add_business_address, "Thrissur");
        click(addr2, R.id.btn_save_add_business_address);
        waitFor(addr2::isFinishing);
        shadowOf(det).receiveResult(ae, Activity.RESULT_OK, null);
        waitFor(() -> server.list("businesses").toString().contains("Thrissur"));
        System.out.println("BUS2 " + server.list("businesses"));
        // edit business
        shadowOf(det).clickMenuItem(R.id.menu_edit_business_detail);
        Intent ei = shadowOf(det).getNextStartedActivityForResult().intent;
        assertEquals("BusinessDetail", ei.getStringExtra("NAVIGATE"));
        BusinessAddActivity edit = open(BusinessAddActivity.class, ei);
        type(edit, R.id.et_business_name_add_business, "Renamed");
        click(edit, R.id.btn_add_add_business);
        waitFor(edit::isFinishing);
        assertEquals(3, shadowOf(edit).getResultCode());
        shadowOf(det).receiveResult(ei, 3, shadowOf(edit).getResultIntent());
        waitFor(() -> "Renamed".equals(((TextView) det.findViewById(R.id.tv_name_business_detail)).getText().toString()));
        // delete
        shadowOf(det).clickMenuItem(R.id.menu_delete_business_detail);
        waitFor(det::isFinishing);
        assertEquals(2, shadowOf(det).getResultCode());
        assertTrue(shadowOf(det).getResultIntent().hasExtra("Delete"));
    }
}
