package com.example.millennium_rider.bean;

/**
 * Answer of login: the token later calls send.
 */
public class LoginBean extends BaseBean {
    /**
     * Gson leaves data null when the answer has no data.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * The stored token is what the launcher checks to skip the login screen.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
