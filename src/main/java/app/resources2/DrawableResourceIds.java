/*
 * Collects int constants for drawables in one class that cannot be instantiated. The first block
 * gives fixed literal values to names built from a letter case, a letter and an optional digit
 * suffix. The later blocks copy values from fields of com.ralmetia.loans.client.R.drawable under
 * descriptive names. Nothing here computes or checks a value, so callers receive exactly what each
 * initializer yields.
 */
package app.resources2;

/**
 * Every member is a public static final int, so any class can read the values and none can
 * reassign them.
 */
public final class DrawableResourceIds {
    /**
     * Each literal field is a static final int with a constant initializer, so Java treats it as a
     * compile-time constant. Callers compiled against it hold a copy of the number, and a changed
     * value reaches them only when they are recompiled. Such fields may also serve as switch case
     * labels.
     */
    public static final int drawableLowerA = 2131231086;
    /**
     * Names come in fixed sets. Lower-case A to O have no suffix plus suffixes 0 to 3, while
     * lower-case P to Z and every upper-case letter stop at suffix 2. So drawableLowerO3 exists,
     * but drawableLowerP3 and drawableUpperA3 do not. The suffix-0 run has no gaps: it starts at
     * 2131231148 here and adds one per name up to drawableUpperZ0 at 2131231199, which is 52
     * values for 52 names.
     */
    public static final int drawableLowerA0 = 2131231148;
    /**
     * Suffix 1 starts at 2131231200 and rises by one per name, with a single skip at
     * drawableUpperN1.
     */
    public static final int drawableLowerA1 = 2131231200;
    /**
     * Values rise with the alphabet within each suffix group, lower case before upper case, and
     * the groups follow one another. Unsuffixed names run from 2131231086 to 2131231147, suffix 0
     * from 2131231148 to 2131231199, suffix 1 from 2131231200 to 2131231252, suffix 2 from
     * 2131231253 to 2131231310 and suffix 3 from 2131231311 to 2131231339. So no two literals
     * share a value.
     */
    public static final int drawableLowerA2 = 2131231253;
    /**
     * Suffix 3 begins at 2131231311, one past drawableUpperZ2, so the suffix-3 run continues
     * directly from the end of the suffix-2 run.
     */
    public static final int drawableLowerA3 = 2131231311;
    public static final int drawableLowerB = 2131231087;
    public static final int drawableLowerB0 = 2131231149;
    public static final int drawableLowerB1 = 2131231201;
    public static final int drawableLowerB2 = 2131231254;
    public static final int drawableLowerB3 = 2131231312;
    /**
     * The numbers are not contiguous: drawableLowerB is 2131231087 but drawableLowerC is
     * 2131231091, a step of four. One constant therefore cannot be derived from another by adding
     * an offset; read each name directly.
     */
    public static final int drawableLowerC = 2131231091;
    public static final int drawableLowerC0 = 2131231150;
    public static final int drawableLowerC1 = 2131231202;
    public static final int drawableLowerC2 = 2131231255;
    public static final int drawableLowerC3 = 2131231313;
    public static final int drawableLowerD = 2131231092;
    public static final int drawableLowerD0 = 2131231151;
    public static final int drawableLowerD1 = 2131231203;
    public static final int drawableLowerD2 = 2131231256;
    /**
     * drawableLowerD3 is 2131231315, two past drawableLowerC3 at 2131231313, so the suffix-3 run
     * has gaps as well.
     */
    public static final int drawableLowerD3 = 2131231315;
    public static final int drawableLowerE = 2131231093;
    public static final int drawableLowerE0 = 2131231152;
    public static final int drawableLowerE1 = 2131231204;
    public static final int drawableLowerE2 = 2131231257;
    public static final int drawableLowerE3 = 2131231316;
    public static final int drawableLowerF = 2131231094;
    public static final int drawableLowerF0 = 2131231153;
    public static final int drawableLowerF1 = 2131231205;
    public static final int drawableLowerF2 = 2131231258;
    public static final int drawableLowerF3 = 2131231317;
    public static final int drawableLowerG = 2131231095;
    public static final int drawableLowerG0 = 2131231154;
    public static final int drawableLowerG1 = 2131231206;
    public static final int drawableLowerG2 = 2131231259;
    public static final int drawableLowerG3 = 2131231318;
    /**
     * Another gap: drawableLowerG is 2131231095 and drawableLowerH is 2131231101, six apart.
     */
    public static final int drawableLowerH = 2131231101;
    public static final int drawableLowerH0 = 2131231155;
    public static final int drawableLowerH1 = 2131231207;
    public static final int drawableLowerH2 = 2131231260;
    public static final int drawableLowerH3 = 2131231319;
    public static final int drawableLowerI = 2131231102;
    public static final int drawableLowerI0 = 2131231156;
    public static final int drawableLowerI1 = 2131231208;
    public static final int drawableLowerI2 = 2131231261;
    /**
     * drawableLowerI3 is 2131231321, skipping one value after drawableLowerH3 at 2131231319.
     */
    public static final int drawableLowerI3 = 2131231321;
    public static final int drawableLowerJ = 2131231103;
    public static final int drawableLowerJ0 = 2131231157;
    public static final int drawableLowerJ1 = 2131231209;
    public static final int drawableLowerJ2 = 2131231262;
    public static final int drawableLowerJ3 = 2131231322;
    public static final int drawableLowerK = 2131231104;
    public static final int drawableLowerK0 = 2131231158;
    public static final int drawableLowerK1 = 2131231210;
    public static final int drawableLowerK2 = 2131231263;
    public static final int drawableLowerK3 = 2131231323;
    /**
     * drawableLowerL is 2131231106 while drawableLowerK is 2131231104, skipping one value; from
     * here the unsuffixed lower-case run is contiguous up to drawableLowerZ at 2131231120.
     */
    public static final int drawableLowerL = 2131231106;
    public static final int drawableLowerL0 = 2131231159;
    public static final int drawableLowerL1 = 2131231211;
    public static final int drawableLowerL2 = 2131231264;
    public static final int drawableLowerL3 = 2131231324;
    public static final int drawableLowerM = 2131231107;
    public static final int drawableLowerM0 = 2131231160;
    public static final int drawableLowerM1 = 2131231212;
    public static final int drawableLowerM2 = 2131231265;
    /**
     * drawableLowerM3 is 2131231336, twelve past drawableLowerL3 at 2131231324, the widest step in
     * the suffix-3 run.
     */
    public static final int drawableLowerM3 = 2131231336;
    public static final int drawableLowerN = 2131231108;
    public static final int drawableLowerN0 = 2131231161;
    public static final int drawableLowerN1 = 2131231213;
    public static final int drawableLowerN2 = 2131231266;
    public static final int drawableLowerN3 = 2131231338;
    public static final int drawableLowerO = 2131231109;
    public static final int drawableLowerO0 = 2131231162;
    public static final int drawableLowerO1 = 2131231214;
    public static final int drawableLowerO2 = 2131231267;
    /**
     * drawableLowerO3 at 2131231339 is the last and highest suffix-3 constant; from P onward,
     * lower-case letters have four constants each instead of five.
     */
    public static final int drawableLowerO3 = 2131231339;
    /**
     * Here the lower-case letters drop suffix 3, so iterating over suffixes 0 to 3 for every
     * letter would reach names that do not exist.
     */
    public static final int drawableLowerP = 2131231110;
    public static final int drawableLowerP0 = 2131231163;
    public static final int drawableLowerP1 = 2131231215;
    public static final int drawableLowerP2 = 2131231268;
    public static final int drawableLowerQ = 2131231111;
    public static final int drawableLowerQ0 = 2131231164;
    public static final int drawableLowerQ1 = 2131231216;
    public static final int drawableLowerQ2 = 2131231269;
    public static final int drawableLowerR = 2131231112;
    public static final int drawableLowerR0 = 2131231165;
    public static final int drawableLowerR1 = 2131231217;
    public static final int drawableLowerR2 = 2131231270;
    public static final int drawableLowerS = 2131231113;
    public static final int drawableLowerS0 = 2131231166;
    public static final int drawableLowerS1 = 2131231218;
    public static final int drawableLowerS2 = 2131231271;
    public static final int drawableLowerT = 2131231114;
    public static final int drawableLowerT0 = 2131231167;
    public static final int drawableLowerT1 = 2131231219;
    public static final int drawableLowerT2 = 2131231272;
    public static final int drawableLowerU = 2131231115;
    public static final int drawableLowerU0 = 2131231168;
    public static final int drawableLowerU1 = 2131231220;
    public static final int drawableLowerU2 = 2131231273;
    public static final int drawableLowerV = 2131231116;
    public static final int drawableLowerV0 = 2131231169;
    public static final int drawableLowerV1 = 2131231221;
    public static final int drawableLowerV2 = 2131231274;
    public static final int drawableLowerW = 2131231117;
    public static final int drawableLowerW0 = 2131231170;
    public static final int drawableLowerW1 = 2131231222;
    public static final int drawableLowerW2 = 2131231275;
    public static final int drawableLowerX = 2131231118;
    public static final int drawableLowerX0 = 2131231171;
    public static final int drawableLowerX1 = 2131231223;
    public static final int drawableLowerX2 = 2131231276;
    public static final int drawableLowerY = 2131231119;
    public static final int drawableLowerY0 = 2131231172;
    public static final int drawableLowerY1 = 2131231224;
    /**
     * drawableLowerY2 at 2131231279 comes three after drawableLowerX2 at 2131231276; up to X, the
     * lower-case suffix-2 values were contiguous from 2131231253.
     */
    public static final int drawableLowerY2 = 2131231279;
    public static final int drawableLowerZ = 2131231120;
    public static final int drawableLowerZ0 = 2131231173;
    public static final int drawableLowerZ1 = 2131231225;
    public static final int drawableLowerZ2 = 2131231280;
    /**
     * Upper-case letters start where the lower-case ones end. drawableLowerZ is 2131231120 and
     * drawableUpperA is 2131231121, and the same hand-off holds for suffix 0 (2131231173 to
     * 2131231174), suffix 1 (2131231225 to 2131231226) and suffix 2 (2131231280 to 2131231281).
     */
    public static final int drawableUpperA = 2131231121;
    public static final int drawableUpperA0 = 2131231174;
    public static final int drawableUpperA1 = 2131231226;
    public static final int drawableUpperA2 = 2131231281;
    public static final int drawableUpperB = 2131231122;
    public static final int drawableUpperB0 = 2131231175;
    public static final int drawableUpperB1 = 2131231227;
    public static final int drawableUpperB2 = 2131231282;
    public static final int drawableUpperC = 2131231123;
    public static final int drawableUpperC0 = 2131231176;
    public static final int drawableUpperC1 = 2131231228;
    /**
     * drawableUpperC2 is 2131231284, two after drawableUpperB2 at 2131231282; drawableUpperG2,
     * drawableUpperV2 and drawableUpperX2 each follow a similar one-value skip.
     */
    public static final int drawableUpperC2 = 2131231284;
    public static final int drawableUpperD = 2131231124;
    public static final int drawableUpperD0 = 2131231177;
    public static final int drawableUpperD1 = 2131231229;
    public static final int drawableUpperD2 = 2131231285;
    public static final int drawableUpperE = 2131231125;
    public static final int drawableUpperE0 = 2131231178;
    public static final int drawableUpperE1 = 2131231230;
    public static final int drawableUpperE2 = 2131231286;
    public static final int drawableUpperF = 2131231126;
    public static final int drawableUpperF0 = 2131231179;
    public static final int drawableUpperF1 = 2131231231;
    public static final int drawableUpperF2 = 2131231287;
    public static final int drawableUpperG = 2131231127;
    public static final int drawableUpperG0 = 2131231180;
    public static final int drawableUpperG1 = 2131231232;
    public static final int drawableUpperG2 = 2131231289;
    public static final int drawableUpperH = 2131231128;
    public static final int drawableUpperH0 = 2131231181;
    public static final int drawableUpperH1 = 2131231233;
    public static final int drawableUpperH2 = 2131231290;
    public static final int drawableUpperI = 2131231129;
    public static final int drawableUpperI0 = 2131231182;
    public static final int drawableUpperI1 = 2131231234;
    public static final int drawableUpperI2 = 2131231291;
    public static final int drawableUpperJ = 2131231130;
    public static final int drawableUpperJ0 = 2131231183;
    public static final int drawableUpperJ1 = 2131231235;
    public static final int drawableUpperJ2 = 2131231292;
    public static final int drawableUpperK = 2131231131;
    public static final int drawableUpperK0 = 2131231184;
    public static final int drawableUpperK1 = 2131231236;
    public static final int drawableUpperK2 = 2131231293;
    public static final int drawableUpperL = 2131231132;
    public static final int drawableUpperL0 = 2131231185;
    public static final int drawableUpperL1 = 2131231237;
    public static final int drawableUpperL2 = 2131231294;
    public static final int drawableUpperM = 2131231133;
    public static final int drawableUpperM0 = 2131231186;
    public static final int drawableUpperM1 = 2131231238;
    public static final int drawableUpperM2 = 2131231295;
    /**
     * drawableUpperN skips one value after drawableUpperM (2131231133 to 2131231135), and
     * drawableUpperN1 does the same after drawableUpperM1 (2131231238 to 2131231240).
     */
    public static final int drawableUpperN = 2131231135;
    public static final int drawableUpperN0 = 2131231187;
    public static final int drawableUpperN1 = 2131231240;
    public static final int drawableUpperN2 = 2131231296;
    public static final int drawableUpperO = 2131231136;
    public static final int drawableUpperO0 = 2131231188;
    public static final int drawableUpperO1 = 2131231241;
    public static final int drawableUpperO2 = 2131231297;
    public static final int drawableUpperP = 2131231137;
    public static final int drawableUpperP0 = 2131231189;
    public static final int drawableUpperP1 = 2131231242;
    public static final int drawableUpperP2 = 2131231298;
    public static final int drawableUpperQ = 2131231138;
    public static final int drawableUpperQ0 = 2131231190;
    public static final int drawableUpperQ1 = 2131231243;
    public static final int drawableUpperQ2 = 2131231299;
    public static final int drawableUpperR = 2131231139;
    public static final int drawableUpperR0 = 2131231191;
    public static final int drawableUpperR1 = 2131231244;
    public static final int drawableUpperR2 = 2131231300;
    public static final int drawableUpperS = 2131231140;
    public static final int drawableUpperS0 = 2131231192;
    public static final int drawableUpperS1 = 2131231245;
    public static final int drawableUpperS2 = 2131231301;
    public static final int drawableUpperT = 2131231141;
    public static final int drawableUpperT0 = 2131231193;
    public static final int drawableUpperT1 = 2131231246;
    public static final int drawableUpperT2 = 2131231302;
    public static final int drawableUpperU = 2131231142;
    public static final int drawableUpperU0 = 2131231194;
    public static final int drawableUpperU1 = 2131231247;
    public static final int drawableUpperU2 = 2131231303;
    public static final int drawableUpperV = 2131231143;
    public static final int drawableUpperV0 = 2131231195;
    public static final int drawableUpperV1 = 2131231248;
    public static final int drawableUpperV2 = 2131231305;
    public static final int drawableUpperW = 2131231144;
    public static final int drawableUpperW0 = 2131231196;
    public static final int drawableUpperW1 = 2131231249;
    public static final int drawableUpperW2 = 2131231306;
    public static final int drawableUpperX = 2131231145;
    public static final int drawableUpperX0 = 2131231197;
    public static final int drawableUpperX1 = 2131231250;
    public static final int drawableUpperX2 = 2131231308;
    public static final int drawableUpperY = 2131231146;
    public static final int drawableUpperY0 = 2131231198;
    public static final int drawableUpperY1 = 2131231251;
    public static final int drawableUpperY2 = 2131231309;
    public static final int drawableUpperZ = 2131231147;
    /**
     * drawableUpperZ0 at 2131231199 tops the suffix-0 run, and drawableLowerA1 at 2131231200 opens
     * the suffix-1 run directly after it.
     */
    public static final int drawableUpperZ0 = 2131231199;
    public static final int drawableUpperZ1 = 2131231252;
    /**
     * drawableUpperZ2 at 2131231310 is the last constant of the literal block and the highest
     * upper-case value; only the lower-case suffix-3 names lie above it.
     */
    public static final int drawableUpperZ2 = 2131231310;

    // Backgrounds and overlays of the SNUI view widgets.
    public static final int avatarButtonOverlay = com.ralmetia.loans.client.R.drawable.avatar_button_overlay;
    /**
     * Like avatarButtonOverlay above, this and the remaining fields copy a field of
     * com.ralmetia.loans.client.R.drawable instead of holding a literal. They follow whatever
     * value that field has, and whether they count as compile-time constants depends on how those
     * fields are declared.
     */
    public static final int avatarElevationBackground = com.ralmetia.loans.client.R.drawable.avatar_elevation_background;
    /**
     * The circular button's three states are separate constants: this plain background,
     * circularButtonDisabledBackground and circularButtonPressedBackground.
     */
    public static final int circularButtonBackground = com.ralmetia.loans.client.R.drawable.circular_button_background;
    /**
     * The field name does not match its drawable name, ic_overflow_menu, so when tracing this
     * constant, search by the drawable name as well.
     */
    public static final int overflowMenuIcon = com.ralmetia.loans.client.R.drawable.ic_overflow_menu;
    public static final int circularButtonDisabledBackground = com.ralmetia.loans.client.R.drawable.circular_button_disabled_background;
    public static final int circularButtonPressedBackground = com.ralmetia.loans.client.R.drawable.circular_button_pressed_background;

    /**
     * Checked and unchecked are two separate drawables, so showing one state never changes the
     * other's constant.
     */
    public static final int checkboxChecked = com.ralmetia.loans.client.R.drawable.snui_checkbox_checked;
    public static final int checkboxUnchecked = com.ralmetia.loans.client.R.drawable.snui_checkbox_unchecked;
    /**
     * Icon buttons repeat the circular button's three-state set, with default, disabled and
     * pressed backgrounds, each its own drawable.
     */
    public static final int iconButtonBackground = com.ralmetia.loans.client.R.drawable.icon_button_background;
    public static final int iconButtonBackgroundDisabled = com.ralmetia.loans.client.R.drawable.icon_button_background_disabled;
    public static final int iconButtonBackgroundPressed = com.ralmetia.loans.client.R.drawable.icon_button_background_pressed;
    public static final int recentContactBackground = com.ralmetia.loans.client.R.drawable.recent_contact_background;

    /**
     * threeDot and overflowMenuIcon point to different drawables, snui_three_dot and
     * ic_overflow_menu, so the two names are not interchangeable.
     */
    public static final int threeDot = com.ralmetia.loans.client.R.drawable.snui_three_dot;

    public static final int popupBackground = com.ralmetia.loans.client.R.drawable.snui_popup_background;
    /**
     * carrotCollapsed takes the small down chevron and carrotExpanded the small up chevron, so
     * swapping them inverts the arrow shown for each state.
     */
    public static final int carrotCollapsed = com.ralmetia.loans.client.R.drawable.sn_icon_chevron_down_small;
    public static final int carrotExpanded = com.ralmetia.loans.client.R.drawable.sn_icon_chevron_up_small;
    /**
     * sn_icon_chevron_right has no _small suffix, unlike the two chevrons above, so it refers to a
     * different size family of icon.
     */
    public static final int chevron_right = com.ralmetia.loans.client.R.drawable.sn_icon_chevron_right;

    // The theme's illustrations (snui.theme.IllustrationId), named after their drawables.
    public static final int illustrationAddNote = com.ralmetia.loans.client.R.drawable.sn_illustration_add_note;
    /**
     * Each name is illustration followed by the camel-case form of the drawable name after
     * sn_illustration_. For example, sn_illustration_bank_account becomes illustrationBankAccount,
     * so a field can be found from its drawable and the other way round.
     */
    public static final int illustrationAddress = com.ralmetia.loans.client.R.drawable.sn_illustration_address;
    public static final int illustrationAppointmentConfirmed = com.ralmetia.loans.client.R.drawable.sn_illustration_appointment_confirmed;
    public static final int illustrationAssets = com.ralmetia.loans.client.R.drawable.sn_illustration_assets;
    public static final int illustrationBalloons = com.ralmetia.loans.client.R.drawable.sn_illustration_balloons;
    /**
     * All 40 illustration fields are in alphabetical order of drawable name, with add_note before
     * address because the underscore sorts before letters. Keeping that order when adding one
     * makes duplicates easy to spot.
     */
    public static final int illustrationBankAccount = com.ralmetia.loans.client.R.drawable.sn_illustration_bank_account;
    public static final int illustrationBriefCase = com.ralmetia.loans.client.R.drawable.sn_illustration_brief_case;
    public static final int illustrationChangeData = com.ralmetia.loans.client.R.drawable.sn_illustration_change_data;
    public static final int illustrationCheckWithPencil = com.ralmetia.loans.client.R.drawable.sn_illustration_check_with_pencil;
    public static final int illustrationCoborrower = com.ralmetia.loans.client.R.drawable.sn_illustration_coborrower;
    /**
     * illustrationCoborrower and illustrationCoborrowersIncomplete point to separate drawables,
     * even though one name starts with the other.
     */
    public static final int illustrationCoborrowersIncomplete = com.ralmetia.loans.client.R.drawable.sn_illustration_coborrowers_incomplete;
    public static final int illustrationConnectivity = com.ralmetia.loans.client.R.drawable.sn_illustration_connectivity;
    public static final int illustrationContactSearch = com.ralmetia.loans.client.R.drawable.sn_illustration_contact_search;
    public static final int illustrationConversationMultiple = com.ralmetia.loans.client.R.drawable.sn_illustration_conversation_multiple;
    public static final int illustrationCreditCard = com.ralmetia.loans.client.R.drawable.sn_illustration_credit_card;
    public static final int illustrationDeclarationsLegal = com.ralmetia.loans.client.R.drawable.sn_illustration_declarations_legal;
    public static final int illustrationDeliver = com.ralmetia.loans.client.R.drawable.sn_illustration_deliver;
    public static final int illustrationDemographicInfo = com.ralmetia.loans.client.R.drawable.sn_illustration_demographic_info;
    public static final int illustrationDocumentAdd = com.ralmetia.loans.client.R.drawable.sn_illustration_document_add;
    public static final int illustrationDocumentSignature = com.ralmetia.loans.client.R.drawable.sn_illustration_document_signature;
    public static final int illustrationDownloadApp = com.ralmetia.loans.client.R.drawable.sn_illustration_download_app;
    public static final int illustrationEmptyBox = com.ralmetia.loans.client.R.drawable.sn_illustration_empty_box;
    public static final int illustrationHomeSearch = com.ralmetia.loans.client.R.drawable.sn_illustration_home_search;
    /**
     * House5 and House6 keep the digit from house_5 and house_6 with no separator, and in
     * drawable-name order they sort before house_fireworks because digits sort before letters.
     */
    public static final int illustrationHouse5 = com.ralmetia.loans.client.R.drawable.sn_illustration_house_5;
    public static final int illustrationHouse6 = com.ralmetia.loans.client.R.drawable.sn_illustration_house_6;
    public static final int illustrationHouseFireworks = com.ralmetia.loans.client.R.drawable.sn_illustration_house_fireworks;
    public static final int illustrationHouseUnderConstruction = com.ralmetia.loans.client.R.drawable.sn_illustration_house_under_construction;
    public static final int illustrationHouseWithShield = com.ralmetia.loans.client.R.drawable.sn_illustration_house_with_shield;
    public static final int illustrationInquiry = com.ralmetia.loans.client.R.drawable.sn_illustration_inquiry;
    public static final int illustrationMakeAnOffer = com.ralmetia.loans.client.R.drawable.sn_illustration_make_an_offer;
    /**
     * illustrationNetworkError and illustrationConnectivity are distinct drawables, so choosing
     * one for an error state does not change the other.
     */
    public static final int illustrationNetworkError = com.ralmetia.loans.client.R.drawable.sn_illustration_network_error;
    public static final int illustrationPersonalInfo = com.ralmetia.loans.client.R.drawable.sn_illustration_personal_info;
    public static final int illustrationPriceSearch = com.ralmetia.loans.client.R.drawable.sn_illustration_price_search;
    public static final int illustrationRegister = com.ralmetia.loans.client.R.drawable.sn_illustration_register;
    public static final int illustrationScheduleHomeTour = com.ralmetia.loans.client.R.drawable.sn_illustration_schedule_home_tour;
    public static final int illustrationSocialSecurity = com.ralmetia.loans.client.R.drawable.sn_illustration_social_security;
    public static final int illustrationStartConversation = com.ralmetia.loans.client.R.drawable.sn_illustration_start_conversation;
    public static final int illustrationStatus = com.ralmetia.loans.client.R.drawable.sn_illustration_status;
    public static final int illustrationTransfer = com.ralmetia.loans.client.R.drawable.sn_illustration_transfer;
    /**
     * illustrationUploadCloud ends the list because upload_cloud sorts last; a new illustration
     * whose name sorts later belongs after it.
     */
    public static final int illustrationUploadCloud = com.ralmetia.loans.client.R.drawable.sn_illustration_upload_cloud;

    /**
     * The private constructor, together with final on the class, blocks instantiation and
     * subclassing, so the only use of the class is static field access.
     */
    private DrawableResourceIds() {
    }
}
