/*
 * Gson target for one page of orders. Each entry of data.list carries ids, order and express
 * types, the receiver's name, phone, address, building and floor, receiver coordinates, shipping
 * and sign times, and three nested blocks. store_info describes the shop of a store order and
 * express_info the place of a parcel, each with its own coordinates; address_info holds only a
 * name. The detail bean extends ListDTO, so a field added here also appears on the detail screen's
 * order.
 */
package com.example.millennium_rider.bean;

import java.util.List;

/**
 * Answer of orderlist: one page of the orders of a tab. Parcels (order_type "3") fill express_info, store orders store_info.
 */
public class OrderlistBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private String id;
            private String order_number;
            /**
             * Kept as text, so a check for parcels must use "3".equals(...), since == on strings
             * compares references.
             */
            private String order_type;
            private String express_type;
            private String buildings_name;
            private String floor;
            private String receiver_address;
            private String receiver_name;
            private String receiver_mobile;
            /**
             * The receiver coordinates arrive as text. Double.parseDouble throws on null or on
             * empty text, so anything that parses them has to handle both.
             */
            private String receiver_lat;
            private String receiver_lng;
            /**
             * Unix seconds as text, with "0" meaning not yet, as in the detail bean. TimeUtils
             * turns "0" into "".
             */
            private String shipping_time;
            private String sign_time;
            /**
             * The class comment ties each block to one kind of order, so the other block may be
             * null; choose by order_type before dereferencing.
             */
            private StoreInfoDTO store_info;
            private ExpressInfoDTO express_info;
            private AddressInfoDTO address_info;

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

            public StoreInfoDTO getStore_info() {
                return store_info;
            }

            public ExpressInfoDTO getExpress_info() {
                return express_info;
            }

            public AddressInfoDTO getAddress_info() {
                return address_info;
            }

            /**
             * The shop side of a store order: name, address, canteen, floor, phone and
             * coordinates, all as text.
             */
            public static class StoreInfoDTO {
                private String name;
                private String address;
                private String canteen_name;
                private String floor;
                private String phone;
                /**
                 * The shop coordinates are text too and need the same parsing care as the
                 * receiver's.
                 */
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

            /**
             * The place of a parcel: name, address and coordinates. Unlike StoreInfoDTO, it has no
             * phone.
             */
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

            /**
             * Only a name is read; Gson ignores any other keys of address_info in the JSON.
             */
            public static class AddressInfoDTO {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
