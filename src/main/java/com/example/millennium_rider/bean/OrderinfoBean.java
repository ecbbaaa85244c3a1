/*
 * Gson target for one order's detail. data.info inherits every field of a list entry and adds the
 * order number and status id, postage, paid and order amounts, the customer's note, three more
 * times and the goods lines. Amounts and counts arrive as text, so any arithmetic on them needs
 * parsing first.
 */
package com.example.millennium_rider.bean;

import java.util.List;

/**
 * Answer of orderinfo: one order with its goods, times (unix seconds as strings, "0" = not yet) and amounts.
 */
public class OrderinfoBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Null when the answer has no info object.
         */
        private InfoDTO info;

        public InfoDTO getInfo() {
            return info;
        }

        /** The order as the list shows it, with the detail screen's fields added. */
        public static class InfoDTO extends OrderlistBean.DataDTO.ListDTO {
            /**
             * Gson also reads fields declared in superclasses, so the inherited list fields are
             * filled from the same JSON object.
             */
            private String order_no;
            private String order_status_id;
            private String postage_amount;
            private String pay_amount;
            private String order_amount;
            private String user_message;
            /**
             * Together with the inherited shipping_time and sign_time, these make five order
             * times.
             */
            private String call_time;
            private String shipping_meet_time;
            private String send_time;
            /**
             * Null when the answer has no goods_list; an empty array gives an empty list.
             */
            private List<GoodsListDTO> goods_list;

            public String getOrder_no() {
                return order_no;
            }

            public String getOrder_status_id() {
                return order_status_id;
            }

            public String getPostage_amount() {
                return postage_amount;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getUser_message() {
                return user_message;
            }

            public String getCall_time() {
                return call_time;
            }

            public String getShipping_meet_time() {
                return shipping_meet_time;
            }

            public String getSend_time() {
                return send_time;
            }

            public List<GoodsListDTO> getGoods_list() {
                return goods_list;
            }

            /**
             * One goods line. Price and quantity both come as text, so a line total needs both
             * parsed first.
             */
            public static class GoodsListDTO {
                private String goods_name;
                private String sale_price;
                private String goods_nums;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getSale_price() {
                    return sale_price;
                }

                public String getGoods_nums() {
                    return goods_nums;
                }
            }
        }
    }
}
