package tv.lanbefen.netmodule;

public final class R {
    public static final class array {
        public static int country_codes=2131623936;
        public static int preferences_front_light_options=2131623938;
        public static int preferences_front_light_values=2131623937;
    }
    public static final class color {
        public static int contents_text=2131165191;
        public static int encode_view=2131165192;
        public static int possible_result_points=2131165193;
        public static int result_minor_text=2131165194;
        public static int result_points=2131165195;
        public static int result_text=2131165196;
        public static int result_view=2131165197;
        public static int status_text=2131165198;
        public static int transparent=2131165199;
        public static int viewfinder_laser=2131165200;
        public static int viewfinder_mask=2131165201;
    }
    public static final class dimen {
        public static int activity_horizontal_margin=2131427345;
        public static int activity_vertical_margin=2131427346;
        public static int half_padding=2131427348;
        public static int standard_padding=2131427347;
    }
    public static final class drawable {
        public static int ic_launcher=2130837715;
        public static int launcher_icon=2130837721;
        public static int share_via_barcode=2130837862;
        public static int shopper_icon=2130837863;
    }
    public static final class id {
        public static int action_settings=2131296880;
        public static int app_picker_list_item_icon=2131296331;
        public static int app_picker_list_item_label=2131296332;
        public static int back_button=2131296425;
        public static int barcode_image_view=2131296360;
        public static int bookmark_title=2131296342;
        public static int bookmark_url=2131296343;
        public static int contents_supplement_text_view=2131296367;
        public static int contents_text_view=2131296366;
        public static int decode=2131296282;
        public static int decode_failed=2131296283;
        public static int decode_succeeded=2131296284;
        public static int done_button=2131296426;
        public static int format_text_view=2131296361;
        public static int help_contents=2131296424;
        public static int history_detail=2131296428;
        public static int history_title=2131296427;
        public static int image_view=2131296411;
        public static int launch_product_query=2131296285;
        public static int menu_encode=2131296879;
        public static int menu_help=2131296878;
        public static int menu_history=2131296876;
        public static int menu_history_clear_text=2131296882;
        public static int menu_history_send=2131296881;
        public static int menu_settings=2131296877;
        public static int menu_share=2131296875;
        public static int meta_text_view=2131296365;
        public static int meta_text_view_label=2131296364;
        public static int page_number_view=2131296638;
        public static int preview_view=2131296357;
        public static int query_button=2131296636;
        public static int query_text_view=2131296635;
        public static int quit=2131296286;
        public static int restart_preview=2131296287;
        public static int result_button_view=2131296368;
        public static int result_list_view=2131296637;
        public static int result_view=2131296359;
        public static int return_scan_result=2131296288;
        public static int scan_button=2131296327;
        public static int scan_result=2131296328;
        public static int share_app_button=2131296698;
        public static int share_bookmark_button=2131296699;
        public static int share_clipboard_button=2131296701;
        public static int share_contact_button=2131296700;
        public static int share_text_view=2131296702;
        public static int shopper_button=2131296369;
        public static int snippet_view=2131296639;
        public static int status_view=2131296370;
        public static int time_text_view=2131296363;
        public static int type_text_view=2131296362;
        public static int viewfinder_view=2131296358;
    }
    public static final class layout {
        public static int activity_main=2130903063;
        public static int app_picker_list_item=2130903065;
        public static int bookmark_picker_list_item=2130903070;
        public static int capture=2130903075;
        public static int encode=2130903087;
        public static int help=2130903093;
        public static int history_list_item=2130903094;
        public static int main=2130903111;
        public static int search_book_contents=2130903146;
        public static int search_book_contents_header=2130903147;
        public static int search_book_contents_list_item=2130903148;
        public static int share=2130903159;
    }
    public static final class menu {
        public static int capture=2131689473;
        public static int encode=2131689474;
        public static int history=2131689476;
        public static int main=2131689478;
    }
    public static final class raw {
        public static int beep=2131099648;
    }
    public static final class string {
        public static int action_settings=2131230749;
        public static int app_name=2131230720;
        public static int app_picker_name=2131230751;
        public static int bookmark_picker_name=2131230752;
        public static int button_add_calendar=2131230753;
        public static int button_add_contact=2131230754;
        public static int button_back=2131230755;
        public static int button_book_search=2131230756;
        public static int button_cancel=2131230757;
        public static int button_custom_product_search=2131230758;
        public static int button_dial=2131230759;
        public static int button_done=2131230760;
        public static int button_email=2131230761;
        public static int button_get_directions=2131230762;
        public static int button_google_shopper=2131230763;
        public static int button_mms=2131230764;
        public static int button_ok=2131230765;
        public static int button_open_browser=2131230766;
        public static int button_product_search=2131230767;
        public static int button_search_book_contents=2131230768;
        public static int button_share_app=2131230769;
        public static int button_share_bookmark=2131230770;
        public static int button_share_by_email=2131230771;
        public static int button_share_by_sms=2131230772;
        public static int button_share_clipboard=2131230773;
        public static int button_share_contact=2131230774;
        public static int button_show_map=2131230775;
        public static int button_sms=2131230776;
        public static int button_web_search=2131230777;
        public static int button_wifi=2131230778;
        public static int contents_contact=2131230779;
        public static int contents_email=2131230780;
        public static int contents_location=2131230781;
        public static int contents_phone=2131230782;
        public static int contents_sms=2131230783;
        public static int contents_text=2131230784;
        public static int history_clear_one_history_text=2131230786;
        public static int history_clear_text=2131230785;
        public static int history_email_title=2131230787;
        public static int history_empty=2131230788;
        public static int history_empty_detail=2131230789;
        public static int history_send=2131230790;
        public static int history_title=2131230791;
        public static int hello_world=2131230750;
        public static int menu_encode_mecard=2131230792;
        public static int menu_encode_vcard=2131230793;
        public static int menu_help=2131230794;
        public static int menu_history=2131230795;
        public static int menu_settings=2131230796;
        public static int menu_share=2131230797;
        public static int msg_bulk_mode_scanned=2131230798;
        public static int msg_camera_framework_bug=2131230799;
        public static int msg_default_format=2131230800;
        public static int msg_default_meta=2131230801;
        public static int msg_default_mms_subject=2131230802;
        public static int msg_default_status=2131230803;
        public static int msg_default_time=2131230804;
        public static int msg_default_type=2131230805;
        public static int msg_encode_contents_failed=2131230806;
        public static int msg_google_books=2131230807;
        public static int msg_google_product=2131230808;
        public static int msg_google_shopper_missing=2131230809;
        public static int msg_install_google_shopper=2131230810;
        public static int msg_intent_failed=2131230811;
        public static int msg_redirect=2131230812;
        public static int msg_sbc_book_not_searchable=2131230813;
        public static int msg_sbc_failed=2131230814;
        public static int msg_sbc_no_page_returned=2131230815;
        public static int msg_sbc_page=2131230816;
        public static int msg_sbc_results=2131230817;
        public static int msg_sbc_searching_book=2131230818;
        public static int msg_sbc_snippet_unavailable=2131230819;
        public static int msg_sbc_unknown_page=2131230820;
        public static int msg_share_explanation=2131230821;
        public static int msg_share_subject_line=2131230822;
        public static int msg_share_text=2131230823;
        public static int msg_sure=2131230824;
        public static int msg_unmount_usb=2131230825;
        public static int preferences_actions_title=2131230826;
        public static int preferences_auto_focus_title=2131230827;
        public static int preferences_bulk_mode_summary=2131230828;
        public static int preferences_bulk_mode_title=2131230829;
        public static int preferences_copy_to_clipboard_title=2131230830;
        public static int preferences_custom_product_search_summary=2131230831;
        public static int preferences_custom_product_search_title=2131230832;
        public static int preferences_decode_1D_title=2131230833;
        public static int preferences_decode_Data_Matrix_title=2131230834;
        public static int preferences_decode_QR_title=2131230835;
        public static int preferences_device_bug_workarounds_title=2131230836;
        public static int preferences_disable_continuous_focus_summary=2131230837;
        public static int preferences_disable_continuous_focus_title=2131230838;
        public static int preferences_disable_exposure_title=2131230839;
        public static int preferences_front_light_summary=2131230840;
        public static int preferences_front_light_title=2131230841;
        public static int preferences_front_light_auto=2131230842;
        public static int preferences_front_light_off=2131230843;
        public static int preferences_front_light_on=2131230844;
        public static int preferences_general_title=2131230845;
        public static int preferences_invert_scan_title=2131230846;
        public static int preferences_invert_scan_summary=2131230847;
        public static int preferences_name=2131230848;
        public static int preferences_play_beep_title=2131230849;
        public static int preferences_remember_duplicates_summary=2131230850;
        public static int preferences_remember_duplicates_title=2131230851;
        public static int preferences_result_title=2131230852;
        public static int preferences_scanning_title=2131230853;
        public static int preferences_search_country=2131230854;
        public static int preferences_try_bsplus=2131230855;
        public static int preferences_try_bsplus_summary=2131230856;
        public static int preferences_supplemental_summary=2131230857;
        public static int preferences_supplemental_title=2131230858;
        public static int preferences_vibrate_title=2131230859;
        public static int result_address_book=2131230860;
        public static int result_calendar=2131230861;
        public static int result_email_address=2131230862;
        public static int result_geo=2131230863;
        public static int result_isbn=2131230864;
        public static int result_product=2131230865;
        public static int result_sms=2131230866;
        public static int result_tel=2131230867;
        public static int result_text=2131230868;
        public static int result_uri=2131230869;
        public static int result_wifi=2131230870;
        public static int sbc_name=2131230871;
        public static int wifi_changing_network=2131230872;
        public static int wifi_ssid_label=2131230873;
        public static int wifi_type_label=2131230874;
    }
    public static final class style {
        public static int AppBaseTheme=2131558531;
        public static int AppTheme=2131558532;
    }
    public static final class xml {
        public static int preferences=2131034112;
    }
}
