/*
 * Holds code, msg and a result with the count, three per-level targets and the invited users. Each
 * level is a separate LevelBean field rather than an entry in a list.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * Invite record (getUserInviteRecord) and the reward claim reply (receiveInviteReward), which
 * share this shape: the invited users count, each level's target and the invited users.
 */
public class InvivationBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int invalid_user;
        /**
         * A level whose key is missing leaves only that getter returning null, while the other
         * levels still read normally.
         */
        private LevelBean level_1;
        private LevelBean level_2;
        private LevelBean level_3;
        private List<DataBean> data;

        public int getInvalid_user() {
            return invalid_user;
        }

        public LevelBean getLevel_1() {
            return level_1;
        }

        public LevelBean getLevel_2() {
            return level_2;
        }

        public LevelBean getLevel_3() {
            return level_3;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class LevelBean {

            /**
             * The level's target number; a missing key reads as 0.
             */
            private int want_num;

            public int getWant_num() {
                return want_num;
            }
        }

        public static class DataBean {

            private String account;
            private int ad_play;

            public String getAccount() {
                return account;
            }

            public int getAd_play() {
                return ad_play;
            }
        }
    }
}
