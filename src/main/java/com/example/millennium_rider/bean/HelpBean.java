/*
 * Gson target for paged article and message lists. data holds one page, and each entry carries an
 * id, title, subtitle, cover image URL, content and two time fields, all read as text.
 */
package com.example.millennium_rider.bean;

import java.util.List;

/**
 * Answer of articlelist (notices, help articles) and messagelist: one page of entries.
 */
public class HelpBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Null when a page carries no list field; an empty JSON array gives an empty list instead.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private String id;
            private String title;
            private String ftitle;
            /**
             * Times, like every field here, are Strings. Gson's String reading also accepts a JSON
             * number, so either form from the server parses.
             */
            private String post_time;
            private String title_pic_url;
            private String content;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFtitle() {
                return ftitle;
            }

            public String getPost_time() {
                return post_time;
            }

            public String getTitle_pic_url() {
                return title_pic_url;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
