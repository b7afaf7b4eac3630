/*
 * Holds code and a result of four ints, all reached only through getters.
 */
package ahd.com.aqb.models;

/**
 * The user's liveness today (debris/getUserLively): the total, its parts from ads and shares,
 * and the wheel spins it has earned.
 */
public class LivenessValueBean {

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
         * The total comes as its own value beside the ad and share parts, and nothing here adds
         * those parts up.
         */
        private int lively;
        private int lively_ad_play;
        private int lively_share;
        private int winning;

        public int getLively() {
            return lively;
        }

        public int getLively_ad_play() {
            return lively_ad_play;
        }

        public int getLively_share() {
            return lively_share;
        }

        public int getWinning() {
            return winning;
        }
    }
}
