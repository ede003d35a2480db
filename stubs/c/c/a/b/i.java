// Stand-in for an obfuscated, unserved utilcode-style Gson helper: e = fromJson(json, type).
package c.c.a.b;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class i {
    public static <T> T e(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
