/*
 * Static helpers that format Unix-second timestamps as day-month-year text and read location
 * entries through LocationAsset.
 */
package jci.nekhop.com.jciconnect.common;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jci.nekhop.com.jciconnect.assetreader.LocationAsset;
import jci.nekhop.com.jciconnect.model.assets.LocationAssets;

public class Utils {
    public static String getFormatedDate(int date) {
        long unixSeconds = date;
        // Multiplying by the long 1000L keeps the milliseconds from overflowing int; for example,
        // 1,500 seconds becomes 1,500,000 ms. The default time zone and locale apply.
        Date fDate = new Date(unixSeconds*1000L);
        // format of the date
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        return sdf.format(fDate);
    }


    public static ArrayList<LocationAssets> getLocation(Context context) {
        LocationAsset asset = new LocationAsset(context);
        return asset.getLocation();
    }
}
