package cn.lanbefen.db;

public final class R {
    public static final class array {
        public static int country_codes=0x7f0e0000;
        public static int preferences_front_light_options=0x7f0e0002;
        public static int preferences_front_light_values=0x7f0e0001;
    }
    public static final class color {
        public static int contents_text=0x7f070007;
        public static int encode_view=0x7f070008;
        public static int possible_result_points=0x7f070009;
        public static int result_minor_text=0x7f07000a;
        public static int result_points=0x7f07000b;
        public static int result_text=0x7f07000c;
        public static int result_view=0x7f07000d;
        public static int status_text=0x7f07000e;
        public static int transparent=0x7f07000f;
        public static int viewfinder_laser=0x7f070010;
        public static int viewfinder_mask=0x7f070011;
    }
    public static final class dimen {
        public static int activity_horizontal_margin=0x7f0b0011;
        public static int activity_vertical_margin=0x7f0b0012;
        public static int half_padding=0x7f0b0014;
        public static int standard_padding=0x7f0b0013;
    }
    public static final class drawable {
        public static int ic_launcher=0x7f0200d3;
        public static int launcher_icon=0x7f0200d9;
        public static int share_via_barcode=0x7f020166;
        public static int shopper_icon=0x7f020167;
    }
    public static final class id {
        public static int action_settings=0x7f090270;
        public static int app_picker_list_item_icon=0x7f09004b;
        public static int app_picker_list_item_label=0x7f09004c;
        public static int back_button=0x7f0900a9;
        public static int barcode_image_view=0x7f090068;
        public static int bookmark_title=0x7f090056;
        public static int bookmark_url=0x7f090057;
        public static int cleardb_btn=0x7f090090;
        public static int contents_supplement_text_view=0x7f09006f;
        public static int contents_text_view=0x7f09006e;
        public static int decode=0x7f09001a;
        public static int decode_failed=0x7f09001b;
        public static int decode_succeeded=0x7f09001c;
        public static int done_button=0x7f0900aa;
        public static int down_btn=0x7f09008d;
        public static int downplan_btn=0x7f09008f;
        public static int downplans_btn=0x7f09008e;
        public static int format_text_view=0x7f090069;
        public static int gettodaydata_btn=0x7f090091;
        public static int help_contents=0x7f0900a8;
        public static int history_detail=0x7f0900ac;
        public static int history_title=0x7f0900ab;
        public static int image_view=0x7f09009b;
        public static int launch_product_query=0x7f09001d;
        public static int menu_encode=0x7f09026f;
        public static int menu_help=0x7f09026e;
        public static int menu_history=0x7f09026c;
        public static int menu_history_clear_text=0x7f090272;
        public static int menu_history_send=0x7f090271;
        public static int menu_settings=0x7f09026d;
        public static int menu_share=0x7f09026b;
        public static int meta_text_view=0x7f09006d;
        public static int meta_text_view_label=0x7f09006c;
        public static int page_number_view=0x7f09017e;
        public static int planmotigy_btn=0x7f090094;
        public static int planuploaded_btn=0x7f090093;
        public static int preview_view=0x7f090065;
        public static int query_button=0x7f09017c;
        public static int query_text_view=0x7f09017b;
        public static int quit=0x7f09001e;
        public static int restart_preview=0x7f09001f;
        public static int result_button_view=0x7f090070;
        public static int result_list_view=0x7f09017d;
        public static int result_view=0x7f090067;
        public static int return_scan_result=0x7f090020;
        public static int scan_button=0x7f090047;
        public static int scan_result=0x7f090048;
        public static int share_app_button=0x7f0901ba;
        public static int share_bookmark_button=0x7f0901bb;
        public static int share_clipboard_button=0x7f0901bd;
        public static int share_contact_button=0x7f0901bc;
        public static int share_text_view=0x7f0901be;
        public static int shopper_button=0x7f090071;
        public static int snippet_view=0x7f09017f;
        public static int status_view=0x7f090072;
        public static int time_text_view=0x7f09006b;
        public static int type_text_view=0x7f09006a;
        public static int uploaded_btn=0x7f090092;
        public static int viewfinder_view=0x7f090066;
    }
    public static final class layout {
        public static int activity_main=0x7f030017;
        public static int app_picker_list_item=0x7f030019;
        public static int bookmark_picker_list_item=0x7f03001e;
        public static int capture=0x7f030023;
        public static int dbtestmain=0x7f03002c;
        public static int encode=0x7f03002f;
        public static int help=0x7f030035;
        public static int history_list_item=0x7f030036;
        public static int main=0x7f030047;
        public static int search_book_contents=0x7f03006a;
        public static int search_book_contents_header=0x7f03006b;
        public static int search_book_contents_list_item=0x7f03006c;
        public static int share=0x7f030077;
    }
    public static final class menu {
        public static int capture=0x7f0f0001;
        public static int encode=0x7f0f0002;
        public static int history=0x7f0f0004;
        public static int main=0x7f0f0006;
    }
    public static final class raw {
        public static int beep=0x7f060000;
    }
    public static final class string {
        public static int action_settings=0x7f08001d;
        public static int app_name=0x7f080000;
        public static int app_picker_name=0x7f08001f;
        public static int bookmark_picker_name=0x7f080020;
        public static int button_add_calendar=0x7f080021;
        public static int button_add_contact=0x7f080022;
        public static int button_back=0x7f080023;
        public static int button_book_search=0x7f080024;
        public static int button_cancel=0x7f080025;
        public static int button_custom_product_search=0x7f080026;
        public static int button_dial=0x7f080027;
        public static int button_done=0x7f080028;
        public static int button_email=0x7f080029;
        public static int button_get_directions=0x7f08002a;
        public static int button_google_shopper=0x7f08002b;
        public static int button_mms=0x7f08002c;
        public static int button_ok=0x7f08002d;
        public static int button_open_browser=0x7f08002e;
        public static int button_product_search=0x7f08002f;
        public static int button_search_book_contents=0x7f080030;
        public static int button_share_app=0x7f080031;
        public static int button_share_bookmark=0x7f080032;
        public static int button_share_by_email=0x7f080033;
        public static int button_share_by_sms=0x7f080034;
        public static int button_share_clipboard=0x7f080035;
        public static int button_share_contact=0x7f080036;
        public static int button_show_map=0x7f080037;
        public static int button_sms=0x7f080038;
        public static int button_web_search=0x7f080039;
        public static int button_wifi=0x7f08003a;
        public static int contents_contact=0x7f08003b;
        public static int contents_email=0x7f08003c;
        public static int contents_location=0x7f08003d;
        public static int contents_phone=0x7f08003e;
        public static int contents_sms=0x7f08003f;
        public static int contents_text=0x7f080040;
        public static int hello_world=0x7f08001e;
        public static int history_clear_one_history_text=0x7f080042;
        public static int history_clear_text=0x7f080041;
        public static int history_email_title=0x7f080043;
        public static int history_empty=0x7f080044;
        public static int history_empty_detail=0x7f080045;
        public static int history_send=0x7f080046;
        public static int history_title=0x7f080047;
        public static int menu_encode_mecard=0x7f080048;
        public static int menu_encode_vcard=0x7f080049;
        public static int menu_help=0x7f08004a;
        public static int menu_history=0x7f08004b;
        public static int menu_settings=0x7f08004c;
        public static int menu_share=0x7f08004d;
        public static int msg_bulk_mode_scanned=0x7f08004e;
        public static int msg_camera_framework_bug=0x7f08004f;
        public static int msg_default_format=0x7f080050;
        public static int msg_default_meta=0x7f080051;
        public static int msg_default_mms_subject=0x7f080052;
        public static int msg_default_status=0x7f080053;
        public static int msg_default_time=0x7f080054;
        public static int msg_default_type=0x7f080055;
        public static int msg_encode_contents_failed=0x7f080056;
        public static int msg_google_books=0x7f080057;
        public static int msg_google_product=0x7f080058;
        public static int msg_google_shopper_missing=0x7f080059;
        public static int msg_install_google_shopper=0x7f08005a;
        public static int msg_intent_failed=0x7f08005b;
        public static int msg_redirect=0x7f08005c;
        public static int msg_sbc_book_not_searchable=0x7f08005d;
        public static int msg_sbc_failed=0x7f08005e;
        public static int msg_sbc_no_page_returned=0x7f08005f;
        public static int msg_sbc_page=0x7f080060;
        public static int msg_sbc_results=0x7f080061;
        public static int msg_sbc_searching_book=0x7f080062;
        public static int msg_sbc_snippet_unavailable=0x7f080063;
        public static int msg_sbc_unknown_page=0x7f080064;
        public static int msg_share_explanation=0x7f080065;
        public static int msg_share_subject_line=0x7f080066;
        public static int msg_share_text=0x7f080067;
        public static int msg_sure=0x7f080068;
        public static int msg_unmount_usb=0x7f080069;
        public static int preferences_actions_title=0x7f08006a;
        public static int preferences_auto_focus_title=0x7f08006b;
        public static int preferences_bulk_mode_summary=0x7f08006c;
        public static int preferences_bulk_mode_title=0x7f08006d;
        public static int preferences_copy_to_clipboard_title=0x7f08006e;
        public static int preferences_custom_product_search_summary=0x7f08006f;
        public static int preferences_custom_product_search_title=0x7f080070;
        public static int preferences_decode_1D_title=0x7f080071;
        public static int preferences_decode_Data_Matrix_title=0x7f080072;
        public static int preferences_decode_QR_title=0x7f080073;
        public static int preferences_device_bug_workarounds_title=0x7f080074;
        public static int preferences_disable_continuous_focus_summary=0x7f080075;
        public static int preferences_disable_continuous_focus_title=0x7f080076;
        public static int preferences_disable_exposure_title=0x7f080077;
        public static int preferences_front_light_auto=0x7f08007a;
        public static int preferences_front_light_off=0x7f08007b;
        public static int preferences_front_light_on=0x7f08007c;
        public static int preferences_front_light_summary=0x7f080078;
        public static int preferences_front_light_title=0x7f080079;
        public static int preferences_general_title=0x7f08007d;
        public static int preferences_invert_scan_summary=0x7f08007f;
        public static int preferences_invert_scan_title=0x7f08007e;
        public static int preferences_name=0x7f080080;
        public static int preferences_play_beep_title=0x7f080081;
        public static int preferences_remember_duplicates_summary=0x7f080082;
        public static int preferences_remember_duplicates_title=0x7f080083;
        public static int preferences_result_title=0x7f080084;
        public static int preferences_scanning_title=0x7f080085;
        public static int preferences_search_country=0x7f080086;
        public static int preferences_supplemental_summary=0x7f080089;
        public static int preferences_supplemental_title=0x7f08008a;
        public static int preferences_try_bsplus=0x7f080087;
        public static int preferences_try_bsplus_summary=0x7f080088;
        public static int preferences_vibrate_title=0x7f08008b;
        public static int result_address_book=0x7f08008c;
        public static int result_calendar=0x7f08008d;
        public static int result_email_address=0x7f08008e;
        public static int result_geo=0x7f08008f;
        public static int result_isbn=0x7f080090;
        public static int result_product=0x7f080091;
        public static int result_sms=0x7f080092;
        public static int result_tel=0x7f080093;
        public static int result_text=0x7f080094;
        public static int result_uri=0x7f080095;
        public static int result_wifi=0x7f080096;
        public static int sbc_name=0x7f080097;
        public static int wifi_changing_network=0x7f080098;
        public static int wifi_ssid_label=0x7f080099;
        public static int wifi_type_label=0x7f08009a;
    }
    public static final class style {
        public static int AppBaseTheme=0x7f0d0083;
        public static int AppTheme=0x7f0d0084;
    }
    public static final class xml {
        public static int preferences=0x7f050000;
    }
}
