/*
 * Models the reply as an int status code plus one result object, reached only through getters.
 * Every int that is absent from the reply stays 0, and every String stays null.
 */
package ahd.com.aqb.models;

/**
 * The own ad to show (getAdPlayList): its picture, and what a tap opens: an h5 page or an apk
 * to download from down_url.
 */
public class ADInfoBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private int advertiser_id;
        private String ad_url;
        /**
         * down_type and down_url are plain Strings; nothing here checks which kinds are allowed.
         */
        private String down_type;
        private String down_url;

        public int getId() {
            return id;
        }

        public int getAdvertiser_id() {
            return advertiser_id;
        }

        public String getAd_url() {
            return ad_url;
        }

        public String getDown_type() {
            return down_type;
        }

        public String getDown_url() {
            return down_url;
        }
    }
}
