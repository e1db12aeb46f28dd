/*
 * Keeps a most-recent-first search history of at most MAX_COUNT distinct keywords, stored as one
 * JSON array string under "history". Every change reads the whole list with getSearchHistory,
 * builds a new LinkedHashSet and writes it back whole through save. The set's insertion order is
 * therefore the stored order.
 */
package com.eltalin.momo.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltalin.momo.controller.CustomeApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 商城搜索历史，最近的在前，最多保留 MAX_COUNT 条。
 */
public class SearchConfig {
    private static final int MAX_COUNT = 10;
    private static SearchConfig instance;
    private final SharedPreferences prefs;

    private SearchConfig() {
        prefs = CustomeApplication.getInstance().getSharedPreferences("search_config", Context.MODE_PRIVATE);
    }

    public static synchronized SearchConfig getInstance() {
        if (instance == null) {
            instance = new SearchConfig();
        }
        return instance;
    }

    public Set<String> getSearchHistory() {
        Set<String> history = new LinkedHashSet<String>();
        try {
            // A missing key parses as "[]", giving an empty set; a string that is not a JSON array
            // is logged and yields an empty set.
            JSONArray array = new JSONArray(prefs.getString("history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return history;
    }

    public void addSearchHistory(String keyword) {
        Set<String> history = new LinkedHashSet<String>();
        // The new keyword goes in first so it leads the list. If it was already stored, its later
        // add is a no-op, so it moves to the front: history [a, b, c] plus "b" gives [b, a, c].
        history.add(keyword);
        for (String item : getSearchHistory()) {
            // Caps the total at MAX_COUNT: with 10 distinct keywords stored and a new one added,
            // the oldest is dropped.
            if (history.size() >= MAX_COUNT) {
                break;
            }
            history.add(item);
        }
        save(history);
    }

    public void removeSearchHistory(String keyword) {
        Set<String> history = getSearchHistory();
        history.remove(keyword);
        save(history);
    }

    /**
     * Removing the key makes the next read fall back to "[]".
     */
    public void clearSearchHistory() {
        prefs.edit().remove("history").apply();
    }

    private void save(Set<String> history) {
        // The JSONArray built from the set keeps its iteration order.
        prefs.edit().putString("history", new JSONArray(history).toString()).apply();
    }
}
