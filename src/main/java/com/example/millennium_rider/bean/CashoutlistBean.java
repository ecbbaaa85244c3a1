/*
 * Gson target for the withdrawal list answer: the shared code and message plus a list of
 * withdrawals. Each one has an amount, a remark, the application date as text, and a numeric
 * status paired with its display text.
 */
package com.example.millennium_rider.bean;

import java.util.List;

/**
 * Answer of cashoutlist: the rider's withdrawals; status 0 pending, 1 paid, 2 refused.
 */
public class CashoutlistBean extends BaseBean {
    /**
     * Stays null if the JSON has no data field, since Gson leaves absent fields unset.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String remark;
        private String money;
        private String apply_time_date;
        private int status;
        private String status_txt;

        public String getRemark() {
            return remark;
        }

        public String getMoney() {
            return money;
        }

        public String getApply_time_date() {
            return apply_time_date;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_txt() {
            return status_txt;
        }
    }
}
