/*
 * Supplies the fixed endpoint address from which global rule configuration is fetched.
 */
package analytics.core;

public class GlobalRuleUrl {

    public static String getGlobalInfoUrl() {
        String service;
        service = "https://rules.service.example/rule/config/global/info";
        return service;
    }

}
