package com.jalnenor.TiergesundheitMobil;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int mainfadein=0x7f040000;
        public static final int mainfadein1=0x7f040001;
        public static final int mainfadeout=0x7f040002;
        public static final int splashfadeout=0x7f040003;
        public static final int translate=0x7f040004;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int acik_mavi=0x7f050006;
        public static final int koyu_mavi=0x7f050005;
        public static final int listblack=0x7f050002;
        public static final int listblue=0x7f050001;
        public static final int listgrey=0x7f050000;
        public static final int marketplacecolro=0x7f050003;
        public static final int percentred=0x7f050004;
    }
    public static final class drawable {
        public static final int aa=0x7f020000;
        public static final int androidhori=0x7f020001;
        public static final int androidport=0x7f020002;
        public static final int backbutton=0x7f020003;
        public static final int bd=0x7f020004;
        public static final int bottom=0x7f020005;
        public static final int button=0x7f020006;
        public static final int button_active=0x7f020007;
        public static final int button_selector=0x7f020008;
        public static final int disc=0x7f020009;
        public static final int icon2x=0x7f02000a;
        public static final int info=0x7f02000b;
        public static final int kaelberkokzidiose_pic06=0x7f02000c;
        public static final int kb=0x7f02000d;
        public static final int lazy_loading=0x7f02000e;
        public static final int lexicon_tab_buton=0x7f02000f;
        public static final int ma=0x7f020010;
        public static final int manset_haber1=0x7f020011;
        public static final int manset_haber2=0x7f020012;
        public static final int selection=0x7f020013;
        public static final int setting=0x7f020014;
        public static final int settings=0x7f020015;
        public static final int settings_ac=0x7f020016;
        public static final int splash=0x7f020017;
        public static final int splash_lanspace=0x7f020018;
        public static final int splash_portre=0x7f020019;
        public static final int tabback=0x7f02001a;
        public static final int triangle=0x7f02001b;
        public static final int vd=0x7f02001c;
        public static final int videovorschau=0x7f02001d;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f080034;
        public static final int LinearLayoutDisc=0x7f080004;
        public static final int TableHeader=0x7f080003;
        public static final int VideoView=0x7f080035;
        public static final int btn_add=0x7f08002e;
        public static final int btn_aufnahme_starten=0x7f080010;
        public static final int btn_aufnahme_starten_video=0x7f080018;
        public static final int btn_einstellungen=0x7f080011;
        public static final int btn_fotoaufnahme=0x7f08002d;
        public static final int btn_geri=0x7f08001a;
        public static final int btn_kranksheitsbericht=0x7f08000e;
        public static final int btn_senden=0x7f080030;
        public static final int btn_setting=0x7f08000a;
        public static final int btn_speichern=0x7f080017;
        public static final int cameraSurface=0x7f080025;
        public static final int discText=0x7f080005;
        public static final int et_email=0x7f080014;
        public static final int et_name=0x7f080012;
        public static final int et_sent_video_text=0x7f08002f;
        public static final int et_telephone=0x7f080015;
        public static final int et_vorname=0x7f080013;
        public static final int finishButton=0x7f080027;
        public static final int image_manset=0x7f08002a;
        public static final int iv_bid_value=0x7f080021;
        public static final int iv_bild=0x7f080001;
        public static final int iv_image=0x7f080036;
        public static final int iv_imageUrl=0x7f080020;
        public static final int lay_paging=0x7f08001d;
        public static final int listView=0x7f080019;
        public static final int ll_aufnahme_starten=0x7f08000f;
        public static final int ll_aufnahme_starten2=0x7f080016;
        public static final int ll_bilddokumenttation=0x7f08000d;
        public static final int ll_buyuk_imaj=0x7f080029;
        public static final int ll_datenschutz=0x7f080009;
        public static final int ll_disclaimer=0x7f080008;
        public static final int ll_genel=0x7f08001f;
        public static final int ll_krankheitsbericht=0x7f080006;
        public static final int ll_lexikon=0x7f080007;
        public static final int ll_meinen_arzt_anrufen=0x7f08000b;
        public static final int ll_splash=0x7f080032;
        public static final int ll_video_dokumentation=0x7f08000c;
        public static final int mybutton=0x7f080026;
        public static final int myfragment=0x7f08001c;
        public static final int title=0x7f08002c;
        public static final int tv_beschreibung_value=0x7f080024;
        public static final int tv_cat_value=0x7f080023;
        public static final int tv_objectName=0x7f08001b;
        public static final int tv_subTitleValue=0x7f080033;
        public static final int tv_title=0x7f080000;
        public static final int tv_typ_value=0x7f080022;
        public static final int tv_value=0x7f080002;
        public static final int vertical_container=0x7f08001e;
        public static final int video_image_button=0x7f080031;
        public static final int video_player=0x7f08002b;
        public static final int videoview=0x7f080028;
        public static final int viewpager0=0x7f080037;
    }
    public static final class layout {
        public static final int bild=0x7f030000;
        public static final int datenschutz=0x7f030001;
        public static final int datenschutz_tablet=0x7f030002;
        public static final int disclaimer=0x7f030003;
        public static final int disclaimer_tablet=0x7f030004;
        public static final int krankheitsbericht=0x7f030005;
        public static final int krankheitsbericht_1=0x7f030006;
        public static final int krankheitsbericht_1_tablet=0x7f030007;
        public static final int krankheitsbericht_details_photo=0x7f030008;
        public static final int krankheitsbericht_details_photo_tablet=0x7f030009;
        public static final int krankheitsbericht_start=0x7f03000a;
        public static final int krankheitsbericht_start_tablet=0x7f03000b;
        public static final int krankheitsbericht_tablet=0x7f03000c;
        public static final int krankheitsbericht_tablet_foto_and_video=0x7f03000d;
        public static final int lexicon=0x7f03000e;
        public static final int lexicon_details=0x7f03000f;
        public static final int lexicon_details_info=0x7f030010;
        public static final int lexicon_details_info_tablet=0x7f030011;
        public static final int lexicon_details_tablet=0x7f030012;
        public static final int lexicon_list_item=0x7f030013;
        public static final int lexicon_list_item_tablet=0x7f030014;
        public static final int lexicon_tablet=0x7f030015;
        public static final int lexikon_detail_listview_item=0x7f030016;
        public static final int lexikon_detail_listview_item_tablet=0x7f030017;
        public static final int main=0x7f030018;
        public static final int main2=0x7f030019;
        public static final int manset_1=0x7f03001a;
        public static final int sen_foto=0x7f03001b;
        public static final int sen_foto_tablet=0x7f03001c;
        public static final int send_video=0x7f03001d;
        public static final int send_video_tablet=0x7f03001e;
        public static final int setting=0x7f03001f;
        public static final int setting_tablet=0x7f030020;
        public static final int splash_main=0x7f030021;
        public static final int text_block=0x7f030022;
        public static final int text_block_sub=0x7f030023;
        public static final int text_block_sub_with_header=0x7f030024;
        public static final int text_block_with_header=0x7f030025;
        public static final int video=0x7f030026;
        public static final int view_pager_addfotto=0x7f030027;
        public static final int viewpager_anasayfa=0x7f030028;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int menu_settings=0x7f060002;
        public static final int title_activity_splash=0x7f060003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
