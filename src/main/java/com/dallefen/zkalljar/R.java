package com.dallefen.zkalljar;

public final class R {
	public static final class anim {
		public static final int zk_in=0x7f050014;
		public static final int zk_out=0x7f050015;
	}

	public static final class attr {
		public static final int slideUnlockBackgroundResource=0x7f010107;
		public static final int slideUnlockBlockResource=0x7f010108;
		public static final int unLockState=0x7f010109;
	}

	public static final class color {
		public static final int zk_green=0x7f0b0082;
		public static final int zk_img_gray=0x7f0b0083;
		public static final int zk_layout_bg=0x7f0b0084;
		public static final int zk_time_bg=0x7f0b0085;
		public static final int zk_title_bg=0x7f0b0086;
		public static final int zk_txt_black=0x7f0b0087;
		public static final int zk_txt_gray=0x7f0b0088;
		public static final int zk_txt_grayno=0x7f0b0089;
		public static final int zk_white=0x7f0b008a;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f080015;
		public static final int activity_vertical_margin=0x7f08004f;
	}

	public static final class drawable {
		public static final int zk_all_back=0x7f0200c9;
		public static final int zk_browe_shape=0x7f0200ca;
		public static final int zk_company=0x7f0200cb;
		public static final int zk_dashed_line=0x7f0200cc;
		public static final int zk_depth_task_bg=0x7f0200cd;
		public static final int zk_download_line=0x7f0200ce;
		public static final int zk_download_nor_shape=0x7f0200cf;
		public static final int zk_download_pre_shape=0x7f0200d0;
		public static final int zk_explain_close=0x7f0200d1;
		public static final int zk_exptask_null=0x7f0200d2;
		public static final int zk_ext_select=0x7f0200d3;
		public static final int zk_img_down=0x7f0200d4;
		public static final int zk_img_forward=0x7f0200d5;
		public static final int zk_img_scan=0x7f0200d6;
		public static final int zk_imgbg=0x7f0200d7;
		public static final int zk_jiesuo_bg=0x7f0200d8;
		public static final int zk_jiesuo_button=0x7f0200d9;
		public static final int zk_prograss_img=0x7f0200da;
		public static final int zk_prograssbar_style=0x7f0200db;
		public static final int zk_progress_large=0x7f0200dc;
		public static final int zk_round_button=0x7f0200dd;
		public static final int zk_round_time=0x7f0200de;
		public static final int zk_share_circle=0x7f0200df;
		public static final int zk_share_wechat=0x7f0200e0;
		public static final int zk_tab_txtcolor_selector=0x7f0200e1;
		public static final int zk_ywc=0x7f0200e2;
		public static final int zk_yzf=0x7f0200e3;
	}

	public static final class id {
		public static final int button1	=0x7f0d0260;
		public static final int button2	=0x7f0d0261;
		public static final int button3	=0x7f0d0264;
		public static final int checkBox1	=0x7f0d0232;
		public static final int filecount_textview	=0x7f0d022f;
		public static final int filename_textview	=0x7f0d022e;
		public static final int filephoto_imgview	=0x7f0d022d;
		public static final int gridView1	=0x7f0d0262;
		public static final int imageView1	=0x7f0d0231;
		public static final int listView1	=0x7f0d0230;
		public static final int relativeLayout1	=0x7f0d025f;
		public static final int relativeLayout2	=0x7f0d0263;
		public static final int scrollview	=0x7f0d0012;
		public static final int selected_image_layout	=0x7f0d0265;
		public static final int transit_adname	=0x7f0d0210;
		public static final int transit_des	=0x7f0d020e;
		public static final int transit_img	=0x7f0d0213;
		public static final int transit_lock	=0x7f0d020f;
		public static final int transit_lv2	=0x7f0d0212;
		public static final int transit_rl	=0x7f0d0211;
		public static final int zk_adl_bt	=0x7f0d01ca;
		public static final int zk_adl_close	=0x7f0d01d4;
		public static final int zk_adl_des	=0x7f0d01cd;
		public static final int zk_adl_down	=0x7f0d01ce;
		public static final int zk_adl_icon	=0x7f0d01c6;
		public static final int zk_adl_left	=0x7f0d01d3;
		public static final int zk_adl_lv	=0x7f0d01cc;
		public static final int zk_adl_money	=0x7f0d01cb;
		public static final int zk_adl_name	=0x7f0d01c7;
		public static final int zk_adl_ngg	=0x7f0d01d5;
		public static final int zk_adl_pb	=0x7f0d01cf;
		public static final int zk_adl_progress	=0x7f0d01d0;
		public static final int zk_adl_rl	=0x7f0d01d2;
		public static final int zk_adl_safe	=0x7f0d01c9;
		public static final int zk_adl_showpro	=0x7f0d01d1;
		public static final int zk_adl_size	=0x7f0d01c8;
		public static final int zk_all_back	=0x7f0d0234;
		public static final int zk_all_record	=0x7f0d0235;
		public static final int zk_all_title	=0x7f0d0233;
		public static final int zk_ba_bt	=0x7f0d01ae;
		public static final int zk_ba_forward	=0x7f0d01af;
		public static final int zk_ba_scan	=0x7f0d01b0;
		public static final int zk_browse_bt	=0x7f0d023a;
		public static final int zk_browse_close	=0x7f0d01b5;
		public static final int zk_browse_count	=0x7f0d023b;
		public static final int zk_browse_for	=0x7f0d01b2;
		public static final int zk_browse_icon	=0x7f0d0236;
		public static final int zk_browse_img	=0x7f0d01a7;
		public static final int zk_browse_left	=0x7f0d01b4;
		public static final int zk_browse_money	=0x7f0d01aa;
		public static final int zk_browse_moneytype	=0x7f0d01ab;
		public static final int zk_browse_name	=0x7f0d0237;
		public static final int zk_browse_ngg	=0x7f0d01b6;
		public static final int zk_browse_read	=0x7f0d01b1;
		public static final int zk_browse_rl	=0x7f0d01b3;
		public static final int zk_browse_root	=0x7f0d01a6;
		public static final int zk_browse_scan	=0x7f0d0239;
		public static final int zk_browse_t	=0x7f0d01ad;
		public static final int zk_browse_task_des	=0x7f0d01ac;
		public static final int zk_browse_time	=0x7f0d0238;
		public static final int zk_browse_title	=0x7f0d01a8;
		public static final int zk_browse_tv1	=0x7f0d01a9;
		public static final int zk_click_close	=0x7f0d01c5;
		public static final int zk_click_gg	=0x7f0d01bf;
		public static final int zk_click_img	=0x7f0d01c2;
		public static final int zk_click_left	=0x7f0d01c4;
		public static final int zk_click_ll1	=0x7f0d01b7;
		public static final int zk_click_ll2	=0x7f0d01b8;
		public static final int zk_click_ll3	=0x7f0d01b9;
		public static final int zk_click_ll4	=0x7f0d01ba;
		public static final int zk_click_ll5	=0x7f0d01bb;
		public static final int zk_click_ll6	=0x7f0d01bc;
		public static final int zk_click_ll7	=0x7f0d01bd;
		public static final int zk_click_ll8	=0x7f0d01be;
		public static final int zk_click_lv2	=0x7f0d01c1;
		public static final int zk_click_rl	=0x7f0d01c3;
		public static final int zk_click_rl1	=0x7f0d01c0;
		public static final int zk_dialog_cancle	=0x7f0d0229;
		public static final int zk_dialog_content	=0x7f0d0228;
		public static final int zk_dialog_ll	=0x7f0d022b;
		public static final int zk_dialog_ok	=0x7f0d022a;
		public static final int zk_dl_bt	=0x7f0d0240;
		public static final int zk_dl_des	=0x7f0d023f;
		public static final int zk_dl_icon	=0x7f0d023c;
		public static final int zk_dl_money	=0x7f0d0241;
		public static final int zk_dl_name	=0x7f0d023d;
		public static final int zk_dl_size	=0x7f0d023e;
		public static final int zk_ds_money	=0x7f0d0245;
		public static final int zk_ds_name	=0x7f0d0243;
		public static final int zk_ds_rank	=0x7f0d0242;
		public static final int zk_ds_statue=0x7f0d0244;
		public static final int zk_explain_close	=0x7f0d022c;
		public static final int zk_ext_bot	=0x7f0d01ec;
		public static final int zk_ext_bt	=0x7f0d01d9;
		public static final int zk_ext_close	=0x7f0d01ea;
		public static final int zk_ext_down	=0x7f0d01e3;
		public static final int zk_ext_gv	=0x7f0d01e2;
		public static final int zk_ext_icon	=0x7f0d01d6;
		public static final int zk_ext_img1	=0x7f0d01de;
		public static final int zk_ext_img2	=0x7f0d01df;
		public static final int zk_ext_img3	=0x7f0d01e0;
		public static final int zk_ext_left	=0x7f0d01e9;
		public static final int zk_ext_lv	=0x7f0d01dd;
		public static final int zk_ext_money	=0x7f0d01da;
		public static final int zk_ext_name	=0x7f0d01d7;
		public static final int zk_ext_ngg	=0x7f0d01ee;
		public static final int zk_ext_null 	=0x7f0d025e;
		public static final int zk_ext_pb	=0x7f0d01e4;
		public static final int zk_ext_pbb	=0x7f0d01e7;
		public static final int zk_ext_progress	=0x7f0d01e5;
		public static final int zk_ext_rl	=0x7f0d01e8;
		public static final int zk_ext_selectImg	=0x7f0d01e1;
		public static final int zk_ext_showpro	=0x7f0d01e6;
		public static final int zk_ext_size	=0x7f0d01d8;
		public static final int zk_ext_statue	=0x7f0d01db;
		public static final int zk_ext_task_img	=0x7f0d0246;
		public static final int zk_ext_time	=0x7f0d01ed;
		public static final int zk_ext_upImg	=0x7f0d01eb;
		public static final int zk_ext_web	=0x7f0d01dc;
		public static final int zk_extdes_bt	=0x7f0d01f0;
		public static final int zk_extdes_code	=0x7f0d01f4;
		public static final int zk_extdes_ngg	=0x7f0d01f3;
		public static final int zk_extdes_pb	=0x7f0d01f1;
		public static final int zk_extdes_time	=0x7f0d01f2;
		public static final int zk_extdes_web	=0x7f0d01ef;
		public static final int zk_forward_bt	=0x7f0d024a;
		public static final int zk_forward_count	=0x7f0d024b;
		public static final int zk_forward_icon	=0x7f0d0247;
		public static final int zk_forward_name	=0x7f0d0248;
		public static final int zk_forward_scan	=0x7f0d0249;
		public static final int zk_item_natvieImg	=0x7f0d024e;
		public static final int zk_item_natvieTitle	=0x7f0d024d;
		public static final int zk_item_rf_content	=0x7f0d0252;
		public static final int zk_item_rf_money	=0x7f0d0250;
		public static final int zk_item_rf_statue	=0x7f0d0251;
		public static final int zk_item_rf_time	=0x7f0d024f;
		public static final int zk_item_rs_content	=0x7f0d0253;
		public static final int zk_item_rs_money	=0x7f0d0254;
		public static final int zk_item_title_tv	=0x7f0d0255;
		public static final int zk_left_view	=0x7f0d01fc;
		public static final int zk_ll3	=0x7f0d0208;
		public static final int zk_ll4	=0x7f0d020a;
		public static final int zk_main_cp	=0x7f0d025a;
		public static final int zk_main_gg	=0x7f0d0259;
		public static final int zk_main_lv1	=0x7f0d01f5;
		public static final int zk_main_lv2	=0x7f0d0258;
		public static final int zk_main_ngg	=0x7f0d01f7;
		public static final int zk_main_pb	=0x7f0d01f6;
		public static final int zk_main_rl	=0x7f0d0257;
		public static final int zk_main_tv	=0x7f0d0256;
		public static final int zk_main_web	=0x7f0d01f8;
		public static final int zk_one_pb	=0x7f0d025d;
		public static final int zk_record_forward	=0x7f0d01fa;
		public static final int zk_record_rg	=0x7f0d01f9;
		public static final int zk_record_scan	=0x7f0d01fb;
		public static final int zk_record_vp	=0x7f0d01fe;
		public static final int zk_right_view	=0x7f0d01fd;
		public static final int zk_share_cancle	=0x7f0d0268;
		public static final int zk_share_wx	=0x7f0d0266;
		public static final int zk_share_wxp	=0x7f0d0267;
		public static final int zk_simg_vp	=0x7f0d01ff;
		public static final int zk_task_1	=0x7f0d0200;
		public static final int zk_task_2	=0x7f0d0201;
		public static final int zk_task_3	=0x7f0d0202;
		public static final int zk_task_4	=0x7f0d0203;
		public static final int zk_task_depth_bg	=0x7f0d025b;
		public static final int zk_task_fl	=0x7f0d020c;
		public static final int zk_task_ll1	=0x7f0d0204;
		public static final int zk_task_ll2	=0x7f0d0206;
		public static final int zk_task_lv	=0x7f0d025c;
		public static final int zk_task_ngg	=0x7f0d020d;
		public static final int zk_task_view1	=0x7f0d0205;
		public static final int zk_task_view2	=0x7f0d0207;
		public static final int zk_task_view3	=0x7f0d0209;
		public static final int zk_task_view4	=0x7f0d020b;
		public static final int zk_toast_tv	=0x7f0d0269;
		public static final int zk_transit_ngg	=0x7f0d0214;
		public static final int zk_ui_et1	=0x7f0d0217;
		public static final int zk_ui_et2	=0x7f0d021a;
		public static final int zk_ui_et3	=0x7f0d021d;
		public static final int zk_ui_gv	=0x7f0d0222;
		public static final int zk_ui_img1	=0x7f0d021e;
		public static final int zk_ui_img2	=0x7f0d021f;
		public static final int zk_ui_img3	=0x7f0d0220;
		public static final int zk_ui_ngg	=0x7f0d0225;
		public static final int zk_ui_pbb	=0x7f0d0224;
		public static final int zk_ui_rl1	=0x7f0d0215;
		public static final int zk_ui_rl2	=0x7f0d0218;
		public static final int zk_ui_rl3	=0x7f0d021b;
		public static final int zk_ui_selectImg	=0x7f0d0221;
		public static final int zk_ui_tv1	=0x7f0d0216;
		public static final int zk_ui_tv2	=0x7f0d0219;
		public static final int zk_ui_tv3	=0x7f0d021c;
		public static final int zk_ui_upImg	=0x7f0d0223;
		public static final int zk_web_ngg	=0x7f0d0227;
		public static final int zk_web_webview	=0x7f0d0226;
		public static final int zk_yzf	=0x7f0d024c;
	}

	public static final class layout {
		public static final int zk_activity_browse_des	=0x7f040072;
		public static final int zk_activity_clickad	=0x7f040073;
		public static final int zk_activity_download_des	=0x7f040074;
		public static final int zk_activity_exptask	=0x7f040075;
		public static final int zk_activity_exttaskdes	=0x7f040076;
		public static final int zk_activity_main	=0x7f040077;
		public static final int zk_activity_record	=0x7f040078;
		public static final int zk_activity_scanimg	=0x7f040079;
		public static final int zk_activity_task_main	=0x7f04007a;
		public static final int zk_activity_transit	=0x7f04007b;
		public static final int zk_activity_upimg	=0x7f04007c;
		public static final int zk_activity_webview	=0x7f04007d;
		public static final int zk_dialog_dlsh	=0x7f04007e;
		public static final int zk_dialog_explain	=0x7f04007f;
		public static final int zk_imgfileadapter	=0x7f040080;
		public static final int zk_imgfilelist	=0x7f040081;
		public static final int zk_imgsitem	=0x7f040082;
		public static final int zk_include_title	=0x7f040083;
		public static final int zk_item_browse	=0x7f040084;
		public static final int zk_item_download	=0x7f040085;
		public static final int zk_item_downstep	=0x7f040086;
		public static final int zk_item_exptask	=0x7f040087;
		public static final int zk_item_forward	=0x7f040088;
		public static final int zk_item_nativead	=0x7f040089;
		public static final int zk_item_record_forward	=0x7f04008a;
		public static final int zk_item_record_scan	=0x7f04008b;
		public static final int zk_item_title	=0x7f04008c;
		public static final int zk_main_footview	=0x7f04008d;
		public static final int zk_one_fragment	=0x7f04008e;
		public static final int zk_photogrally	=0x7f04008f;
		public static final int zk_share_popu	=0x7f040090;
		public static final int zk_toast_view	=0x7f040091;
	}

	public static final class string {
		public static final int action_settings=0x7f07003c;
		public static final int app_name=0x7f07003f;
		public static final int hello_world=0x7f070042;
	}

	public static final class style {		  
		public static final int zk_AlertDialogStyle=0x7f090171;
		public static final int zk_ProgressBarStyleLarge=0x7f090172;
		public static final int zk_popupAnimation=0x7f090173;		  }

	public static final class styleable {
		public static final int[] SlideUnlockButton={0x7f010107,0x7f010108,0x7f010109};
		public static final int SlideUnlockButton_slideUnlockBackgroundResource=0;
		public static final int SlideUnlockButton_slideUnlockBlockResource=1;
		public static final int SlideUnlockButton_unLockState=2;
	}
}
