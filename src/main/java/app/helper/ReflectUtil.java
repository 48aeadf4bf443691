/*
 * Resolves classes, fields and methods by name and returns null instead of throwing when something
 * is missing. Class lookups share a 64-entry LRU cache of resolved classes and a set of names that
 * failed to load, so a name recorded as missing is not tried again. loadFirstClass and findField
 * take several candidate names and use the first that resolves; getStaticFieldValue chains the two
 * to read a field whose class or field name may vary.
 */
package app.helper;

import android.annotation.SuppressLint;
import android.util.LruCache;

import sdk.SdkContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class ReflectUtil {

    @SuppressLint("NewApi")
    public static final LruCache<String, Class<?>> classCache = new LruCache<String, Class<?>>(64);
    /**
     * Names recorded here are not passed to Class.forName again by the cached lookups;
     * loadClassSafe does not consult this set.
     */
    public static final Set<String> missingClasses = new HashSet<>();

    public static <T> T invokeMethod(Object target, String methodName, Object... args) {
        // Parameter types come from each argument's runtime class, so only a public method
        // declared with those exact types matches; an int argument arrives boxed and matches
        // Integer, not int.
        Class<?>[] paramTypes = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            paramTypes[i] = args[i].getClass();
        }

        Method method = findMethod(target.getClass(), methodName, paramTypes);
        if (method != null) {
            try {
                // Any failure inside invoke, including an exception thrown by the target, is
                // swallowed and reported as null.
                return (T) method.invoke(target, args);
            } catch (Exception ignore) {
            }
        }

        return null;
    }

    public static <T> T getFieldValue(Class<?> ownerClass, Object owner, String... fieldNames) {
        Field field = findField(ownerClass, fieldNames);
        if (field == null) {
            return null;
        }
        try {
            // owner may be null when the field is static; a wrong owner type or an access failure
            // yields null.
            return (T) field.get(owner);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T getStaticFieldValue(String[] ownerClassName, Object owner, String... fieldNames) {
        // Uses the first class name in the array that loads, and returns null when none of them
        // load.
        Class<?> ownerClass = loadFirstClass(ownerClassName);
        if (ownerClass != null) {
            return getFieldValue(ownerClass, owner, fieldNames);
        }
        return null;
    }

    public static Field findField(Class<?> ownerClass, String... candidateNames) {
        try {
            if (candidateNames == null || candidateNames.length == 0) {
                return null;
            }
            Field theField = null;
            for (int i = 0; i < candidateNames.length; i++) {
                try {
                    // getDeclaredField sees fields of any visibility declared on ownerClass
                    // itself, but not inherited ones; the first candidate found wins.
                    theField = ownerClass.getDeclaredField(candidateNames[i]);
                } catch (NoSuchFieldException e) {
                    theField = null;
                }
                if (theField != null) {
                    break;
                }
            }

            if (theField == null) {
                return null;
            }

            // Made accessible so that getFieldValue can read private fields.
            theField.setAccessible(true);
            return theField;
        } catch (Exception e) {
            return null;
        }
    }

    public static Class<?> loadClassCached(String className) {
        Class<?> theClass;
        try {
            theClass = classCache.get(className);
            if (theClass == null) {
                // A name already known to be missing returns null at once, without calling
                // Class.forName.
                if (!missingClasses.contains(className)) {
                    theClass = Class.forName(className);
                    classCache.put(className, theClass);
                }
            }
        } catch (ClassNotFoundException ex) {
            // Only ClassNotFoundException marks a name missing; other errors return null and leave
            // the name open to a later retry.
            missingClasses.add(className);
            theClass = null;
        } catch (Throwable t) {
            theClass = null;
        }
        return theClass;
    }

    public static Class<?> loadClassSafe(String className) {
        Class<?> theClass;
        try {
            theClass = Class.forName(className);
        } catch (Exception e) {
            SdkContext.getInstance().getLogger().logException(e);
            theClass = null;
        }
        return theClass;
    }

    public static Class<?> loadFirstClass(String[] candidateClassNames) {
        if (candidateClassNames == null || candidateClassNames.length == 0) {
            return null;
        }
        Class<?> theClass = null;
        for (int i = 0; i < candidateClassNames.length; i++) {
            try {
                theClass = classCache.get(candidateClassNames[i]);
                if (theClass == null) {
                    if (!missingClasses.contains(candidateClassNames[i])) {
                        theClass = Class.forName(candidateClassNames[i]);
                        classCache.put(candidateClassNames[i], theClass);
                    }
                }
            } catch (Throwable t) {
                // Unlike loadClassCached, any Throwable here marks the name missing, so a class
                // that fails to initialise is not retried through this cache either.
                missingClasses.add(candidateClassNames[i]);
                theClass = null;
            }
            if (theClass != null) {
                break;
            }
        }
        return theClass;
    }

    public static Method findMethod(Class<?> ownerClass, String methodName, Class<?>... paramTypes) {
        try {
            // Covers public methods only, inherited ones included; a missing method gives null.
            return ownerClass.getMethod(methodName, paramTypes);
        } catch (NoSuchMethodException ignore) {
        }
        return null;
    }

    public static boolean isInstanceOfAny(Object target, String... candidateClassNames) {
        if (candidateClassNames == null || candidateClassNames.length == 0) {
            return false;
        }
        boolean isInstance = false;
        for (String className : candidateClassNames) {
            try {
                Class<?> theClass = classCache.get(className);
                if (theClass == null) {
                    if (!missingClasses.contains(className)) {
                        theClass = Class.forName(className);
                        classCache.put(className, theClass);
                    }
                }
                if (theClass != null) {
                    // Each candidate that loads is tested. The loop stops at the first match, and
                    // candidates that fail to load are recorded as missing and skipped.
                    isInstance = theClass.isInstance(target);
                }
            } catch (Throwable t) {
                missingClasses.add(className);
            }
            if (isInstance) {
                break;
            }
        }
        return isInstance;
    }

}
