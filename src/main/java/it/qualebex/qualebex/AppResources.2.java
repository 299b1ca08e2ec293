package it.qualebex.qualebex;

/**
 * Generated resource identifiers for drawables and views.
 */
public final class AppResources {

    /**
     * Drawable identifiers. Each value must equal the one the app's built resource table gives the
     * drawable of the same name. If a value drifts, a lookup loads a different drawable or throws
     * Resources.NotFoundException, and the compiler gives no warning.
     */
    public static final class drawable {
        /**
         * These fields are static but not final, so they are not compile-time constants. Callers
         * read the current value at run time instead of copying it into their own class.
         */
        public static int cursor_blue = 2131231147;
        public static int default_user = 2131231148;
        public static int devices = 2131231154;
        public static int dossier_logo = 2131231155;
        public static int draggable_indicator = 2131231156;
        public static int edit = 2131231157;
        public static int edit_black = 2131231158;
        public static int edit_gray = 2131231159;
        public static int edit_white = 2131231160;
        public static int event = 2131231161;
        public static int event_black = 2131231162;
        public static int event_black_black = 2131231163;
        public static int event_dark = 2131231164;
        public static int event_gray = 2131231165;
        public static int event_radius = 2131231166;
        public static int event_white = 2131231167;
        public static int events = 2131231168;
        /**
         * Example of a gap: facebook comes right after events but is 80 higher (2131231248 -
         * 2131231168). A new entry's value cannot be found by counting from the entry above it.
         */
        public static int facebook = 2131231248;
        public static int facebook_black = 2131231249;
        public static int facebook_gray = 2131231250;
        public static int facebook_white = 2131231251;
        public static int feature_event_radius = 2131231252;
        public static int feature_radius = 2131231253;
        public static int feature_today_radius = 2131231254;
        public static int film_black = 2131231255;
        public static int film_black_black = 2131231256;
        public static int film_dark = 2131231257;
        public static int film_gray = 2131231258;
        public static int film_white = 2131231259;
        public static int googleplay = 2131231262;
        public static int googleplay_black = 2131231263;
        public static int googleplay_gray = 2131231264;
        public static int googleplay_white = 2131231265;
        public static int gps_map = 2131231266;
        public static int grid = 2131231267;
        public static int grid_black = 2131231268;
        public static int grid_black_black = 2131231269;
        public static int grid_blue = 2131231270;
        public static int grid_dark = 2131231271;
        public static int grid_gray = 2131231272;
        public static int grid_green = 2131231273;
        public static int grid_pink = 2131231274;
        public static int grid_purple = 2131231275;
        public static int grid_red = 2131231276;
        public static int grid_white = 2131231277;
        public static int grid_yellow = 2131231278;
        public static int heading_separator = 2131231279;
        public static int heart_black = 2131231280;
        public static int heart_black_black = 2131231281;
        public static int heart_dark = 2131231282;
        public static int heart_filled_black = 2131231283;
        public static int heart_filled_black_black = 2131231284;
        public static int heart_filled_dark = 2131231285;
        public static int heart_filled_gray = 2131231286;
        public static int heart_filled_teal = 2131231287;
        public static int heart_filled_white = 2131231288;
        public static int heart_gray = 2131231289;
        public static int heart_teal = 2131231290;
        public static int heart_white = 2131231291;
        public static int home = 2131231292;
        public static int home_dark = 2131231293;
        /**
         * home_filed_* and home_filled_* are separate fields with separate values. For example,
         * home_filed_black is 2131231294 and home_filled_black is 2131231305. A reference to one
         * name never resolves to the other, so renaming either set means updating every caller of
         * that set.
         */
        public static int home_filed_black = 2131231294;
        public static int home_filed_black_black = 2131231295;
        public static int home_filed_blue = 2131231296;
        public static int home_filed_dark = 2131231297;
        public static int home_filed_gray = 2131231298;
        public static int home_filed_green = 2131231299;
        public static int home_filed_pink = 2131231300;
        public static int home_filed_purple = 2131231301;
        public static int home_filed_red = 2131231302;
        public static int home_filed_white = 2131231303;
        public static int home_filed_yellow = 2131231304;
        /**
         * First of the home_filled_* run. Its values continue on from the home_filed_* run above,
         * 2131231305 right after 2131231304, because the names sort in that order.
         */
        public static int home_filled_black = 2131231305;
        public static int home_filled_black_black = 2131231306;
        public static int home_filled_blue = 2131231307;
        public static int home_filled_dark = 2131231308;
        public static int home_filled_gray = 2131231309;
        public static int home_filled_green = 2131231310;
        public static int home_filled_pink = 2131231311;
        public static int home_filled_purple = 2131231312;
        public static int home_filled_red = 2131231313;
        public static int home_filled_white = 2131231314;
        public static int home_filled_yellow = 2131231315;
        public static int home_gray = 2131231316;
        public static int home_map = 2131231317;
        public static int home_tab_indicator = 2131231318;
        public static int home_white = 2131231319;
        /**
         * The ic_* run skips values: ic_alert 2131231320 then ic_cancel 2131231323. Skipped
         * numbers are normal here and must not be filled by shifting later entries down, since
         * that would break every later lookup.
         */
        public static int ic_alert = 2131231320;
        public static int ic_cancel = 2131231323;
        public static int ic_check = 2131231324;
        public static int ic_chevron_right_white_48dp = 2131231325;
        public static int ic_clock = 2131231327;
        public static int ic_fire = 2131231329;
        public static int ic_more_horiz = 2131231334;
        public static int ic_plus = 2131231339;
        public static int ic_refresh = 2131231340;
        public static int ic_settings = 2131231342;
        public static int icon_edit = 2131231343;
        public static int icon_facebook = 2131231344;
        public static int icon_google = 2131231345;
        public static int icon_user_white = 2131231346;
        public static int img_placeholder = 2131231347;
        public static int img_placeholder_hor = 2131231348;
        public static int img_placeholder_vert = 2131231349;
        public static int inefficiency = 2131231350;
        public static int info_black = 2131231351;
        public static int info_black_black = 2131231352;
        public static int info_dark = 2131231353;
        public static int info_gray = 2131231354;
        public static int info_white = 2131231355;
        public static int instagram = 2131231356;
        public static int item_filter_selector = 2131231357;
        public static int key_gray = 2131231360;
        public static int latest_image_mask = 2131231361;
        public static int lens_black = 2131231362;
        public static int lens_black_black = 2131231363;
        public static int link_black = 2131231364;
        public static int live_blue = 2131231365;
        public static int live_green = 2131231366;
        public static int live_pink = 2131231367;
        public static int live_purple = 2131231368;
        public static int live_red = 2131231369;
        public static int live_yellow = 2131231370;
        public static int location = 2131231371;
        public static int logout_black = 2131231372;
        public static int logout_black_black = 2131231373;
        public static int logout_dark = 2131231374;
        public static int logout_gray = 2131231375;
        public static int logout_white = 2131231376;
        public static int mail_black = 2131231388;
        public static int mail_black_black = 2131231389;
        public static int mail_dark = 2131231390;
        public static int mail_gray = 2131231391;
        public static int mail_white = 2131231392;
        public static int map_black = 2131231393;
        public static int map_black_black = 2131231394;
        public static int map_dark = 2131231395;
        public static int map_gray = 2131231396;
        public static int map_white = 2131231397;
        public static int marker = 2131231398;
        public static int marker_home = 2131231399;
        public static int menu_actions = 2131231410;
        public static int menu_black = 2131231411;
        public static int menu_black_black = 2131231412;
        public static int menu_channels = 2131231413;
        public static int menu_channels_selected = 2131231414;
        public static int menu_dark = 2131231415;
        public static int menu_feed = 2131231416;
        public static int menu_feed_selected = 2131231417;
        public static int menu_gray = 2131231418;
        public static int menu_home = 2131231419;
        public static int menu_home_selected = 2131231420;
        public static int menu_notification = 2131231421;
        public static int menu_notification_selected = 2131231422;
        public static int menu_profile = 2131231423;
        public static int menu_profile_selected = 2131231424;
        public static int menu_send = 2131231425;
        public static int menu_send_dark = 2131231426;
        public static int menu_send_selected = 2131231427;
        public static int menu_white = 2131231428;
        public static int message_black = 2131231429;
        public static int message_black_black = 2131231430;
        public static int message_dark = 2131231431;
        public static int message_gray = 2131231432;
        public static int message_white = 2131231433;
        public static int minus_square = 2131231443;
        public static int movie = 2131231444;
        public static int navigation = 2131231482;
        public static int navigation_black = 2131231483;
        public static int navigation_black_black = 2131231484;
        public static int navigation_dark = 2131231485;
        /**
         * navigation_gray skips one value after navigation_dark (2131231485 to 2131231487). The
         * other entries in this run are still consecutive, so the skip belongs to the table, not
         * to this file.
         */
        public static int navigation_gray = 2131231487;
        public static int navigation_white = 2131231488;
        public static int news_marker = 2131231489;
        public static int news_marker_sel = 2131231490;
        public static int news_marker_unsel = 2131231491;
        public static int no_user_comments = 2131231492;
        public static int no_user_content_placeholder = 2131231493;
        public static int notification_unreaded = 2131231505;
        public static int notifications = 2131231506;
        public static int notifications_unreaded = 2131231507;
        public static int old_bottom_toolbar_view_shadow = 2131231509;
        public static int onboarding = 2131231510;
        public static int onboarding_favourites = 2131231511;
        public static int onboarding_newsletter = 2131231512;
        public static int onboarding_notification = 2131231513;
        public static int onboarding_position = 2131231514;
        public static int other = 2131231515;
        public static int oval_stroke_white = 2131231516;
        public static int oval_white = 2131231517;
        public static int paronama = 2131231518;
        public static int pause_circle = 2131231519;
        public static int people_black = 2131231520;
        public static int people_black_black = 2131231521;
        public static int people_dark = 2131231522;
        public static int people_gray = 2131231523;
        public static int people_white = 2131231524;
        public static int pin = 2131231525;
        public static int pin_black = 2131231526;
        public static int pin_black_black = 2131231527;
        public static int pin_dark = 2131231528;
        public static int pin_gray = 2131231529;
        public static int pin_white = 2131231530;
        public static int placeholder_image = 2131231531;
        public static int placeholder_mask_100 = 2131231532;
        public static int placeholder_mask_25 = 2131231533;
        public static int placeholder_mask_35 = 2131231534;
        public static int placeholder_mask_40 = 2131231535;
        public static int placeholder_mask_50 = 2131231536;
        public static int placeholder_mask_80 = 2131231537;
        public static int play_circle = 2131231538;
        public static int plus_black = 2131231539;
        public static int plus_black_black = 2131231540;
        public static int plus_circle = 2131231541;
        public static int plus_dark = 2131231542;
        public static int plus_gray = 2131231543;
        public static int plus_square = 2131231544;
        public static int plus_square_black = 2131231545;
        public static int plus_square_black_black = 2131231546;
        public static int plus_square_dark = 2131231547;
        public static int plus_square_filled_black = 2131231548;
        public static int plus_square_filled_black_black = 2131231549;
        public static int plus_square_filled_blue = 2131231550;
        public static int plus_square_filled_dark = 2131231551;
        public static int plus_square_filled_gray = 2131231552;
        public static int plus_square_filled_green = 2131231553;
        public static int plus_square_filled_pink = 2131231554;
        public static int plus_square_filled_purple = 2131231555;
        public static int plus_square_filled_red = 2131231556;
        public static int plus_square_filled_white = 2131231557;
        public static int plus_square_filled_yellow = 2131231558;
        public static int plus_square_gray = 2131231559;
        public static int plus_square_white = 2131231560;
        public static int plus_white = 2131231561;
        public static int profile_image_shape = 2131231563;
        public static int profile_thank_you = 2131231564;
        public static int progress_circle_player_shape = 2131231565;
        public static int progress_cirle_shape = 2131231566;
        public static int progress_horizontal = 2131231567;
        public static int question_black = 2131231568;
        public static int question_black_black = 2131231569;
        public static int question_dark = 2131231570;
        public static int question_gray = 2131231571;
        public static int question_teal = 2131231572;
        public static int question_white = 2131231573;
        public static int quote_yellow = 2131231574;
        public static int recommendedbylarge_toolbar = 2131231575;
        public static int report = 2131231576;
        public static int round_error_red = 2131231577;
        public static int round_success_green = 2131231578;
        public static int rounded_check = 2131231579;
        public static int rounded_search_background = 2131231580;
        public static int rounded_shape_blue = 2131231581;
        public static int rounded_shape_gray = 2131231582;
        public static int route = 2131231583;
        public static int route_teal = 2131231584;
        public static int rss_black = 2131231585;
        public static int search_bar_filter_vector = 2131231586;
        public static int search_black = 2131231587;
        public static int search_black_black = 2131231588;
        public static int search_dark = 2131231589;
        public static int search_gray = 2131231590;
        public static int search_white = 2131231591;
        public static int selector_tab_indicator = 2131231592;
        public static int send_black = 2131231593;
        public static int send_black_black = 2131231594;
        public static int send_button = 2131231595;
        public static int send_dark = 2131231596;
        public static int send_gray = 2131231597;
        public static int send_white = 2131231598;
        public static int settings_black = 2131231599;
        public static int settings_black_black = 2131231600;
        public static int settings_dark = 2131231601;
        public static int settings_gray = 2131231602;
        public static int settings_white = 2131231603;
        public static int shadow_bottom_card_round = 2131231604;
        public static int shadow_bottom_film_round = 2131231605;
        public static int shadow_bottom_round = 2131231606;
        public static int shadow_bottom_up = 2131231607;
        public static int shadow_bottom_up_category = 2131231608;
        public static int shadow_bottom_up_light = 2131231609;
        public static int shadow_bottom_up_small = 2131231610;
        public static int shadow_bottom_up_white = 2131231611;
        public static int shadow_overlay = 2131231612;
        public static int shadow_round_small = 2131231613;
        public static int shadow_top_down = 2131231614;
        public static int shape = 2131231615;
        public static int shape_circle_alpha = 2131231616;
        public static int shape_comment_radius = 2131231617;
        public static int shape_radius_blue = 2131231618;
        public static int shape_radius_gray = 2131231619;
        public static int shape_radius_white = 2131231620;
        public static int shape_search_focus = 2131231621;
        public static int shape_top_container = 2131231622;
        public static int shape_top_container_dark = 2131231623;
        public static int share = 2131231624;
        /**
         * share, share2_*, share3_* and share_* are four distinct name groups. Because digits sort
         * before the underscore, share2_* and share3_* come between share and share_black, and
         * their values follow that order.
         */
        public static int share2_black = 2131231625;
        public static int share2_black_black = 2131231626;
        public static int share2_dark = 2131231627;
        public static int share2_gray = 2131231628;
        public static int share2_white = 2131231629;
        public static int share3_black = 2131231630;
        public static int share3_black_black = 2131231631;
        public static int share3_dark = 2131231632;
        public static int share3_gray = 2131231633;
        public static int share3_white = 2131231634;
        public static int share_black = 2131231635;
        public static int share_black_black = 2131231636;
        public static int share_bluedark = 2131231637;
        public static int share_bluegray = 2131231638;
        public static int share_dark = 2131231639;
        public static int share_gray = 2131231640;
        public static int share_white = 2131231641;
        public static int shopping_cart = 2131231642;
        public static int slash_black = 2131231643;
        public static int slash_black_black = 2131231644;
        public static int slash_dark = 2131231645;
        public static int slash_gray = 2131231646;
        public static int slash_white = 2131231647;
        public static int sliders_black = 2131231648;
        public static int sliders_black_black = 2131231649;
        public static int sliders_dark = 2131231650;
        public static int sliders_gray = 2131231651;
        public static int sliders_white = 2131231652;
        public static int splash = 2131231653;
        public static int square_button_full_screen = 2131231654;
        public static int square_button_volume = 2131231655;
        public static int star_black = 2131231656;
        public static int star_black_black = 2131231657;
        public static int star_blue = 2131231658;
        public static int star_dark = 2131231659;
        public static int star_filled_black = 2131231660;
        public static int star_filled_black_black = 2131231661;
        public static int star_filled_blue = 2131231662;
        public static int star_filled_dark = 2131231663;
        public static int star_filled_gray = 2131231664;
        public static int star_filled_green = 2131231665;
        public static int star_filled_pink = 2131231666;
        public static int star_filled_purple = 2131231667;
        public static int star_filled_red = 2131231668;
        public static int star_filled_white = 2131231669;
        public static int star_filled_yellow = 2131231670;
        public static int star_gray = 2131231671;
        public static int star_green = 2131231672;
        public static int star_pink = 2131231673;
        public static int star_purple = 2131231674;
        public static int star_red = 2131231675;
        public static int star_white = 2131231676;
        public static int star_yellow = 2131231677;
        public static int status_icon = 2131231678;
        public static int subscription_favourites = 2131231679;
        public static int subscription_newsletter = 2131231680;
        public static int subscription_no_adv = 2131231681;
        public static int tab_indicator_default = 2131231682;
        public static int tab_indicator_selected = 2131231683;
        public static int tab_selector_add = 2131231684;
        public static int tab_selector_add_dark = 2131231685;
        public static int tab_selector_channels = 2131231686;
        public static int tab_selector_channels_dark = 2131231687;
        public static int tab_selector_feed = 2131231688;
        public static int tab_selector_feed_dark = 2131231689;
        public static int tab_selector_home = 2131231690;
        public static int tab_selector_home_dark = 2131231691;
        public static int tab_selector_notification = 2131231692;
        public static int tab_selector_notification_dark = 2131231693;
        public static int tab_selector_user = 2131231694;
        public static int tab_selector_user_dark = 2131231695;
        public static int tag = 2131231696;
        public static int telegram = 2131231697;
        public static int tick_circle = 2131231699;
        public static int today = 2131231700;
        public static int tooltip_anchor = 2131231701;
        public static int tooltip_background = 2131231702;
        public static int transition_bottom_navigation = 2131231705;
        public static int twitter = 2131231706;
        public static int twitter_black = 2131231707;
        public static int twitter_gray = 2131231708;
        public static int twitter_white = 2131231709;
        public static int urban_decay = 2131231710;
        public static int user = 2131231711;
        public static int user_black = 2131231712;
        public static int user_black_black = 2131231713;
        public static int user_blue = 2131231714;
        public static int user_dark = 2131231715;
        public static int user_filled = 2131231716;
        public static int user_filled_black = 2131231717;
        public static int user_filled_black_black = 2131231718;
        public static int user_filled_blue = 2131231719;
        public static int user_filled_dark = 2131231720;
        public static int user_filled_gray = 2131231721;
        public static int user_filled_green = 2131231722;
        public static int user_filled_pink = 2131231723;
        public static int user_filled_purple = 2131231724;
        public static int user_filled_red = 2131231725;
        public static int user_filled_white = 2131231726;
        public static int user_gray = 2131231727;
        public static int user_green = 2131231728;
        public static int user_pink = 2131231729;
        public static int user_purple = 2131231730;
        public static int user_red = 2131231731;
        public static int user_round = 2131231732;
        public static int user_thumb = 2131231733;
        public static int user_white = 2131231734;
        public static int user_yellow = 2131231735;
        public static int video_black = 2131231736;
        public static int video_black_black = 2131231737;
        public static int video_dark = 2131231738;
        public static int video_gray = 2131231739;
        public static int video_white = 2131231740;
        public static int visibility = 2131231741;
        public static int visibility_active = 2131231742;
        public static int visibility_black = 2131231743;
        public static int visibility_gray = 2131231744;
        public static int visibility_white = 2131231745;
        public static int walkthrough_anchor = 2131231746;
        public static int walkthrough_bkg = 2131231747;
        public static int weather = 2131231748;
        public static int whats_app = 2131231749;
        public static int whats_app_light = 2131231750;
        public static int whatsapp = 2131231751;
        public static int widget_image_shape = 2131231752;
    }

    /**
     * View identifiers. The lowest value here, 2131361793, is above the highest drawable value,
     * 2131231752, so no id field shares a value with a drawable field.
     */
    public static final class id {
        /**
         * Names are case-sensitive Java identifiers. AuthorByline and author_name are unrelated
         * entries, and a lowercase authorbyline would be a third, separate field.
         */
        public static int AuthorByline = 2131361793;
        public static int BlockquoteText = 2131361796;
        public static int Body = 2131361797;
        public static int BodyCopy = 2131361798;
        public static int BodyH13456 = 2131361799;
        public static int BodyTitle1 = 2131361800;
        public static int BodyTitle2 = 2131361801;
        public static int Callout = 2131361803;
        public static int Caption = 2131361804;
        public static int Footnote = 2131361806;
        public static int Headline = 2131361807;
        public static int HeadlineLarge = 2131361808;
        public static int HeadlineSerif = 2131361809;
        public static int HeadlineSmall = 2131361810;
        public static int HeadlineSmallSerif = 2131361811;
        public static int Hilighted = 2131361812;
        public static int ItemSummary = 2131361813;
        public static int ItemTitle = 2131361814;
        public static int LargeTitle = 2131361815;
        public static int SectionTitle = 2131361823;
        public static int ServiceTitle = 2131361824;
        public static int ServiceTitleSmall = 2131361825;
        public static int StorySummary = 2131361826;
        public static int Subhead = 2131361827;
        public static int Subtitle = 2131361828;
        public static int Summary = 2131361829;
        public static int Timestamp = 2131361832;
        public static int Title1 = 2131361833;
        public static int Title2 = 2131361834;
        /**
         * Names starting with a capital letter come before all lowercase ones because 'Z' sorts
         * before 'a' by character code. That is why Title2 (2131361834) comes before
         * account_delete_confirm_btn (2131361869), and the values follow the same order.
         */
        public static int account_delete_confirm_btn = 2131361869;
        public static int account_delete_confirm_btn_container = 2131361870;
        public static int account_delete_email_title = 2131361871;
        public static int account_delete_password = 2131361872;
        public static int account_delete_password_container = 2131361873;
        public static int action_arrow = 2131361878;
        public static int action_bookmark_btn = 2131361886;
        public static int action_delete = 2131361889;
        public static int action_icon = 2131361891;
        public static int action_layout = 2131361893;
        public static int action_menu = 2131361894;
        public static int action_text = 2131361900;
        public static int activity_container = 2131361903;
        public static int activity_content_container = 2131361904;
        public static int activity_edit_container = 2131361905;
        public static int activity_fragment_container = 2131361906;
        public static int activity_intro_container = 2131361907;
        public static int activity_loc_pick_map = 2131361908;
        public static int activity_notif_confirm_container = 2131361909;
        /**
         * The ad_* fields run consecutively from 2131361910 to 2131361920 with no gaps. A field
         * added in the middle of this run would have to take a value the built table really
         * assigns, not a shifted neighbour's.
         */
        public static int ad_advertiser = 2131361910;
        public static int ad_attribution = 2131361911;
        public static int ad_body = 2131361912;
        public static int ad_call_to_action = 2131361913;
        public static int ad_headline = 2131361914;
        public static int ad_icon = 2131361915;
        public static int ad_media = 2131361916;
        public static int ad_price = 2131361917;
        public static int ad_stars = 2131361918;
        public static int ad_store = 2131361919;
        public static int ad_view = 2131361920;
        public static int advert_frame = 2131361924;
        public static int advert_webview = 2131361925;
        public static int anchor = 2131361931;
        public static int animation_container = 2131361935;
        public static int animation_view = 2131361936;
        public static int appCompatImageView = 2131361939;
        public static int app_version = 2131361940;
        public static int artist_layout = 2131361942;
        public static int artist_text = 2131361943;
        public static int author_image = 2131361946;
        public static int author_image_container = 2131361947;
        public static int author_name = 2131361948;
        public static int autoplay_lay = 2131361954;
        public static int avatar_container = 2131361955;
        public static int avatar_iv = 2131361956;
        public static int avatar_selected = 2131361957;
        public static int avatars_rv = 2131361958;
        public static int back_arrow = 2131361959;
        public static int back_icon_container = 2131361960;
        public static int badge_category_container = 2131361961;
        public static int badges_section = 2131361962;
        /**
         * The block_* names share a prefix but are independent entries. block_info_gallery and
         * block_info_gallery_body differ by exactly 1 only because their names are adjacent in
         * sort order, not because one is derived from the other.
         */
        public static int block_event_position = 2131361968;
        public static int block_free_event_container = 2131361969;
        public static int block_impression = 2131361970;
        public static int block_info_gallery = 2131361971;
        public static int block_info_gallery_body = 2131361972;
        public static int block_info_gallery_category = 2131361973;
        public static int block_info_gallery_container = 2131361974;
        public static int block_info_gallery_footer_container = 2131361975;
        public static int block_info_gallery_indicators = 2131361976;
        public static int block_info_gallery_indicators_container = 2131361977;
        public static int block_info_gallery_pager = 2131361978;
        public static int block_info_gallery_single_info = 2131361979;
        public static int block_single_body = 2131361980;
        public static int block_single_category = 2131361981;
        public static int block_single_date_icon = 2131361982;
        public static int block_single_event_container = 2131361983;
        public static int block_single_event_date = 2131361984;
    }
}
