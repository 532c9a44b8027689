package util;

/** The package of the app that hosts the MGS service (this app: games run in its game process). */
public final class HostApp {
    private static volatile String packageName = "";

    private HostApp() {
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String packageName() {
        return packageName;
    }
}
