package it.qualebex.qualebex;

/**
 * Holds integer identifiers only, all kept in the nested class id. The outer class adds no members
 * of its own.
 */
public final class AppResources {

    /**
     * Every field here is public static but not final, so none is a constant expression. Each use
     * reads the field at run time, none can serve as a case label in a switch, and any code can
     * reassign one. A reassignment is seen by every later reader.
     */
    public static final class id {
        /**
         * This is the smallest value in the class, and every value is positive. A test for zero or
         * for a negative number therefore never matches any of these names.
         */
        public static int block_single_image = 2131361985;
        public static int block_single_info = 2131361986;
        public static int block_single_placeholder = 2131361987;
        public static int block_single_position_icon = 2131361988;
        public static int block_single_premium_info = 2131361989;
        public static int block_single_premium_info_container = 2131361990;
        public static int block_single_rating_bar = 2131361991;
        public static int block_single_title = 2131361992;
        /**
         * Values are not contiguous. 2131361993 sits between block_single_title (2131361992) and
         * this field (2131361994) but belongs to no name here. Looking up that value finds no
         * match in this class.
         */
        public static int blog_article_abstract = 2131361994;
        public static int blog_article_container = 2131361995;
        public static int blog_article_info = 2131361996;
        public static int blog_article_title = 2131361997;
        public static int blog_author_apex = 2131361998;
        public static int blog_author_image = 2131361999;
        public static int blog_author_name = 2131362000;
        public static int bookmark_btn = 2131362001;
        public static int bookmark_desc = 2131362002;
        public static int bookmark_img = 2131362003;
        public static int bottom_bar = 2131362005;
        public static int bottom_bar_shadow = 2131362006;
        public static int bottom_container = 2131362007;
        public static int bottom_guideline = 2131362008;
        public static int bottom_navigation_container = 2131362009;
        public static int bottom_padding = 2131362010;
        public static int bottom_padding_l = 2131362011;
        public static int bottom_padding_r = 2131362012;
        public static int bottom_progress_container = 2131362013;
        public static int bottom_progress_view = 2131362014;
        public static int bottom_sheet_block_body = 2131362015;
        public static int bottom_sheet_block_body_container = 2131362016;
        public static int bottom_sheet_comment_container = 2131362017;
        public static int bottom_sheet_content_container = 2131362018;
        public static int bottom_sheet_dialog_container = 2131362019;
        public static int bottom_sheet_dialog_recycler = 2131362020;
        public static int bottom_sheet_feed_close_btn = 2131362021;
        public static int bottom_sheet_feed_desc = 2131362022;
        public static int bottom_sheet_feed_icon = 2131362023;
        public static int bottom_sheet_feed_title = 2131362024;
        public static int bottom_sheet_map_details = 2131362025;
        public static int bottom_sheet_map_indicator = 2131362026;
        public static int bottom_sheet_map_recycler = 2131362027;
        public static int bottom_sheet_search_text = 2131362028;
        public static int bottom_stroke = 2131362029;
        public static int bottom_tab_layout = 2131362030;
        public static int bottom_toolbar = 2131362031;
        public static int bottom_toolbar_back_btn = 2131362032;
        public static int bottom_toolbar_title_center = 2131362033;
        /**
         * This is a wider gap. The twelve values 2131362034 through 2131362045 lie between
         * bottom_toolbar_title_center and this field, and none of them is used here.
         */
        public static int buttonUnlockScroll = 2131362046;
        public static int button_close = 2131362047;
        public static int calendar = 2131362049;
        public static int center_divider = 2131362057;
        public static int change_old_password = 2131362063;
        public static int change_old_password_container = 2131362064;
        /**
         * The numbered pairs hold adjacent values, for example 2131362065 and 2131362066. Only the
         * literals tie them together, so each field should be read on its own. Code should not
         * derive one from the other by adding one.
         */
        public static int change_password_1 = 2131362065;
        public static int change_password_2 = 2131362066;
        public static int change_password_check_icon_1 = 2131362067;
        public static int change_password_check_icon_2 = 2131362068;
        public static int change_password_confirm_btn = 2131362069;
        public static int change_password_confirm_btn_container = 2131362070;
        public static int change_password_container_1 = 2131362071;
        public static int change_password_container_2 = 2131362072;
        public static int change_password_desc = 2131362073;
        public static int change_password_rule_1 = 2131362074;
        public static int change_password_rule_2 = 2131362075;
        public static int channel_detail_image = 2131362076;
        public static int channel_detail_recycler = 2131362077;
        public static int channel_detail_title = 2131362078;
        public static int channel_events_btn_container = 2131362079;
        public static int channel_events_desc_1 = 2131362080;
        public static int channel_events_desc_2 = 2131362081;
        public static int channel_events_image_1 = 2131362082;
        public static int channel_events_image_2 = 2131362083;
        public static int channel_events_image_container_1 = 2131362084;
        public static int channel_events_image_container_2 = 2131362085;
        public static int channel_events_more_btn = 2131362086;
        public static int channel_events_subtitle_1 = 2131362087;
        public static int channel_events_subtitle_2 = 2131362088;
        public static int channel_events_title = 2131362089;
        public static int channel_header_icon = 2131362090;
        public static int channel_header_icon_animated = 2131362091;
        public static int channel_header_icon_container = 2131362092;
        public static int channel_header_image = 2131362093;
        public static int channel_header_image_container = 2131362094;
        public static int channel_header_subtitle = 2131362095;
        public static int channel_header_title = 2131362096;
        public static int channel_latest_header_image = 2131362097;
        public static int channel_list_item = 2131362098;
        public static int channel_list_recycler = 2131362099;
        public static int channel_list_title = 2131362100;
        public static int channel_map_desc_1 = 2131362101;
        public static int channel_map_desc_2 = 2131362102;
        public static int channel_map_events_image_1 = 2131362103;
        public static int channel_map_events_image_2 = 2131362104;
        public static int channel_map_image_container_1 = 2131362105;
        public static int channel_map_image_container_2 = 2131362106;
        public static int channel_map_subtitle_1 = 2131362107;
        public static int channel_map_subtitle_2 = 2131362108;
        public static int channel_map_title = 2131362109;
        public static int channel_touch_space = 2131362110;
        public static int click_view = 2131362116;
        public static int comment_author = 2131362135;
        public static int comment_btn = 2131362136;
        public static int comment_container = 2131362137;
        public static int comment_date = 2131362138;
        public static int comment_divider_1 = 2131362139;
        public static int comment_divider_2 = 2131362140;
        public static int comment_edit = 2131362141;
        public static int comment_img = 2131362142;
        public static int comment_layout = 2131362143;
        public static int comment_like_btn = 2131362144;
        public static int comment_like_container = 2131362145;
        public static int comment_like_count = 2131362146;
        public static int comment_parentAuthor = 2131362147;
        public static int comment_profile_picture = 2131362148;
        public static int comment_profile_picture_container = 2131362149;
        public static int comment_reply_btn = 2131362150;
        public static int comment_report_btn = 2131362151;
        public static int comment_root_container = 2131362152;
        public static int comment_root_profile_picture = 2131362153;
        public static int comment_root_profile_picture_container = 2131362154;
        public static int comment_send_button = 2131362155;
        public static int comment_text = 2131362156;
        public static int comment_toolbar = 2131362157;
        public static int comment_toolbar_shadow = 2131362158;
        public static int comments_count = 2131362159;
        public static int comments_fragment_container = 2131362160;
        public static int comments_header = 2131362161;
        public static int comments_icon = 2131362162;
        public static int comments_layout = 2131362163;
        public static int comments_main_container = 2131362164;
        public static int comments_recycler = 2131362165;
        public static int comments_text = 2131362166;
        public static int contact_user_cancel_btn = 2131362171;
        public static int contact_user_confirm_btn = 2131362172;
        public static int contact_user_desc = 2131362173;
        public static int contact_user_dialog = 2131362174;
        public static int contact_user_dialog_container = 2131362175;
        public static int contact_user_dialog_status_icon = 2131362176;
        public static int contact_user_divider = 2131362177;
        public static int contact_user_info = 2131362178;
        public static int contact_user_message = 2131362179;
        public static int contact_user_message_container = 2131362180;
        public static int contact_user_message_max_words = 2131362181;
        public static int contact_user_send_info = 2131362182;
        public static int contact_user_toolbar_title = 2131362183;
        /**
         * contai_buttons is spelled this way in the field name, and any reference must use the
         * name as written.
         */
        public static int contai_buttons = 2131362184;
        public static int container = 2131362185;
        public static int container_prefs = 2131362186;
        public static int content = 2131362187;
        public static int content_comment_title = 2131362189;
        public static int content_confirm_btn = 2131362190;
        public static int content_confirm_btn_container = 2131362191;
        public static int content_detail_time = 2131362192;
        public static int content_footer = 2131362193;
        public static int content_fragment = 2131362194;
        public static int content_main_desc = 2131362195;
        public static int content_nav_back_btn = 2131362196;
        public static int content_offer_info_container = 2131362197;
        public static int content_page_full_text = 2131362198;
        public static int content_page_gallery = 2131362199;
        public static int content_page_head = 2131362200;
        public static int content_page_image = 2131362201;
        public static int content_page_relateds = 2131362202;
        public static int content_page_video = 2131362203;
        public static int content_page_web = 2131362204;
        public static int content_sub_btn = 2131362205;
        public static int content_sub_btn_info = 2131362206;
        public static int content_sub_desc = 2131362207;
        public static int content_sub_divider = 2131362208;
        public static int content_sub_match_btn = 2131362209;
        public static int content_sub_match_container = 2131362210;
        public static int content_sub_match_skip_text = 2131362211;
        public static int content_sub_offer_info = 2131362212;
        public static int content_sub_sign_container = 2131362213;
        public static int content_sub_sign_in_btn = 2131362214;
        public static int content_sub_sign_skip_text = 2131362215;
        public static int content_sub_title = 2131362216;
        public static int content_text = 2131362217;
        public static int content_text_shadow = 2131362218;
        public static int content_title = 2131362219;
        public static int content_toolbar = 2131362220;
        public static int create_password_confirm_btn = 2131362227;
        public static int create_password_confirm_btn_container = 2131362228;
        public static int create_password_input = 2131362229;
        public static int create_password_text = 2131362230;
        public static int create_password_title = 2131362231;
        public static int current_page_text = 2131362233;
        public static int custom_tab_icon = 2131362236;
        public static int dark_mode_switch = 2131362239;
        public static int density = 2131362246;
        public static int description = 2131362248;
        public static int detail_content = 2131362254;
        public static int dialog_confirm_btn = 2131362256;
        public static int dialog_confirm_btn_container = 2131362257;
        public static int dialog_desc = 2131362258;
        public static int dialog_logo = 2131362259;
        public static int dialog_recycler = 2131362260;
        public static int dialog_skip = 2131362261;
        public static int dialog_title = 2131362262;
        public static int dialog_upload_container = 2131362263;
        public static int dialog_upload_percentage = 2131362264;
        public static int dialog_upload_percentage_progress = 2131362265;
        public static int dialog_upload_progress_bar = 2131362266;
        public static int dialog_upload_status = 2131362267;
        public static int dialog_upload_status_icon = 2131362268;
        public static int disable_desc = 2131362275;
        public static int dislike_switch = 2131362277;
        public static int dislike_title = 2131362278;
        public static int dismiss_btn = 2131362279;
        public static int distance = 2131362281;
        public static int divider = 2131362282;
        public static int dossier_toolbar = 2131362283;
        /**
         * editContinueTv comes before edit_arguments_row because 'C' (67) is lower than '_' (95).
         * Its value 2131362298 is also below 2131362299.
         */
        public static int editContinueTv = 2131362298;
        public static int edit_arguments_row = 2131362299;
        public static int edit_arguments_row_container = 2131362300;
        public static int edit_channel_row = 2131362301;
        public static int edit_channel_row_container = 2131362302;
        public static int edit_dislike_pager = 2131362303;
        public static int edit_dislike_tab_layout = 2131362304;
        public static int edit_follow_pager = 2131362305;
        public static int edit_follow_recycler = 2131362306;
        public static int edit_follow_refresh_layout = 2131362307;
        public static int edit_follow_tab_layout = 2131362308;
        public static int edit_follow_toolbar_container = 2131362309;
        public static int edit_unfollow_recycler = 2131362311;
        public static int edit_unfollow_refresh_layout = 2131362312;
        public static int edit_unfollow_toolbar_container = 2131362313;
        public static int edit_zone_desc = 2131362314;
        public static int edit_zone_dialog_confirm_btn = 2131362315;
        public static int edit_zone_dialog_radio_container = 2131362316;
        public static int edit_zone_disabled = 2131362317;
        public static int edit_zone_item = 2131362318;
        public static int edit_zone_item_1 = 2131362319;
        public static int edit_zone_item_2 = 2131362320;
        public static int edit_zone_radio = 2131362321;
        public static int edit_zone_recycler = 2131362322;
        public static int edit_zone_row = 2131362323;
        public static int edit_zone_row_1 = 2131362324;
        public static int edit_zone_row_2 = 2131362325;
        public static int edit_zone_row_container = 2131362326;
        public static int edit_zone_row_container_1 = 2131362327;
        public static int edit_zone_row_container_2 = 2131362328;
        public static int edit_zone_title = 2131362329;
        /**
         * editorialSectedView comes after every edit_zone_ name because 'o' (111) is higher than
         * '_' (95). Its value 2131362330 follows edit_zone_title's 2131362329 directly.
         */
        public static int editorialSectedView = 2131362330;
        public static int empty_layout = 2131362333;
        public static int empty_text = 2131362334;
        public static int empty_text_icon = 2131362335;
        public static int empty_text_title = 2131362336;
        public static int end_guideline = 2131362339;
        public static int error_layout = 2131362343;
        public static int error_message = 2131362344;
        public static int event_date = 2131362345;
        public static int event_date_icon = 2131362346;
        public static int event_filter_rating = 2131362347;
        public static int event_free = 2131362348;
        public static int event_header_image = 2131362349;
        public static int event_header_placeholder = 2131362350;
        public static int event_image_container = 2131362351;
        public static int event_one = 2131362352;
        public static int event_sub_toolbar = 2131362353;
        public static int event_tag_tv = 2131362354;
        public static int event_title = 2131362355;
        public static int event_two = 2131362356;
        public static int event_type = 2131362357;
        public static int event_where = 2131362358;
        public static int event_where_icon = 2131362359;
        public static int event_where_layout = 2131362360;
        public static int events_block_subtitle = 2131362361;
        public static int exo_player_view = 2131362394;
        /**
         * The six f_discovery_debug_ fields hold the unbroken run 2131362415 to 2131362420. The
         * faq field then resumes at 2131362422 after one unused value.
         */
        public static int f_discovery_debug_close = 2131362415;
        public static int f_discovery_debug_days = 2131362416;
        public static int f_discovery_debug_hours = 2131362417;
        public static int f_discovery_debug_minutes = 2131362418;
        public static int f_discovery_debug_ok = 2131362419;
        public static int f_discovery_debug_seconds = 2131362420;
        public static int faq = 2131362422;
        public static int featured_text = 2131362423;
        public static int feed_comment = 2131362424;
        public static int feed_comment_btn = 2131362425;
        public static int feed_comment_content_description = 2131362426;
        public static int feed_comment_content_image = 2131362427;
        public static int feed_comment_content_title = 2131362428;
        public static int feed_comment_count = 2131362429;
        public static int feed_comment_head_bottom_divider = 2131362430;
        public static int feed_comment_head_top_divider = 2131362431;
        public static int feed_comment_image_container = 2131362432;
        public static int feed_content = 2131362433;
        public static int feed_content_container = 2131362434;
        public static int feed_content_event_icon = 2131362435;
        public static int feed_content_event_label = 2131362436;
        public static int feed_content_event_label_container = 2131362437;
        public static int feed_content_event_label_divider = 2131362438;
        public static int feed_content_event_map_btn = 2131362439;
        public static int feed_content_event_when = 2131362440;
        public static int feed_content_event_when_container = 2131362441;
        public static int feed_content_event_when_divider = 2131362442;
        public static int feed_content_event_when_icon = 2131362443;
        public static int feed_content_event_where = 2131362444;
        public static int feed_content_event_where_container = 2131362445;
        public static int feed_content_event_where_divider = 2131362446;
        public static int feed_content_event_where_icon = 2131362447;
        public static int feed_content_page = 2131362448;
        public static int feed_content_user_container = 2131362449;
        public static int feed_date = 2131362450;
        public static int feed_date_icon = 2131362451;
        public static int feed_description = 2131362452;
        public static int feed_event_date = 2131362453;
        public static int feed_event_position = 2131362454;
        public static int feed_follow_confirm_btn_container = 2131362455;
        public static int feed_follow_container = 2131362456;
        public static int feed_follow_desc = 2131362457;
        public static int feed_follow_title = 2131362458;
        public static int feed_gallery = 2131362459;
        public static int feed_gallery_indicators = 2131362460;
        public static int feed_head_image = 2131362461;
        public static int feed_like_btn = 2131362462;
        public static int feed_like_count = 2131362463;
        public static int feed_onboard_confirm_btn = 2131362464;
        public static int feed_onboard_confirm_btn_container = 2131362465;
        public static int feed_onboard_container = 2131362466;
        public static int feed_onboard_desc = 2131362467;
        public static int feed_onboard_title = 2131362468;
        public static int feed_page_contact = 2131362469;
        public static int feed_page_contact_icon = 2131362470;
        public static int feed_page_price = 2131362471;
        public static int feed_page_title = 2131362472;
        public static int feed_placeholder_image = 2131362473;
        public static int feed_position_icon = 2131362474;
        public static int feed_price = 2131362475;
        public static int feed_sign_in_container = 2131362476;
        public static int feed_sign_in_desc = 2131362477;
        public static int feed_sign_in_title = 2131362478;
        public static int feed_single_image = 2131362479;
        public static int feed_swipe_refresh = 2131362480;
        public static int feed_title = 2131362481;
        public static int feed_toolbar = 2131362482;
        public static int feed_toolbar_desc = 2131362483;
        public static int feed_toolbar_div = 2131362484;
        public static int feed_toolbar_hide = 2131362485;
        public static int feed_toolbar_title = 2131362486;
        public static int feed_user_comment = 2131362487;
        public static int feed_user_info_container = 2131362488;
        public static int feed_wizard_btn = 2131362489;
        public static int feed_wizard_btn_container = 2131362490;
        public static int feed_wizard_btn_icon = 2131362491;
        public static int feed_wizard_container = 2131362492;
        public static int feed_wizard_desc = 2131362493;
        public static int feed_wizard_flex_recycler = 2131362494;
        public static int feed_wizard_logo = 2131362495;
        public static int feed_wizard_recycler = 2131362496;
        public static int feed_wizard_recycler_container = 2131362497;
        public static int feed_wizard_recycler_shadow = 2131362498;
        public static int feed_wizard_step_container = 2131362499;
        public static int feed_wizard_step_desc_1 = 2131362500;
        public static int feed_wizard_step_desc_2 = 2131362501;
        public static int feed_wizard_step_desc_3 = 2131362502;
        public static int feed_wizard_step_divider_1 = 2131362503;
        public static int feed_wizard_step_divider_2 = 2131362504;
        public static int feed_wizard_toolbar_container = 2131362505;
        public static int film_container = 2131362510;
        public static int film_four = 2131362511;
        public static int film_image = 2131362512;
        public static int film_info = 2131362513;
        public static int film_one = 2131362514;
        public static int film_three = 2131362515;
        public static int film_title = 2131362516;
        public static int film_two = 2131362517;
        public static int film_video_preview = 2131362518;
        public static int filter_confirm_btn = 2131362519;
        public static int filter_confirm_btn_container = 2131362520;
        public static int filter_item_pic = 2131362521;
        public static int filter_item_title = 2131362522;
        public static int filter_item_value = 2131362523;
        public static int filter_recycler = 2131362524;
        public static int filter_title = 2131362525;
        public static int filter_title_bar = 2131362526;
        public static int filter_type_check = 2131362527;
        public static int filter_type_label = 2131362528;
        public static int filter_type_recycler = 2131362529;
        /**
         * first_item through first_premium_item run from 2131362530 to 2131362534 with no gap.
         * follow_confirm_btn then jumps to 2131362548, leaving 2131362535 to 2131362547 unused
         * here.
         */
        public static int first_item = 2131362530;
        public static int first_item_opinion = 2131362531;
        public static int first_item_small = 2131362532;
        public static int first_item_video_small = 2131362533;
        public static int first_premium_item = 2131362534;
        public static int follow_confirm_btn = 2131362548;
        public static int footer_bottom_divider = 2131362549;
        public static int footer_top_divider = 2131362550;
        public static int fragment_block_icon_container = 2131362552;
        public static int fragment_block_image = 2131362553;
        public static int fragment_block_image_container = 2131362554;
        public static int fragment_block_img_icon = 2131362555;
        public static int fragment_block_img_icon_animated = 2131362556;
        public static int fragment_block_info = 2131362557;
        public static int fragment_block_info_container = 2131362558;
        public static int fragment_block_info_title = 2131362559;
        public static int fragment_block_logo = 2131362560;
        public static int fragment_block_logo_container = 2131362561;
        public static int fragment_block_opinion = 2131362562;
        public static int fragment_block_recycler = 2131362563;
        public static int fragment_block_retry = 2131362564;
        public static int fragment_block_swipe_refresh = 2131362565;
        public static int fragment_block_switch = 2131362566;
        public static int fragment_block_tab_container = 2131362567;
        public static int fragment_block_tab_layout = 2131362568;
        public static int fragment_block_title = 2131362569;
        public static int fragment_block_toolbar = 2131362570;
        public static int fragment_block_viewpager = 2131362571;
        public static int fragment_channel_recycler = 2131362572;
        public static int fragment_cn_map = 2131362573;
        /**
         * fragment_feed_recycler is 2131362575. That leaves 2131362574, just after
         * fragment_cn_map's 2131362573, unassigned in this class.
         */
        public static int fragment_feed_recycler = 2131362575;
        public static int fragment_intro_logo = 2131362576;
        public static int fragment_preload = 2131362577;
        public static int fragment_profile = 2131362578;
        public static int fragment_profile_block_title = 2131362579;
        public static int fragment_profile_block_title_container = 2131362580;
        public static int fragment_profile_container = 2131362581;
        public static int fragment_profile_creation = 2131362582;
        public static int fragment_profile_desc = 2131362583;
        public static int fragment_profile_desc_container = 2131362584;
        public static int fragment_profile_desc_expand = 2131362585;
        public static int fragment_profile_follow_btn = 2131362586;
        public static int fragment_profile_follow_btn_container = 2131362587;
        public static int fragment_profile_name = 2131362588;
        public static int fragment_profile_place = 2131362589;
        public static int fragment_profile_top_line = 2131362590;
        public static int fragment_profile_top_menu = 2131362591;
        public static int fragment_profile_zone = 2131362592;
        public static int frame_content = 2131362593;
        public static int from_to_text = 2131362594;
        public static int fullscreen_btn_container = 2131362596;
        public static int fullscreen_button = 2131362597;
        public static int gallery_block_images_button = 2131362599;
        public static int gallery_block_images_count = 2131362600;
        public static int gallery_block_title = 2131362601;
        public static int gallery_indicators = 2131362602;
        public static int go_to_device_btn = 2131362606;
        public static int go_to_home_btn = 2131362607;
        public static int head_category_tag_layout = 2131362615;
        public static int head_category_text = 2131362616;
        public static int head_content = 2131362617;
        public static int head_content_pager_container = 2131362618;
        public static int head_event = 2131362619;
        public static int head_tag_text = 2131362620;
        public static int header_table = 2131362621;
        public static int headline_container = 2131362623;
        public static int headline_image = 2131362624;
        public static int headline_logo = 2131362625;
        public static int headline_placeholder = 2131362626;
        public static int headline_toolbar = 2131362627;
        public static int home_tab_item_latest = 2131362631;
        public static int hours_text = 2131362635;
        public static int icon_container = 2131362638;
        public static int icon_notifications = 2131362641;
        public static int image = 2131362646;
        public static int image_container = 2131362647;
        public static int image_four = 2131362648;
        public static int image_four_container = 2131362649;
        public static int image_four_placeholder = 2131362650;
        public static int image_gallery = 2131362651;
        public static int image_one = 2131362652;
        public static int image_one_container = 2131362653;
        public static int image_one_placeholder = 2131362654;
        /**
         * This is the largest value in the class. The headroom below Integer.MAX_VALUE
         * (2147483647) is 2147483647 − 2131362655 = 16120992. A literal above that maximum does
         * not compile as an int.
         */
        public static int image_percent_container = 2131362655;
    }
}
