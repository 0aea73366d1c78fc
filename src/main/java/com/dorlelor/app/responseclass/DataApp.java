/*
 * Carries the app-details reply: DataMain's status fields plus one data object that nests the
 * marquee text, a ContactDetails and a BannerImage. Every value is a private String with a getter
 * and no setter, so only reflection can set it.
 */
package com.dorlelor.app.responseclass;

/** The app details: marquee text, contact details and the three poster images. */
public class DataApp extends DataMain {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private String banner_marquee;
        private ContactDetails contact_details;
        private BannerImage banner_image;

        public String getBanner_marquee() { return banner_marquee; }

        public ContactDetails getContact_details() { return contact_details; }

        public BannerImage getBanner_image() { return banner_image; }
    }

    /**
     * Contact values are kept as text, so a phone number keeps its leading zeros or plus sign.
     */
    public static class ContactDetails {
        private String mobile_no_1;
        private String telegram_channel_link;
        private String whatsapp_no;
        private String email_1;

        public String getMobile_no_1() { return mobile_no_1; }

        public String getTelegram_channel_link() { return telegram_channel_link; }

        public String getWhatsapp_no() { return whatsapp_no; }

        public String getEmail_1() { return email_1; }
    }

    public static class BannerImage {
        private String banner_img_1;
        private String banner_img_2;
        private String banner_img_3;

        public String getBanner_img_1() { return banner_img_1; }

        public String getBanner_img_2() { return banner_img_2; }

        public String getBanner_img_3() { return banner_img_3; }
    }
}
