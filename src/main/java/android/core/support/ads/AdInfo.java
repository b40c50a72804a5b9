/*
 * Plain holder for one ads config entry, with setters and getters for the unit id, network type,
 * state and priority. toString prints all four fields, so logs of whole config lists, as in
 * AdsManager.refreshAds, show every entry in full.
 */
package android.core.support.ads;

/**
 * One entry of the ads config: the unit id (url) of an ad network type, the state (format) it
 * fills and its priority.
 */
public class AdInfo {
    private String url;
    private int type;
    private int state;
    private int priority;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "AdInfo{url=" + url + ", type=" + type + ", state=" + state + ", priority=" + priority + "}";
    }
}
