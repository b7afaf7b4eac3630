/*
 * Gson fills code and result by field name.
 */
package ahd.com.aqb.deserialize;

/**
 * Answer of getHelpText, read with Gson. texts holds a JSON array of one {"img": url} object as a
 * string.
 */
public class TxtHelp {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * A string rather than an array, so it has to be parsed a second time into TxtContent
         * entries.
         */
        private String texts;

        public String getTexts() {
            return texts;
        }
    }
}
