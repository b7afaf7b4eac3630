/*
 * Mutable record of an item title, a coin string, a child item id and a selection flag, all held
 * in public fields.
 */
package ahd.com.aqb.models;

public class LockBean {
    public String itemTitle;
    public String coin;
    public String childItemId;
    public boolean childItemSelect;

    public LockBean() {

    }

    public LockBean(String itemTitle) {
        this.itemTitle = itemTitle;
    }


}
