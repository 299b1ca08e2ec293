package it.qualebex.qualebex;

/**
 * Holder for integer resource ids, grouped by resource kind in nested classes. Each number has to
 * agree with the compiled resource table packaged with the app. Editing a value here without that
 * table changing means a lookup either reaches a different resource or none at all.
 */
public final class AppResources {

    /**
     * View ids. Every value shares the prefix 0x7f0a. In the Android resource id layout, the top
     * byte is the package and the next byte is the resource type, so every entry here is of one
     * type. Within the class, values rise with the names in alphabetical order.
     */
    public static final class id {
        /**
         * The fields are static but not final, so they are not compile-time constants. They cannot
         * be switch case labels or annotation arguments, so code branching on a view id has to
         * compare with if/else. Each read is a field access at run time rather than a value
         * inlined where it is used.
         */
        public static int sign_title = 0x7f0a0600;
        public static int sign_up_email = 0x7f0a0601;
        public static int sign_up_email_confirm_btn = 0x7f0a0602;
        public static int sign_up_email_confirm_btn_container = 0x7f0a0603;
        public static int sign_up_email_privacy = 0x7f0a0604;
        public static int sign_up_phone_confirm_btn = 0x7f0a0605;
        public static int sign_up_phone_confirm_btn_container = 0x7f0a0606;
        public static int sign_up_phone_container = 0x7f0a0607;
        public static int sign_up_phone_number = 0x7f0a0608;
        public static int sign_up_phone_privacy = 0x7f0a0609;
        public static int sign_up_prefix = 0x7f0a060a;
        public static int signup_div_text = 0x7f0a060b;
        public static int signup_email_icon = 0x7f0a060c;
        public static int signup_email_password = 0x7f0a060d;
        public static int signup_email_password_btn = 0x7f0a060e;
        public static int signup_facebook = 0x7f0a060f;
        public static int signup_facebook_btn = 0x7f0a0610;
        public static int signup_facebook_icon = 0x7f0a0611;
        public static int signup_google = 0x7f0a0612;
        public static int signup_google_btn = 0x7f0a0613;
        public static int signup_sign_in_btn = 0x7f0a0614;
        public static int signup_sign_in_container = 0x7f0a0615;
        public static int signup_skip_btn = 0x7f0a0616;
        public static int signup_with_email_pager = 0x7f0a0617;
        public static int signup_with_email_tabs = 0x7f0a0618;
        public static int simple_item_image = 0x7f0a0619;
        /**
         * Not every number in the run is listed. simple_item_image is 0x7f0a0619, but this entry
         * is 0x7f0a061b. Code should always go through the field names and never step from one id
         * to the next by arithmetic.
         */
        public static int single_item_container = 0x7f0a061b;
        public static int small_article_divider = 0x7f0a0620;
        public static int small_article_image = 0x7f0a0621;
        public static int small_article_image_container = 0x7f0a0622;
        public static int small_article_subtitle = 0x7f0a0623;
        public static int small_article_title = 0x7f0a0624;
        public static int social_progress = 0x7f0a0629;
        public static int social_web_view = 0x7f0a062a;
        public static int space = 0x7f0a062d;
        public static int splash_logo = 0x7f0a0635;
        public static int street_text = 0x7f0a0648;
        public static int suffix_title = 0x7f0a064c;
        public static int support_email = 0x7f0a064e;
        public static int swipe_refresh_layout = 0x7f0a0651;
        public static int switchCompat = 0x7f0a0652;
        public static int table = 0x7f0a0655;
        public static int table_header_divider = 0x7f0a0656;
        public static int tag_btn_follow = 0x7f0a065b;
        public static int tag_btn_follow_container = 0x7f0a065c;
        public static int tag_btn_icon = 0x7f0a065d;
        public static int tag_btn_ignore = 0x7f0a065e;
        public static int tag_btn_ignore_container = 0x7f0a065f;
        public static int tag_btn_not_ignore_container = 0x7f0a0660;
        public static int tag_btn_unfollow = 0x7f0a0661;
        public static int tag_btn_unfollow_container = 0x7f0a0662;
        public static int tag_profile_picture = 0x7f0a0666;
        public static int tag_profile_picture_container = 0x7f0a0667;
        public static int tag_profile_picture_placeholder_empty = 0x7f0a0668;
        public static int tag_title = 0x7f0a066b;
        public static int tags_progress = 0x7f0a0670;
        public static int tags_recycler = 0x7f0a0671;
        public static int tags_show_more_btn = 0x7f0a0672;
        public static int tags_show_more_btn_container = 0x7f0a0673;
        public static int target_view = 0x7f0a0674;
        public static int text = 0x7f0a0676;
        public static int text_content = 0x7f0a067d;
        public static int text_size_preview = 0x7f0a0681;
        public static int text_source = 0x7f0a0682;
        public static int text_subtitle = 0x7f0a0683;
        public static int time_news = 0x7f0a068d;
        public static int title = 0x7f0a068e;
        public static int title_center = 0x7f0a0690;
        public static int title_container = 0x7f0a0691;
        public static int title_left = 0x7f0a0692;
        public static int toaster = 0x7f0a0694;
        public static int today_toolbar = 0x7f0a0695;
        public static int toolbar = 0x7f0a0697;
        public static int toolbar_container = 0x7f0a0698;
        public static int toolbar_content = 0x7f0a0699;
        public static int toolbar_fab_btn = 0x7f0a069a;
        public static int toolbar_layout = 0x7f0a069b;
        public static int toolbar_padding = 0x7f0a069c;
        public static int toolbar_skip_btn = 0x7f0a069d;
        public static int toolbar_space = 0x7f0a069e;
        public static int toolbar_title = 0x7f0a069f;
        public static int tooltip_description = 0x7f0a06a0;
        public static int tooltip_submit = 0x7f0a06a1;
        public static int tooltip_subtitle = 0x7f0a06a2;
        public static int tooltip_title = 0x7f0a06a3;
        public static int top_guideline = 0x7f0a06a6;
        public static int top_padding = 0x7f0a06a7;
        public static int topline = 0x7f0a06a8;
        public static int upload_type_recycler = 0x7f0a06b7;
        public static int user_avatar = 0x7f0a06b9;
        public static int user_avatar_container = 0x7f0a06ba;
        public static int user_code_desc = 0x7f0a06bb;
        /**
         * user_code_number is a separate id from the six numbered ones (0x7f0a06bc against
         * 0x7f0a06bd and up). It is not digit zero of that series.
         */
        public static int user_code_number = 0x7f0a06bc;
        /**
         * The six digit ids happen to be consecutive, 0x7f0a06bd through 0x7f0a06c2. Code that
         * reaches digit i as user_code_number_1 + (i - 1) depends on that ordering holding.
         * Looking each field up by name does not.
         */
        public static int user_code_number_1 = 0x7f0a06bd;
        public static int user_code_number_2 = 0x7f0a06be;
        public static int user_code_number_3 = 0x7f0a06bf;
        public static int user_code_number_4 = 0x7f0a06c0;
        public static int user_code_number_5 = 0x7f0a06c1;
        public static int user_code_number_6 = 0x7f0a06c2;
        public static int user_code_resend_btn = 0x7f0a06c3;
        public static int user_code_sign_in_with_password_btn = 0x7f0a06c4;
        public static int user_code_title = 0x7f0a06c5;
        public static int user_dialog_confirm_btn = 0x7f0a06c6;
        public static int user_dialog_dismiss_btn = 0x7f0a06c7;
        public static int user_info = 0x7f0a06c8;
        public static int user_info_container = 0x7f0a06c9;
        public static int user_logged = 0x7f0a06ca;
        public static int user_logged_out = 0x7f0a06cb;
        public static int user_name = 0x7f0a06cc;
        public static int user_pay_billing = 0x7f0a06cd;
        public static int user_picture = 0x7f0a06ce;
        public static int user_placeholder_name = 0x7f0a06cf;
        public static int user_profile_address = 0x7f0a06d0;
        public static int user_profile_address_close_btn = 0x7f0a06d1;
        public static int user_profile_address_container = 0x7f0a06d2;
        public static int user_profile_address_title = 0x7f0a06d3;
        public static int user_profile_bio_title = 0x7f0a06d4;
        public static int user_profile_confirm_btn = 0x7f0a06d5;
        public static int user_profile_confirm_btn_container = 0x7f0a06d6;
        public static int user_profile_data_title = 0x7f0a06d7;
        public static int user_profile_image = 0x7f0a06d8;
        public static int user_profile_image_container = 0x7f0a06d9;
        public static int user_profile_image_upload = 0x7f0a06da;
        public static int user_profile_info = 0x7f0a06db;
        public static int user_profile_instagram_btn = 0x7f0a06dc;
        public static int user_profile_instagram_logo = 0x7f0a06dd;
        public static int user_profile_map_address = 0x7f0a06de;
        public static int user_profile_map_address_container = 0x7f0a06df;
        public static int user_profile_map_address_icon = 0x7f0a06e0;
        public static int user_profile_map_btn = 0x7f0a06e1;
        public static int user_profile_map_btn_container = 0x7f0a06e2;
        public static int user_profile_map_container = 0x7f0a06e3;
        public static int user_profile_privacy = 0x7f0a06e4;
        public static int user_profile_twitter_btn = 0x7f0a06e5;
        public static int user_profile_twitter_logo = 0x7f0a06e6;
        public static int user_profile_user_bio_container = 0x7f0a06e7;
        public static int user_profile_user_name_container = 0x7f0a06e8;
        public static int user_row = 0x7f0a06e9;
        public static int username = 0x7f0a06ea;
        public static int users_from = 0x7f0a06eb;
        public static int users_rv = 0x7f0a06ec;
        public static int uvAd = 0x7f0a06ed;
        public static int uvEmail = 0x7f0a06ee;
        public static int uvWhatsApp = 0x7f0a06ef;
        public static int uv_cookie = 0x7f0a06f0;
        public static int uv_privacy = 0x7f0a06f1;
        public static int vertical_pager = 0x7f0a06f4;
        public static int video = 0x7f0a06f5;
        public static int video_placeholder = 0x7f0a06f7;
        public static int video_title = 0x7f0a06f8;
        public static int video_view = 0x7f0a06f9;
        public static int view = 0x7f0a06fa;
        /**
         * view, view2 through view7 are distinct ids in a consecutive run from 0x7f0a06fa to
         * 0x7f0a0700. Each one names its own view, so they are not interchangeable.
         */
        public static int view2 = 0x7f0a06fb;
        public static int view3 = 0x7f0a06fc;
        public static int view4 = 0x7f0a06fd;
        public static int view5 = 0x7f0a06fe;
        public static int view6 = 0x7f0a06ff;
        public static int view7 = 0x7f0a0700;
        public static int view_content_premium = 0x7f0a0701;
        public static int view_gallery = 0x7f0a0702;
        /**
         * The same name also appears in layout with a different value: id.view_relateds is
         * 0x7f0a0704, layout.view_relateds is 0x7f0d01b9. Handing the view id to something that
         * expects a layout id, or the reverse, points at the wrong resource. Both are plain ints,
         * so the compiler does not catch the mix-up.
         */
        public static int view_relateds = 0x7f0a0704;
        /**
         * Paired with layout.view_relateds_light, whose value is 0x7f0d01ba. As with
         * view_relateds, the nested class name decides which number is meant.
         */
        public static int view_relateds_light = 0x7f0a0705;
        /**
         * id.view_tags is 0x7f0a0706 and layout.view_tags is 0x7f0d01bd. Keep the nested class
         * qualifier when referring to either.
         */
        public static int view_tags = 0x7f0a0706;
        /**
         * Widget-related view ids come in two sets: view_widget here, and the widget_news_* and
         * widget_toolbar entries further down. They are separate numbers and must each match their
         * own view.
         */
        public static int view_widget = 0x7f0a070c;
        public static int visibility_btn = 0x7f0a070d;
        public static int visibility_img = 0x7f0a070e;
        public static int volume_btn_container = 0x7f0a0711;
        public static int volume_button = 0x7f0a0712;
        public static int walkthrough_confirm_btn = 0x7f0a0713;
        public static int walkthrough_container = 0x7f0a0714;
        public static int walkthrough_description = 0x7f0a0715;
        public static int walkthrough_info = 0x7f0a0716;
        public static int walkthrough_submit = 0x7f0a0717;
        public static int walkthrough_target = 0x7f0a0718;
        public static int walkthrough_title = 0x7f0a0719;
        public static int web_view = 0x7f0a071a;
        public static int website_layout = 0x7f0a071b;
        public static int website_text = 0x7f0a071c;
        public static int when = 0x7f0a071e;
        public static int when_layout = 0x7f0a071f;
        public static int widget_news_image = 0x7f0a0722;
        public static int widget_news_subtitle = 0x7f0a0723;
        public static int widget_news_title = 0x7f0a0724;
        public static int widget_toolbar = 0x7f0a0725;
        public static int wifi_switch = 0x7f0a0726;
    }

    /**
     * Layout ids. Every value shares the prefix 0x7f0d, so they differ from the view ids only in
     * the type byte (0x0d against 0x0a). An id from this class is meant for inflating a layout. It
     * does not find a view inside one.
     */
    public static final class layout {
        /**
         * Like the view ids, these fields are non-final ints. A layout chosen by a switch has to
         * be written as if/else, and nothing here stops another class from assigning a new value
         * at run time.
         */
        public static int activity_bookmarks = 0x7f0d001c;
        public static int activity_change_password = 0x7f0d001d;
        public static int activity_channel = 0x7f0d001e;
        public static int activity_channel_detail = 0x7f0d001f;
        public static int activity_channel_map = 0x7f0d0020;
        public static int activity_cmp = 0x7f0d0021;
        public static int activity_contact_us = 0x7f0d0022;
        public static int activity_contact_user = 0x7f0d0023;
        public static int activity_content = 0x7f0d0024;
        public static int activity_content_notification = 0x7f0d0025;
        public static int activity_cookies_privacy = 0x7f0d0026;
        public static int activity_delete_account = 0x7f0d0027;
        public static int activity_dislike = 0x7f0d0028;
        public static int activity_edit_dislike = 0x7f0d0029;
        public static int activity_edit_follow = 0x7f0d002a;
        public static int activity_edit_zone = 0x7f0d002b;
        public static int activity_editorial_prefs = 0x7f0d002c;
        public static int activity_feature_discovery_debug = 0x7f0d002d;
        public static int activity_feed_wizard = 0x7f0d002e;
        public static int activity_filter = 0x7f0d002f;
        public static int activity_filtered = 0x7f0d0030;
        public static int activity_gallery = 0x7f0d0031;
        public static int activity_intro = 0x7f0d0032;
        public static int activity_location_picker = 0x7f0d0033;
        public static int activity_main = 0x7f0d0034;
        public static int activity_map = 0x7f0d0035;
        public static int activity_new_content = 0x7f0d0036;
        public static int activity_notif_confirm = 0x7f0d0037;
        public static int activity_notification_settings = 0x7f0d0038;
        public static int activity_onboarding = 0x7f0d0039;
        public static int activity_pay_billing = 0x7f0d003a;
        public static int activity_preference_textsize = 0x7f0d003b;
        public static int activity_premium_profile = 0x7f0d003c;
        public static int activity_profile = 0x7f0d003d;
        public static int activity_profile_view = 0x7f0d003e;
        public static int activity_recycler = 0x7f0d003f;
        public static int activity_reset_password = 0x7f0d0040;
        public static int activity_select_avatar = 0x7f0d0041;
        public static int activity_sign = 0x7f0d0042;
        public static int activity_splash = 0x7f0d0043;
        public static int activity_support = 0x7f0d0044;
        public static int activity_users_list = 0x7f0d0045;
        public static int activity_video_fullscreen = 0x7f0d0046;
        /**
         * ad_unified is 0x7f0d0047 and analytics_track_empty is 0x7f0d0049. The run skips a number
         * between them, so the table is not dense and no index can be derived by offset.
         */
        public static int ad_unified = 0x7f0d0047;
        public static int analytics_track_empty = 0x7f0d0049;
        public static int bottom_custom_tab = 0x7f0d004a;
        public static int bottom_tabs = 0x7f0d004b;
        public static int qualebex_bottom_toolbar = 0x7f0d004e;
        public static int qualebex_toolbar = 0x7f0d004f;
        public static int qualebex_widget = 0x7f0d0050;
        public static int component_player_large = 0x7f0d0056;
        public static int dialog_feed_walkthrough = 0x7f0d0067;
        public static int dialog_tooltip = 0x7f0d0068;
        public static int dialog_top_walkthrough = 0x7f0d0069;
        /**
         * The layout named empty (0x7f0d006a) is its own resource. It is distinct from
         * analytics_track_empty and item_comments_empty, and each of those has its own number.
         */
        public static int empty = 0x7f0d006a;
        public static int fragment_billing_newsletter = 0x7f0d0077;
        public static int fragment_billing_sign = 0x7f0d0078;
        public static int fragment_block_advert = 0x7f0d0079;
        public static int fragment_block_custom = 0x7f0d007a;
        public static int fragment_block_empty_ob = 0x7f0d007b;
        public static int fragment_block_events = 0x7f0d007c;
        public static int fragment_block_films = 0x7f0d007d;
        public static int fragment_block_gallery_images = 0x7f0d007e;
        public static int fragment_block_gallery_video = 0x7f0d007f;
        public static int fragment_block_headline = 0x7f0d0080;
        /**
         * The skeleton layouts (fragment_block_headline_skeleton, fragment_block_skeleton,
         * fragment_block_skeleton_dark) are separate ids from the blocks they sit next to. Picking
         * between light and dark means choosing a different field, not adding an offset.
         */
        public static int fragment_block_headline_skeleton = 0x7f0d0081;
        public static int fragment_block_info_gallery = 0x7f0d0082;
        public static int fragment_block_latest = 0x7f0d0083;
        public static int fragment_block_latest_news = 0x7f0d0084;
        public static int fragment_block_opinion = 0x7f0d0085;
        public static int fragment_block_pager = 0x7f0d0086;
        public static int fragment_block_premium_single = 0x7f0d0087;
        public static int fragment_block_reports = 0x7f0d0088;
        public static int fragment_block_single = 0x7f0d0089;
        public static int fragment_block_single_cover = 0x7f0d008a;
        public static int fragment_block_single_video = 0x7f0d008b;
        public static int fragment_block_skeleton = 0x7f0d008c;
        public static int fragment_block_skeleton_dark = 0x7f0d008d;
        public static int fragment_block_social = 0x7f0d008e;
        public static int fragment_block_three = 0x7f0d008f;
        public static int fragment_block_two = 0x7f0d0090;
        public static int fragment_block_vertical_video = 0x7f0d0091;
        public static int fragment_channels = 0x7f0d0092;
        public static int fragment_comments = 0x7f0d0093;
        public static int fragment_create_password = 0x7f0d0094;
        public static int fragment_edit_follow = 0x7f0d0095;
        public static int fragment_email_reset_password = 0x7f0d0096;
        public static int fragment_feed = 0x7f0d0097;
        public static int fragment_home_block = 0x7f0d0098;
        public static int fragment_new_content_report = 0x7f0d0099;
        public static int fragment_new_content_upload = 0x7f0d009a;
        public static int fragment_notifications = 0x7f0d009b;
        public static int fragment_pay_billing = 0x7f0d009c;
        public static int fragment_pay_billing_bkg_img = 0x7f0d009d;
        public static int fragment_pay_billing_scroll = 0x7f0d009e;
        public static int fragment_phone_reset_password = 0x7f0d009f;
        public static int fragment_product_category = 0x7f0d00a0;
        public static int fragment_profile = 0x7f0d00a1;
        public static int fragment_profile_feed = 0x7f0d00a2;
        public static int fragment_profile_thank_you = 0x7f0d00a3;
        public static int fragment_recycler = 0x7f0d00a4;
        public static int fragment_reset_password = 0x7f0d00a5;
        public static int fragment_scroll_content = 0x7f0d00a6;
        public static int fragment_scroll_content_and_comments = 0x7f0d00a7;
        public static int fragment_settings = 0x7f0d00a8;
        public static int fragment_settings_follow = 0x7f0d00a9;
        public static int fragment_sign_in_with_email = 0x7f0d00aa;
        public static int fragment_sign_in_with_password = 0x7f0d00ab;
        public static int fragment_sign_up = 0x7f0d00ac;
        public static int fragment_sign_up_profile = 0x7f0d00ad;
        public static int fragment_sign_up_with_email = 0x7f0d00ae;
        /**
         * fragment_splash (0x7f0d00af) and activity_splash (0x7f0d0043) are different layouts. So
         * are the activity_* and fragment_* layouts that share a suffix, such as activity_profile
         * and fragment_profile.
         */
        public static int fragment_splash = 0x7f0d00af;
        public static int fragment_upload_type = 0x7f0d00b0;
        public static int fragment_user_code = 0x7f0d00b1;
        public static int fragment_user_profile = 0x7f0d00b2;
        public static int item_add_content_media = 0x7f0d00b4;
        public static int item_adv = 0x7f0d00b5;
        public static int item_author_layout = 0x7f0d00b6;
        public static int item_avatar = 0x7f0d00b7;
        public static int item_block_latest = 0x7f0d00b8;
        public static int item_block_latest_switch = 0x7f0d00b9;
        public static int item_bottom_comments_header = 0x7f0d00ba;
        public static int item_bottom_sheet_close = 0x7f0d00bb;
        public static int item_bottom_sheet_feed = 0x7f0d00bc;
        public static int item_bottom_sheet_search = 0x7f0d00bd;
        public static int item_category = 0x7f0d00be;
        public static int item_channel = 0x7f0d00bf;
        public static int item_channel_articles = 0x7f0d00c0;
        public static int item_channel_detail = 0x7f0d00c1;
        public static int item_channel_dossier = 0x7f0d00c2;
        public static int item_channel_events = 0x7f0d00c3;
        public static int item_channel_header = 0x7f0d00c4;
        public static int item_channel_list = 0x7f0d00c5;
        public static int item_channel_map = 0x7f0d00c6;
        public static int item_city_app = 0x7f0d00c7;
        public static int item_qualebex_widget = 0x7f0d00c8;
        public static int item_comments_empty = 0x7f0d00c9;
        public static int item_comments_footer = 0x7f0d00ca;
        public static int item_comments_header = 0x7f0d00cb;
        public static int item_comments_loading = 0x7f0d00cc;
        public static int item_content_author = 0x7f0d00cd;
        public static int item_content_billing = 0x7f0d00ce;
        public static int item_content_comment = 0x7f0d00cf;
        public static int item_content_detail = 0x7f0d00d0;
        public static int item_content_event_info = 0x7f0d00d1;
        public static int item_content_film_cover = 0x7f0d00d2;
        public static int item_content_film_info = 0x7f0d00d3;
        public static int item_content_film_room = 0x7f0d00d4;
        public static int item_content_film_trailer = 0x7f0d00d5;
        public static int item_content_footer = 0x7f0d00d6;
        public static int item_content_gallery = 0x7f0d00d7;
        public static int item_content_image = 0x7f0d00d8;
        public static int item_content_relateds = 0x7f0d00d9;
        public static int item_content_sub_billing_sign = 0x7f0d00da;
        public static int item_content_table = 0x7f0d00db;
        public static int item_content_tags = 0x7f0d00dc;
        public static int item_content_text = 0x7f0d00dd;
        public static int item_content_video = 0x7f0d00de;
        public static int item_content_web = 0x7f0d00df;
        public static int item_dislike = 0x7f0d00e0;
        public static int item_edit_dislike = 0x7f0d00e1;
        public static int item_edit_zone = 0x7f0d00e2;
        public static int item_encrypted_text = 0x7f0d00e3;
        public static int item_event = 0x7f0d00e4;
        public static int item_feed = 0x7f0d00e5;
        public static int item_feed_comment = 0x7f0d00e6;
        public static int item_feed_comments_header = 0x7f0d00e7;
        public static int item_feed_content = 0x7f0d00e8;
        public static int item_feed_content_comment = 0x7f0d00e9;
        public static int item_feed_content_event = 0x7f0d00ea;
        public static int item_feed_content_gallery = 0x7f0d00eb;
        public static int item_feed_content_image = 0x7f0d00ec;
        public static int item_feed_content_page = 0x7f0d00ed;
        public static int item_feed_content_price = 0x7f0d00ee;
        public static int item_feed_content_tag = 0x7f0d00ef;
        public static int item_feed_content_title = 0x7f0d00f0;
        public static int item_feed_content_user = 0x7f0d00f1;
        public static int item_feed_content_video = 0x7f0d00f2;
        public static int item_feed_gallery = 0x7f0d00f3;
        public static int item_feed_image = 0x7f0d00f4;
        public static int item_feed_like_footer = 0x7f0d00f5;
        public static int item_feed_social = 0x7f0d00f6;
        public static int item_feed_user_info = 0x7f0d00f7;
        public static int item_film = 0x7f0d00f8;
        public static int item_filter_badge = 0x7f0d00f9;
        public static int item_filter_category = 0x7f0d00fa;
        public static int item_filter_list = 0x7f0d00fb;
        public static int item_filter_radio = 0x7f0d00fc;
        public static int item_filter_title = 0x7f0d00fd;
        public static int item_follow = 0x7f0d00fe;
        public static int item_fragment_map_details = 0x7f0d00ff;
        public static int item_header_table = 0x7f0d0100;
        public static int item_headline_argument = 0x7f0d0101;
        public static int item_ignore = 0x7f0d0102;
        public static int item_like = 0x7f0d0103;
        public static int item_loading = 0x7f0d0104;
        public static int item_new_content_action = 0x7f0d0105;
        public static int item_new_content_calendar = 0x7f0d0106;
        public static int item_new_content_desc = 0x7f0d0107;
        public static int item_new_content_div = 0x7f0d0108;
        public static int item_new_content_double_form = 0x7f0d0109;
        public static int item_new_content_form = 0x7f0d010a;
        public static int item_new_content_label = 0x7f0d010b;
        public static int item_new_content_map = 0x7f0d010c;
        public static int item_new_content_media = 0x7f0d010d;
        public static int item_new_content_switch = 0x7f0d010e;
        public static int item_new_media = 0x7f0d010f;
        public static int item_notification = 0x7f0d0110;
        public static int item_pay_billing_offer = 0x7f0d0111;
        public static int item_play_video = 0x7f0d0112;
        public static int item_related_article = 0x7f0d0113;
        public static int item_related_article_light = 0x7f0d0114;
        public static int item_reports = 0x7f0d0115;
        public static int item_search_content = 0x7f0d0116;
        public static int item_search_itemscount = 0x7f0d0117;
        public static int item_sign_in_email = 0x7f0d0118;
        public static int item_sign_in_phone_number = 0x7f0d0119;
        public static int item_sign_up_email = 0x7f0d011a;
        public static int item_sign_up_phone_number = 0x7f0d011b;
        public static int item_small_article = 0x7f0d011c;
        public static int item_small_image = 0x7f0d011d;
        public static int item_table = 0x7f0d011e;
        public static int item_type_upload = 0x7f0d011f;
        public static int item_user = 0x7f0d0120;
        /**
         * The layout ids jump from latest_news at 0x7f0d0122 to setting_row at 0x7f0d0180. Only
         * the values written here may be used; numbers in the gap are not covered by this class.
         */
        public static int latest_news = 0x7f0d0122;
        public static int setting_row = 0x7f0d0180;
        public static int setting_switch = 0x7f0d0181;
        public static int setting_user = 0x7f0d0182;
        public static int setting_user_out = 0x7f0d0183;
        public static int settings_category = 0x7f0d0184;
        public static int simple_event_item_large = 0x7f0d0185;
        public static int simple_event_item_small = 0x7f0d0186;
        public static int simple_item_large = 0x7f0d0187;
        public static int simple_item_small = 0x7f0d0188;
        public static int simple_item_with_description = 0x7f0d0189;
        public static int simple_premium_item_with_description = 0x7f0d018a;
        public static int single_item_opinion = 0x7f0d018b;
        public static int tooltip_profile = 0x7f0d018d;
        public static int view_action_map_buttons = 0x7f0d018e;
        public static int view_badge_dialog = 0x7f0d018f;
        public static int view_billing_gallery_item = 0x7f0d0190;
        public static int view_bottom_sheet_billing = 0x7f0d0191;
        public static int view_bottom_sheet_channel_map = 0x7f0d0192;
        public static int view_bottom_sheet_comment = 0x7f0d0193;
        public static int view_bottom_sheet_content = 0x7f0d0194;
        public static int view_bottom_sheet_feed = 0x7f0d0195;
        public static int view_bottom_sheet_map = 0x7f0d0196;
        public static int view_bottom_sheet_player = 0x7f0d0197;
        public static int view_bottom_sheet_search = 0x7f0d0198;
        public static int view_channel_searchbar = 0x7f0d0199;
        public static int view_comment_dialog = 0x7f0d019a;
        public static int view_comment_footer_dark = 0x7f0d019b;
        public static int view_content_footer = 0x7f0d019c;
        public static int view_content_footer_dark = 0x7f0d019d;
        public static int view_content_footer_noborders = 0x7f0d019e;
        public static int view_content_footer_with_line = 0x7f0d019f;
        public static int view_content_page_full_text = 0x7f0d01a0;
        public static int view_content_page_gallery = 0x7f0d01a1;
        public static int view_content_page_head = 0x7f0d01a2;
        public static int view_content_page_image = 0x7f0d01a3;
        public static int view_content_page_relateds = 0x7f0d01a4;
        public static int view_content_page_video = 0x7f0d01a5;
        public static int view_content_page_web = 0x7f0d01a6;
        public static int view_content_toolbar = 0x7f0d01a7;
        public static int view_dialog = 0x7f0d01a8;
        public static int view_dossier_toolbar = 0x7f0d01a9;
        public static int view_edit_follow = 0x7f0d01aa;
        public static int view_edit_unfollow = 0x7f0d01ab;
        public static int view_feed_player = 0x7f0d01ac;
        public static int view_follow_feed = 0x7f0d01ad;
        public static int view_gallery_info_empty_item = 0x7f0d01ae;
        public static int view_gallery_info_item = 0x7f0d01af;
        public static int view_gallery_item_feed = 0x7f0d01b0;
        public static int view_gallery_item_large = 0x7f0d01b1;
        public static int view_gallery_item_small = 0x7f0d01b2;
        public static int view_head_content = 0x7f0d01b3;
        public static int view_notification_onboarding = 0x7f0d01b4;
        public static int view_onboard_feed = 0x7f0d01b5;
        public static int view_onboarding = 0x7f0d01b6;
        public static int view_player = 0x7f0d01b7;
        public static int view_profile_dialog = 0x7f0d01b8;
        /**
         * layout.view_relateds is 0x7f0d01b9 and id.view_relateds is 0x7f0a0704. Inflating with
         * this one and then finding the view with the other is the pairing the two names allow.
         */
        public static int view_relateds = 0x7f0d01b9;
        public static int view_relateds_light = 0x7f0d01ba;
        public static int view_sign_in_feed = 0x7f0d01bb;
        public static int view_splash_dialog = 0x7f0d01bc;
        /**
         * layout.view_tags is 0x7f0d01bd and id.view_tags is 0x7f0a0706. Both are bare ints, so a
         * call taking the wrong one still compiles.
         */
        public static int view_tags = 0x7f0d01bd;
        public static int view_toastr = 0x7f0d01be;
        public static int view_today_toolbar = 0x7f0d01bf;
        public static int view_top_action_map_buttons = 0x7f0d01c0;
        public static int view_upload_dialog = 0x7f0d01c1;
        public static int view_web_content_player = 0x7f0d01c2;
        /**
         * Last layout entry, 0x7f0d01c3. A new layout has to receive a value that matches the
         * packaged resource table, not just the next free number after this one.
         */
        public static int view_zone_dialog = 0x7f0d01c3;
    }
}
