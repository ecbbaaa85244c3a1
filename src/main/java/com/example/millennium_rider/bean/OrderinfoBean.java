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
        private InfoDTO info;

        public InfoDTO getInfo() {
            return info;
        }

        public static class InfoDTO {
            private String id;
            private String order_number;
            private String order_type;
            private String express_type;
            private String buildings_name;
            private String floor;
            private String receiver_address;
            private String receiver_name;
            private String receiver_mobile;
            private String receiver_lat;
            private String receiver_lng;
            private String shipping_time;
            private String sign_time;
            private String order_no;
            private String order_status_id;
            private String postage_amount;
            private String pay_amount;
            private String order_amount;
            private String user_message;
            private String call_time;
            private String shipping_meet_time;
            private String send_time;
            private StoreInfoDTO store_info;
            private ExpressInfoDTO express_info;
            private List<GoodsListDTO> goods_list;

            public String getId() {
                return id;
            }

            public String getOrder_number() {
                return order_number;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getExpress_type() {
                return express_type;
            }

            public String getBuildings_name() {
                return buildings_name;
            }

            public String getFloor() {
                return floor;
            }

            public String getReceiver_address() {
                return receiver_address;
            }

            public String getReceiver_name() {
                return receiver_name;
            }

            public String getReceiver_mobile() {
                return receiver_mobile;
            }

            public String getReceiver_lat() {
                return receiver_lat;
            }

            public String getReceiver_lng() {
                return receiver_lng;
            }

            public String getShipping_time() {
                return shipping_time;
            }

            public String getSign_time() {
                return sign_time;
            }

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

            public StoreInfoDTO getStore_info() {
                return store_info;
            }

            public ExpressInfoDTO getExpress_info() {
                return express_info;
            }

            public List<GoodsListDTO> getGoods_list() {
                return goods_list;
            }

            public static class StoreInfoDTO {
                private String name;
                private String address;
                private String canteen_name;
                private String floor;
                private String phone;
                private String lat;
                private String lng;

                public String getName() {
                    return name;
                }

                public String getAddress() {
                    return address;
                }

                public String getCanteen_name() {
                    return canteen_name;
                }

                public String getFloor() {
                    return floor;
                }

                public String getPhone() {
                    return phone;
                }

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }
            }

            public static class ExpressInfoDTO {
                private String name;
                private String address;
                private String lat;
                private String lng;

                public String getName() {
                    return name;
                }

                public String getAddress() {
                    return address;
                }

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }
            }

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
