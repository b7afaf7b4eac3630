/*
 * Gson reads the single img field from each element of the array.
 */
package ahd.com.aqb.deserialize;

/**
 * One entry of TxtHelp's texts: the URL of the rules image.
 */
public class TxtContent {

    private String img;

    public String getImg() {
        return img;
    }
}
