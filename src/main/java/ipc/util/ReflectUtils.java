package ipc.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Class and interface lookups by name for the IPC calls, which carry types as names. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** Every interface the class or its superclasses implement, in declaration order. */
    public static Class<?>[] getInterfaces(Class<?> clazz) {
        Set<Class<?>> all = new LinkedHashSet<>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                all.add(i);
            }
        }
        return all.toArray(new Class<?>[0]);
    }

    /** The interfaces an object is called through from another process: all but the platform's own. */
    public static Class<?>[] getRemoteInterfaces(Class<?> clazz) {
        List<Class<?>> remote = new ArrayList<>();
        for (Class<?> i : getInterfaces(clazz)) {
            String name = i.getName();
            if (!name.startsWith("java.") && !name.startsWith("kotlin.") && !name.startsWith("android.")) {
                remote.add(i);
            }
        }
        return remote.toArray(new Class<?>[0]);
    }

    public static String[] getInterfaceNames(Class<?>[] interfaces) {
        return toNames(interfaces);
    }

    public static String[] toNames(Class<?>[] classes) {
        String[] names = new String[classes.length];
        for (int i = 0; i < classes.length; i++) {
            names[i] = classes[i].getName();
        }
        return names;
    }

    public static Class<?>[] toClasses(String[] names) throws ClassNotFoundException {
        Class<?>[] classes = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++) {
            classes[i] = toClass(names[i]);
        }
        return classes;
    }

    private static Class<?> toClass(String name) throws ClassNotFoundException {
        switch (name) {
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "void": return void.class;
            default: return Class.forName(name, false, ReflectUtils.class.getClassLoader());
        }
    }
}
