/*
 * Holds int identifiers as public static fields, one nested holder class per kind: animations,
 * attributes, colors, dimensions, drawables, view ids, layouts, menus, one mipmap, plurals, raw
 * files and strings. Nothing here computes anything; callers read a field such as
 * AppResources.layout.activity_main and use the int it holds. Each holder keeps all its values
 * under one shared upper part: every color begins 0x7f06, every layout 0x7f0d, every string
 * 0x7f13. So a value alone shows which holder it came from. The fields are not final, so each read
 * fetches the current value at run time, and any code can overwrite them.
 */
package it.qualebex.qualebex;

/*
 * Resource identifiers, grouped by resource type.
 */
public final class AppResources {
	/**
	 * Holds twelve animation identifiers, all in the 0x7f01xxxx band. Values rise with each
	 * declaration but are not contiguous. Adding one to bounce's 0x7f01000c gives 0x7f01000d,
	 * which no field here holds, so a neighbour can never be found by arithmetic on another id.
	 */
	public static final class anim {
		/**
		 * Like every field in this file, bounce is a plain static int, not a constant variable.
		 * The compiler therefore does not inline it into callers. Each read is resolved at run
		 * time, and the first read initializes the anim holder only, not AppResources or the other
		 * holders.
		 */
		public static int bounce=0x7f01000c;
		/**
		 * Between bounce at 0x7f01000c and this entry at 0x7f01001d sixteen values, 0x7f01000d
		 * through 0x7f01001c, are unnamed in this class.
		 */
		public static int fade_in_out_infinite=0x7f01001d;
		public static int in_left_to_right=0x7f01001f;
		/**
		 * in_left_to_right (0x7f01001f) and in_top_to_bottom (0x7f010020) are one apart. The next
		 * field, out_right_to_left, then jumps to 0x7f01002e, leaving 0x7f010021 through
		 * 0x7f01002d unnamed.
		 */
		public static int in_top_to_bottom=0x7f010020;
		public static int out_right_to_left=0x7f01002e;
		/**
		 * From select_tab_animation at 0x7f01002f to zoom at 0x7f010035 the seven values are
		 * consecutive, each one step above the previous declaration.
		 */
		public static int select_tab_animation=0x7f01002f;
		public static int slide_in_right=0x7f010030;
		public static int slide_out_left=0x7f010031;
		public static int small_bounce=0x7f010032;
		public static int soft_bounce=0x7f010033;
		/**
		 * unselect_tab_animation (0x7f010034) sits fifth in the run after select_tab_animation.
		 * The two similar names are separate fields whose values differ by five.
		 */
		public static int unselect_tab_animation=0x7f010034;
		public static int zoom=0x7f010035;
	}

	/**
	 * Holds twenty-eight attribute identifiers in the 0x7f04xxxx band, from 0x7f040000 up to
	 * 0x7f040570. The capitalised CN names come first and take the three lowest values, matching
	 * an order in which upper-case letters precede lower-case ones. After them the values climb
	 * with uneven gaps, e.g. CNfont at 0x7f040002 to cancelOnYExit at 0x7f0400ab.
	 */
	public static final class attr {
		/**
		 * These fields are not final, so none of them is a constant expression. Code that branches
		 * on an attribute id cannot use it as a switch case label or as an annotation argument and
		 * has to compare with if or equals-style checks instead. The same holds for every field in
		 * every holder below.
		 */
		public static int CNDetailfont=0x7f040000;
		public static int CNExpandfont=0x7f040001;
		/**
		 * CNfont at 0x7f040002 closes the run of capitalised names. The next value, 0x7f0400ab, is
		 * 169 higher, so 168 values in between go unnamed here.
		 */
		public static int CNfont=0x7f040002;
		public static int cancelOnYExit=0x7f0400ab;
		public static int centerDividerShow=0x7f0400be;
		/**
		 * cornerRadiusX (0x7f040164) and cornerRadiusY (0x7f040165) are adjacent by value only;
		 * this class declares no link between them.
		 */
		public static int cornerRadiusX=0x7f040164;
		public static int cornerRadiusY=0x7f040165;
		public static int dividerShow=0x7f0401a1;
		/**
		 * lineSpacingMultiplier (0x7f0402f9) and maxLines (0x7f04035a) are 97 apart. Ids in this
		 * holder carry no size or count meaning, so comparing them says nothing about the
		 * attributes they name.
		 */
		public static int lineSpacingMultiplier=0x7f0402f9;
		public static int maxLines=0x7f04035a;
		public static int readMore=0x7f04040e;
		public static int rightControl=0x7f040418;
		public static int rightIcon=0x7f040419;
		/**
		 * rowFont, rowTextSize and rowTitle take three consecutive values, 0x7f04041e to
		 * 0x7f040420, directly after rightIcon at 0x7f040419 plus a gap of four.
		 */
		public static int rowFont=0x7f04041e;
		public static int rowTextSize=0x7f04041f;
		public static int rowTitle=0x7f040420;
		public static int showIcon=0x7f040457;
		/**
		 * The six slide attributes fill 0x7f040473 through 0x7f040478 without a gap. The three
		 * with the slideToUnlock prefix come first, followed by the three beginning with slider,
		 * since the underscore-free spelling puts "slideT" before "slider".
		 */
		public static int slideToUnlockBackgroundColor=0x7f040473;
		public static int slideToUnlockText=0x7f040474;
		public static int slideToUnlockTextColor=0x7f040475;
		public static int sliderColor=0x7f040476;
		public static int sliderIcon=0x7f040477;
		public static int sliderIconColor=0x7f040478;
		public static int switchEnabled=0x7f0404b7;
		/**
		 * textColor is an attribute id (0x7f04050c). It can never equal any color id, because
		 * every color value begins 0x7f06 and every attribute value begins 0x7f04.
		 */
		public static int textColor=0x7f04050c;
		public static int textFullCaps=0x7f040511;
		public static int textSize=0x7f04051f;
		/**
		 * typographyStyle holds the highest attribute value. 0x7f040570 minus 0x7f040000 is 1392,
		 * yet only 28 fields are declared, so most values in this band have no name here.
		 */
		public static int typographyStyle=0x7f040570;
	}
	/**
	 * Holds 183 color identifiers in 0x7f06xxxx, from LoginGrayColor at 0x7f060000 to zone_color
	 * at 0x7f060360, rising with each declaration. The capital in LoginGrayColor again places it
	 * ahead of action_button_color.
	 */
	public static final class color {
		public static int LoginGrayColor=0x7f060000;
		/**
		 * 0x7f060001 through 0x7f06001b have no name here. action_button_color at 0x7f06001c
		 * starts a run of three consecutive values that ends with activityDarkBackround at
		 * 0x7f06001e.
		 */
		public static int action_button_color=0x7f06001c;
		public static int activityBackgroundColor=0x7f06001d;
		public static int activityDarkBackround=0x7f06001e;
		/**
		 * articleBodycolor through background run 0x7f060021 to 0x7f060028 without a gap, eight
		 * entries. That includes the three articleStatus values 0x7f060023 to 0x7f060025.
		 */
		public static int articleBodycolor=0x7f060021;
		public static int articleListBackground=0x7f060022;
		public static int articleStatusApproved=0x7f060023;
		public static int articleStatusAwaiting=0x7f060024;
		public static int articleStatusRejected=0x7f060025;
		public static int author=0x7f060026;
		public static int authorDate=0x7f060027;
		/**
		 * background, background_gray and background_no_comments are 0x7f060028, 0x7f06002b and
		 * 0x7f06002e, three apart each time. blackTextColor then follows one step on at
		 * 0x7f06002f, so the gaps in this band are irregular, not a fixed stride.
		 */
		public static int background=0x7f060028;
		public static int background_gray=0x7f06002b;
		public static int background_no_comments=0x7f06002e;
		public static int blackTextColor=0x7f06002f;
		/**
		 * The black shades are declared in the order 1000, 600, 800, 900 and valued 0x7f060030 to
		 * 0x7f060033 in that order. The number in a name does not track its id: black_1000 has the
		 * lowest one.
		 */
		public static int black_1000=0x7f060030;
		public static int black_600=0x7f060031;
		public static int black_800=0x7f060032;
		public static int black_900=0x7f060033;
		public static int blog_background_grey=0x7f060034;
		public static int blueGray=0x7f060035;
		public static int blue_feature=0x7f060036;
		public static int bottomInfo=0x7f060037;
		public static int bottomSheetIndicator=0x7f060038;
		public static int bottom_bar_bg_light=0x7f060039;
		/**
		 * brownish_gray at 0x7f060040 follows bottom_bar_bg_light at 0x7f060039, so 0x7f06003a
		 * through 0x7f06003f are unnamed.
		 */
		public static int brownish_gray=0x7f060040;
		/**
		 * The three button colors sit at 0x7f060045 to 0x7f060047. channelDivider then jumps to
		 * 0x7f06004e, six values later.
		 */
		public static int buttonActiveBackgroundColor=0x7f060045;
		public static int buttonActiveTextColor=0x7f060046;
		public static int buttonDeactivatedTextColor=0x7f060047;
		public static int channelDivider=0x7f06004e;
		/**
		 * colorAccent, colorIconCategory, colorPrimary, colorPrimaryDark and color_text_white run
		 * 0x7f06004f to 0x7f060053 without gaps. The underscore name lands last because its sixth
		 * character comes after every capital letter in the order used here.
		 */
		public static int colorAccent=0x7f06004f;
		public static int colorIconCategory=0x7f060050;
		public static int colorPrimary=0x7f060051;
		public static int colorPrimaryDark=0x7f060052;
		public static int color_text_white=0x7f060053;
		/**
		 * commentBkg at 0x7f060065 comes seventeen values after color_text_white at 0x7f060053.
		 * The six comment colors that follow are consecutive up to comments_icons at 0x7f06006a.
		 */
		public static int commentBkg=0x7f060065;
		public static int commentText=0x7f060066;
		public static int commentTitle=0x7f060067;
		public static int commentsCount=0x7f060068;
		public static int commentsText=0x7f060069;
		public static int comments_icons=0x7f06006a;
		public static int contentToolbar=0x7f060076;
		public static int content_footer_color=0x7f060077;
		/**
		 * darker_gray at 0x7f060079 is followed by directions_blue at 0x7f0600a4, leaving 42
		 * values, 0x7f06007a through 0x7f0600a3, unnamed.
		 */
		public static int darker_gray=0x7f060079;
		public static int directions_blue=0x7f0600a4;
		public static int disable_field_color=0x7f0600a5;
		/**
		 * The twenty-one dossier entries run unbroken from 0x7f0600a6 to 0x7f0600ba, and error_01
		 * continues at 0x7f0600bb. A caller holding one dossier id still cannot reach another by
		 * offset, because the run's length is a result of this list, not a declared rule.
		 */
		public static int dossier_background=0x7f0600a6;
		public static int dossier_container=0x7f0600a7;
		public static int dossier_container_inverse=0x7f0600a8;
		public static int dossier_content_background=0x7f0600a9;
		public static int dossier_interactive_01=0x7f0600aa;
		public static int dossier_interactive_02=0x7f0600ab;
		public static int dossier_inverse_01=0x7f0600ac;
		public static int dossier_inverse_02=0x7f0600ad;
		public static int dossier_text_01=0x7f0600ae;
		public static int dossier_text_01_inverse=0x7f0600af;
		public static int dossier_text_02=0x7f0600b0;
		public static int dossier_text_03=0x7f0600b1;
		public static int dossier_text_04=0x7f0600b2;
		public static int dossier_text_05=0x7f0600b3;
		public static int dossier_ui_01=0x7f0600b4;
		public static int dossier_ui_02=0x7f0600b5;
		public static int dossier_ui_03=0x7f0600b6;
		public static int dossier_ui_04=0x7f0600b7;
		public static int dossier_ui_05=0x7f0600b8;
		public static int dossier_ui_06=0x7f0600b9;
		public static int dossier_ui_07=0x7f0600ba;
		/**
		 * error_01 (0x7f0600bb) comes straight after dossier_ui_07 (0x7f0600ba) despite the
		 * different prefix, so value adjacency does not mean two entries belong together.
		 */
		public static int error_01=0x7f0600bb;
		/**
		 * eventDate at 0x7f0600be skips 0x7f0600bc and 0x7f0600bd; the six event colors then run
		 * to event_title at 0x7f0600c3.
		 */
		public static int eventDate=0x7f0600be;
		public static int eventLinearColor=0x7f0600bf;
		public static int eventTag=0x7f0600c0;
		public static int event_card_background=0x7f0600c1;
		public static int event_fragment_background=0x7f0600c2;
		/**
		 * event_title here is a color id, 0x7f0600c3. The view id holder also has a field named
		 * event_title, valued 2131362355, which is 0x7f0a0233. The holder name is what tells them
		 * apart.
		 */
		public static int event_title=0x7f0600c3;
		/**
		 * feed_card_background at 0x7f0600cc leaves eight unnamed values, 0x7f0600c4 through
		 * 0x7f0600cb, after event_title.
		 */
		public static int feed_card_background=0x7f0600cc;
		public static int feed_desc_color=0x7f0600cd;
		public static int feed_gallery_color=0x7f0600ce;
		public static int feed_info_color=0x7f0600cf;
		public static int feed_news_card_background=0x7f0600d0;
		public static int feed_title_color=0x7f0600d1;
		public static int filmTitle=0x7f0600d2;
		public static int filterBtn=0x7f0600d3;
		public static int filterBtnText=0x7f0600d4;
		public static int filter_selection=0x7f0600d5;
		/**
		 * gallery_background at 0x7f0600d8 follows filter_selection at 0x7f0600d5, skipping two
		 * values. The gray colors that follow take 0x7f0600d9 through 0x7f0600dc.
		 */
		public static int gallery_background=0x7f0600d8;
		public static int gray=0x7f0600d9;
		public static int grayEmptyMessage=0x7f0600da;
		public static int grayTextColor=0x7f0600db;
		public static int gray_disabled=0x7f0600dc;
		public static int greenWater=0x7f0600dd;
		/**
		 * hover_01 (0x7f0600e0) opens a long unbroken run that lasts to light_gray at 0x7f0600f2,
		 * nineteen values.
		 */
		public static int hover_01=0x7f0600e0;
		public static int icons_gray=0x7f0600e1;
		public static int icons_gray_dark=0x7f0600e2;
		/**
		 * interactive_01, interactive_02, inverse_01 and inverse_02 (0x7f0600e3, e4, e7, e8) are
		 * separate fields from dossier_interactive_01 and the other dossier forms at 0x7f0600aa
		 * onward. Matching suffixes do not share values.
		 */
		public static int interactive_01=0x7f0600e3;
		public static int interactive_02=0x7f0600e4;
		public static int introSlideBackground=0x7f0600e5;
		public static int introSliderColor=0x7f0600e6;
		public static int inverse_01=0x7f0600e7;
		public static int inverse_02=0x7f0600e8;
		public static int inverted_blue=0x7f0600e9;
		public static int inverted_white=0x7f0600ea;
		public static int itemHeadlineTitleColor=0x7f0600eb;
		public static int itemTextColor=0x7f0600ec;
		public static int itemTextColorHint=0x7f0600ed;
		public static int itemTitleColor=0x7f0600ee;
		public static int lightTextColor=0x7f0600ef;
		public static int lightTransparent=0x7f0600f0;
		public static int light_blue=0x7f0600f1;
		public static int light_gray=0x7f0600f2;
		/**
		 * light_white at 0x7f0600f4 skips 0x7f0600f3, the single gap in the run from hover_01 to
		 * login_blue.
		 */
		public static int light_white=0x7f0600f4;
		public static int like_color=0x7f0600f5;
		public static int link_03=0x7f0600f6;
		public static int link_blue=0x7f0600f7;
		public static int login_blue=0x7f0600f8;
		/**
		 * mask_background jumps to 0x7f060248 from login_blue at 0x7f0600f8. That leaves 335
		 * values, 0x7f0600f9 through 0x7f060247, unnamed, the widest gap in this holder.
		 */
		public static int mask_background=0x7f060248;
		/**
		 * midGreen at 0x7f0602cb leaves 130 unnamed values after mask_background at 0x7f060248.
		 */
		public static int midGreen=0x7f0602cb;
		/**
		 * navigation here is the color 0x7f060303. The drawable holder also declares navigation,
		 * as 2131231482, which is 0x7f0802fa. With on-demand static imports of both holders the
		 * simple name navigation becomes ambiguous and fails to compile where it is used, so
		 * qualify it with its holder.
		 */
		public static int navigation=0x7f060303;
		public static int newContentDesc=0x7f060304;
		public static int newContentTitle=0x7f060305;
		public static int new_content_card_background=0x7f060306;
		/**
		 * notificationDarkIcon, notificationIcon and notificationLightIcon are 0x7f060307 to
		 * 0x7f060309. notification_alert then skips 0x7f06030a to land on 0x7f06030b.
		 */
		public static int notificationDarkIcon=0x7f060307;
		public static int notificationIcon=0x7f060308;
		public static int notificationLightIcon=0x7f060309;
		public static int notification_alert=0x7f06030b;
		/**
		 * The eight onboarding colors fill 0x7f06030e through 0x7f060315 consecutively, after
		 * 0x7f06030c and 0x7f06030d go unnamed.
		 */
		public static int onboarding_category=0x7f06030e;
		public static int onboarding_category_text_color=0x7f06030f;
		public static int onboarding_category_text_color_selected=0x7f060310;
		public static int onboarding_indicator_selected_color=0x7f060311;
		public static int onboarding_indicator_unselected_color=0x7f060312;
		public static int onboarding_info_text_color=0x7f060313;
		public static int onboarding_slkip_btn_text_color=0x7f060314;
		public static int onboarding_title_text_color=0x7f060315;
		/**
		 * profileLink at 0x7f06031f follows onboarding_title_text_color at 0x7f060315, nine values
		 * on. From here the profile colors and red_accent, replyGray and reply_blue run unbroken
		 * to 0x7f060326.
		 */
		public static int profileLink=0x7f06031f;
		public static int profile_logo_color=0x7f060320;
		public static int profile_logo_name_text_color=0x7f060321;
		public static int profile_user_div_line=0x7f060322;
		public static int profile_user_small_div_line=0x7f060323;
		public static int red_accent=0x7f060324;
		public static int replyGray=0x7f060325;
		public static int reply_blue=0x7f060326;
		/**
		 * searchBkg at 0x7f060329 skips 0x7f060327 and 0x7f060328. send_comment_icon then skips
		 * four more to reach 0x7f06032e.
		 */
		public static int searchBkg=0x7f060329;
		public static int send_comment_icon=0x7f06032e;
		public static int setting_title_color=0x7f06032f;
		public static int settingsTitle=0x7f060330;
		public static int shadow_color=0x7f060331;
		public static int shimmerColor=0x7f060332;
		/**
		 * sign_up_btn_text_color at 0x7f060334 skips 0x7f060333 after shimmerColor. The four
		 * sign_up colors and success_01 then run consecutively to 0x7f060338.
		 */
		public static int sign_up_btn_text_color=0x7f060334;
		public static int sign_up_privacy_link_color=0x7f060335;
		public static int sign_up_privacy_text_color=0x7f060336;
		public static int sign_up_send_phone_code_btn_text_color=0x7f060337;
		public static int success_01=0x7f060338;
		/**
		 * tab_gray at 0x7f06033f leaves six values after success_01 unnamed.
		 */
		public static int tab_gray=0x7f06033f;
		public static int tag_blue=0x7f060340;
		public static int textSizeColor=0x7f060341;
		public static int textThumbColor=0x7f060342;
		public static int textThumbTimeColor=0x7f060343;
		/**
		 * text_01 through text_04 take 0x7f060344 to 0x7f060347 in suffix order. They are distinct
		 * from dossier_text_01 and its siblings at 0x7f0600ae onward.
		 */
		public static int text_01=0x7f060344;
		public static int text_02=0x7f060345;
		public static int text_03=0x7f060346;
		public static int text_04=0x7f060347;
		public static int titleTextColor=0x7f060348;
		/**
		 * today is the color 0x7f060349. The drawable holder's today is 2131231700, i.e.
		 * 0x7f0803d4. The same simple name exists in both holders with different values, so
		 * callers must spell out which holder they mean.
		 */
		public static int today=0x7f060349;
		public static int todayBlue=0x7f06034a;
		public static int toolbarBkg=0x7f06034b;
		/**
		 * transparent at 0x7f06034e skips 0x7f06034c and 0x7f06034d after toolbarBkg. The
		 * transparent variants then run to 0x7f060350.
		 */
		public static int transparent=0x7f06034e;
		public static int transparent_black=0x7f06034f;
		public static int transparent_white=0x7f060350;
		/**
		 * ui_01 through ui_06 occupy 0x7f060351 to 0x7f060356, unbroken, and the upload and video
		 * colors continue the run to the end of this holder.
		 */
		public static int ui_01=0x7f060351;
		public static int ui_02=0x7f060352;
		public static int ui_03=0x7f060353;
		public static int ui_04=0x7f060354;
		public static int ui_05=0x7f060355;
		public static int ui_06=0x7f060356;
		public static int uploadBkg=0x7f060357;
		public static int uploadContentDesc=0x7f060358;
		public static int uploadContentTitle=0x7f060359;
		public static int uploadInfo=0x7f06035a;
		public static int video_block_background=0x7f06035b;
		public static int video_block_textColor=0x7f06035c;
		public static int walkthrought_bkg=0x7f06035d;
		public static int webLinkColor=0x7f06035e;
		public static int yellow_base=0x7f06035f;
		/**
		 * zone_color closes this holder at 0x7f060360, which is 864 above 0x7f060000, while only
		 * 183 colors are declared.
		 */
		public static int zone_color=0x7f060360;
	}
	/**
	 * Holds fifteen dimension identifiers in 0x7f07xxxx, rising with each declaration from
	 * 0x7f07006f to 0x7f070304. The values are identifiers only, not sizes.
	 */
	public static final class dimen {
		public static int content_screen_text_size_main_article=0x7f07006f;
		/**
		 * The margin ids run extra_small, large, middle, normal, small in rising value:
		 * 0x7f0700c6, 0x7f0700d4, 0x7f070220, 0x7f0702e4, 0x7f070301. That is the spelling order
		 * of the names, so a larger id never means a larger margin.
		 */
		public static int extra_small_margin=0x7f0700c6;
		public static int large_margin=0x7f0700d4;
		public static int middle_margin=0x7f070220;
		public static int normal_margin=0x7f0702e4;
		public static int normal_size=0x7f0702e5;
		/**
		 * radius_extra_large (0x7f0702fc) through radius_small (0x7f070300) are five consecutive
		 * values ordered by spelling. radius_extra_large has the lowest id and radius_small the
		 * highest, the reverse of what their names suggest about size.
		 */
		public static int radius_extra_large=0x7f0702fc;
		public static int radius_large=0x7f0702fd;
		public static int radius_medium=0x7f0702fe;
		public static int radius_normal=0x7f0702ff;
		public static int radius_small=0x7f070300;
		public static int small_margin=0x7f070301;
		/**
		 * text_size_medium, text_size_normal and text_size_small take 0x7f070302 to 0x7f070304.
		 * Their order is again by spelling, so medium sits below small.
		 */
		public static int text_size_medium=0x7f070302;
		public static int text_size_normal=0x7f070303;
		public static int text_size_small=0x7f070304;
	}
	/**
	 * Holds 675 drawable identifiers in 0x7f08xxxx, from alert_black at 0x7f080079 to
	 * widget_image_shape at 0x7f080408, rising with each declaration. The first 254 are written in
	 * hexadecimal and the remaining 421, from cursor_blue on, in decimal. The notation changes but
	 * the sequence does not.
	 */
	public static final class drawable {
		/**
		 * The alert family shows a suffix set reused throughout this holder: black, black_black,
		 * dark, gray and white, plus teal here. Its ids 0x7f080079 to 0x7f08007e follow the
		 * spelling of the suffixes, not any shade order.
		 */
		public static int alert_black=0x7f080079;
		public static int alert_black_black=0x7f08007a;
		public static int alert_dark=0x7f08007b;
		public static int alert_gray=0x7f08007c;
		public static int alert_teal=0x7f08007d;
		public static int alert_white=0x7f08007e;
		/**
		 * ambulance is a drawable id, 0x7f08007f. The string holder's ambulance is 0x7f13003b. The
		 * shared name links nothing; the two ints are unrelated values in different bands.
		 */
		public static int ambulance=0x7f08007f;
		public static int apex=0x7f080080;
		/**
		 * The four apple ids, 0x7f080081 to 0x7f080084, list the plain name before its suffixed
		 * forms, as every family here does when it has a plain member.
		 */
		public static int apple=0x7f080081;
		public static int apple_black=0x7f080082;
		public static int apple_gray=0x7f080083;
		public static int apple_white=0x7f080084;
		public static int arrow_bottom_black=0x7f080085;
		public static int arrow_bottom_black_black=0x7f080086;
		public static int arrow_bottom_dark=0x7f080087;
		public static int arrow_bottom_gray=0x7f080088;
		public static int arrow_bottom_white=0x7f080089;
		/**
		 * arrow_down has a plain member at 0x7f08008a ahead of its five suffixed forms, while
		 * arrow_bottom before it has none. So a suffix-free name cannot be assumed to exist for
		 * every family.
		 */
		public static int arrow_down=0x7f08008a;
		public static int arrow_down_black=0x7f08008b;
		public static int arrow_down_black_black=0x7f08008c;
		public static int arrow_down_dark=0x7f08008d;
		public static int arrow_down_gray=0x7f08008e;
		public static int arrow_down_white=0x7f08008f;
		public static int arrow_left=0x7f080090;
		public static int arrow_left_black=0x7f080091;
		public static int arrow_left_black_black=0x7f080092;
		public static int arrow_left_dark=0x7f080093;
		public static int arrow_left_gray=0x7f080094;
		public static int arrow_left_white=0x7f080095;
		/**
		 * arrow_right at 0x7f080096 and its five suffixed forms run to 0x7f08009b. arrow_top and
		 * arrow_up then continue unbroken to 0x7f0800a5.
		 */
		public static int arrow_right=0x7f080096;
		public static int arrow_right_black=0x7f080097;
		public static int arrow_right_black_black=0x7f080098;
		public static int arrow_right_dark=0x7f080099;
		public static int arrow_right_gray=0x7f08009a;
		public static int arrow_right_white=0x7f08009b;
		public static int arrow_top_black=0x7f08009c;
		public static int arrow_top_black_black=0x7f08009d;
		public static int arrow_top_dark=0x7f08009e;
		public static int arrow_top_gray=0x7f08009f;
		public static int arrow_top_white=0x7f0800a0;
		public static int arrow_up_black=0x7f0800a1;
		public static int arrow_up_black_black=0x7f0800a2;
		public static int arrow_up_dark=0x7f0800a3;
		public static int arrow_up_gray=0x7f0800a4;
		public static int arrow_up_white=0x7f0800a5;
		/**
		 * back at 0x7f0800a8 skips 0x7f0800a6 and 0x7f0800a7 after arrow_up_white. back,
		 * back_black and back_black_black then take three consecutive values.
		 */
		public static int back=0x7f0800a8;
		public static int back_black=0x7f0800a9;
		public static int back_black_black=0x7f0800aa;
		public static int background_tab=0x7f0800ab;
		/**
		 * The bell family spans twenty-nine consecutive values from 0x7f0800ac to 0x7f0800c8.
		 * Plain, dot and dot_filled variants are interleaved by spelling, so bell_blue
		 * (0x7f0800ae) and bell_green (0x7f0800c2) are twenty apart.
		 */
		public static int bell_black=0x7f0800ac;
		public static int bell_black_black=0x7f0800ad;
		public static int bell_blue=0x7f0800ae;
		public static int bell_dark=0x7f0800af;
		public static int bell_dot_black=0x7f0800b0;
		public static int bell_dot_black_black=0x7f0800b1;
		public static int bell_dot_blue=0x7f0800b2;
		public static int bell_dot_dark=0x7f0800b3;
		/**
		 * The six bell_dot_filled colors, blue, green, pink, purple, red and yellow, run
		 * 0x7f0800b4 to 0x7f0800b9 in alphabetical order.
		 */
		public static int bell_dot_filled_blue=0x7f0800b4;
		public static int bell_dot_filled_green=0x7f0800b5;
		public static int bell_dot_filled_pink=0x7f0800b6;
		public static int bell_dot_filled_purple=0x7f0800b7;
		public static int bell_dot_filled_red=0x7f0800b8;
		public static int bell_dot_filled_yellow=0x7f0800b9;
		public static int bell_dot_gray=0x7f0800ba;
		public static int bell_dot_green=0x7f0800bb;
		public static int bell_dot_pink=0x7f0800bc;
		public static int bell_dot_purple=0x7f0800bd;
		public static int bell_dot_red=0x7f0800be;
		public static int bell_dot_white=0x7f0800bf;
		/**
		 * bell_dot_yellow here is the drawable 0x7f0800c0. The raw holder also has a
		 * bell_dot_yellow, at 0x7f120000. A drawable id and a raw id with the same name are
		 * different ints.
		 */
		public static int bell_dot_yellow=0x7f0800c0;
		public static int bell_gray=0x7f0800c1;
		public static int bell_green=0x7f0800c2;
		public static int bell_green_green=0x7f0800c3;
		public static int bell_pink=0x7f0800c4;
		public static int bell_purple=0x7f0800c5;
		public static int bell_red=0x7f0800c6;
		public static int bell_white=0x7f0800c7;
		public static int bell_yellow=0x7f0800c8;
		/**
		 * The three bitmap ids take 0x7f0800c9 to 0x7f0800cb, between bell_yellow and the block
		 * family, without gaps.
		 */
		public static int bitmap_comment_like=0x7f0800c9;
		public static int bitmap_comment_like_filled=0x7f0800ca;
		public static int bitmap_like_filled=0x7f0800cb;
		public static int block_black=0x7f0800cc;
		public static int block_black_black=0x7f0800cd;
		public static int block_dark=0x7f0800ce;
		public static int block_gray=0x7f0800cf;
		public static int block_image_shape=0x7f0800d0;
		public static int block_white=0x7f0800d1;
		/**
		 * The bookmark family fills twenty-two consecutive values, 0x7f0800d2 to 0x7f0800e7. The
		 * active and filled states are separate fields with their own ids, e.g.
		 * bookmark_active_white at 0x7f0800d7 and bookmark_filled_white at 0x7f0800e4.
		 */
		public static int bookmark=0x7f0800d2;
		public static int bookmark_accent=0x7f0800d3;
		public static int bookmark_active=0x7f0800d4;
		public static int bookmark_active_black=0x7f0800d5;
		public static int bookmark_active_gray=0x7f0800d6;
		public static int bookmark_active_white=0x7f0800d7;
		public static int bookmark_black=0x7f0800d8;
		public static int bookmark_black_black=0x7f0800d9;
		public static int bookmark_dark=0x7f0800da;
		public static int bookmark_filled_black=0x7f0800db;
		public static int bookmark_filled_black_black=0x7f0800dc;
		public static int bookmark_filled_blue=0x7f0800dd;
		public static int bookmark_filled_dark=0x7f0800de;
		public static int bookmark_filled_gray=0x7f0800df;
		public static int bookmark_filled_green=0x7f0800e0;
		public static int bookmark_filled_pink=0x7f0800e1;
		public static int bookmark_filled_purple=0x7f0800e2;
		public static int bookmark_filled_red=0x7f0800e3;
		public static int bookmark_filled_white=0x7f0800e4;
		public static int bookmark_filled_yellow=0x7f0800e5;
		public static int bookmark_gray=0x7f0800e6;
		public static int bookmark_white=0x7f0800e7;
		/**
		 * The five border and bordered shapes, 0x7f0800e8 to 0x7f0800ec, lead into the six bottom
		 * entries that end at 0x7f0800f2.
		 */
		public static int border_comment_radius=0x7f0800e8;
		public static int border_kicker_radius=0x7f0800e9;
		public static int bordered_gray_radius=0x7f0800ea;
		public static int bordered_white_element=0x7f0800eb;
		public static int bordered_white_radius=0x7f0800ec;
		public static int bottom_navigation_vector=0x7f0800ed;
		public static int bottom_navigation_vector_night=0x7f0800ee;
		public static int bottom_navigation_view_shadow=0x7f0800ef;
		public static int bottom_sheet_comment_dialog=0x7f0800f0;
		public static int bottom_sheet_dialog=0x7f0800f1;
		public static int bottom_toolbar_view_shadow=0x7f0800f2;
		/**
		 * The twelve btn_popup ids run 0x7f0800f7 to 0x7f080102. They start four values after
		 * bottom_toolbar_view_shadow at 0x7f0800f2, leaving 0x7f0800f3 through 0x7f0800f6 unnamed.
		 */
		public static int btn_popup_add=0x7f0800f7;
		public static int btn_popup_block_user=0x7f0800f8;
		public static int btn_popup_cancel_small=0x7f0800f9;
		public static int btn_popup_delete=0x7f0800fa;
		public static int btn_popup_discussion=0x7f0800fb;
		public static int btn_popup_events=0x7f0800fc;
		public static int btn_popup_ignore=0x7f0800fd;
		public static int btn_popup_ignore_small=0x7f0800fe;
		public static int btn_popup_marketplace=0x7f0800ff;
		public static int btn_popup_message=0x7f080100;
		public static int btn_popup_plus_user=0x7f080101;
		public static int btn_popup_report=0x7f080102;
		/**
		 * bubble at 0x7f080107 again skips four values, 0x7f080103 to 0x7f080106, after the last
		 * btn_popup id.
		 */
		public static int bubble=0x7f080107;
		public static int bubble_background=0x7f080108;
		public static int bubble_bluedark=0x7f080109;
		public static int bubble_bluegray=0x7f08010a;
		public static int bubble_comment=0x7f08010b;
		/**
		 * The button ids from button_active at 0x7f08010c through button_white_top_shape at
		 * 0x7f080119 are fourteen consecutive values.
		 */
		public static int button_active=0x7f08010c;
		public static int button_active_small_radius=0x7f08010d;
		public static int button_deactivated=0x7f08010e;
		public static int button_filter=0x7f08010f;
		public static int button_play=0x7f080110;
		public static int button_radius=0x7f080111;
		public static int button_shape=0x7f080112;
		public static int button_shape_color=0x7f080113;
		public static int button_typology=0x7f080114;
		public static int button_typology_active=0x7f080115;
		public static int button_warning=0x7f080116;
		public static int button_white=0x7f080117;
		public static int button_white_shape=0x7f080118;
		public static int button_white_top_shape=0x7f080119;
		/**
		 * calendar is the drawable 0x7f08011a. The view id holder also has calendar, as
		 * 2131362049, which is 0x7f0a0101. A layout lookup needs the id one and an image lookup
		 * the drawable one; the two are not interchangeable.
		 */
		public static int calendar=0x7f08011a;
		public static int calendar_black=0x7f08011b;
		public static int calendar_black_black=0x7f08011c;
		public static int calendar_dark=0x7f08011d;
		public static int calendar_gray=0x7f08011e;
		public static int calendar_white=0x7f08011f;
		/**
		 * The camera family, 0x7f080120 to 0x7f080126, includes camera_video at 0x7f080125, sorted
		 * between camera_gray and camera_white by spelling.
		 */
		public static int camera=0x7f080120;
		public static int camera_black=0x7f080121;
		public static int camera_black_black=0x7f080122;
		public static int camera_dark=0x7f080123;
		public static int camera_gray=0x7f080124;
		public static int camera_video=0x7f080125;
		public static int camera_white=0x7f080126;
		/**
		 * The card ids take 0x7f080127 to 0x7f08012d: plain and inverted pairs for category,
		 * ignore and tag, plus card_category_light.
		 */
		public static int card_category=0x7f080127;
		public static int card_category_inverted=0x7f080128;
		public static int card_category_light=0x7f080129;
		public static int card_ignore=0x7f08012a;
		public static int card_ignore_inverted=0x7f08012b;
		public static int card_tag=0x7f08012c;
		public static int card_tag_inverted=0x7f08012d;
		public static int changelog_background=0x7f08012e;
		/**
		 * The channel ids run 0x7f08012f to 0x7f080135, with channel_latest_red_point at
		 * 0x7f080132 sitting among them by spelling.
		 */
		public static int channel=0x7f08012f;
		public static int channel_calendar=0x7f080130;
		public static int channel_cinema=0x7f080131;
		public static int channel_latest_red_point=0x7f080132;
		public static int channel_map=0x7f080133;
		public static int channel_mask_vector=0x7f080134;
		public static int channel_residential=0x7f080135;
		/**
		 * The check family, 0x7f080136 to 0x7f08013c, includes check_circle_outline at 0x7f080139
		 * between the black and dark suffixes.
		 */
		public static int check=0x7f080136;
		public static int check_black=0x7f080137;
		public static int check_black_black=0x7f080138;
		public static int check_circle_outline=0x7f080139;
		public static int check_dark=0x7f08013a;
		public static int check_gray=0x7f08013b;
		public static int check_white=0x7f08013c;
		/**
		 * The four chevron directions, down, left, right and up, each take five consecutive
		 * values. Together they form one unbroken run, 0x7f08013d to 0x7f080150.
		 */
		public static int chevron_down_black=0x7f08013d;
		public static int chevron_down_black_black=0x7f08013e;
		public static int chevron_down_dark=0x7f08013f;
		public static int chevron_down_gray=0x7f080140;
		public static int chevron_down_white=0x7f080141;
		public static int chevron_left_black=0x7f080142;
		public static int chevron_left_black_black=0x7f080143;
		public static int chevron_left_dark=0x7f080144;
		public static int chevron_left_gray=0x7f080145;
		public static int chevron_left_white=0x7f080146;
		public static int chevron_right_black=0x7f080147;
		public static int chevron_right_black_black=0x7f080148;
		public static int chevron_right_dark=0x7f080149;
		public static int chevron_right_gray=0x7f08014a;
		public static int chevron_right_white=0x7f08014b;
		public static int chevron_up_black=0x7f08014c;
		public static int chevron_up_black_black=0x7f08014d;
		public static int chevron_up_dark=0x7f08014e;
		public static int chevron_up_gray=0x7f08014f;
		public static int chevron_up_white=0x7f080150;
		/**
		 * The circle ids, 0x7f080151 to 0x7f080158, mix shape names such as circle_alpha_48dp and
		 * circle_shape into the colour suffix set.
		 */
		public static int circle=0x7f080151;
		public static int circle_alpha_48dp=0x7f080152;
		public static int circle_black=0x7f080153;
		public static int circle_black_black=0x7f080154;
		public static int circle_dark=0x7f080155;
		public static int circle_gray=0x7f080156;
		public static int circle_shape=0x7f080157;
		public static int circle_white=0x7f080158;
		public static int circular_player_progress_bar=0x7f080159;
		public static int circular_progress_bar=0x7f08015a;
		/**
		 * The four city_logo ids and city_today take 0x7f08015b to 0x7f08015f.
		 */
		public static int city_logo=0x7f08015b;
		public static int city_logo_plus=0x7f08015c;
		public static int city_logo_plus_white=0x7f08015d;
		public static int city_logo_white=0x7f08015e;
		public static int city_today=0x7f08015f;
		/**
		 * qualebex_logo at 0x7f080160 breaks the alphabetical order of the names around it, yet
		 * its value still sits one above city_today and one below clock. The value order holds
		 * even where the name order does not.
		 */
		public static int qualebex_logo=0x7f080160;
		public static int clock=0x7f080161;
		public static int clock_black=0x7f080162;
		public static int clock_black_black=0x7f080163;
		public static int clock_dark=0x7f080164;
		public static int clock_gray=0x7f080165;
		public static int clock_white=0x7f080166;
		/**
		 * close at 0x7f080167 is followed by comment_like_icon at 0x7f08017f, leaving 23 values
		 * unnamed. The string holder's close is 0x7f13006d, a different int under the same name.
		 */
		public static int close=0x7f080167;
		public static int comment_like_icon=0x7f08017f;
		public static int comment_report_icon=0x7f080180;
		/**
		 * connect_with_email (0x7f080194) and connect_with_facebook (0x7f080195) share their names
		 * with the string ids 0x7f1300a4 and 0x7f1300a5. Each pair is two separate values. These
		 * two come after a gap of nineteen from comment_report_icon at 0x7f080180.
		 */
		public static int connect_with_email=0x7f080194;
		public static int connect_with_facebook=0x7f080195;
		public static int content_upload=0x7f080196;
		/**
		 * The corner_down_left and corner_down_right families each take five values and run
		 * consecutively from 0x7f080197 to 0x7f0801a0.
		 */
		public static int corner_down_left_black=0x7f080197;
		public static int corner_down_left_black_black=0x7f080198;
		public static int corner_down_left_dark=0x7f080199;
		public static int corner_down_left_gray=0x7f08019a;
		public static int corner_down_left_white=0x7f08019b;
		public static int corner_down_right_black=0x7f08019c;
		public static int corner_down_right_black_black=0x7f08019d;
		public static int corner_down_right_dark=0x7f08019e;
		public static int corner_down_right_gray=0x7f08019f;
		public static int corner_down_right_white=0x7f0801a0;
		/**
		 * cross_white at 0x7f0801aa is declared after the cross_square family because "cross_s"
		 * sorts before "cross_w". The last hex literal in this holder therefore belongs to the
		 * plain cross family.
		 */
		public static int cross_black=0x7f0801a1;
		public static int cross_black_black=0x7f0801a2;
		public static int cross_dark=0x7f0801a3;
		public static int cross_gray=0x7f0801a4;
		public static int cross_square_black=0x7f0801a5;
		public static int cross_square_black_black=0x7f0801a6;
		public static int cross_square_dark=0x7f0801a7;
		public static int cross_square_gray=0x7f0801a8;
		public static int cross_square_white=0x7f0801a9;
		public static int cross_white=0x7f0801aa;
        /**
         * From here the literals are decimal. Subtracting 2131230720, which is 0x7f080000,
         * recovers the hex form: cursor_blue gives 427, i.e. 0x1ab, so it is 0x7f0801ab, exactly
         * one above cross_white.
         */
        public static int cursor_blue = 2131231147;
        /**
         * default_user is 2131231148, 0x7f0801ac. devices jumps to 2131231154, leaving the five
         * values 2131231149 to 2131231153 unnamed.
         */
        public static int default_user = 2131231148;
        public static int devices = 2131231154;
        public static int dossier_logo = 2131231155;
        public static int draggable_indicator = 2131231156;
        /**
         * edit here is the drawable 2131231157 (0x7f0801b5). The string holder's edit is
         * 0x7f1300d8, and the two share only the name.
         */
        public static int edit = 2131231157;
        public static int edit_black = 2131231158;
        public static int edit_gray = 2131231159;
        public static int edit_white = 2131231160;
        /**
         * The event family runs 2131231161 to 2131231168 without gaps, from event through events.
         * event_radius at 2131231166 sits among the colour suffixes by spelling.
         */
        public static int event = 2131231161;
        public static int event_black = 2131231162;
        public static int event_black_black = 2131231163;
        public static int event_dark = 2131231164;
        public static int event_gray = 2131231165;
        public static int event_radius = 2131231166;
        public static int event_white = 2131231167;
        /**
         * events is the drawable 2131231168, i.e. 0x7f0801c0. The string holder's events is
         * 0x7f130102.
         */
        public static int events = 2131231168;
        /**
         * facebook at 2131231248 is 80 above events at 2131231168, so 79 values go unnamed. In hex
         * it is 0x7f080210.
         */
        public static int facebook = 2131231248;
        public static int facebook_black = 2131231249;
        public static int facebook_gray = 2131231250;
        public static int facebook_white = 2131231251;
        /**
         * The three feature shapes take 2131231252 to 2131231254, and the film family continues
         * the run to 2131231259.
         */
        public static int feature_event_radius = 2131231252;
        public static int feature_radius = 2131231253;
        public static int feature_today_radius = 2131231254;
        public static int film_black = 2131231255;
        public static int film_black_black = 2131231256;
        public static int film_dark = 2131231257;
        public static int film_gray = 2131231258;
        public static int film_white = 2131231259;
        /**
         * googleplay at 2131231262 skips 2131231260 and 2131231261 after film_white.
         */
        public static int googleplay = 2131231262;
        public static int googleplay_black = 2131231263;
        public static int googleplay_gray = 2131231264;
        public static int googleplay_white = 2131231265;
        /**
         * gps_map, then grid and its eleven suffixed forms, run from 2131231266 to 2131231278
         * without a gap. The grid family carries both the shade suffixes and the colour suffixes
         * blue, green, pink, purple, red and yellow.
         */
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
        /**
         * The heart family runs 2131231280 to 2131231291. The filled forms sit between heart_dark
         * and heart_gray by spelling, and heart_teal and heart_filled_teal are its only teal
         * members.
         */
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
        /**
         * home at 2131231292 (0x7f08023c) begins a run that continues unbroken through home_white
         * at 2131231319.
         */
        public static int home = 2131231292;
        public static int home_dark = 2131231293;
        /**
         * The home_filed and home_filled names are separate fields with separate values.
         * home_filed_blue is 2131231296 and home_filled_blue is 2131231307, eleven apart, so
         * picking one spelling over the other selects a different drawable id.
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
        /**
         * home_tab_indicator at 2131231318 is declared between home_map and home_white by
         * spelling; it is not part of the filled colour set.
         */
        public static int home_tab_indicator = 2131231318;
        public static int home_white = 2131231319;
        /**
         * ic_alert at 2131231320 is 0x7f080258. The ic ids that follow skip several values:
         * ic_cancel at 2131231323 leaves two, and ic_clock, ic_fire, ic_more_horiz and ic_plus
         * each leave further gaps.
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
        /**
         * The four icon ids take 2131231343 to 2131231346 consecutively, straight after
         * ic_settings at 2131231342.
         */
        public static int icon_edit = 2131231343;
        public static int icon_facebook = 2131231344;
        public static int icon_google = 2131231345;
        public static int icon_user_white = 2131231346;
        /**
         * img_placeholder, img_placeholder_hor and img_placeholder_vert take 2131231347 to
         * 2131231349. They are apart from placeholder_image and the placeholder_mask ids near
         * 2131231531.
         */
        public static int img_placeholder = 2131231347;
        public static int img_placeholder_hor = 2131231348;
        public static int img_placeholder_vert = 2131231349;
        /**
         * inefficiency here is the drawable 2131231350. The string holder has its own inefficiency
         * at 0x7f130199.
         */
        public static int inefficiency = 2131231350;
        public static int info_black = 2131231351;
        public static int info_black_black = 2131231352;
        public static int info_dark = 2131231353;
        public static int info_gray = 2131231354;
        public static int info_white = 2131231355;
        public static int instagram = 2131231356;
        public static int item_filter_selector = 2131231357;
        /**
         * key_gray at 2131231360 skips 2131231358 and 2131231359 after item_filter_selector.
         */
        public static int key_gray = 2131231360;
        public static int latest_image_mask = 2131231361;
        public static int lens_black = 2131231362;
        public static int lens_black_black = 2131231363;
        public static int link_black = 2131231364;
        /**
         * The six live colours, blue, green, pink, purple, red and yellow, take 2131231365 to
         * 2131231370 in alphabetical order.
         */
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
        /**
         * mail_black at 2131231388 comes eleven values after logout_white at 2131231376, with
         * 2131231377 to 2131231387 unnamed.
         */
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
        /**
         * marker at 2131231398 and marker_home at 2131231399 end one run. menu_actions then
         * resumes at 2131231410 after ten unnamed values.
         */
        public static int marker = 2131231398;
        public static int marker_home = 2131231399;
        /**
         * The nineteen menu-prefixed drawables run 2131231410 to 2131231428 consecutively. They
         * are drawables, distinct from the menu holder's two ids at 0x7f0f0000 and 0x7f0f0001 and
         * from the string holder's menu at 0x7f1301e3.
         */
        public static int menu_actions = 2131231410;
        public static int menu_black = 2131231411;
        public static int menu_black_black = 2131231412;
        public static int menu_channels = 2131231413;
        /**
         * Several menu entries come in plain and selected pairs, e.g. menu_channels at 2131231413
         * and menu_channels_selected at 2131231414. menu_send has a third form, menu_send_dark, at
         * 2131231426 between the two.
         */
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
        /**
         * minus_square at 2131231443 follows message_white at 2131231433, with nine values unnamed
         * in between.
         */
        public static int minus_square = 2131231443;
        public static int movie = 2131231444;
        /**
         * navigation here is 2131231482 (0x7f0802fa), 37 values after movie. navigation_gray is
         * 2131231487, so 2131231486 between navigation_dark and navigation_gray is unnamed.
         */
        public static int navigation = 2131231482;
        public static int navigation_black = 2131231483;
        public static int navigation_black_black = 2131231484;
        public static int navigation_dark = 2131231485;
        public static int navigation_gray = 2131231487;
        public static int navigation_white = 2131231488;
        public static int news_marker = 2131231489;
        public static int news_marker_sel = 2131231490;
        public static int news_marker_unsel = 2131231491;
        public static int no_user_comments = 2131231492;
        public static int no_user_content_placeholder = 2131231493;
        /**
         * notification_unreaded (2131231505), notifications (2131231506) and
         * notifications_unreaded (2131231507) are three separate ids. The drawable notifications
         * differs from the string notifications at 0x7f130286.
         */
        public static int notification_unreaded = 2131231505;
        public static int notifications = 2131231506;
        public static int notifications_unreaded = 2131231507;
        public static int old_bottom_toolbar_view_shadow = 2131231509;
        /**
         * The five onboarding drawables take 2131231510 to 2131231514, one above
         * old_bottom_toolbar_view_shadow at 2131231509.
         */
        public static int onboarding = 2131231510;
        public static int onboarding_favourites = 2131231511;
        public static int onboarding_newsletter = 2131231512;
        public static int onboarding_notification = 2131231513;
        public static int onboarding_position = 2131231514;
        /**
         * other is the drawable 2131231515, i.e. 0x7f08031b. The string holder's other is
         * 0x7f130293.
         */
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
        /**
         * The placeholder_mask ids are declared 100, 25, 35, 40, 50, 80 because "100" sorts before
         * "25" as text. placeholder_mask_100 has the lowest id, 2131231532, and the number in the
         * name does not order the values.
         */
        public static int placeholder_image = 2131231531;
        public static int placeholder_mask_100 = 2131231532;
        public static int placeholder_mask_25 = 2131231533;
        public static int placeholder_mask_35 = 2131231534;
        public static int placeholder_mask_40 = 2131231535;
        public static int placeholder_mask_50 = 2131231536;
        public static int placeholder_mask_80 = 2131231537;
        public static int play_circle = 2131231538;
        /**
         * The plus family runs 2131231539 to 2131231561. The twenty-three entries include
         * plus_circle, plus_square and a filled square set in the six colours.
         */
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
        /**
         * profile_image_shape at 2131231563 skips 2131231562 after plus_white.
         */
        public static int profile_image_shape = 2131231563;
        public static int profile_thank_you = 2131231564;
        public static int progress_circle_player_shape = 2131231565;
        /**
         * progress_cirle_shape (2131231566) and progress_circle_player_shape (2131231565) are
         * neighbours by value but different fields; each caller has to use the exact spelling it
         * means.
         */
        public static int progress_cirle_shape = 2131231566;
        public static int progress_horizontal = 2131231567;
        public static int question_black = 2131231568;
        public static int question_black_black = 2131231569;
        public static int question_dark = 2131231570;
        public static int question_gray = 2131231571;
        public static int question_teal = 2131231572;
        public static int question_white = 2131231573;
        public static int quote_yellow = 2131231574;
        /**
         * recommendedbylarge_toolbar through route_teal run 2131231575 to 2131231584 without gaps.
         */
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
        /**
         * search_bar_filter_vector at 2131231586 is declared before the search colour family,
         * which then takes 2131231587 to 2131231591.
         */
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
        /**
         * The eleven shadow ids run 2131231604 to 2131231614 consecutively, bottom variants first,
         * then overlay, round and top_down.
         */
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
        /**
         * share is the drawable 2131231624, i.e. 0x7f080388. The view id holder's share is
         * 2131363299, which is 0x7f0a05e3.
         */
        public static int share = 2131231624;
        /**
         * share2 and share3 entries (2131231625 to 2131231634) precede share_black at 2131231635,
         * an order in which digits come before the underscore.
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
        /**
         * splash at 2131231653 is 0x7f0803a5, and the square_button ids follow at 2131231654 and
         * 2131231655.
         */
        public static int splash = 2131231653;
        public static int square_button_full_screen = 2131231654;
        public static int square_button_volume = 2131231655;
        /**
         * The star family fills twenty-two consecutive values, 2131231656 to 2131231677. Outlined
         * and filled forms each span shade and colour suffixes.
         */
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
        /**
         * tab_indicator_default and tab_indicator_selected take 2131231682 and 2131231683. The six
         * tab_selector entries, each with a dark twin, run 2131231684 to 2131231695.
         */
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
        /**
         * tick_circle at 2131231699 skips 2131231698 after telegram.
         */
        public static int tick_circle = 2131231699;
        /**
         * today here is 2131231700, 0x7f0803d4, the drawable namesake of the color today at
         * 0x7f060349.
         */
        public static int today = 2131231700;
        public static int tooltip_anchor = 2131231701;
        public static int tooltip_background = 2131231702;
        /**
         * transition_bottom_navigation at 2131231705 skips 2131231703 and 2131231704 after
         * tooltip_background.
         */
        public static int transition_bottom_navigation = 2131231705;
        public static int twitter = 2131231706;
        public static int twitter_black = 2131231707;
        public static int twitter_gray = 2131231708;
        public static int twitter_white = 2131231709;
        public static int urban_decay = 2131231710;
        /**
         * The user family runs twenty-five values, 2131231711 to 2131231735, with user_round and
         * user_thumb placed among the colours by spelling.
         */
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
        /**
         * visibility, visibility_active and the three shade forms take 2131231741 to 2131231745.
         */
        public static int visibility = 2131231741;
        public static int visibility_active = 2131231742;
        public static int visibility_black = 2131231743;
        public static int visibility_gray = 2131231744;
        public static int visibility_white = 2131231745;
        public static int walkthrough_anchor = 2131231746;
        public static int walkthrough_bkg = 2131231747;
        public static int weather = 2131231748;
        /**
         * whats_app, whats_app_light and whatsapp are three separate ids, 2131231749 to
         * 2131231751. The underscore spelling sorts first.
         */
        public static int whats_app = 2131231749;
        public static int whats_app_light = 2131231750;
        public static int whatsapp = 2131231751;
        /**
         * widget_image_shape closes this holder at 2131231752, which is 1032 above 2131230720,
         * i.e. 0x7f080408.
         */
        public static int widget_image_shape = 2131231752;
	}

    /**
     * Holds 1219 view identifiers in 0x7f0axxxx, rising with each declaration. The first 1034 are
     * written in decimal, and the remaining 185, from sign_title on, in hexadecimal.
     * sign_skip_text's 2131363327 is 0x7f0a05ff and sign_title is 0x7f0a0600, so the two notations
     * join without a gap.
     */
    public static final class id {
        /**
         * To read a decimal entry here in hex, subtract 2131361792, which is 0x7f0a0000.
         * AuthorByline gives 1, so it is 0x7f0a0001, the lowest id in this holder.
         */
        public static int AuthorByline = 2131361793;
        /**
         * BlockquoteText at 2131361796 leaves 2131361794 and 2131361795 unnamed after
         * AuthorByline.
         */
        public static int BlockquoteText = 2131361796;
        public static int Body = 2131361797;
        public static int BodyCopy = 2131361798;
        public static int BodyH13456 = 2131361799;
        public static int BodyTitle1 = 2131361800;
        public static int BodyTitle2 = 2131361801;
        public static int Callout = 2131361803;
        public static int Caption = 2131361804;
        public static int Footnote = 2131361806;
        /**
         * The five Headline names run 2131361807 to 2131361811; Hilighted through LargeTitle
         * continue at 2131361812 to 2131361815.
         */
        public static int Headline = 2131361807;
        public static int HeadlineLarge = 2131361808;
        public static int HeadlineSerif = 2131361809;
        public static int HeadlineSmall = 2131361810;
        public static int HeadlineSmallSerif = 2131361811;
        public static int Hilighted = 2131361812;
        public static int ItemSummary = 2131361813;
        public static int ItemTitle = 2131361814;
        public static int LargeTitle = 2131361815;
        /**
         * SectionTitle at 2131361823 follows LargeTitle at 2131361815, with seven values unnamed.
         */
        public static int SectionTitle = 2131361823;
        public static int ServiceTitle = 2131361824;
        public static int ServiceTitleSmall = 2131361825;
        public static int StorySummary = 2131361826;
        public static int Subhead = 2131361827;
        public static int Subtitle = 2131361828;
        public static int Summary = 2131361829;
        public static int Timestamp = 2131361832;
        public static int Title1 = 2131361833;
        /**
         * Title2 at 2131361834 (0x7f0a002a) closes the capitalised names; every lower-case name
         * that follows has a higher id.
         */
        public static int Title2 = 2131361834;
        /**
         * account_delete_confirm_btn at 2131361869 comes 35 values after Title2. The five
         * account_delete ids run consecutively to 2131361873.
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
        /**
         * The activity container ids take 2131361903 to 2131361909 consecutively, and
         * ad_advertiser continues at 2131361910.
         */
        public static int activity_container = 2131361903;
        public static int activity_content_container = 2131361904;
        public static int activity_edit_container = 2131361905;
        public static int activity_fragment_container = 2131361906;
        public static int activity_intro_container = 2131361907;
        public static int activity_loc_pick_map = 2131361908;
        public static int activity_notif_confirm_container = 2131361909;
        /**
         * The eleven ad ids run 2131361910 to 2131361920 without gaps, from ad_advertiser to
         * ad_view.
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
        /**
         * author_image, author_image_container and author_name take 2131361946 to 2131361948. The
         * capitalised AuthorByline is 2131361793, far below, because capitals sort first.
         */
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
         * block_event_position at 2131361968 follows badges_section at 2131361962, leaving five
         * values unnamed.
         */
        public static int block_event_position = 2131361968;
        public static int block_free_event_container = 2131361969;
        public static int block_impression = 2131361970;
        /**
         * The nine block_info_gallery ids run 2131361971 to 2131361979 consecutively. The
         * block_single ids continue the run to 2131361992.
         */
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
        public static int block_single_image = 2131361985;
        public static int block_single_info = 2131361986;
        public static int block_single_placeholder = 2131361987;
        public static int block_single_position_icon = 2131361988;
        public static int block_single_premium_info = 2131361989;
        public static int block_single_premium_info_container = 2131361990;
        public static int block_single_rating_bar = 2131361991;
        public static int block_single_title = 2131361992;
        /**
         * The blog ids take 2131361994 to 2131362000, after one unnamed value at 2131361993.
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
        /**
         * The bottom ids run unbroken from bottom_bar at 2131362005 to bottom_toolbar_title_center
         * at 2131362033, twenty-nine values.
         */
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
         * buttonUnlockScroll at 2131362046 is 0x7f0a00fe; its capital U is inside the name, so it
         * sorts among the lower-case b names.
         */
        public static int buttonUnlockScroll = 2131362046;
        public static int button_close = 2131362047;
        /**
         * calendar here is the view id 2131362049 (0x7f0a0101). The drawable calendar is
         * 0x7f08011a; the shared name does not make the ints equal.
         */
        public static int calendar = 2131362049;
        public static int center_divider = 2131362057;
        public static int change_old_password = 2131362063;
        public static int change_old_password_container = 2131362064;
        /**
         * The change_password ids run 2131362063 to 2131362075, thirteen values including paired
         * _1 and _2 fields. Their numbering only distinguishes names and does not index anything
         * here.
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
        /**
         * The channel ids span 2131362076 to 2131362110 without a gap, thirty-five values across
         * detail, events, header, list, map and touch_space.
         */
        public static int channel_detail_image = 2131362076;
        public static int channel_detail_recycler = 2131362077;
        public static int channel_detail_title = 2131362078;
        public static int channel_events_btn_container = 2131362079;
        /**
         * channel_events_desc_1 and channel_events_desc_2 are 2131362080 and 2131362081. Their
         * image fields are 2131362082 and 2131362083, so a _1 and its _2 twin happen to be one
         * apart here.
         */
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
        /**
         * The comment ids run 2131362135 to 2131362166 consecutively, thirty-two values, including
         * comments_count through comments_text at the end.
         */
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
        /**
         * comment_parentAuthor keeps its internal capital A; the order placing it after
         * comment_like_count, at 2131362147, is set by its lower-case start.
         */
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
        /**
         * The thirteen contact_user ids run 2131362171 to 2131362183 without gaps.
         */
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
        public static int contai_buttons = 2131362184;
        public static int container = 2131362185;
        public static int container_prefs = 2131362186;
        /**
         * content here is the view id 2131362187, i.e. 0x7f0a018b. The string holder's content is
         * 0x7f1300b0.
         */
        public static int content = 2131362187;
        public static int content_comment_title = 2131362189;
        public static int content_confirm_btn = 2131362190;
        public static int content_confirm_btn_container = 2131362191;
        public static int content_detail_time = 2131362192;
        public static int content_footer = 2131362193;
        public static int content_fragment = 2131362194;
        public static int content_main_desc = 2131362195;
        public static int content_nav_back_btn = 2131362196;
        /**
         * content_offer_info_container sits at 2131362197. The seven content_page ids that follow
         * take 2131362198 to 2131362204.
         */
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
        /**
         * The five create_password ids take 2131362227 to 2131362231, four values after
         * content_toolbar.
         */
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
        /**
         * The dialog ids run 2131362256 to 2131362268, and the upload group within them spans
         * 2131362263 to 2131362268.
         */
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
         * editContinueTv at 2131362298 sorts before the edit_ names because capital C comes before
         * the underscore in the order used here.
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
        /**
         * edit_zone_item_1 and edit_zone_item_2 are 2131362319 and 2131362320. The string holder
         * has edit_zone_item_1 through _4 at 0x7f1300eb to 0x7f1300ee; those are text ids with no
         * link to these view ids.
         */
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
         * editorialSectedView at 2131362330 is declared after edit_zone_title because the letter o
         * follows the underscore in the order used here.
         */
        public static int editorialSectedView = 2131362330;
        public static int empty_layout = 2131362333;
        public static int empty_text = 2131362334;
        public static int empty_text_icon = 2131362335;
        public static int empty_text_title = 2131362336;
        public static int end_guideline = 2131362339;
        public static int error_layout = 2131362343;
        public static int error_message = 2131362344;
        /**
         * The event ids run 2131362345 to 2131362361; event_one and event_two sit at 2131362352
         * and 2131362356, split by event_sub_toolbar and others.
         */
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
        /**
         * exo_player_view at 2131362394 (0x7f0a025a) follows events_block_subtitle at 2131362361,
         * leaving thirty-two values unnamed.
         */
        public static int exo_player_view = 2131362394;
        /**
         * The six f_discovery_debug ids, close, days, hours, minutes, ok and seconds, run
         * 2131362415 to 2131362420 in spelling order.
         */
        public static int f_discovery_debug_close = 2131362415;
        public static int f_discovery_debug_days = 2131362416;
        public static int f_discovery_debug_hours = 2131362417;
        public static int f_discovery_debug_minutes = 2131362418;
        public static int f_discovery_debug_ok = 2131362419;
        public static int f_discovery_debug_seconds = 2131362420;
        public static int faq = 2131362422;
        public static int featured_text = 2131362423;
        /**
         * The feed ids form one unbroken run from feed_comment at 2131362424 to
         * feed_wizard_toolbar_container at 2131362505, eighty-two values.
         */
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
        /**
         * feed_follow_confirm_btn_container at 2131362455 has no feed_follow_confirm_btn beside
         * it. The button listed nearby is follow_confirm_btn at 2131362548.
         */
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
        /**
         * feed_wizard_step_desc_1 to _3 are 2131362500 to 2131362502. The dividers _1 and _2
         * follow at 2131362503 and 2131362504, so the three descs and two dividers are not
         * interleaved.
         */
        public static int feed_wizard_step_desc_1 = 2131362500;
        public static int feed_wizard_step_desc_2 = 2131362501;
        public static int feed_wizard_step_desc_3 = 2131362502;
        public static int feed_wizard_step_divider_1 = 2131362503;
        public static int feed_wizard_step_divider_2 = 2131362504;
        public static int feed_wizard_toolbar_container = 2131362505;
        /**
         * The film ids use word numbers sorted by spelling: film_four is 2131362511, film_one
         * 2131362514, film_three 2131362515 and film_two 2131362517, so film_four has a lower id
         * than film_one.
         */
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
        public static int first_item = 2131362530;
        public static int first_item_opinion = 2131362531;
        public static int first_item_small = 2131362532;
        public static int first_item_video_small = 2131362533;
        public static int first_premium_item = 2131362534;
        /**
         * follow_confirm_btn at 2131362548 follows first_premium_item at 2131362534, leaving
         * thirteen values unnamed.
         */
        public static int follow_confirm_btn = 2131362548;
        public static int footer_bottom_divider = 2131362549;
        public static int footer_top_divider = 2131362550;
        /**
         * The twenty fragment_block ids run 2131362552 to 2131362571 without gaps.
         */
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
        /**
         * fragment_cn_map at 2131362573 is followed by fragment_feed_recycler at 2131362575,
         * leaving 2131362574 unnamed.
         */
        public static int fragment_cn_map = 2131362573;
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
        /**
         * image_four, image_one, image_three and image_two each have _container and _placeholder
         * forms. Spelling order gives image_four 2131362648, image_one 2131362652, image_three
         * 2131362658 and image_two 2131362663.
         */
        public static int image_four = 2131362648;
        public static int image_four_container = 2131362649;
        public static int image_four_placeholder = 2131362650;
        public static int image_gallery = 2131362651;
        public static int image_one = 2131362652;
        public static int image_one_container = 2131362653;
        public static int image_one_placeholder = 2131362654;
        public static int image_percent_container = 2131362655;
        /**
         * From image_percent_layout the spaces around the equals sign are dropped, but the
         * literals stay decimal. This one is 2131362656, i.e. 0x7f0a0360.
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
        public static int indicators=2131362672;
        public static int indicators_container=2131362673;
        public static int info=2131362674;
        public static int info_author=2131362675;
        public static int info_container=2131362676;
        /**
         * The item ids run from item_article_description at 2131362681 to items_table at
         * 2131362739. There is one gap, at 2131362733, between item_title and item_unfollow_btn.
         */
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
        /**
         * item_follow and item_ignore each have picture, placeholder and title fields:
         * item_follow_title at 2131362703 and item_ignore_title at 2131362711.
         */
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
         * item_reports_1 to _3 take 2131362720 to 2131362722, and item_reports_container follows
         * at 2131362723.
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
        /**
         * latest_news_first, five, four, three and two take 2131362752, 2131362753, 2131362754,
         * 2131362757 and 2131362758. latest_news_image and latest_news_placeholder sit between
         * four and three by spelling.
         */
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
        /**
         * The map ids run 2131362787 to 2131362804 without gaps; the map_address group fills the
         * first nine.
         */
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
        /**
         * menu_loc_picker_cancel (2131362833) and menu_loc_picker_ok (2131362834) are view ids.
         * The menu holder's menu_loc_picker is 0x7f0f0001, a different int.
         */
        public static int menu_loc_picker_cancel=2131362833;
        public static int menu_loc_picker_ok=2131362834;
        public static int message=2131362835;
        public static int new_comment_placeholder_name=2131362881;
        public static int new_comment_profile_picture=2131362882;
        public static int new_comment_profile_picture_placeholder=2131362883;
        public static int new_comment_profile_picture_placeholder_empty=2131362884;
        /**
         * new_content_1 to _6 are 2131362885 to 2131362890, i.e. 0x7f0a0445 to 0x7f0a044a,
         * consecutive here. That is a result of the declaration order, not a rule this class
         * enforces.
         */
        public static int new_content_1=2131362885;
        public static int new_content_2=2131362886;
        public static int new_content_3=2131362887;
        public static int new_content_4=2131362888;
        public static int new_content_5=2131362889;
        public static int new_content_6=2131362890;
        /**
         * new_content_btn_1 to _6 continue directly at 2131362891 to 2131362896. Adding six to a
         * new_content id happens to reach its button here, with nothing in this class keeping that
         * true.
         */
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
        /**
         * The double_form fields come in _1 and _2 pairs per role, container, error and title, at
         * 2131362908 to 2131362915.
         */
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
         * new_content_image_1 to _6 take 2131362922 to 2131362927, and new_content_title_1 to _6
         * later take 2131362945 to 2131362950.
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
         * new_product_1 to _6 are 2131362951 to 2131362956. new_product_btn at 2131362957 sits
         * between them and new_product_btn_1, so the numbered buttons start at 2131362958.
         */
        public static int new_product_1=2131362951;
        public static int new_product_2=2131362952;
        public static int new_product_3=2131362953;
        public static int new_product_4=2131362954;
        public static int new_product_5=2131362955;
        public static int new_product_6=2131362956;
        public static int new_product_btn=2131362957;
        public static int new_product_btn_1=2131362958;
        public static int new_product_btn_2=2131362959;
        public static int new_product_btn_3=2131362960;
        public static int new_product_btn_4=2131362961;
        public static int new_product_btn_5=2131362962;
        public static int new_product_btn_6=2131362963;
        /**
         * new_product_card, new_product_image and new_product_title are the unnumbered forms.
         * new_product_image precedes image_1 to _6, and new_product_title precedes title_1 to _6.
         */
        public static int new_product_card=2131362964;
        public static int new_product_image=2131362965;
        public static int new_product_image_1=2131362966;
        public static int new_product_image_2=2131362967;
        public static int new_product_image_3=2131362968;
        public static int new_product_image_4=2131362969;
        public static int new_product_image_5=2131362970;
        public static int new_product_image_6=2131362971;
        public static int new_product_title=2131362972;
        public static int new_product_title_1=2131362973;
        public static int new_product_title_2=2131362974;
        public static int new_product_title_3=2131362975;
        public static int new_product_title_4=2131362976;
        public static int new_product_title_5=2131362977;
        public static int new_product_title_6=2131362978;
        public static int news_from=2131362979;
        public static int news_letter=2131362980;
        /**
         * no_comments_message at 2131362983 follows news_letter at 2131362980; two values go
         * unnamed.
         */
        public static int no_comments_message=2131362983;
        public static int no_image_layout=2131362984;
        public static int none=2131362985;
        /**
         * notifDescTv at 2131362988 follows none at 2131362985, and the notification ids continue
         * to notifications_count at 2131362996. 2131362992 and 2131362993 are unnamed.
         */
        public static int notifDescTv=2131362988;
        public static int notification_background=2131362989;
        public static int notification_global=2131362990;
        public static int notification_icon=2131362991;
        /**
         * notification_system and notification_today here are view ids, 2131362994 and 2131362995.
         * The string holder has fields of the same names at 0x7f130284 and 0x7f130285.
         */
        public static int notification_system=2131362994;
        public static int notification_today=2131362995;
        public static int notifications_count=2131362996;
        /**
         * The eleven onboarding ids run 2131363001 to 2131363011 without a gap.
         */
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
        /**
         * The pay_billing ids run 2131363042 to 2131363075. The numbered buttons interleave with
         * their info fields: btn_1 2131363043, btn_1_info 2131363044, btn_2 2131363045, btn_2_info
         * 2131363046.
         */
        public static int pay_billing_btn=2131363042;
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
        /**
         * pay_billing_v1 at 2131363075 closes the pay_billing run, and picture_container follows
         * after two unnamed values.
         */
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
        /**
         * The profile ids span 2131363105 to 2131363152 without a gap, forty-eight values, the
         * profile_user fields among them.
         */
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
        /**
         * progress, progress_bkg, progress_container and progress_skeleton are 2131363153,
         * 2131363155, 2131363157 and 2131363159, each skipping one value before the next.
         */
        public static int progress=2131363153;
        public static int progress_bkg=2131363155;
        public static int progress_container=2131363157;
        public static int progress_skeleton=2131363159;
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
         * The reset_password ids run 2131363177 to 2131363196 without gaps, covering email, phone
         * and rule fields.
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
        public static int root=2131363206;
        public static int rootLayout=2131363207;
        /**
         * The row ids run from row at 2131363209 to row_ui_options at 2131363225. Gaps fall at
         * 2131363217, between row_follow_users and row_logout, and at 2131363222, between
         * row_privacy_row and row_saved_contents.
         */
        public static int row=2131363209;
        public static int row_account=2131363210;
        public static int row_change_password=2131363211;
        public static int row_cities=2131363212;
        public static int row_contact_us=2131363213;
        public static int row_delete_account=2131363214;
        public static int row_disabled=2131363215;
        public static int row_follow_users=2131363216;
        public static int row_logout=2131363218;
        public static int row_notification=2131363219;
        public static int row_premium_account=2131363220;
        public static int row_privacy_row=2131363221;
        public static int row_saved_contents=2131363223;
        public static int row_support=2131363224;
        public static int row_ui_options=2131363225;
        public static int save_button=2131363228;
        /**
         * search_content_body at 2131363245 follows save_button at 2131363228, leaving sixteen
         * values unnamed.
         */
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
         * second_item at 2131363281 follows search_result_container at 2131363265 after fifteen
         * unnamed values.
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
        /**
         * share here is the view id 2131363299, i.e. 0x7f0a05e3. The drawable share is 0x7f080388.
         */
        public static int share=2131363299;
        public static int share_count=2131363300;
        public static int share_icon=2131363301;
        public static int share_text=2131363302;
        public static int show_profile=2131363309;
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
         * sign_skip_text at 2131363327, i.e. 0x7f0a05ff, is the last decimal literal in this
         * holder.
         */
        public static int sign_skip_text=2131363327;
        /**
         * sign_title at 0x7f0a0600 equals 2131363328, one above sign_skip_text. From here the
         * literals are hexadecimal.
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
        /**
         * signup_facebook, signup_facebook_btn and signup_facebook_icon take 0x7f0a060f to
         * 0x7f0a0611. The google pair follows at 0x7f0a0612 and 0x7f0a0613.
         */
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
        /**
         * simple_item_image at 0x7f0a0619 and single_item_container at 0x7f0a061b leave 0x7f0a061a
         * unnamed.
         */
        public static int simple_item_image = 0x7f0a0619;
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
        /**
         * The tag button ids run 0x7f0a065b to 0x7f0a0662. tag_profile_picture then skips three
         * values to 0x7f0a0666.
         */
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
        /**
         * title here is a view id, 0x7f0a068e. The layout holder has no field named title, so only
         * this holder supplies one.
         */
        public static int title = 0x7f0a068e;
        public static int title_center = 0x7f0a0690;
        public static int title_container = 0x7f0a0691;
        public static int title_left = 0x7f0a0692;
        public static int toaster = 0x7f0a0694;
        public static int today_toolbar = 0x7f0a0695;
        /**
         * The toolbar ids run 0x7f0a0697 to 0x7f0a069f; the tooltip ids follow at 0x7f0a06a0 to
         * 0x7f0a06a3.
         */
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
         * user_code_number and user_code_number_1 to _6 take seven consecutive values, 0x7f0a06bc
         * to 0x7f0a06c2, with the unnumbered field first.
         */
        public static int user_code_number = 0x7f0a06bc;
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
        /**
         * The user_profile ids span 0x7f0a06d0 to 0x7f0a06e8 without a gap, twenty-five values.
         */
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
        /**
         * uvAd, uvEmail and uvWhatsApp come before uv_cookie and uv_privacy because capitals sort
         * before the underscore. All five take 0x7f0a06ed to 0x7f0a06f1 in that order.
         */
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
        /**
         * view and view2 to view7 take 0x7f0a06fa to 0x7f0a0700. view_content_premium continues at
         * 0x7f0a0701.
         */
        public static int view = 0x7f0a06fa;
        public static int view2 = 0x7f0a06fb;
        public static int view3 = 0x7f0a06fc;
        public static int view4 = 0x7f0a06fd;
        public static int view5 = 0x7f0a06fe;
        public static int view6 = 0x7f0a06ff;
        public static int view7 = 0x7f0a0700;
        public static int view_content_premium = 0x7f0a0701;
        public static int view_gallery = 0x7f0a0702;
        public static int view_relateds = 0x7f0a0704;
        public static int view_relateds_light = 0x7f0a0705;
        public static int view_tags = 0x7f0a0706;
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
        /**
         * wifi_switch closes this holder at 0x7f0a0726, i.e. 2131363622, which is 1830 above
         * 0x7f0a0000.
         */
        public static int wifi_switch = 0x7f0a0726;
    }

    /**
     * Holds 292 layout identifiers in 0x7f0dxxxx, from activity_bookmarks at 0x7f0d001c to
     * view_zone_dialog at 0x7f0d01c3, rising with each declaration. The literals here are
     * hexadecimal throughout.
     */
    public static final class layout {
        /**
         * The forty-three activity layouts run 0x7f0d001c to 0x7f0d0046 without a gap; nothing
         * below 0x7f0d001c is named in this holder.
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
         * ad_unified at 0x7f0d0047 continues the activity run; analytics_track_empty then skips
         * 0x7f0d0048.
         */
        public static int ad_unified = 0x7f0d0047;
        public static int analytics_track_empty = 0x7f0d0049;
        public static int bottom_custom_tab = 0x7f0d004a;
        public static int bottom_tabs = 0x7f0d004b;
        /**
         * qualebex_bottom_toolbar at 0x7f0d004e skips 0x7f0d004c and 0x7f0d004d after bottom_tabs.
         * component_player_large then jumps to 0x7f0d0056.
         */
        public static int qualebex_bottom_toolbar = 0x7f0d004e;
        public static int qualebex_toolbar = 0x7f0d004f;
        public static int qualebex_widget = 0x7f0d0050;
        public static int component_player_large = 0x7f0d0056;
        /**
         * dialog_feed_walkthrough through empty take 0x7f0d0067 to 0x7f0d006a, after sixteen
         * unnamed values.
         */
        public static int dialog_feed_walkthrough = 0x7f0d0067;
        public static int dialog_tooltip = 0x7f0d0068;
        public static int dialog_top_walkthrough = 0x7f0d0069;
        public static int empty = 0x7f0d006a;
        /**
         * The sixty fragment layouts run 0x7f0d0077 to 0x7f0d00b2 without gaps.
         */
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
        public static int fragment_block_headline_skeleton = 0x7f0d0081;
        public static int fragment_block_info_gallery = 0x7f0d0082;
        public static int fragment_block_latest = 0x7f0d0083;
        public static int fragment_block_latest_news = 0x7f0d0084;
        public static int fragment_block_opinion = 0x7f0d0085;
        /**
         * fragment_block_pager at 0x7f0d0086 is a layout id. The view id holder's
         * fragment_block_viewpager, 2131362571, is a separate value in another band.
         */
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
        /**
         * fragment_feed at 0x7f0d0097 is distinct from the view id fragment_feed_recycler at
         * 2131362575.
         */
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
        public static int fragment_splash = 0x7f0d00af;
        public static int fragment_upload_type = 0x7f0d00b0;
        public static int fragment_user_code = 0x7f0d00b1;
        public static int fragment_user_profile = 0x7f0d00b2;
        /**
         * item_add_content_media at 0x7f0d00b4 skips 0x7f0d00b3 after fragment_user_profile. From
         * here the item layouts run to item_user at 0x7f0d0120.
         */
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
        /**
         * item_qualebex_widget at 0x7f0d00c8 sits between item_city_app and item_comments_empty,
         * one value above each neighbour.
         */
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
        /**
         * item_feed at 0x7f0d00e5 begins the twenty-two item_feed layouts, which run to 0x7f0d00fa
         * with no gap.
         */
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
         * latest_news at 0x7f0d0122 skips 0x7f0d0121. setting_row then jumps to 0x7f0d0180,
         * leaving ninety-three values unnamed, the widest gap in this holder.
         */
        public static int latest_news = 0x7f0d0122;
        public static int setting_row = 0x7f0d0180;
        public static int setting_switch = 0x7f0d0181;
        public static int setting_user = 0x7f0d0182;
        public static int setting_user_out = 0x7f0d0183;
        public static int settings_category = 0x7f0d0184;
        /**
         * The simple item layouts take 0x7f0d0185 to 0x7f0d018a; single_item_opinion at 0x7f0d018b
         * follows them.
         */
        public static int simple_event_item_large = 0x7f0d0185;
        public static int simple_event_item_small = 0x7f0d0186;
        public static int simple_item_large = 0x7f0d0187;
        public static int simple_item_small = 0x7f0d0188;
        public static int simple_item_with_description = 0x7f0d0189;
        public static int simple_premium_item_with_description = 0x7f0d018a;
        public static int single_item_opinion = 0x7f0d018b;
        /**
         * tooltip_profile at 0x7f0d018d skips 0x7f0d018c.
         */
        public static int tooltip_profile = 0x7f0d018d;
        /**
         * The fifty-four view layouts run 0x7f0d018e to 0x7f0d01c3 without a gap to the end of
         * this holder.
         */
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
         * view_relateds and view_relateds_light here are layouts, 0x7f0d01b9 and 0x7f0d01ba. The
         * view id holder has fields of the same names at 0x7f0a0704 and 0x7f0a0705.
         */
        public static int view_relateds = 0x7f0d01b9;
        public static int view_relateds_light = 0x7f0d01ba;
        public static int view_sign_in_feed = 0x7f0d01bb;
        public static int view_splash_dialog = 0x7f0d01bc;
        /**
         * view_tags is the layout 0x7f0d01bd, and the view id holder's view_tags is 0x7f0a0706.
         */
        public static int view_tags = 0x7f0d01bd;
        public static int view_toastr = 0x7f0d01be;
        public static int view_today_toolbar = 0x7f0d01bf;
        public static int view_top_action_map_buttons = 0x7f0d01c0;
        public static int view_upload_dialog = 0x7f0d01c1;
        public static int view_web_content_player = 0x7f0d01c2;
        public static int view_zone_dialog = 0x7f0d01c3;
    }
	/**
	 * Holds two menu identifiers, 0x7f0f0000 and 0x7f0f0001. They are the only values in that band
	 * here.
	 */
	public static final class menu {
		public static int menu_action_like=0x7f0f0000;
		public static int menu_loc_picker=0x7f0f0001;
	}
	/**
	 * Holds a single mipmap identifier, ic_launcher, at 0x7f100000.
	 */
	public static final class mipmap {
		public static int ic_launcher=0x7f100000;
	}
	/**
	 * Holds two plurals identifiers. editorial_action_selected at 0x7f110000 and
	 * search_minimum_error at 0x7f110004 leave three values unnamed between them.
	 */
	public static final class plurals {
		/**
		 * editorial_action_selected is a plurals id. The string holder's name_editorial_action
		 * entries at 0x7f130223 onward are plain string ids in a different band.
		 */
		public static int editorial_action_selected=0x7f110000;
		public static int search_minimum_error=0x7f110004;
	}
	/**
	 * Holds twelve raw identifiers from 0x7f120000 to 0x7f12000d, rising with each declaration.
	 * 0x7f120006 and 0x7f12000a have no name here.
	 */
	public static final class raw {
		/**
		 * bell_dot_yellow here is the raw id 0x7f120000, unrelated by value to the drawable of the
		 * same name at 0x7f0800c0.
		 */
		public static int bell_dot_yellow=0x7f120000;
		/**
		 * city is the raw id 0x7f120001. The string holder's city is 0x7f130069.
		 */
		public static int city=0x7f120001;
		public static int content_adv=0x7f120002;
		public static int content_response=0x7f120003;
		public static int country_codes=0x7f120004;
		public static int encrypted_content_response=0x7f120005;
		/**
		 * geo_adv at 0x7f120007 follows encrypted_content_response at 0x7f120005, with 0x7f120006
		 * unnamed.
		 */
		public static int geo_adv=0x7f120007;
		public static int home_blocks_response=0x7f120008;
		public static int iubenda_config=0x7f120009;
		/**
		 * premium_paywall at 0x7f12000b follows the entry at 0x7f120009, skipping 0x7f12000a.
		 */
		public static int premium_paywall=0x7f12000b;
		public static int premium_product_list=0x7f12000c;
		public static int province=0x7f12000d;
	}
	/**
	 * Holds 465 string identifiers from access at 0x7f13001b to premium_user_match at 0x7f1302d7,
	 * rising with each declaration. Each field holds only an int; no text appears anywhere in this
	 * class.
	 */
	public static final class string {
		/**
		 * access through account_deleted run 0x7f13001b to 0x7f130020 consecutively. Nothing below
		 * 0x7f13001b is named here.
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
		 * ad_manager_id stores the int 0x7f130027, like every *_id and *_key name in this holder.
		 * The text those names point to is not held in this class.
		 */
		public static int ad_manager_id=0x7f130027;
		public static int addFilters=0x7f130028;
		public static int added_to_favourite=0x7f130029;
		public static int advertising=0x7f13002a;
		/**
		 * all_brief_desc through all_zone take sixteen consecutive values, 0x7f13002b to
		 * 0x7f13003a, in spelling order.
		 */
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
		/**
		 * answer_at at 0x7f13003d skips 0x7f13003c after ambulance. app_name and app_name_lower
		 * then follow one step apart.
		 */
		public static int answer_at=0x7f13003d;
		public static int app_name=0x7f13003e;
		public static int app_name_lower=0x7f13003f;
		/**
		 * apphud_api_key at 0x7f130041 skips 0x7f130040 after app_name_lower. Its value is an
		 * identifier, not the key text.
		 */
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
		/**
		 * billing_gallery_info_1 to _3 take 0x7f13004e to 0x7f130050. breaking_news then skips six
		 * values to 0x7f130057.
		 */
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
		/**
		 * children at 0x7f130063 follows channels at 0x7f13005f, with three values unnamed.
		 */
		public static int children=0x7f130063;
		public static int choose_avatar=0x7f130064;
		public static int choose_city=0x7f130065;
		public static int choose_photo_from_lib=0x7f130066;
		public static int choose_video_from_gal=0x7f130067;
		public static int cinema=0x7f130068;
		/**
		 * city here is the string id 0x7f130069, and the raw holder's city is 0x7f120001.
		 * city_field_empty and city_on_air follow consecutively.
		 */
		public static int city=0x7f130069;
		public static int city_field_empty=0x7f13006a;
		public static int city_on_air=0x7f13006b;
		/**
		 * close here is the string id 0x7f13006d, and the drawable close is 0x7f080167. 0x7f13006c
		 * before it is unnamed.
		 */
		public static int close=0x7f13006d;
		public static int color=0x7f13006e;
		/**
		 * After the entry at 0x7f13006f the next value is comment at 0x7f130087, leaving
		 * twenty-three unnamed.
		 */
		public static int com_google_firebase_crashlytics_mapping_file_id=0x7f13006f;
		/**
		 * The eight comment strings run 0x7f130087 to 0x7f13008e without a gap.
		 * common_problem_solving then jumps to 0x7f13009f.
		 */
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
		/**
		 * connect_with_email and connect_with_facebook here are 0x7f1300a4 and 0x7f1300a5. The
		 * drawable holder has fields of the same names at 0x7f080194 and 0x7f080195.
		 */
		public static int connect_with_email=0x7f1300a4;
		public static int connect_with_facebook=0x7f1300a5;
		/**
		 * The contact strings run 0x7f1300a6 to 0x7f1300af, with the six contact_user ids at the
		 * end of that run.
		 */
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
		/**
		 * content is the string id 0x7f1300b0, and the view id holder's content is 0x7f0a018b. The
		 * content strings that follow run to 0x7f1300bb.
		 */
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
		/**
		 * costretto at 0x7f1300bf skips 0x7f1300bd and 0x7f1300be after cookies_gdpr.
		 */
		public static int costretto=0x7f1300bf;
		public static int country=0x7f1300c0;
		public static int course=0x7f1300c1;
		public static int create_account=0x7f1300c2;
		/**
		 * The create_password strings take 0x7f1300c3 to 0x7f1300c7, including
		 * create_password_info_1 and _2.
		 */
		public static int create_password=0x7f1300c3;
		public static int create_password_desc=0x7f1300c4;
		public static int create_password_info_1=0x7f1300c5;
		public static int create_password_info_2=0x7f1300c6;
		public static int create_password_title=0x7f1300c7;
		public static int dark_mode=0x7f1300c8;
		/**
		 * The four dialog_notification strings take 0x7f1300c9 to 0x7f1300cc in spelling order:
		 * confirm, description, skip, title.
		 */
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
		/**
		 * edit is the string id 0x7f1300d8, and the drawable edit is 2131231157. The edit strings
		 * that follow run to 0x7f1300f1 without a gap.
		 */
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
		/**
		 * edit_zone_item_1 to _4 take 0x7f1300eb to 0x7f1300ee. The view id holder has only _1 and
		 * _2, at 2131362319 and 2131362320, which are different ints.
		 */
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
		/**
		 * error_file_size at 0x7f1300fa skips 0x7f1300f9. error_loading then skips 0x7f1300fc.
		 */
		public static int error_file_size=0x7f1300fa;
		public static int error_generic_file_type=0x7f1300fb;
		public static int error_loading=0x7f1300fd;
		public static int error_saving=0x7f1300fe;
		public static int error_subscription_restore=0x7f1300ff;
		public static int error_user_saving=0x7f130100;
		public static int error_user_sign_up=0x7f130101;
		/**
		 * events here is the string 0x7f130102, and the drawable events is 2131231168. The
		 * event-type strings that follow run to exit_date at 0x7f130106.
		 */
		public static int events=0x7f130102;
		public static int excursions=0x7f130103;
		public static int exhibit=0x7f130104;
		public static int exhibitions=0x7f130105;
		public static int exit_date=0x7f130106;
		/**
		 * After exit_date at 0x7f130106 the next value is 0x7f130140, leaving fifty-seven unnamed,
		 * the widest gap so far in this holder.
		 */
		public static int facebook_app_id=0x7f130140;
		public static int facebook_client_token=0x7f130141;
		/**
		 * fashion at 0x7f130145 skips three values after the entry at 0x7f130141; feed_add_btn
		 * then skips 0x7f130146.
		 */
		public static int fashion=0x7f130145;
		public static int feed_add_btn=0x7f130147;
		/**
		 * feed_bottom_menu_desc_1 to _4 take 0x7f130148 to 0x7f13014b, and title_1 to _4 take
		 * 0x7f13014c to 0x7f13014f. Spelling puts all descs before all titles, so desc_n and
		 * title_n are four apart.
		 */
		public static int feed_bottom_menu_desc_1=0x7f130148;
		public static int feed_bottom_menu_desc_2=0x7f130149;
		public static int feed_bottom_menu_desc_3=0x7f13014a;
		public static int feed_bottom_menu_desc_4=0x7f13014b;
		public static int feed_bottom_menu_title_1=0x7f13014c;
		public static int feed_bottom_menu_title_2=0x7f13014d;
		public static int feed_bottom_menu_title_3=0x7f13014e;
		public static int feed_bottom_menu_title_4=0x7f13014f;
		/**
		 * feed_discussion_bottom_menu has one desc at 0x7f130150 and five titles at 0x7f130151 to
		 * 0x7f130155. Title numbers 2 to 5 have no matching desc field.
		 */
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
		/**
		 * feed_user_bottom_menu_confirm and _desc precede its five titles, which run 0x7f130163 to
		 * 0x7f130167.
		 */
		public static int feed_user_bottom_menu_confirm=0x7f130161;
		public static int feed_user_bottom_menu_desc=0x7f130162;
		public static int feed_user_bottom_menu_title_1=0x7f130163;
		public static int feed_user_bottom_menu_title_2=0x7f130164;
		public static int feed_user_bottom_menu_title_3=0x7f130165;
		public static int feed_user_bottom_menu_title_4=0x7f130166;
		public static int feed_user_bottom_menu_title_5=0x7f130167;
		/**
		 * feed_wizard_desc_1 to _3 take 0x7f130168 to 0x7f13016a. feed_wizard_desc_desc_2 at
		 * 0x7f13016b is a separate field.
		 */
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
		/**
		 * gcm_defaultSenderId at 0x7f13017d and the google-prefixed entries at 0x7f130182 to
		 * 0x7f130186 hold identifiers only; the texts they name are not here.
		 */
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
		/**
		 * The six gps_dialog strings run 0x7f130187 to 0x7f13018c, with title_1 and title_2 last.
		 */
		public static int gps_dialog_alert=0x7f130187;
		public static int gps_dialog_confirm_btn=0x7f130188;
		public static int gps_dialog_desc=0x7f130189;
		public static int gps_dialog_skip_btn=0x7f13018a;
		public static int gps_dialog_title_1=0x7f13018b;
		public static int gps_dialog_title_2=0x7f13018c;
		/**
		 * hide_zone at 0x7f13018e skips 0x7f13018d after the gps dialog strings.
		 */
		public static int hide_zone=0x7f13018e;
		public static int hobby=0x7f13018f;
		public static int home_tooltip_desc=0x7f130190;
		public static int home_tooltip_title=0x7f130191;
		public static int host_name=0x7f130192;
		/**
		 * il_tuo_profilo at 0x7f130194 skips 0x7f130193 after host_name.
		 */
		public static int il_tuo_profilo=0x7f130194;
		public static int images=0x7f130195;
		public static int in=0x7f130196;
		public static int in_evidence=0x7f130197;
		public static int inaugurations=0x7f130198;
		/**
		 * inefficiency is the string 0x7f130199, and the drawable inefficiency is 2131231350.
		 */
		public static int inefficiency=0x7f130199;
		public static int info_toolbar_title=0x7f13019a;
		public static int infos=0x7f13019b;
		public static int insert_old_valid_password=0x7f13019c;
		public static int insert_password=0x7f13019d;
		public static int insert_valid_password=0x7f13019e;
		public static int intro_label=0x7f13019f;
		/**
		 * The two iubenda-prefixed ids, 0x7f1301a1 and 0x7f1301a2, skip 0x7f1301a0 after
		 * intro_label.
		 */
		public static int iubenda_cookie_policy_id=0x7f1301a1;
		public static int iubenda_site_id=0x7f1301a2;
		/**
		 * The three password label strings take 0x7f1301a4 to 0x7f1301a6, after 0x7f1301a3 goes
		 * unnamed.
		 */
		public static int label_confirm_password=0x7f1301a4;
		public static int label_current_password=0x7f1301a5;
		public static int label_new_password=0x7f1301a6;
		public static int large=0x7f1301a7;
		public static int later=0x7f1301a8;
		public static int like=0x7f1301a9;
		public static int load_more=0x7f1301aa;
		public static int load_more_added_news=0x7f1301ab;
		public static int load_more_no_more=0x7f1301ac;
		/**
		 * loading is the string id 0x7f1301ad. The view id holder's loading is 2131362773, i.e.
		 * 0x7f0a03d5.
		 */
		public static int loading=0x7f1301ad;
		public static int loading_n_pref=0x7f1301ae;
		/**
		 * localEvents at 0x7f1301b0 skips 0x7f1301af after loading_n_pref.
		 */
		public static int localEvents=0x7f1301b0;
		public static int loggin_in=0x7f1301b1;
		public static int login=0x7f1301b2;
		public static int login_after_notifications_enabled_message=0x7f1301b3;
		public static int login_btn=0x7f1301b4;
		public static int login_in_progress=0x7f1301b5;
		public static int login_user_access=0x7f1301b6;
		public static int logout=0x7f1301b7;
		/**
		 * lorem_ipsum at 0x7f1301b8 is followed by manage_disactivations at 0x7f1301c4, leaving
		 * eleven values unnamed.
		 */
		public static int lorem_ipsum=0x7f1301b8;
		public static int manage_disactivations=0x7f1301c4;
		public static int manifestations=0x7f1301c5;
		public static int map=0x7f1301c6;
		public static int marker_title=0x7f1301c7;
		public static int markets=0x7f1301c8;
		/**
		 * max_images_upload at 0x7f1301df comes twenty-two values after markets at 0x7f1301c8.
		 */
		public static int max_images_upload=0x7f1301df;
		public static int max_video_upload=0x7f1301e0;
		public static int media_loading=0x7f1301e1;
		public static int meetings=0x7f1301e2;
		/**
		 * menu is the string id 0x7f1301e3; the menu holder's own ids sit in 0x7f0f.
		 */
		public static int menu=0x7f1301e3;
		/**
		 * name_editorial_action at 0x7f130223 follows menu at 0x7f1301e3, leaving sixty-three
		 * values unnamed. name_editorial_action_1 and _more follow consecutively.
		 */
		public static int name_editorial_action=0x7f130223;
		public static int name_editorial_action_1=0x7f130224;
		public static int name_editorial_action_more=0x7f130225;
		public static int name_empty=0x7f130226;
		public static int nationalEvents=0x7f130227;
		/**
		 * nazionalNews at 0x7f13022b skips three values after nationalEvents at 0x7f130227.
		 */
		public static int nazionalNews=0x7f13022b;
		public static int nelle_sale=0x7f13022c;
		/**
		 * The new_content strings run 0x7f13022d to 0x7f130236, with the six *_missing entries in
		 * spelling order among them.
		 */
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
		/**
		 * The new_discussion strings take 0x7f130237 to 0x7f13023d, and the new_event strings
		 * continue to 0x7f13024a without a gap.
		 */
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
		/**
		 * new_product_item_1 to _6 take 0x7f13024d to 0x7f130252. The view id holder's
		 * new_product_1 to _6 are separate values in 0x7f0a.
		 */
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
		/**
		 * new_version, next_week and no take 0x7f13025b to 0x7f13025d, and the no_ strings
		 * continue unbroken to 0x7f13026f.
		 */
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
		/**
		 * notification_archive at 0x7f130275 skips 0x7f130274 after not_now. The notification
		 * strings run to notifications at 0x7f130286.
		 */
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
		/**
		 * notification_system and notification_today here are 0x7f130284 and 0x7f130285. The view
		 * id holder's fields of those names are 0x7f0a04b2 and 0x7f0a04b3.
		 */
		public static int notification_system=0x7f130284;
		public static int notification_today=0x7f130285;
		public static int notifications=0x7f130286;
		/**
		 * only_today_news at 0x7f13028e follows notifications at 0x7f130286, leaving seven values
		 * unnamed.
		 */
		public static int only_today_news=0x7f13028e;
		public static int only_wifi=0x7f13028f;
		public static int opzionale=0x7f130290;
		public static int order=0x7f130291;
		public static int order_by=0x7f130292;
		/**
		 * other is the string 0x7f130293, and the drawable other is 0x7f08031b.
		 */
		public static int other=0x7f130293;
		public static int other_info=0x7f130294;
		public static int outbrain_privacy_url=0x7f130295;
		/**
		 * page_n_of_n at 0x7f130296 holds only an id. Any placeholders in its text are defined
		 * where the text lives, not here.
		 */
		public static int page_n_of_n=0x7f130296;
		public static int panorama=0x7f130297;
		public static int password=0x7f130298;
		public static int password_empty=0x7f130299;
		public static int password_rules=0x7f13029a;
		/**
		 * pay_billing_dialog_desc_1 at 0x7f1302a0 follows password_rules at 0x7f13029a, leaving
		 * five values unnamed.
		 */
		public static int pay_billing_dialog_desc_1=0x7f1302a0;
		public static int pay_billing_dialog_desc_2=0x7f1302a1;
		public static int pay_billing_dialog_title=0x7f1302a2;
		/**
		 * The pay_billing_title strings take 0x7f1302a3 to 0x7f1302a8. v1 has desc and title, v2
		 * has desc, sub_title and title, and v3 has title only.
		 */
		public static int pay_billing_title_v1_desc=0x7f1302a3;
		public static int pay_billing_title_v1_title=0x7f1302a4;
		public static int pay_billing_title_v2_desc=0x7f1302a5;
		public static int pay_billing_title_v2_sub_title=0x7f1302a6;
		public static int pay_billing_title_v2_title=0x7f1302a7;
		public static int pay_billing_title_v3_title=0x7f1302a8;
		/**
		 * The five paywall strings take 0x7f1302a9 to 0x7f1302ad in spelling order.
		 */
		public static int paywall_offer_desc=0x7f1302a9;
		public static int paywall_offer_info=0x7f1302aa;
		public static int paywall_offer_title=0x7f1302ab;
		public static int paywall_sub_title=0x7f1302ac;
		public static int paywall_title=0x7f1302ad;
		/**
		 * permission_data_dialog_title_2 at 0x7f1302ae precedes the permission_dialog strings
		 * because "data" sorts before "dialog"; it is a separate field from
		 * permission_dialog_title_2 at 0x7f1302b3.
		 */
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
		/**
		 * preferences at 0x7f1302bb skips 0x7f1302ba after powerd_content.
		 */
		public static int preferences=0x7f1302bb;
		public static int premium_account=0x7f1302bc;
		public static int premium_content=0x7f1302bd;
		/**
		 * The premium_newsletter strings run 0x7f1302be to 0x7f1302c6, and the premium_offer
		 * strings continue at 0x7f1302c7.
		 */
		public static int premium_newsletter=0x7f1302be;
		public static int premium_newsletter_desc=0x7f1302bf;
		public static int premium_newsletter_email=0x7f1302c0;
		public static int premium_newsletter_email_error=0x7f1302c1;
		public static int premium_newsletter_email_hint=0x7f1302c2;
		public static int premium_newsletter_email_radio=0x7f1302c3;
		public static int premium_newsletter_info_apple=0x7f1302c4;
		public static int premium_newsletter_info_web=0x7f1302c5;
		public static int premium_newsletter_title=0x7f1302c6;
		/**
		 * premium_offer_desc_1 to _4 take 0x7f1302c7 to 0x7f1302ca. premium_offer_desc_title
		 * follows at 0x7f1302cb because letters sort after digits.
		 */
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
		/**
		 * premium_user_match closes this holder at 0x7f1302d7, which is 727 above 0x7f130000,
		 * while 465 strings are declared.
		 */
		public static int premium_user_match=0x7f1302d7;
	}
}
