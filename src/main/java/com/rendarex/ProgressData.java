/*
 * Holds the learning progress in static fields shared by the whole app: the goal, the learned
 * count, the seconds learned and the index of the current idiom in the array parsed from
 * words.json. init must run before anything that saves, because it opens the preferences that save
 * writes to, and it also loads the array. Every setter and step then writes all four numbers
 * together. A session is timed by prepareSession stamping a start, then each markLearned adding
 * the whole seconds since that stamp.
 */
package com.rendarex;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The learning progress: the daily goal, the idioms learned, the seconds spent learning and the
 * current idiom of assets/words.json. Every change is saved, and init restores it.
 */
public class ProgressData {
    private static final String TAG = ProgressData.class.getName();
    public static int total = 10;
    public static int learned = 0;
    public static long learnSeconds = 0;
    private static int wordIndex = 0;
    private static long sessionStart = 0;
    /**
     * This array stays empty if init was not called or words.json can't be read or parsed. In that
     * case nextWord's modulo by zero throws ArithmeticException, and getWordData gives null.
     */
    private static JSONArray words = new JSONArray();
    private static SharedPreferences prefs = null;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("ProgressData", Context.MODE_PRIVATE);
        total = prefs.getInt("total", 10);
        learned = prefs.getInt("learned", 0);
        learnSeconds = prefs.getLong("learnSeconds", 0);
        wordIndex = prefs.getInt("wordIndex", 0);
        try (InputStream in = context.getAssets().open("words.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one string.
            words = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            Log.e(TAG, "words.json: " + e);
        }
    }

    private static void save() {
        prefs.edit()
            .putInt("total", total)
            .putInt("learned", learned)
            .putLong("learnSeconds", learnSeconds)
            .putInt("wordIndex", wordIndex)
            .apply();
    }

    public static void setTotal(int value) {
        total = value;
        save();
    }

    public static void setLearned(int value) {
        learned = value;
        save();
    }

    /**
     * Stamps the start of a learning session.
     */
    public static void prepareSession() {
        sessionStart = System.currentTimeMillis();
    }

    /**
     * Adds the whole seconds since the stamp to learnSeconds and moves the stamp to now.
     */
    public static void markLearned() {
        long now = System.currentTimeMillis();
        // Integer division drops the leftover milliseconds, and moving the stamp then loses them
        // for good. For example, two calls made 1.5 s apart each add only 1.
        learnSeconds += (now - sessionStart) / 1000;
        sessionStart = now;
        save();
    }

    /**
     * Moves to the next idiom, back to the first after the last.
     */
    public static void nextWord() {
        wordIndex = (wordIndex + 1) % words.length();
        save();
    }

    /**
     * The current idiom: "words" (its four characters), "pinyin" and "desc".
     */
    public static JSONObject getWordData() {
        return words.optJSONObject(wordIndex);
    }
}
