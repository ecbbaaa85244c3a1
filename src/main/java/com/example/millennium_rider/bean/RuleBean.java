/*
 * Has only getters, filled from the server's JSON; a reader chains
 * getData().getInfo().getVice_data().getContent() to reach the article's HTML, as HelpActivity
 * does before rendering it.
 */
package com.example.millennium_rider.bean;

/**
 * Answer of article: one article, its HTML content in info.vice_data.content.
 */
public class RuleBean extends BaseBean {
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
            private ViceDataDTO vice_data;

            public ViceDataDTO getVice_data() {
                return vice_data;
            }

            /**
             * Innermost level; field names keep the server's keys as written, such as vice_data.
             */
            public static class ViceDataDTO {
                private String content;

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
