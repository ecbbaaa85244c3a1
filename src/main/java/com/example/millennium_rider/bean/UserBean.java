/*
 * Parsed userinfo answer. Both the Home screen's and MineActivity's getuserinfo callbacks receive
 * it and read it through getData().getInfo().
 */
package com.example.millennium_rider.bean;

/**
 * Answer of userinfo: the rider's name, credit score, level (1-5) and whether on duty (is_meet 1/0).
 */
public class UserBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private InfoDTO info;

        public InfoDTO getInfo() {
            return info;
        }

        public static class InfoDTO {
            private String nickname;
            private String credit_score;
            /**
             * MineActivity turns this into a badge index level - 1 and leaves the badge alone for
             * values outside 1 to 5.
             */
            private int level;
            private int is_meet;

            public String getNickname() {
                return nickname;
            }

            public String getCredit_score() {
                return credit_score;
            }

            public int getLevel() {
                return level;
            }

            public int getIs_meet() {
                return is_meet;
            }
        }
    }
}
