package it.qualebex.qualebex;

/**
 * Final and never instantiated in this file. It only groups the nested tables of int identifiers,
 * which are read through the class name.
 */
public final class AppResources {

    /**
     * Every field here is static but not final, so none is a compile-time constant. The compiler
     * does not copy the values into code that uses them, and every read sees whatever the field
     * holds at that moment. Any code in the program may also reassign a field. Because of that,
     * these names cannot serve as case labels in a switch or as annotation arguments; compare them
     * with if/else instead.
     */
    public static final class id {
        /**
         * Every value in this table is distinct, and two names sharing one value could not be told
         * apart by code that compares ids. The values rise in the same order as the names, which
         * are listed alphabetically. They are not contiguous, though: img_icon_animated is
         * 2131362668 and the next entry, indicators, is 2131362672. So one id cannot be derived
         * from its neighbour by adding one.
         */
        public static int image_percent_layout=2131362656;
        public static int image_placeholder=2131362657;
        public static int image_three=2131362658;
        public static int image_three_container=2131362659;
        public static int image_three_placeholder=2131362660;
        public static int image_thumb=2131362661;
        public static int image_title=2131362662;
        public static int image_two=2131362663;
        public static int image_two_container=2131362664;
        public static int image_two_placeholder=2131362665;
        public static int image_view=2131362666;
        public static int img_icon=2131362667;
        public static int img_icon_animated=2131362668;
        /**
         * The gap of four between img_icon_animated (2131362668) and this entry means there are no
         * intermediate values between the two.
         */
        public static int indicators=2131362672;
        public static int indicators_container=2131362673;
        public static int info=2131362674;
        public static int info_author=2131362675;
        public static int info_container=2131362676;
        public static int item_article_description=2131362681;
        public static int item_article_image=2131362682;
        public static int item_article_image_container=2131362683;
        public static int item_article_location=2131362684;
        public static int item_article_title=2131362685;
        public static int item_article_userimage=2131362686;
        public static int item_article_username=2131362687;
        public static int item_container=2131362688;
        public static int item_double_image=2131362689;
        public static int item_event_image=2131362690;
        public static int item_feed_image_count=2131362691;
        public static int item_feed_image_count_container=2131362692;
        public static int item_follow_btn_container=2131362693;
        public static int item_follow_btn_icon=2131362694;
        public static int item_follow_btn_title=2131362695;
        public static int item_follow_magazine_picture=2131362696;
        public static int item_follow_magazine_picture_placeholder_empty=2131362697;
        public static int item_follow_placeholder_name=2131362698;
        public static int item_follow_profile_picture=2131362699;
        public static int item_follow_profile_picture_container=2131362700;
        public static int item_follow_profile_picture_placeholder=2131362701;
        public static int item_follow_profile_picture_placeholder_empty=2131362702;
        public static int item_follow_title=2131362703;
        public static int item_ignore_div_line=2131362704;
        public static int item_ignore_magazine_picture=2131362705;
        public static int item_ignore_placeholder_name=2131362706;
        public static int item_ignore_profile_picture=2131362707;
        public static int item_ignore_profile_picture_container=2131362708;
        public static int item_ignore_profile_picture_placeholder=2131362709;
        public static int item_ignore_profile_picture_placeholder_empty=2131362710;
        public static int item_ignore_title=2131362711;
        public static int item_info=2131362712;
        public static int item_large=2131362713;
        public static int item_new_content_head=2131362714;
        public static int item_new_content_media_img=2131362715;
        public static int item_new_content_remove=2131362716;
        public static int item_new_content_remove_btn=2131362717;
        public static int item_new_content_video=2131362718;
        public static int item_not_ignore_btn_title=2131362719;
        /**
         * The three report ids run consecutively, 2131362720 to 2131362722. Indexing as
         * item_reports_1 + (n − 1) gives the right value only for n from 1 to 3.
         * Item_reports_container follows at 2131362723, so n = 4 would land on the container
         * rather than on a fourth report.
         */
        public static int item_reports_1=2131362720;
        public static int item_reports_2=2131362721;
        public static int item_reports_3=2131362722;
        public static int item_reports_container=2131362723;
        public static int item_room_name=2131362724;
        public static int item_room_value=2131362725;
        public static int item_single_category=2131362726;
        public static int item_single_image=2131362727;
        public static int item_single_placeholder=2131362728;
        public static int item_single_subtitle=2131362729;
        public static int item_single_title=2131362730;
        public static int item_time=2131362731;
        public static int item_title=2131362732;
        /**
         * Item_title is 2131362732 and item_unfollow_btn is 2131362734, so nothing in this table
         * holds 2131362733.
         */
        public static int item_unfollow_btn=2131362734;
        public static int item_unfollow_btn_container=2131362735;
        public static int item_video_container=2131362736;
        public static int item_video_large=2131362737;
        public static int item_widget_layout=2131362738;
        public static int items_table=2131362739;
        public static int label=2131362746;
        public static int large_item_image=2131362749;
        public static int large_item_placeholder=2131362750;
        public static int latest_news_container_image=2131362751;
        public static int latest_news_first=2131362752;
        public static int latest_news_five=2131362753;
        public static int latest_news_four=2131362754;
        public static int latest_news_image=2131362755;
        public static int latest_news_placeholder=2131362756;
        public static int latest_news_three=2131362757;
        public static int latest_news_two=2131362758;
        public static int like_btn=2131362764;
        public static int like_count=2131362765;
        public static int like_desc=2131362766;
        public static int like_img=2131362767;
        public static int linear=2131362770;
        public static int loading=2131362773;
        public static int location_row=2131362775;
        public static int location_text=2131362776;
        public static int login_lock_view=2131362777;
        public static int lv_widget_news=2131362780;
        public static int magazine_icon=2131362782;
        public static int main=2131362783;
        public static int main_bottom_tabs=2131362784;
        public static int main_container=2131362785;
        public static int main_density=2131362786;
        public static int map_address=2131362787;
        public static int map_address_close_btn=2131362788;
        public static int map_address_close_btn_container=2131362789;
        public static int map_address_confirm_btn=2131362790;
        public static int map_address_container=2131362791;
        public static int map_address_divider=2131362792;
        public static int map_address_error=2131362793;
        public static int map_address_icon=2131362794;
        public static int map_address_top_shadow=2131362795;
        public static int map_close_details=2131362796;
        public static int map_content_image=2131362797;
        public static int map_content_title=2131362798;
        public static int map_content_view=2131362799;
        public static int map_content_when=2131362800;
        public static int map_content_where=2131362801;
        public static int map_next_detail=2131362802;
        public static int map_prev_detail=2131362803;
        public static int map_view=2131362804;
        public static int master=2131362807;
        public static int menu_loc_picker_cancel=2131362833;
        public static int menu_loc_picker_ok=2131362834;
        public static int message=2131362835;
        public static int new_comment_placeholder_name=2131362881;
        public static int new_comment_profile_picture=2131362882;
        public static int new_comment_profile_picture_placeholder=2131362883;
        public static int new_comment_profile_picture_placeholder_empty=2131362884;
        /**
         * New_content_1 to new_content_6 are consecutive, 2131362885 to 2131362890. The _btn,
         * _image and _title groups of six below are each consecutive within themselves too. Each
         * group starts at its own base, so an index computed against one group's base never
         * reaches the matching entry of another group. For example, new_content_1 + 6 is
         * 2131362891, which is new_content_btn_1, not a seventh content entry.
         */
        public static int new_content_1=2131362885;
        public static int new_content_2=2131362886;
        public static int new_content_3=2131362887;
        public static int new_content_4=2131362888;
        public static int new_content_5=2131362889;
        public static int new_content_6=2131362890;
        public static int new_content_btn_1=2131362891;
        public static int new_content_btn_2=2131362892;
        public static int new_content_btn_3=2131362893;
        public static int new_content_btn_4=2131362894;
        public static int new_content_btn_5=2131362895;
        public static int new_content_btn_6=2131362896;
        public static int new_content_calendar=2131362897;
        public static int new_content_calendar_btn=2131362898;
        public static int new_content_calendar_container=2131362899;
        public static int new_content_calendar_error=2131362900;
        public static int new_content_calendar_title=2131362901;
        public static int new_content_desc=2131362902;
        public static int new_content_desc_bkg=2131362903;
        public static int new_content_desc_container=2131362904;
        public static int new_content_desc_error=2131362905;
        public static int new_content_desc_title=2131362906;
        public static int new_content_divider=2131362907;
        public static int new_content_double_form_1=2131362908;
        public static int new_content_double_form_2=2131362909;
        public static int new_content_double_form_container_1=2131362910;
        public static int new_content_double_form_container_2=2131362911;
        public static int new_content_double_form_error_1=2131362912;
        public static int new_content_double_form_error_2=2131362913;
        public static int new_content_double_form_title_1=2131362914;
        public static int new_content_double_form_title_2=2131362915;
        public static int new_content_error=2131362916;
        public static int new_content_form=2131362917;
        public static int new_content_form_btn=2131362918;
        public static int new_content_form_container=2131362919;
        public static int new_content_form_error=2131362920;
        public static int new_content_form_title=2131362921;
        /**
         * New_content_image_1 to _6 cover 2131362922 to 2131362927. New_content_label_desc follows
         * directly at 2131362928, so an index past 6 silently returns a label id.
         */
        public static int new_content_image_1=2131362922;
        public static int new_content_image_2=2131362923;
        public static int new_content_image_3=2131362924;
        public static int new_content_image_4=2131362925;
        public static int new_content_image_5=2131362926;
        public static int new_content_image_6=2131362927;
        public static int new_content_label_desc=2131362928;
        public static int new_content_label_error=2131362929;
        public static int new_content_label_title=2131362930;
        public static int new_content_map_bkg=2131362931;
        public static int new_content_map_container=2131362932;
        public static int new_content_map_title=2131362933;
        public static int new_content_media_edit=2131362934;
        public static int new_content_media_error=2131362935;
        public static int new_content_media_recycler=2131362936;
        public static int new_content_media_title=2131362937;
        public static int new_content_recycler=2131362938;
        public static int new_content_switch=2131362939;
        public static int new_content_switch_container=2131362940;
        public static int new_content_switch_error=2131362941;
        public static int new_content_switch_price=2131362942;
        public static int new_content_switch_price_title=2131362943;
        public static int new_content_switch_title=2131362944;
        public static int new_content_title_1=2131362945;
        public static int new_content_title_2=2131362946;
        public static int new_content_title_3=2131362947;
        public static int new_content_title_4=2131362948;
        public static int new_content_title_5=2131362949;
        public static int new_content_title_6=2131362950;
        /**
         * New_product_1 to _6 cover 2131362951 to 2131362956. The next value, 2131362957, is the
         * unnumbered new_product_btn, and it sits between new_product_6 and new_product_btn_1.
         * Offsets from new_product_1 are therefore valid only up to +5.
         */
        public static int new_product_1=2131362951;
        public static int new_product_2=2131362952;
        public static int new_product_3=2131362953;
        public static int new_product_4=2131362954;
        public static int new_product_5=2131362955;
        public static int new_product_6=2131362956;
        /**
         * The unnumbered button shares the new_product_btn prefix with the numbered ones but lies
         * outside their run. new_product_btn_1 is 2131362958, one above this entry.
         */
        public static int new_product_btn=2131362957;
        public static int new_product_btn_1=2131362958;
        public static int new_product_btn_2=2131362959;
        public static int new_product_btn_3=2131362960;
        public static int new_product_btn_4=2131362961;
        public static int new_product_btn_5=2131362962;
        public static int new_product_btn_6=2131362963;
        /**
         * New_product_card and new_product_image come between the numbered button run and the
         * numbered image run. New_product_image (2131362965) is one below new_product_image_1
         * (2131362966).
         */
        public static int new_product_card=2131362964;
        public static int new_product_image=2131362965;
        public static int new_product_image_1=2131362966;
        public static int new_product_image_2=2131362967;
        public static int new_product_image_3=2131362968;
        public static int new_product_image_4=2131362969;
        public static int new_product_image_5=2131362970;
        public static int new_product_image_6=2131362971;
        /**
         * The same holds for titles: new_product_title is 2131362972, directly below
         * new_product_title_1 at 2131362973. Counting back one from title_1 reaches the unnumbered
         * title, not a numbered one.
         */
        public static int new_product_title=2131362972;
        public static int new_product_title_1=2131362973;
        public static int new_product_title_2=2131362974;
        public static int new_product_title_3=2131362975;
        public static int new_product_title_4=2131362976;
        public static int new_product_title_5=2131362977;
        public static int new_product_title_6=2131362978;
        public static int news_from=2131362979;
        public static int news_letter=2131362980;
        public static int no_comments_message=2131362983;
        public static int no_image_layout=2131362984;
        public static int none=2131362985;
        /**
         * Names are case-sensitive Java identifiers, so each entry is reached only by its exact
         * spelling and capitalization as written here.
         */
        public static int notifDescTv=2131362988;
        public static int notification_background=2131362989;
        public static int notification_global=2131362990;
        public static int notification_icon=2131362991;
        public static int notification_system=2131362994;
        public static int notification_today=2131362995;
        public static int notifications_count=2131362996;
        public static int onboarding_badge_category=2131363001;
        public static int onboarding_city_logo=2131363002;
        public static int onboarding_confirm_btn=2131363003;
        public static int onboarding_confirm_btn_container=2131363004;
        public static int onboarding_desc=2131363005;
        public static int onboarding_img=2131363006;
        public static int onboarding_indicators_container=2131363007;
        public static int onboarding_logo_desc=2131363008;
        public static int onboarding_news_logo=2131363009;
        public static int onboarding_skip=2131363010;
        public static int onboarding_title=2131363011;
        public static int open_f_discovery_debug=2131363013;
        public static int opened_search_icon=2131363015;
        public static int option_icon=2131363016;
        public static int option_master=2131363017;
        public static int option_radio=2131363018;
        public static int option_switch=2131363019;
        public static int option_title=2131363020;
        public static int other_info_layout=2131363021;
        public static int over_pause_icon=2131363024;
        public static int over_play_button=2131363025;
        public static int over_play_icon=2131363026;
        public static int pager=2131363030;
        public static int parent_item_web=2131363035;
        public static int parent_social_web_layout=2131363037;
        public static int parent_web_layout=2131363038;
        public static int pay_billing_btn=2131363042;
        /**
         * Pay_billing_btn_1 and pay_billing_btn_1_info hold adjacent values, as do the _2 pair,
         * because the names sort that way. The info ids are not a fixed distance from their
         * buttons across the whole table.
         */
        public static int pay_billing_btn_1=2131363043;
        public static int pay_billing_btn_1_info=2131363044;
        public static int pay_billing_btn_2=2131363045;
        public static int pay_billing_btn_2_info=2131363046;
        public static int pay_billing_desc=2131363047;
        public static int pay_billing_divider=2131363048;
        public static int pay_billing_email_container=2131363049;
        public static int pay_billing_gallery=2131363050;
        public static int pay_billing_img=2131363051;
        public static int pay_billing_info=2131363052;
        public static int pay_billing_info_container=2131363053;
        public static int pay_billing_offer_divider=2131363054;
        public static int pay_billing_offer_icon_1=2131363055;
        public static int pay_billing_offer_info=2131363056;
        public static int pay_billing_offer_info_title=2131363057;
        public static int pay_billing_offer_kicker_1=2131363058;
        public static int pay_billing_offer_kicker_2=2131363059;
        public static int pay_billing_offer_privacy=2131363060;
        public static int pay_billing_offer_recycler=2131363061;
        public static int pay_billing_offer_sub_title=2131363062;
        public static int pay_billing_picture=2131363063;
        public static int pay_billing_privacy_1=2131363064;
        public static int pay_billing_privacy_2=2131363065;
        public static int pay_billing_privacy_container=2131363066;
        public static int pay_billing_profile_email=2131363067;
        public static int pay_billing_restore_btn=2131363068;
        public static int pay_billing_sign_container=2131363069;
        public static int pay_billing_sign_in_btn=2131363070;
        public static int pay_billing_sign_skip_text=2131363071;
        public static int pay_billing_skip_btn=2131363072;
        public static int pay_billing_title=2131363073;
        public static int pay_billing_toolbar_divider=2131363074;
        public static int pay_billing_v1=2131363075;
        public static int picture_container=2131363078;
        public static int place_layout=2131363080;
        public static int play_button=2131363081;
        public static int play_button_container=2131363082;
        public static int play_view=2131363083;
        public static int player_background=2131363084;
        public static int player_container_background=2131363085;
        public static int player_view=2131363086;
        public static int player_view_container=2131363087;
        public static int player_view_title_container=2131363088;
        public static int prefs_confirm_btn_container=2131363094;
        public static int premium_profile_btn_container=2131363095;
        public static int premium_profile_confirm_btn=2131363096;
        public static int premium_profile_desc=2131363097;
        public static int premium_profile_email=2131363098;
        public static int premium_profile_email_title=2131363099;
        public static int premium_profile_switch=2131363100;
        public static int preview_titles=2131363102;
        public static int price_layout=2131363103;
        public static int price_text=2131363104;
        public static int profile_address_info=2131363105;
        public static int profile_confirm_btn=2131363106;
        public static int profile_confirm_btn_container=2131363107;
        public static int profile_email=2131363108;
        public static int profile_header=2131363109;
        public static int profile_image=2131363110;
        public static int profile_image_container=2131363111;
        public static int profile_image_upload=2131363112;
        public static int profile_map_btn=2131363113;
        public static int profile_map_btn_container=2131363114;
        public static int profile_map_container=2131363115;
        public static int profile_name=2131363116;
        public static int profile_picture_container=2131363117;
        public static int profile_placeholder_name=2131363118;
        public static int profile_privacy=2131363119;
        public static int profile_thank_you_confirm_btn=2131363120;
        public static int profile_thank_you_confirm_btn_container=2131363121;
        public static int profile_thank_you_img=2131363122;
        public static int profile_thank_you_skip=2131363123;
        public static int profile_thank_you_title=2131363124;
        public static int profile_top_menu=2131363125;
        public static int profile_user_address=2131363126;
        public static int profile_user_address_container=2131363127;
        public static int profile_user_bio=2131363128;
        public static int profile_user_bio_bkg=2131363129;
        public static int profile_user_bio_max_words=2131363130;
        public static int profile_user_birth_container=2131363131;
        public static int profile_user_birth_switch=2131363132;
        public static int profile_user_birth_switch_container=2131363133;
        public static int profile_user_birth_switch_div_line=2131363134;
        public static int profile_user_calendar_picker=2131363135;
        public static int profile_user_delete_div_line=2131363136;
        public static int profile_user_div_line=2131363137;
        public static int profile_user_gender=2131363138;
        public static int profile_user_gender_container=2131363139;
        public static int profile_user_last_ame_switch=2131363140;
        public static int profile_user_last_name=2131363141;
        public static int profile_user_last_name_container=2131363142;
        public static int profile_user_map_container=2131363143;
        public static int profile_user_name=2131363144;
        public static int profile_user_name_container=2131363145;
        public static int profile_user_surname_switch_container=2131363146;
        public static int profile_user_surname_switch_div_line=2131363147;
        public static int profile_user_year=2131363148;
        public static int profile_user_zone_switch=2131363149;
        public static int profile_user_zone_switch_container=2131363150;
        public static int profile_user_zone_switch_div_line=2131363151;
        public static int profile_zone=2131363152;
        public static int progress=2131363153;
        public static int progress_bkg=2131363155;
        public static int progress_container=2131363157;
        public static int progress_skeleton=2131363159;
        /**
         * The capitalized public_profile_Twitter and the lowercase public_profile_instagram are
         * distinct identifiers. A lookup that lowercases names before matching would miss the
         * first.
         */
        public static int public_profile_Twitter=2131363160;
        public static int public_profile_instagram=2131363161;
        public static int public_profile_year=2131363162;
        public static int radioCompat=2131363164;
        public static int rating_bar=2131363165;
        public static int read=2131363167;
        public static int recycler=2131363169;
        public static int recycler_prefs=2131363170;
        public static int recycler_progress=2131363171;
        public static int recycler_view=2131363172;
        public static int relateds_progress=2131363173;
        public static int relateds_recycler=2131363174;
        public static int reply_title=2131363175;
        public static int reply_toolbar=2131363176;
        /**
         * Reset_password_check_icon_1 and _2 are adjacent here, and so are reset_password_rule_1
         * and _2 further down. The icon and rule pairs are not adjacent to each other, so the
         * value of a rule cannot be reached from its icon by an offset.
         */
        public static int reset_password_check_icon_1=2131363177;
        public static int reset_password_check_icon_2=2131363178;
        public static int reset_password_confirm_btn=2131363179;
        public static int reset_password_confirm_btn_container=2131363180;
        public static int reset_password_desc=2131363181;
        public static int reset_password_email=2131363182;
        public static int reset_password_email_confirm_btn=2131363183;
        public static int reset_password_email_confirm_btn_container=2131363184;
        public static int reset_password_email_desc=2131363185;
        public static int reset_password_email_title=2131363186;
        public static int reset_password_input=2131363187;
        public static int reset_password_phone_confirm_btn=2131363188;
        public static int reset_password_phone_confirm_btn_container=2131363189;
        public static int reset_password_phone_container=2131363190;
        public static int reset_password_phone_desc=2131363191;
        public static int reset_password_phone_title=2131363192;
        public static int reset_password_rule_1=2131363193;
        public static int reset_password_rule_2=2131363194;
        public static int reset_password_text=2131363195;
        public static int reset_password_title=2131363196;
        public static int retry_button=2131363198;
        public static int retry_layout=2131363199;
        /**
         * Root (2131363206) and rootLayout (2131363207) are separate entries with adjacent values.
         * Both names can coexist only because their spelling differs.
         */
        public static int root=2131363206;
        public static int rootLayout=2131363207;
        public static int row=2131363209;
        public static int row_account=2131363210;
        public static int row_change_password=2131363211;
        public static int row_cities=2131363212;
        public static int row_contact_us=2131363213;
        public static int row_delete_account=2131363214;
        public static int row_disabled=2131363215;
        public static int row_follow_users=2131363216;
        /**
         * Row_follow_users is 2131363216 and row_logout is 2131363218, so no row entry holds
         * 2131363217.
         */
        public static int row_logout=2131363218;
        public static int row_notification=2131363219;
        public static int row_premium_account=2131363220;
        public static int row_privacy_row=2131363221;
        public static int row_saved_contents=2131363223;
        public static int row_support=2131363224;
        public static int row_ui_options=2131363225;
        public static int save_button=2131363228;
        public static int search_content_body=2131363245;
        public static int search_content_title=2131363246;
        public static int search_delete=2131363247;
        public static int search_edit=2131363248;
        public static int search_filter_badge=2131363250;
        public static int search_filter_badge_container=2131363251;
        public static int search_filter_desc=2131363252;
        public static int search_filter_radio=2131363253;
        public static int search_filter_radio_text=2131363254;
        public static int search_filter_title=2131363255;
        public static int search_filter_type_clear_btn=2131363256;
        public static int search_filter_type_desc=2131363257;
        public static int search_filtered_btn=2131363258;
        public static int search_icon=2131363260;
        public static int search_layout=2131363261;
        public static int search_result=2131363264;
        public static int search_result_container=2131363265;
        /**
         * Second_item starts at 2131363281 after search_result_container at 2131363265. The
         * sixteen values in between belong to no name in this table.
         */
        public static int second_item=2131363281;
        public static int second_item_divider=2131363282;
        public static int second_item_opinion=2131363283;
        public static int second_item_small=2131363284;
        public static int second_item_video_small=2131363285;
        public static int second_premium_item=2131363286;
        public static int section_contents=2131363287;
        public static int section_follow_users=2131363288;
        public static int section_logged=2131363289;
        public static int section_logout=2131363290;
        public static int section_settings=2131363291;
        public static int section_user_follow=2131363292;
        public static int seekbar=2131363293;
        public static int separator=2131363298;
        public static int share=2131363299;
        public static int share_count=2131363300;
        public static int share_icon=2131363301;
        public static int share_text=2131363302;
        public static int show_profile=2131363309;
        /**
         * SignIn_button and sign_in_email are separate names despite the shared wording. They are
         * adjacent values, 2131363310 and 2131363312, with sign_desc at 2131363311 between them.
         */
        public static int signIn_button=2131363310;
        public static int sign_desc=2131363311;
        public static int sign_in_email=2131363312;
        public static int sign_in_email_confirm_btn=2131363313;
        public static int sign_in_email_confirm_btn_container=2131363314;
        public static int sign_in_forgot_password_btn=2131363315;
        public static int sign_in_password=2131363316;
        public static int sign_in_password_confirm_btn=2131363317;
        public static int sign_in_password_confirm_btn_container=2131363318;
        public static int sign_in_password_forgot_btn=2131363319;
        public static int sign_in_password_input=2131363320;
        public static int sign_in_password_title=2131363321;
        public static int sign_in_phone_confirm_btn=2131363322;
        public static int sign_in_phone_confirm_btn_container=2131363323;
        public static int sign_in_phone_container=2131363324;
        public static int sign_in_phone_number=2131363325;
        public static int sign_in_prefix=2131363326;
        /**
         * This is the largest value in the table, 2131363327.
         */
        public static int sign_skip_text=2131363327;
    }
}
