/*
 * Process-wide holder of the current page's URL and title, kept as plain mutable fields with no
 * synchronization.
 */
package app.tracking;

public class PageInfo {

    public static PageInfo getInstance() {
        return InstanceHolder.getInstance();
    }

    public String url;
    public String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * INSTANCE is created when this holder is first loaded, through getInstance.
     */
    public static final class InstanceHolder {
        public static final PageInfo INSTANCE = new PageInfo();
        public static PageInfo getInstance() {
            return INSTANCE;
        }
    }

    public PageInfo() {
    }
}
