/*
 * Holds code and a result with the draw time and one partake flag per tier. The time is kept as a
 * String and never parsed here.
 */
package ahd.com.aqb.models;

/**
 * Whether the user takes part in each tier's draw (debris/userPartakeLottery): 1 joined, and the
 * draw time.
 */
public class LivenessJoinBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String time;
        private PartakeBean partake;

        public String getTime() {
            return time;
        }

        public PartakeBean getPartake() {
            return partake;
        }

        public static class PartakeBean {

            /**
             * A tier whose key is missing reads as 0, not 1, so it does not count as joined, and
             * each tier is checked on its own.
             */
            private int level_1;
            private int level_2;
            private int level_3;

            public int getLevel_1() {
                return level_1;
            }

            public int getLevel_2() {
                return level_2;
            }

            public int getLevel_3() {
                return level_3;
            }
        }
    }
}
