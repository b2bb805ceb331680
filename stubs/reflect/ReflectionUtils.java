package reflect;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

import app.storage.GsonErrorInfo;

/** Stand-in for the app build's renamed Gson reflection helper: hands on to Gson's ReflectionHelper. */
public final class ReflectionUtils {
    public static GsonErrorInfo errorInfo;

    private ReflectionUtils() {}

    public static String constructorToString(Constructor<?> constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
