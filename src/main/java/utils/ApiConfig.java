package utils;

/**
 * Where the app's server and payment gateway are. Each is a setting: the system properties
 * api.base, api.web and api.gateway, or a setter; by default the server is the stand-in on this
 * machine and the gateway the app's own (runs and tests point it at the stand-in).
 */
public final class ApiConfig {
    private static String baseUrl = System.getProperty("api.base", "http://localhost:8080/");
    private static String webUrl = System.getProperty("api.web", "http://localhost:8080/web/");
    /** The payment gateway's API; its paths (create_order) are appended. */
    private static String gatewayUrl = System.getProperty("api.gateway", "https://api.ekqr.in/api/");

    private ApiConfig() {}

    public static String getBaseUrl() { return baseUrl; }

    public static String getWebUrl() { return webUrl; }

    public static String getGatewayUrl() { return gatewayUrl; }

    public static void setGatewayUrl(String url) { gatewayUrl = url; }

    public static void setBaseUrl(String url) {
        baseUrl = url;
        webUrl = url + "web/";
    }
}
