/*
 * Carries one page of a turnover answer to WalletActivity, which copies getData().getList() into
 * its own list for the adapter; the classes have getters only.
 */
package com.example.millennium_rider.bean;

import java.util.List;

/**
 * Answer of turnover: one page of the rider's balance changes.
 */
public class TurnoverBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        /**
         * One balance change. Every value, amounts and time included, stays the String the server
         * sent, so nothing here parses or formats numbers.
         */
        public static class ListDTO {
            private String remark;
            private String change_time;
            private String balance;
            private String sy_money;

            public String getRemark() {
                return remark;
            }

            public String getChange_time() {
                return change_time;
            }

            public String getBalance() {
                return balance;
            }

            public String getSy_money() {
                return sy_money;
            }
        }
    }
}
