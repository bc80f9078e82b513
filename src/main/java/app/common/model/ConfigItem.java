/*
 * Holds the seven string values of one configuration entry, all fixed at construction.
 * DrawerPageActivity loads getPrivacyPolicy of the first item in AppConfig.configItems as HTML,
 * and uses the bundled policy when that list is empty.
 */
package app.common.model;

/** The app's configuration as the server sends it: a warning to show, the rate bar and its pages. */
public class ConfigItem {

    private final String title;
    private final String message;
    private final String url;
    private final String showRate;
    /**
     * Given to a WebView as HTML markup, not as an address.
     */
    private final String privacyPolicy;
    private final String terms;
    private final String indexPage;

    public ConfigItem(String title, String message, String url, String showRate,
                      String privacyPolicy, String terms, String indexPage) {
        this.title = title;
        this.message = message;
        this.url = url;
        this.showRate = showRate;
        this.privacyPolicy = privacyPolicy;
        this.terms = terms;
        this.indexPage = indexPage;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getShowRate() {
        return showRate;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getTerms() {
        return terms;
    }

    public String getIndexPage() {
        return indexPage;
    }
}
