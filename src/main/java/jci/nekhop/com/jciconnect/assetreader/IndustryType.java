/*
 * Parses the bundled industry.json asset into a list of IndustryAsset once, in the constructor,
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

import jci.nekhop.com.jciconnect.model.assets.IndustryAsset;

/**
 * The industries, read once from the bundled asset industry.json.
 */
public class IndustryType {
    private ArrayList<IndustryAsset> industries;

    public IndustryType(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("industry.json"), "UTF-8")) {
            industries = new Gson().fromJson(reader, new TypeToken<ArrayList<IndustryAsset>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read asset industry.json", e);
        }
    }

    public ArrayList<IndustryAsset> getIndustry() {
        // Returns the parsed list itself, so a caller that changes it changes what later callers
        // of this instance see.
        return industries;
    }
}
