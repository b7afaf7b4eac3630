/*
 * Private name, integer image and integer price fields, with no constructor arguments and no
 * accessors.
 */
package ahd.com.aqb.models;

public class PropSaleBean {
    private String name;
    private int img;
    private int price;

}
