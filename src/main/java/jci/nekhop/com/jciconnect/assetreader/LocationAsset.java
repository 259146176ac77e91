/*
 * Parses the bundled location.json asset into a list of LocationAssets once, in the constructor,
 * using Gson with a TypeToken so the generic element type survives erasure. Try-with-resources
 * closes the reader, and an IOException while opening or reading is rethrown as
 * IllegalStateException with the cause.
 */
package jci.nekhop.com.jciconnect.assetreader;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.assets.LocationAssets;

/**
 * The cities with their states, read once from the bundled asset location.json.
 */
public class LocationAsset {
    private ArrayList<LocationAssets> locations;

    public LocationAsset(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("location.json"), "UTF-8")) {
            locations = new Gson().fromJson(reader, new TypeToken<ArrayList<LocationAssets>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read asset location.json", e);
        }
    }

    public ArrayList<LocationAssets> getLocation() {
        // Returns the parsed list itself, so a caller that changes it changes what later callers
        // of this instance see.
        return locations;
    }
}
