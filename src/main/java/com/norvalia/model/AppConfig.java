package com.norvalia.model;

/**
 * App settings, all set in LoginActivity.onCreate. Code that runs earlier reads the defaults.
 */
public class AppConfig {
    private static String baseUrl = "", appName = "", appVersion = "", databasePath = "";
    private static int iconResId, dbVersion = 1;

    /** Ends with "/"; callers append "service.asmx". */
    public static void setBaseUrl(String v) { baseUrl = v; }
    public static String getBaseUrl() { return baseUrl; }
    public static String getServiceUrl() { return baseUrl; }

    /** The name is the dialog title and the folder the images and receipts are saved in. */
    public static void setAppName(String v) { appName = v; }
    public static void setAppLabel(String v) { appName = v; }
    public static String getAppName() { return appName; }
    public static String getAppFolder() { return appName; }
    public static String getFolderName() { return appName; }
    public static String getStorageDirName() { return appName; }
    public static String getReceiptDirectory() { return appName; }

    public static void setIconResId(int v) { iconResId = v; }
    public static int getAppIcon() { return iconResId; }
    public static void setAppVersion(String v) { appVersion = v; }
    public static String getAppVersion() { return appVersion; }
    public static String getVersionName() { return appVersion; }

    public static void setDbVersion(int v) { dbVersion = v; }
    public static int getDatabaseVersion() { return dbVersion; }
    public static void setDatabasePath(String v) { databasePath = v; }
    /** Fixed, so the database and the preference keys do not depend on what ran first. */
    public static String getDatabaseName() { return "PayApp.db"; }
    public static String getKeyPrefix() { return "PayApp"; }
}
