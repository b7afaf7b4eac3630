/*
 * An immutable row: the constructor sets all three values once and there are no setters, so a
 * changed row needs a new MineBean.
 */
package ahd.com.aqb.models;

/**
 * One row of the mine and customer-service lists: a name, an icon resource and the value shown at
 * the row's end.
 */
public class MineBean {

    private String name;
    private int resource;
    /**
     * The end value is a String and is shown as given, not as a number.
     */
    private String code;

    public MineBean(String name, int resource, String code) {
        this.name = name;
        this.resource = resource;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getResource() {
        return resource;
    }

    public String getCode() {
        return code;
    }
}
