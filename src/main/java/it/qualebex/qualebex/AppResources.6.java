package it.qualebex.qualebex;

// Holds the application's resource identifiers, grouped into nested classes by resource type.
public final class AppResources {
	/**
	 * Menu resource IDs, passed to a MenuInflater to build a menu. Every entry in this class
	 * carries the type byte 0x0f, so each one reads 0x7f0fXXXX.
	 */
	public static final class menu {
		/**
		 * Each value packs three fields: 0x7f in the top byte for the app's own package, then the
		 * type byte, then a 16-bit entry index. For 0x7f0f0000 that is type 0x0f and entry 0. IDs
		 * are assigned when resources are compiled and can shift when resources are added or
		 * removed. Never persist an ID or send one off the device; store the resource name or the
		 * resolved content instead.
		 */
		public static int menu_action_like=0x7f0f0000;
		/**
		 * Same type byte as the line above with entry index 1, giving 0x7f0f0001.
		 */
		public static int menu_loc_picker=0x7f0f0001;
	}
	/**
	 * Launcher icon IDs. Mipmap resources keep every screen density in the package rather than
	 * being trimmed to the device's own density.
	 */
	public static final class mipmap {
		public static int ic_launcher=0x7f100000;
	}
	/**
	 * Plural resources are read with getQuantityString, which picks the grammatical form matching
	 * the count. If the text also shows the number, the count must be passed a second time as a
	 * format argument.
	 */
	public static final class plurals {
		public static int editorial_action_selected=0x7f110000;
		/**
		 * Entry index 4 follows index 0 in this type. Indexes within a type need not be
		 * consecutive, so no ID should be derived from another by adding or subtracting.
		 */
		public static int search_minimum_error=0x7f110004;
	}
	/**
	 * Raw resources are packaged byte for byte and opened as a stream with openRawResource. These
	 * IDs only name the files; whatever reads a stream is responsible for parsing its content.
	 */
	public static final class raw {
		public static int bell_dot_yellow=0x7f120000;
		/**
		 * raw.city and string.city share a name but not a type, so they hold different IDs. Always
		 * qualify a field by its nested class rather than relying on the bare name.
		 */
		public static int city=0x7f120001;
		public static int content_adv=0x7f120002;
		public static int content_response=0x7f120003;
		public static int country_codes=0x7f120004;
		public static int encrypted_content_response=0x7f120005;
		public static int geo_adv=0x7f120007;
		public static int home_blocks_response=0x7f120008;
		public static int iubenda_config=0x7f120009;
		public static int premium_paywall=0x7f12000b;
		public static int premium_product_list=0x7f12000c;
		public static int province=0x7f12000d;
	}
	/**
	 * String IDs, resolved for the current locale at runtime through getString or getText. The int
	 * itself carries no text.
	 */
	public static final class string {
		/**
		 * These fields are static but not final, so they are not constant expressions. They cannot
		 * serve as switch case labels or annotation values, and matching on them has to use
		 * if/else comparisons.
		 */
		public static int access=0x7f13001b;
		public static int account=0x7f13001c;
		public static int account_delete=0x7f13001d;
		public static int account_delete_btn=0x7f13001e;
		public static int account_delete_title=0x7f13001f;
		public static int account_deleted=0x7f130020;
		public static int activate_later=0x7f130021;
		public static int activate_notifcation_title=0x7f130022;
		public static int activate_notification_body=0x7f130023;
		public static int activate_now=0x7f130024;
		public static int activity_label_latest_hour=0x7f130025;
		public static int activity_label_loc_picker=0x7f130026;
		/**
		 * Configuration values such as service IDs and keys are looked up exactly like display
		 * text. A translation file that defines the same name takes precedence for its locale, so
		 * these entries resolve per locale as well.
		 */
		public static int ad_manager_id=0x7f130027;
		public static int addFilters=0x7f130028;
		public static int added_to_favourite=0x7f130029;
		public static int advertising=0x7f13002a;
		public static int all_brief_desc=0x7f13002b;
		public static int all_cancel=0x7f13002c;
		public static int all_city=0x7f13002d;
		public static int all_confirm=0x7f13002e;
		public static int all_description=0x7f13002f;
		public static int all_failed_try_again_msg=0x7f130030;
		public static int all_gallery=0x7f130031;
		public static int all_location_where=0x7f130032;
		public static int all_media=0x7f130033;
		public static int all_price=0x7f130034;
		public static int all_province=0x7f130035;
		public static int all_send=0x7f130036;
		public static int all_typology=0x7f130037;
		public static int all_when=0x7f130038;
		public static int all_where=0x7f130039;
		public static int all_zone=0x7f13003a;
		public static int ambulance=0x7f13003b;
		public static int answer_at=0x7f13003d;
		public static int app_name=0x7f13003e;
		public static int app_name_lower=0x7f13003f;
		public static int apphud_api_key=0x7f130041;
		public static int approved=0x7f130042;
		public static int are_you_sure=0x7f130043;
		public static int are_you_sure_delete_account=0x7f130044;
		public static int artist=0x7f130045;
		public static int auto_and_moto=0x7f130046;
		public static int autoplay=0x7f130047;
		public static int awaiting=0x7f130048;
		public static int awating_article_error=0x7f130049;
		public static int badge_tooltip_confirm_btn=0x7f13004a;
		public static int badge_tooltip_description=0x7f13004b;
		public static int badge_tooltip_title=0x7f13004c;
		public static int badges=0x7f13004d;
		public static int billing_gallery_info_1=0x7f13004e;
		public static int billing_gallery_info_2=0x7f13004f;
		public static int billing_gallery_info_3=0x7f130050;
		public static int breaking_news=0x7f130057;
		public static int breaking_news_today=0x7f130058;
		public static int cancel=0x7f130059;
		public static int cancelAll=0x7f13005a;
		public static int cast=0x7f13005b;
		public static int change_password=0x7f13005c;
		public static int channel_tooltip_desc=0x7f13005d;
		public static int channel_tooltip_title=0x7f13005e;
		public static int channels=0x7f13005f;
		public static int children=0x7f130063;
		public static int choose_avatar=0x7f130064;
		public static int choose_city=0x7f130065;
		public static int choose_photo_from_lib=0x7f130066;
		public static int choose_video_from_gal=0x7f130067;
		public static int cinema=0x7f130068;
		public static int city=0x7f130069;
		public static int city_field_empty=0x7f13006a;
		public static int city_on_air=0x7f13006b;
		public static int close=0x7f13006d;
		public static int color=0x7f13006e;
		public static int com_google_firebase_crashlytics_mapping_file_id=0x7f13006f;
		public static int comment=0x7f130087;
		public static int comment_copy=0x7f130088;
		public static int comment_edit=0x7f130089;
		public static int comment_is_waiting_for_approval=0x7f13008a;
		public static int comment_like=0x7f13008b;
		public static int comment_reply=0x7f13008c;
		public static int comment_updated=0x7f13008d;
		public static int comments=0x7f13008e;
		public static int common_problem_solving=0x7f13009f;
		public static int concerts=0x7f1300a2;
		public static int confirm=0x7f1300a3;
		public static int connect_with_email=0x7f1300a4;
		public static int connect_with_facebook=0x7f1300a5;
		public static int contact_content_user=0x7f1300a6;
		public static int contact_staff=0x7f1300a7;
		public static int contact_staff_desc=0x7f1300a8;
		public static int contact_us=0x7f1300a9;
		public static int contact_user_desc=0x7f1300aa;
		public static int contact_user_info=0x7f1300ab;
		public static int contact_user_send=0x7f1300ac;
		public static int contact_user_success=0x7f1300ad;
		public static int contact_user_text=0x7f1300ae;
		public static int contact_user_toolbar_title=0x7f1300af;
		public static int content=0x7f1300b0;
		public static int content_add_media=0x7f1300b1;
		public static int content_add_new_media=0x7f1300b2;
		public static int content_feed_toolbar_title=0x7f1300b3;
		public static int content_report=0x7f1300b4;
		public static int content_report_title=0x7f1300b5;
		public static int content_send_your_article=0x7f1300b6;
		public static int content_upload=0x7f1300b7;
		public static int content_upload_error=0x7f1300b8;
		public static int content_upload_ok=0x7f1300b9;
		public static int content_uploading=0x7f1300ba;
		public static int content_video=0x7f1300bb;
		public static int cookies_gdpr=0x7f1300bc;
		public static int costretto=0x7f1300bf;
		public static int country=0x7f1300c0;
		public static int course=0x7f1300c1;
		public static int create_account=0x7f1300c2;
		public static int create_password=0x7f1300c3;
		public static int create_password_desc=0x7f1300c4;
		public static int create_password_info_1=0x7f1300c5;
		public static int create_password_info_2=0x7f1300c6;
		public static int create_password_title=0x7f1300c7;
		public static int dark_mode=0x7f1300c8;
		public static int dialog_notification_confirm=0x7f1300c9;
		public static int dialog_notification_description=0x7f1300ca;
		public static int dialog_notification_skip=0x7f1300cb;
		public static int dialog_notification_title=0x7f1300cc;
		public static int direction=0x7f1300cd;
		public static int directions=0x7f1300ce;
		public static int disable_topic=0x7f1300cf;
		public static int disabling_notif=0x7f1300d0;
		public static int disco_and_party=0x7f1300d1;
		public static int dislike_title=0x7f1300d2;
		public static int district=0x7f1300d3;
		public static int done=0x7f1300d4;
		public static int dossier_more=0x7f1300d5;
		public static int dossier_news=0x7f1300d6;
		public static int duration=0x7f1300d7;
		public static int edit=0x7f1300d8;
		public static int edit_accounts=0x7f1300d9;
		public static int edit_contents=0x7f1300da;
		public static int edit_dislike_tab_block=0x7f1300db;
		public static int edit_dislike_tab_follow=0x7f1300dc;
		public static int edit_follow_tab_arguments=0x7f1300dd;
		public static int edit_follow_tab_arguments_row=0x7f1300de;
		public static int edit_follow_tab_channels=0x7f1300df;
		public static int edit_follow_tab_channels_row=0x7f1300e0;
		public static int edit_follow_tab_zone=0x7f1300e1;
		public static int edit_follow_tab_zone_row=0x7f1300e2;
		public static int edit_follow_toolbar_title=0x7f1300e3;
		public static int edit_geo=0x7f1300e4;
		public static int edit_password=0x7f1300e5;
		public static int edit_profile=0x7f1300e6;
		public static int edit_users=0x7f1300e7;
		public static int edit_zone_description=0x7f1300e8;
		public static int edit_zone_dialog_info=0x7f1300e9;
		public static int edit_zone_hide_label=0x7f1300ea;
		public static int edit_zone_item_1=0x7f1300eb;
		public static int edit_zone_item_2=0x7f1300ec;
		public static int edit_zone_item_3=0x7f1300ed;
		public static int edit_zone_item_4=0x7f1300ee;
		public static int edit_zone_title=0x7f1300ef;
		public static int edit_zone_toolbar_desc=0x7f1300f0;
		public static int edit_zone_toolbar_title=0x7f1300f1;
		public static int editorial_description=0x7f1300f2;
		public static int editorial_staff_with_email=0x7f1300f3;
		public static int email=0x7f1300f4;
		public static int email_empty=0x7f1300f5;
		public static int email_hint=0x7f1300f6;
		public static int email_notifications=0x7f1300f7;
		public static int enabling_notif=0x7f1300f8;
		public static int error_file_size=0x7f1300fa;
		public static int error_generic_file_type=0x7f1300fb;
		public static int error_loading=0x7f1300fd;
		public static int error_saving=0x7f1300fe;
		public static int error_subscription_restore=0x7f1300ff;
		public static int error_user_saving=0x7f130100;
		public static int error_user_sign_up=0x7f130101;
		public static int events=0x7f130102;
		public static int excursions=0x7f130103;
		public static int exhibit=0x7f130104;
		public static int exhibitions=0x7f130105;
		public static int exit_date=0x7f130106;
		public static int facebook_app_id=0x7f130140;
		public static int facebook_client_token=0x7f130141;
		public static int fashion=0x7f130145;
		public static int feed_add_btn=0x7f130147;
		public static int feed_bottom_menu_desc_1=0x7f130148;
		public static int feed_bottom_menu_desc_2=0x7f130149;
		public static int feed_bottom_menu_desc_3=0x7f13014a;
		public static int feed_bottom_menu_desc_4=0x7f13014b;
		public static int feed_bottom_menu_title_1=0x7f13014c;
		public static int feed_bottom_menu_title_2=0x7f13014d;
		public static int feed_bottom_menu_title_3=0x7f13014e;
		public static int feed_bottom_menu_title_4=0x7f13014f;
		public static int feed_discussion_bottom_menu_desc_1=0x7f130150;
		public static int feed_discussion_bottom_menu_title_1=0x7f130151;
		public static int feed_discussion_bottom_menu_title_2=0x7f130152;
		public static int feed_discussion_bottom_menu_title_3=0x7f130153;
		public static int feed_discussion_bottom_menu_title_4=0x7f130154;
		public static int feed_discussion_bottom_menu_title_5=0x7f130155;
		public static int feed_discussion_toolbar_title=0x7f130156;
		public static int feed_follow_alert=0x7f130157;
		public static int feed_follow_desc=0x7f130158;
		public static int feed_follow_title=0x7f130159;
		public static int feed_news_bottom_menu_desc=0x7f13015a;
		public static int feed_news_bottom_menu_title=0x7f13015b;
		public static int feed_sign_in_desc=0x7f13015c;
		public static int feed_sign_up_title=0x7f13015d;
		public static int feed_toolbar_title=0x7f13015e;
		public static int feed_tooltip_desc=0x7f13015f;
		public static int feed_tooltip_title=0x7f130160;
		public static int feed_user_bottom_menu_confirm=0x7f130161;
		public static int feed_user_bottom_menu_desc=0x7f130162;
		public static int feed_user_bottom_menu_title_1=0x7f130163;
		public static int feed_user_bottom_menu_title_2=0x7f130164;
		public static int feed_user_bottom_menu_title_3=0x7f130165;
		public static int feed_user_bottom_menu_title_4=0x7f130166;
		public static int feed_user_bottom_menu_title_5=0x7f130167;
		public static int feed_wizard_desc_1=0x7f130168;
		public static int feed_wizard_desc_2=0x7f130169;
		public static int feed_wizard_desc_3=0x7f13016a;
		public static int feed_wizard_desc_desc_2=0x7f13016b;
		public static int feed_wizard_title=0x7f13016c;
		public static int feedback_and_support=0x7f13016d;
		public static int festivals=0x7f13016e;
		public static int file_provider=0x7f13016f;
		public static int films=0x7f130170;
		public static int filter=0x7f130171;
		public static int filters=0x7f130172;
		public static int find=0x7f130173;
		public static int firebase_database_url=0x7f130174;
		public static int first_news=0x7f130175;
		public static int fitness=0x7f130176;
		public static int follow_your_account=0x7f130177;
		public static int food_and_wine=0x7f130178;
		public static int forgot_password=0x7f130179;
		public static int free=0x7f13017a;
		public static int from=0x7f13017b;
		public static int gallery_block_button=0x7f13017c;
		public static int gcm_defaultSenderId=0x7f13017d;
		public static int generic_error=0x7f13017e;
		public static int genre=0x7f13017f;
		public static int genres=0x7f130180;
		public static int go_inside=0x7f130181;
		public static int google_api_key=0x7f130182;
		public static int google_app_id=0x7f130183;
		public static int google_crash_reporting_api_key=0x7f130184;
		public static int google_maps_key=0x7f130185;
		public static int google_storage_bucket=0x7f130186;
		public static int gps_dialog_alert=0x7f130187;
		public static int gps_dialog_confirm_btn=0x7f130188;
		public static int gps_dialog_desc=0x7f130189;
		public static int gps_dialog_skip_btn=0x7f13018a;
		public static int gps_dialog_title_1=0x7f13018b;
		public static int gps_dialog_title_2=0x7f13018c;
		public static int hide_zone=0x7f13018e;
		public static int hobby=0x7f13018f;
		public static int home_tooltip_desc=0x7f130190;
		public static int home_tooltip_title=0x7f130191;
		public static int host_name=0x7f130192;
		public static int il_tuo_profilo=0x7f130194;
		public static int images=0x7f130195;
		public static int in=0x7f130196;
		public static int in_evidence=0x7f130197;
		public static int inaugurations=0x7f130198;
		public static int inefficiency=0x7f130199;
		public static int info_toolbar_title=0x7f13019a;
		public static int infos=0x7f13019b;
		public static int insert_old_valid_password=0x7f13019c;
		public static int insert_password=0x7f13019d;
		public static int insert_valid_password=0x7f13019e;
		public static int intro_label=0x7f13019f;
		public static int iubenda_cookie_policy_id=0x7f1301a1;
		public static int iubenda_site_id=0x7f1301a2;
		public static int label_confirm_password=0x7f1301a4;
		public static int label_current_password=0x7f1301a5;
		public static int label_new_password=0x7f1301a6;
		public static int large=0x7f1301a7;
		public static int later=0x7f1301a8;
		public static int like=0x7f1301a9;
		public static int load_more=0x7f1301aa;
		public static int load_more_added_news=0x7f1301ab;
		public static int load_more_no_more=0x7f1301ac;
		public static int loading=0x7f1301ad;
		public static int loading_n_pref=0x7f1301ae;
		public static int localEvents=0x7f1301b0;
		public static int loggin_in=0x7f1301b1;
		public static int login=0x7f1301b2;
		public static int login_after_notifications_enabled_message=0x7f1301b3;
		public static int login_btn=0x7f1301b4;
		public static int login_in_progress=0x7f1301b5;
		public static int login_user_access=0x7f1301b6;
		public static int logout=0x7f1301b7;
		public static int lorem_ipsum=0x7f1301b8;
		public static int manage_disactivations=0x7f1301c4;
		public static int manifestations=0x7f1301c5;
		public static int map=0x7f1301c6;
		public static int marker_title=0x7f1301c7;
		public static int markets=0x7f1301c8;
		public static int max_images_upload=0x7f1301df;
		public static int max_video_upload=0x7f1301e0;
		public static int media_loading=0x7f1301e1;
		public static int meetings=0x7f1301e2;
		/**
		 * string.menu is a text entry with its own ID in the string type. It has no link to the
		 * nested menu class despite the shared name.
		 */
		public static int menu=0x7f1301e3;
		public static int name_editorial_action=0x7f130223;
		public static int name_editorial_action_1=0x7f130224;
		public static int name_editorial_action_more=0x7f130225;
		public static int name_empty=0x7f130226;
		public static int nationalEvents=0x7f130227;
		public static int nazionalNews=0x7f13022b;
		public static int nelle_sale=0x7f13022c;
		public static int new_content_desc_missing=0x7f13022d;
		public static int new_content_hour_missing=0x7f13022e;
		public static int new_content_location_missing=0x7f13022f;
		public static int new_content_media_missing=0x7f130230;
		public static int new_content_street_code_missing=0x7f130231;
		public static int new_content_street_missing=0x7f130232;
		public static int new_content_title=0x7f130233;
		public static int new_content_title_missing=0x7f130234;
		public static int new_content_upload_desc=0x7f130235;
		public static int new_content_upload_title_desc=0x7f130236;
		public static int new_discussion_argument=0x7f130237;
		public static int new_discussion_argument_desc=0x7f130238;
		public static int new_discussion_object=0x7f130239;
		public static int new_discussion_object_desc=0x7f13023a;
		public static int new_discussion_upload_missing=0x7f13023b;
		public static int new_discussion_visibility=0x7f13023c;
		public static int new_discussion_visibility_desc=0x7f13023d;
		public static int new_event_upload_date_desc=0x7f13023e;
		public static int new_event_upload_date_missing=0x7f13023f;
		public static int new_event_upload_date_title=0x7f130240;
		public static int new_event_upload_desc=0x7f130241;
		public static int new_event_upload_time_desc=0x7f130242;
		public static int new_event_upload_time_title=0x7f130243;
		public static int new_event_upload_title=0x7f130244;
		public static int new_event_upload_title_desc=0x7f130245;
		public static int new_event_upload_toolbar_title=0x7f130246;
		public static int new_event_upload_visibility_desc=0x7f130247;
		public static int new_event_upload_web_desc=0x7f130248;
		public static int new_event_upload_web_missing=0x7f130249;
		public static int new_event_upload_web_title=0x7f13024a;
		public static int new_from_area=0x7f13024b;
		public static int new_from_area_notification=0x7f13024c;
		public static int new_product_item_1=0x7f13024d;
		public static int new_product_item_2=0x7f13024e;
		public static int new_product_item_3=0x7f13024f;
		public static int new_product_item_4=0x7f130250;
		public static int new_product_item_5=0x7f130251;
		public static int new_product_item_6=0x7f130252;
		public static int new_product_price=0x7f130253;
		public static int new_product_upload_desc=0x7f130254;
		public static int new_product_upload_missing=0x7f130255;
		public static int new_product_upload_title=0x7f130256;
		public static int new_product_upload_title_desc=0x7f130257;
		public static int new_product_upload_toolbar_title=0x7f130258;
		public static int new_upload_title=0x7f130259;
		public static int new_upload_title_desc=0x7f13025a;
		public static int new_version=0x7f13025b;
		public static int next_week=0x7f13025c;
		public static int no=0x7f13025d;
		public static int no_comments=0x7f13025e;
		public static int no_comments_answer=0x7f13025f;
		public static int no_comments_desc=0x7f130260;
		public static int no_content_desc=0x7f130261;
		public static int no_contents=0x7f130262;
		public static int no_data_to_show=0x7f130263;
		public static int no_events_to_show=0x7f130264;
		public static int no_favourites=0x7f130265;
		public static int no_favourites_to_show=0x7f130266;
		public static int no_films_to_show=0x7f130267;
		public static int no_filter=0x7f130268;
		public static int no_notifications_description=0x7f130269;
		public static int no_notifications_to_show=0x7f13026a;
		public static int no_reports=0x7f13026b;
		public static int no_reports_desc=0x7f13026c;
		public static int no_results=0x7f13026d;
		public static int no_saved_data=0x7f13026e;
		public static int no_show_anymore=0x7f13026f;
		public static int normal=0x7f130270;
		public static int not_equals_password=0x7f130271;
		public static int not_follow=0x7f130272;
		public static int not_now=0x7f130273;
		public static int notification_archive=0x7f130275;
		public static int notification_archive_desc=0x7f130276;
		public static int notification_city_status=0x7f130277;
		public static int notification_city_title=0x7f130278;
		public static int notification_continue=0x7f130279;
		public static int notification_like=0x7f13027a;
		public static int notification_notif=0x7f13027b;
		public static int notification_on_off=0x7f13027c;
		public static int notification_request_button=0x7f13027d;
		public static int notification_request_desc=0x7f13027e;
		public static int notification_request_title=0x7f13027f;
		public static int notification_signup_desc=0x7f130280;
		public static int notification_signup_status=0x7f130281;
		public static int notification_signup_text=0x7f130282;
		public static int notification_signup_title=0x7f130283;
		public static int notification_system=0x7f130284;
		public static int notification_today=0x7f130285;
		public static int notifications=0x7f130286;
		public static int only_today_news=0x7f13028e;
		public static int only_wifi=0x7f13028f;
		public static int opzionale=0x7f130290;
		public static int order=0x7f130291;
		public static int order_by=0x7f130292;
		public static int other=0x7f130293;
		public static int other_info=0x7f130294;
		public static int outbrain_privacy_url=0x7f130295;
		public static int page_n_of_n=0x7f130296;
		public static int panorama=0x7f130297;
		public static int password=0x7f130298;
		public static int password_empty=0x7f130299;
		public static int password_rules=0x7f13029a;
		public static int pay_billing_dialog_desc_1=0x7f1302a0;
		public static int pay_billing_dialog_desc_2=0x7f1302a1;
		public static int pay_billing_dialog_title=0x7f1302a2;
		public static int pay_billing_title_v1_desc=0x7f1302a3;
		public static int pay_billing_title_v1_title=0x7f1302a4;
		public static int pay_billing_title_v2_desc=0x7f1302a5;
		public static int pay_billing_title_v2_sub_title=0x7f1302a6;
		public static int pay_billing_title_v2_title=0x7f1302a7;
		public static int pay_billing_title_v3_title=0x7f1302a8;
		public static int paywall_offer_desc=0x7f1302a9;
		public static int paywall_offer_info=0x7f1302aa;
		public static int paywall_offer_title=0x7f1302ab;
		public static int paywall_sub_title=0x7f1302ac;
		public static int paywall_title=0x7f1302ad;
		public static int permission_data_dialog_title_2=0x7f1302ae;
		public static int permission_dialog_confirm_btn=0x7f1302af;
		public static int permission_dialog_desc=0x7f1302b0;
		public static int permission_dialog_skip_btn=0x7f1302b1;
		public static int permission_dialog_title_1=0x7f1302b2;
		public static int permission_dialog_title_2=0x7f1302b3;
		public static int photo=0x7f1302b4;
		public static int photo_of=0x7f1302b5;
		public static int plus=0x7f1302b6;
		public static int position=0x7f1302b7;
		public static int powerd_by=0x7f1302b8;
		public static int powerd_content=0x7f1302b9;
		public static int preferences=0x7f1302bb;
		public static int premium_account=0x7f1302bc;
		public static int premium_content=0x7f1302bd;
		public static int premium_newsletter=0x7f1302be;
		public static int premium_newsletter_desc=0x7f1302bf;
		public static int premium_newsletter_email=0x7f1302c0;
		public static int premium_newsletter_email_error=0x7f1302c1;
		public static int premium_newsletter_email_hint=0x7f1302c2;
		public static int premium_newsletter_email_radio=0x7f1302c3;
		public static int premium_newsletter_info_apple=0x7f1302c4;
		public static int premium_newsletter_info_web=0x7f1302c5;
		public static int premium_newsletter_title=0x7f1302c6;
		public static int premium_offer_desc_1=0x7f1302c7;
		public static int premium_offer_desc_2=0x7f1302c8;
		public static int premium_offer_desc_3=0x7f1302c9;
		public static int premium_offer_desc_4=0x7f1302ca;
		public static int premium_offer_desc_title=0x7f1302cb;
		public static int premium_offer_policy_1=0x7f1302cc;
		public static int premium_offer_policy_2=0x7f1302cd;
		public static int premium_privacy_policy_1=0x7f1302ce;
		public static int premium_privacy_policy_2=0x7f1302cf;
		public static int premium_restore=0x7f1302d0;
		public static int premium_restored=0x7f1302d1;
		public static int premium_sign=0x7f1302d2;
		public static int premium_sign_desc=0x7f1302d3;
		public static int premium_sign_info=0x7f1302d4;
		public static int premium_sign_title=0x7f1302d5;
		public static int premium_tank_you=0x7f1302d6;
		public static int premium_user_match=0x7f1302d7;
	}
}
