/*
 * Reads the whole asset once, in the constructor, into a JSONArray; each lookup then scans that
 * array, so later calls do no I/O. If reading or parsing fails, the stack trace is printed and the
 * array stays empty, so both lookups return empty lists instead of throwing.
 */
package com.lanlanex.ubchat.user.data.repository;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Provinces and their cities for the region choice, read from the app's city.json asset
 * (a list of {"name", "cityList": [{"name"}]}), the same file the profile editor's city picker reads.
 */
public class RegionRepository {

    private JSONArray provinces = new JSONArray();

    public RegionRepository(Context context) {
        // try-with-resources closes the asset stream even when the parse inside the block throws.
        try (InputStream in = context.getAssets().open("city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Copies in 1024-byte chunks until read returns -1, so the whole file is in memory
            // before it is decoded as UTF-8.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Assigned only after a full, successful parse, so a bad file leaves the empty array
            // set at the field.
            provinces = new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public List<String> getProvinces() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < provinces.length(); i++) {
            names.add(provinces.optJSONObject(i).optString("name"));
        }
        return names;
    }

    /** The cities of the named province; empty for a name the file does not have. */
    public List<String> getCities(String province) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject item = provinces.optJSONObject(i);
            // province must not be null. Every entry whose name matches adds its cities, so a name
            // that appears twice in the file yields both city lists joined.
            if (province.equals(item.optString("name"))) {
                JSONArray cities = item.optJSONArray("cityList");
                // A province without a cityList array adds nothing.
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    names.add(cities.optJSONObject(j).optString("name"));
                }
            }
        }
        return names;
    }
}
