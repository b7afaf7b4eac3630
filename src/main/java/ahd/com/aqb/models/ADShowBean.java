/*
 * Holds a status code and a result with a single int. A reply without ad_play leaves it at 0,
 * which is not the 1 that shows the own ad.
 */
package ahd.com.aqb.models;

/**
 * The own-ad switch (getAdPlayControl): ad_play 1 shows the app's own ad in the popups.
 */
public class ADShowBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int ad_play;

        public int getAd_play() {
            return ad_play;
        }
    }
}
