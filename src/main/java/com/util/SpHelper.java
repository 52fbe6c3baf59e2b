/*
 * Wraps the application's SharedPreferences. Each setter opens the file named by where in private
 * mode, writes one key and commits. Each getter reads one key with a caller-supplied default, so a
 * key must be read with the getter matching the type it was stored as. Two private helpers write
 * and read a single Serializable object in the app's private file storage using Java object
 * streams, printing and dropping any IO error.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solverio.Application;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SpHelper {
    public static final String SORT_POST_SORT_FILE = "SORT_POST_SORT_FILE";
    public static final String SORT_POST_SORT_TYPE = "SORT_POST_SORT_TYPE";

    public static void setSp(String where, String key, boolean val) {
        // A null key skips the write entirely; nothing is stored.
        if (key == null) return;
        SharedPreferences.Editor editor = Application.getInstance().getSharedPreferences(where, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, val);
        // commit writes to storage synchronously before returning, so the value is persisted once
        // this method returns normally.
        editor.commit();
    }

    public static boolean getSp(String where, String key, boolean def) {
        // A null key returns the caller's default.
        if (key == null) return def;
        return Application.getInstance().getSharedPreferences(where, Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static void setSp(String where, String key, long val) {
        if (key == null) return;
        SharedPreferences.Editor editor = Application.getInstance().getSharedPreferences(where, Context.MODE_PRIVATE).edit();
        editor.putLong(key, val);
        editor.commit();
    }

    public static long getSp(String where, String key, long def) {
        // A null key returns -1 regardless of def.
        if (key == null) return -1;
        return Application.getInstance().getSharedPreferences(where, Context.MODE_PRIVATE).getLong(key, def);
    }

    public static void setSp(String where, String key, String val) {
        if (key == null) return;
        SharedPreferences.Editor editor = Application.getInstance().getSharedPreferences(where, Context.MODE_PRIVATE).edit();
        editor.putString(key, val);
        editor.commit();
    }

    public static String getSp(String where, String key, String def) {
        // A null key returns null rather than def.
        if (key == null) return null;
        return Application.getInstance().getSharedPreferences(where, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void setSp(String where, String key, int val) {
        if (key == null) return;
        SharedPreferences.Editor editor = Application.getInstance().getSharedPreferences(where, Context.MODE_PRIVATE).edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static int getSp(String where, String key, int def) {
        // As with the long getter, a null key returns -1 regardless of def.
        if (key == null) return -1;
        return Application.getInstance().getSharedPreferences(where, Context.MODE_PRIVATE).getInt(key, def);
    }

    public static void clearSp(String where) {
        // Removes every key in the named file, not just one, and commits at once.
        SharedPreferences.Editor editor = Application.getInstance().getSharedPreferences(where, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    private void serializeQuotes(String name, Serializable serializable) {
        try {
            // MODE_PRIVATE replaces any existing file of this name, so each call overwrites the
            // previous object.
            FileOutputStream out = Application.getInstance().openFileOutput(name, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(serializable);
            oos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing, unreadable or names a class that cannot be loaded,
     * since each of those exceptions is caught and only printed.
     */
    private Serializable deserializeQuotes(String name) {
        Serializable quotesList = null;
        try {
            FileInputStream in = Application.getInstance().openFileInput(name);
            ObjectInputStream ois = new ObjectInputStream(in);
            quotesList = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return quotesList;
    }
}
