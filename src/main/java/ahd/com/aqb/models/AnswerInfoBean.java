/*
 * Has only getters, and name is a CharSequence, so the row text may carry styling spans.
 */
package ahd.com.aqb.models;

/**
 * A row of AnswerInforAdapter: a drawable and a name.
 */
public class AnswerInfoBean {

    private int img;
    private CharSequence name;

    public int getImg() {
        return img;
    }

    public CharSequence getName() {
        return name;
    }
}
