/*
 * Only DataBean carries fields; Gson fills image, name and is_receive from JSON keys of the same
 * names.
 */
package ahd.com.aqb.deserialize;

/**
 * A page of official accounts to follow for a reward; PagePostAdapter shows its DataBean rows.
 */
public class PagePost {

    public static class ResultBean {

        /**
         * is_receive: 0 still to follow, 1 reward to claim.
         */
        public static class DataBean {

            private String image;
            private String name;
            /**
             * An absent key reads as 0, the still-to-follow state.
             */
            private int is_receive;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public int getIs_receive() {
                return is_receive;
            }
        }
    }
}
