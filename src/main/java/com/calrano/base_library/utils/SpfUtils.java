/*
 * Wraps one private preferences file. getValue and put choose the typed getter or setter from the
 * runtime class of the default or the value. putObject and getObjects store any object as a Gson
 * JSON string, and reading it back needs the target Type.
 */
package com.calrano.base_library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One SharedPreferences file; values are stored and read back by the type of the value or default.
 */
public class SpfUtils {
    /**
     * Opened once in the constructor; all reads and writes go to this one file.
     */
    private final SharedPreferences sp;

    public SpfUtils(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * The default's class picks the getter. If the key holds another type, SharedPreferences
     * throws ClassCastException; for example, getValue("k", 0) after put("k", 5L) throws.
     */
    public Object getValue(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Every other default, including null, reads as a String; a non-String default such as a
        // Double fails on this cast.
        return sp.getString(key, (String) defaultValue);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as text: a Double 1.5 becomes "1.5", and a null value becomes
            // "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply makes the new value visible to reads at once and writes the file in the
        // background.
        editor.apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void putObject(String key, Object object) {
        sp.edit().putString(key, new Gson().toJson(object)).apply();
    }

    public Object getObjects(String key, Object defaultValue, Type type) {
        String json = sp.getString(key, null);
        // The default is returned only when the key is absent; otherwise Gson parses the stored
        // JSON into the given Type.
        return json == null ? defaultValue : new Gson().fromJson(json, type);
    }
}
