// Stand-in for MaterialShowcaseView (uk.co.deanwild:materialshowcaseview), which no registry serves: only the members this app calls.
package uk.co.deanwild.materialshowcaseview;

/** Settings a sequence applies to each item added after it is set. */
public class ShowcaseConfig {
    private long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
