package cz.solmerel.android.fakecamera;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int google_play_icon=0x7f020000;
        public static final int graphics1=0x7f020001;
        public static final int graphics2=0x7f020002;
        public static final int graphics3=0x7f020003;
        public static final int graphics4=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int my_icon=0x7f020006;
    }
    public static final class id {
        public static final int graphics=0x7f070006;
        public static final int icon=0x7f070001;
        public static final int inner_layout=0x7f070003;
        public static final int page_counter=0x7f070004;
        public static final int pager=0x7f070010;
        public static final int text_donate=0x7f07000a;
        public static final int text_donate1=0x7f07000b;
        public static final int text_donate2=0x7f07000c;
        public static final int text_donate3=0x7f07000d;
        public static final int text_donate4=0x7f07000e;
        public static final int text_find=0x7f070005;
        public static final int text_finish=0x7f070009;
        public static final int text_googleplus=0x7f07000f;
        public static final int text_pick=0x7f070007;
        public static final int text_select=0x7f070008;
        public static final int text_swipe=0x7f070002;
        public static final int text_welcome=0x7f070000;
    }
    public static final class layout {
        public static final int fragment_tutorial_1=0x7f030000;
        public static final int fragment_tutorial_2=0x7f030001;
        public static final int fragment_tutorial_3=0x7f030002;
        public static final int fragment_tutorial_4=0x7f030003;
        public static final int fragment_tutorial_5=0x7f030004;
        public static final int fragment_tutorial_6=0x7f030005;
        public static final int main_tutorial=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int feedback_chooser=0x7f050004;
        public static final int feedback_dialog_dont=0x7f050007;
        public static final int feedback_dialog_send=0x7f050006;
        public static final int feedback_dialog_title=0x7f050005;
        public static final int feedback_subject=0x7f050003;
        public static final int graphics=0x7f050002;
        public static final int title_activity_main_tutorial=0x7f050001;
        public static final int tutorial_donate=0x7f05000e;
        public static final int tutorial_donate1=0x7f05000f;
        public static final int tutorial_donate2=0x7f050010;
        public static final int tutorial_donate3=0x7f050011;
        public static final int tutorial_donate4=0x7f050012;
        public static final int tutorial_find=0x7f05000a;
        public static final int tutorial_finish=0x7f05000d;
        public static final int tutorial_googleplus=0x7f050013;
        public static final int tutorial_pick=0x7f05000b;
        public static final int tutorial_select=0x7f05000c;
        public static final int tutorial_swipe=0x7f050009;
        public static final int tutorial_welcome=0x7f050008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
