/*
 * Mutable record of an item title, a child item id and a selection flag, all held in public
 * fields.
 */
package ahd.com.aqb.models;

public class PayInfoBean {
    public String itemTitle;
    public String childItemId;
    public boolean childItemSelect;

    public PayInfoBean() {

    }

    public PayInfoBean(String itemTitle) {
        this.itemTitle = itemTitle;
    }


}
