/*
 * Finds a public method by name and exact parameter types and invokes it reflectively. The
 * instance, class-object and class-name entry points all funnel into invokeMethodOn.
 * getAdvertisingIdInfo uses the class-name path to reach the Google Play services advertising ID
 * client without a compile-time dependency on it.
 */
package app.helper;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodInvoker {

    public static Object invokeMethod(Object obj, String methodName, Class[] argsTypes, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The method is looked up on the object's runtime class, so obj must not be null.
        return invokeMethodOn(obj.getClass(), methodName, obj, argsTypes, args);
    }

    public static Object invokeMethodOn(Class objClass, String methodName, Object obj, Class[] argsTypes,
                                 Object... args) throws IllegalAccessException,
                                   NoSuchMethodException, InvocationTargetException {

        // getMethod sees only public methods, inherited ones included; lookup failures and
        // exceptions thrown by the target reach the caller as checked exceptions.
        Method method = objClass.getMethod(methodName, argsTypes);
        if (method == null) {
            return null;
        }
        return method.invoke(obj, args);
    }

    public static Object invokeStaticByName(String className, String methodName, Class[] argsTypes,
                                     Object... args) throws ClassNotFoundException,
                                        IllegalAccessException, NoSuchMethodException,
                                        InvocationTargetException {
        // A null receiver only works when the resolved method is static.
        return invokeMethodOn(Class.forName(className), methodName, null, argsTypes, args);
    }

    public static Object getAdvertisingIdInfo(Context context) throws ClassNotFoundException,
           IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class[] callTypes = { Context.class };
        // The result comes back untyped; a ClassNotFoundException means the Play services library
        // is not on the classpath.
        return invokeStaticByName(
                "com.google.android.gms.ads.identifier.AdvertisingIdClient",
                "getAdvertisingIdInfo",
                callTypes,
                context
        );
    }

}
