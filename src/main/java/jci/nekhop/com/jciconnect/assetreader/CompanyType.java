/*
 * Parses the bundled company.json asset into a list of CompanyAsset once, in the constructor,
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

import jci.nekhop.com.jciconnect.model.assets.CompanyAsset;

/**
 * The company types, read once from the bundled asset company.json.
 */
public class CompanyType {
    private ArrayList<CompanyAsset> companies;

    public CompanyType(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("company.json"), "UTF-8")) {
            companies = new Gson().fromJson(reader, new TypeToken<ArrayList<CompanyAsset>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read asset company.json", e);
        }
    }

    public ArrayList<CompanyAsset> getCompany() {
        // Returns the parsed list itself, so a caller that changes it changes what later callers
        // of this instance see.
        return companies;
    }
}
