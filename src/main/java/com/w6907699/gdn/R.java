package com.w6907699.gdn;

public final class R {

	public static final class attr {

		public static final int swipeOpenOnLongPress3 = 0x7f010000;
		public static final int swipeAnimationTime3 = 0x7f010001;
		public static final int swipeOffsetLeft3 = 0x7f010002;
		public static final int swipeOffsetRight3 = 0x7f010003;
		public static final int swipeCloseAllItemsWhenMoveList3 = 0x7f010004;
		public static final int swipeFrontView3 = 0x7f010005;
		public static final int swipeBackView3 = 0x7f010006;
		public static final int swipeMode3 = 0x7f010007;
		public static final int swipeActionLeft3 = 0x7f010008;
		public static final int swipeActionRight3 = 0x7f010009;
		public static final int swipeDrawableChecked3 = 0x7f01000a;
		public static final int swipeDrawableUnchecked3 = 0x7f01000b;
	}

	public static final class drawable {

		public static final int default_indicator_arrow = 0x7f020000;
		public static final int default_indicator_rotate = 0x7f020001;
		public static final int indicator_bg_bottom = 0x7f020002;
		public static final int indicator_bg_top = 0x7f020003;
		public static final int uz_icon = 0x7f020004;
		public static final int uz_icon_listbook = 0x7f020005;
		public static final int uz_pull_down_refresh_arrow = 0x7f020006;
		public static final int uz_splash_bg = 0x7f020007;

	}

	public static final class id {

		public static final int none = 0x7f060000;
		public static final int both = 0x7f060001;
		public static final int right = 0x7f060002;
		public static final int left = 0x7f060003;
		public static final int reveal = 0x7f060004;
		public static final int dismiss = 0x7f060005;
		public static final int choice = 0x7f060006;
		public static final int tv_index = 0x7f060007;
		public static final int relayout_meg = 0x7f060008;
		public static final int roundedImageView = 0x7f060009;
		public static final int tv_name = 0x7f06000a;
		public static final int tv_message = 0x7f06000b;
		public static final int layout_tag = 0x7f06000c;
		public static final int tv_group = 0x7f06000d;
		public static final int tv_tag = 0x7f06000e;
		public static final int tv_date = 0x7f06000f;
		public static final int tv_post = 0x7f060010;
		public static final int iv_right = 0x7f060011;
		public static final int itemDivider = 0x7f060012;
		public static final int menu_item_icon = 0x7f060013;
		public static final int menu_item_text = 0x7f060014;
		public static final int circlebutton = 0x7f060015;
		public static final int tv_text = 0x7f060016;
		public static final int main_layout = 0x7f060017;
		public static final int viewpager = 0x7f060018;
		public static final int ll_point_group = 0x7f060019;
		public static final int list_view = 0x7f06001a;
		public static final int letter_index = 0x7f06001c;
		public static final int center_index = 0x7f06001b;
		public static final int border = 0x7f06001d;
		public static final int title = 0x7f06001e;
		public static final int msg = 0x7f06001f;
		public static final int percent = 0x7f060020;
		public static final int progress = 0x7f060021;
		public static final int left_back = 0x7f060022;
		public static final int sliplist_row_b_action_1 = 0x7f060023;
		public static final int sliplist_row_b_action_2 = 0x7f060024;
		public static final int sliplist_row_b_action_3 = 0x7f060025;
		public static final int right_back = 0x7f060026;
		public static final int right_row_b_action_3 = 0x7f060027;
		public static final int right_row_b_action_2 = 0x7f060028;
		public static final int right_row_b_action_1 = 0x7f060029;
		public static final int front = 0x7f06002a;
		public static final int sliplist_row_iv_image = 0x7f06002b;
		public static final int ll_subTitle = 0x7f06002c;
		public static final int iv_subTitleIcon = 0x7f06002d;
		public static final int sliplist_row_tv_title = 0x7f06002e;
		public static final int ll_title = 0x7f06002f;
		public static final int iv_titleIcon = 0x7f060031;
		public static final int sliplist_row_tv_description = 0x7f060030;
		public static final int tv_subTitle = 0x7f060032;
		public static final int tv_remark = 0x7f060033;
		public static final int view_item = 0x7f060034;
		public static final int fl_inner = 0x7f060035;
		public static final int pull_to_refresh_image = 0x7f060036;
		public static final int pull_to_refresh_progress = 0x7f060037;
		public static final int pull_to_refresh_text = 0x7f060038;
		public static final int pull_to_refresh_sub_text = 0x7f060039;
		public static final int pull_refresh_list = 0x7f06003a;
		public static final int itemBorder = 0x7f06003b;
		public static final int item_iv = 0x7f06003c;
		public static final int title_tv = 0x7f06003d;
		public static final int subtitle_tv = 0x7f06003e;
		public static final int right_group = 0x7f06003f;
		public static final int remark_tv = 0x7f060040;
		public static final int icon_iv = 0x7f060041;
		public static final int action_settings = 0x7f060042;
	}

	public static final class layout {

		public static final int booklist_item = 0x7f030000;
		public static final int menu_item_layout = 0x7f030001;
		public static final int mo_actionbutton_gridview_item = 0x7f030002;
		public static final int mo_actionbutton_main = 0x7f030003;
		public static final int mo_listbook_contacts = 0x7f030004;
		public static final int mo_listbook_progress = 0x7f030005;
		public static final int mo_sliplist_package_row = 0x7f030006;
		public static final int mo_sliplist_pull_to_refresh_header_vertical = 0x7f030007;
		public static final int mo_sliplist_swipe_list_view_activity = 0x7f030008;
		public static final int mo_tvkeyboard_main_layout = 0x7f030009;
		public static final int pull_to_refresh_header = 0x7f03000a;
		public static final int pull_to_refresh_header_horizontal = 0x7f03000b;
		public static final int pull_to_refresh_header_vertical = 0x7f03000c;
		public static final int uilistview_entity_item_layout = 0x7f03000d;
	}

	public static final class anim {

		public static final int bottomitem_in = 0x7f040000;
		public static final int slide_in_from_bottom = 0x7f040001;
		public static final int slide_in_from_bottom3 = 0x7f040002;
		public static final int slide_in_from_top = 0x7f040003;
		public static final int slide_in_from_top3 = 0x7f040004;
		public static final int slide_out_to_bottom = 0x7f040005;
		public static final int slide_out_to_bottom3 = 0x7f040006;
		public static final int slide_out_to_top = 0x7f040007;
		public static final int slide_out_to_top3 = 0x7f040008;
		public static final int topitem_in = 0x7f040009;
	}

	public static final class dimen {

		public static final int activity_horizontal_margin = 0x7f050000;
		public static final int activity_vertical_margin = 0x7f050001;
		public static final int indicator_right_padding3 = 0x7f050002;
		public static final int indicator_corner_radius3 = 0x7f050003;
		public static final int indicator_internal_padding3 = 0x7f050004;
		public static final int header_footer_left_right_padding3 = 0x7f050005;
		public static final int header_footer_top_bottom_padding3 = 0x7f050006;
	}
	public static final class string {

		public static final int action_settings = 0x7f070000;
		public static final int app_name = 0x7f070001;
		public static final int back = 0x7f070002;
		public static final int cancel = 0x7f070004;
		public static final int confirm = 0x7f070003;
		public static final int prompt = 0x7f070005;
		public static final int complete = 0x7f070006;
		public static final int exit = 0x7f070007;
		public static final int browser_exitdialog_app_text = 0x7f070008;
		public static final int browser_exitdialog_msg = 0x7f070009;
		public static final int browser_init_error = 0x7f07000b;
		public static final int browser_dialog_error = 0x7f07000a;
	}

	public static final class menu {

		public static final int main = 0x7f090000;
	}

	public static final class styleable {

		public static final int[] SwipeListView3 = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
		};
		public static final int SwipeListView3_swipeOpenOnLongPress3 = 0;
		public static final int SwipeListView3_swipeAnimationTime3 = 1;
		public static final int SwipeListView3_swipeOffsetLeft3 = 2;
		public static final int SwipeListView3_swipeOffsetRight3 = 3;
		public static final int SwipeListView3_swipeCloseAllItemsWhenMoveList3 = 4;
		public static final int SwipeListView3_swipeFrontView3 = 5;
		public static final int SwipeListView3_swipeBackView3 = 6;
		public static final int SwipeListView3_swipeMode3 = 7;
		public static final int SwipeListView3_swipeActionLeft3 = 8;
		public static final int SwipeListView3_swipeActionRight3 = 9;
		public static final int SwipeListView3_swipeDrawableChecked3 = 10;
		public static final int SwipeListView3_swipeDrawableUnchecked3 = 11;
	}

	public static final class style {

		public static final int AppTheme = 0x7f080001;

		public static final int mySimpleWindowActivity = 0x7f080000;

		public static final int ActionSheet = 0x7f080002;
	}
}
