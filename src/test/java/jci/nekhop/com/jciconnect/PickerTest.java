/*
 * Tests the text filters of three asset-backed pickers. Each adapter is built over the full list
 * that IndustryType or CompanyType reads from the app's assets. The filter helper runs the
 * adapter's Filter and waits until its completion listener fires. Afterwards the visible count,
 * and for the drop-down the rows themselves, are checked.
 */
package jci.nekhop.com.jciconnect;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.Filterable;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import jci.nekhop.com.jciconnect.adapter.assetsAdapter.CompanyAdapter;
import jci.nekhop.com.jciconnect.adapter.assetsAdapter.CompanyListAdapter;
import jci.nekhop.com.jciconnect.adapter.assetsAdapter.IndustryListAdapter;
import jci.nekhop.com.jciconnect.assetreader.CompanyType;
import jci.nekhop.com.jciconnect.assetreader.IndustryType;

/** The search filters of the industry and company-type lists (J7) and of the company drop-down. */
public class PickerTest extends ServerTestBase {
    /**
     * The Robolectric application context, which the asset readers and CompanyAdapter need.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Filter.filter publishes its result later on the main looper. The one-element array gives the
     * listener lambda something it can set, and waitFor idles the looper until it has.
     */
    private static void filter(Filterable adapter, String text) {
        boolean[] done = new boolean[1];
        adapter.getFilter().filter(text, count -> done[0] = true);
        waitFor(() -> done[0]);
    }

    @Test
    public void listFiltersSearchTheWholeSetEachTimeAndClearingShowsAll() {
        IndustryListAdapter industries = new IndustryListAdapter(new IndustryType(context).getIndustry(), (item, position) -> { });
        filter(industries, "tur");
        assertEquals(2, industries.getItemCount());
        // Narrowing to "ture" and then widening back to "tur" gives 2 again, which shows each
        // query runs over the whole list and not over the last result.
        filter(industries, "ture");
        assertEquals(1, industries.getItemCount());
        filter(industries, "tur");
        assertEquals(2, industries.getItemCount());
        filter(industries, "xyz");
        assertEquals(0, industries.getItemCount());
        filter(industries, "");
        assertEquals(10, industries.getItemCount());

        CompanyListAdapter companies = new CompanyListAdapter(new CompanyType(context).getCompany(), (item, position) -> { });
        filter(companies, "Public Limited");
        assertEquals(1, companies.getItemCount());
        // "LIMITED" matches three entries while "Public Limited" matches one, so the match ignores
        // case and finds the text anywhere in the name.
        filter(companies, "LIMITED");
        assertEquals(3, companies.getItemCount());
        filter(companies, "xyz");
        assertEquals(0, companies.getItemCount());
        filter(companies, "");
        assertEquals(6, companies.getItemCount());
    }

    @Test
    public void companyDropDownFiltersByNameAndShowsTheMatches() {
        CompanyAdapter adapter = new CompanyAdapter(context, R.layout.res_company, new CompanyType(context).getCompany());
        // "PART" matches "Partnership" at the start and "Limited Liability Partnership" inside the
        // name, in that order.
        filter(adapter, "PART");
        assertEquals(2, adapter.getCount());
        assertEquals("Partnership", adapter.getItem(0).getName());
        // getView is given no recycled view, so it inflates res_company and binds the row at
        // position 1.
        TextView row = adapter.getView(1, null, new FrameLayout(context)).findViewById(R.id.tv_tv);
        assertEquals("Limited Liability Partnership", row.getText().toString());
        filter(adapter, "none");
        assertEquals(0, adapter.getCount());
        filter(adapter, "");
        assertEquals(6, adapter.getCount());
    }
}
