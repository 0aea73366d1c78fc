package utils;

/**
 * Where the app's server and payment gateway are. Each is a setting: the system properties
 * api.base, api.web and api.gateway, or a setter; by default the stand-in on this machine.
 */
public final class ApiConfig {
    private static String baseUrl = System.getProperty("api.base", "http://localhost:8080/");
    private static String webUrl = System.getProperty("api.web", "http://localhost:8080/web/");

    private ApiConfig() {}

    public static String getBaseUrl() { return baseUrl; }

    public static String getWebUrl() { return webUrl; }

    public static void setBaseUrl(String url) {
        baseUrl = url;
        webUrl = url + "web/";
    }
}
