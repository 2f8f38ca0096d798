package com.oblalia.LovePoem;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int back=0x7f020001;
        public static final int copy=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int love1=0x7f020004;
        public static final int love10=0x7f020005;
        public static final int love11=0x7f020006;
        public static final int love12=0x7f020007;
        public static final int love13=0x7f020008;
        public static final int love14=0x7f020009;
        public static final int love15=0x7f02000a;
        public static final int love16=0x7f02000b;
        public static final int love17=0x7f02000c;
        public static final int love18=0x7f02000d;
        public static final int love19=0x7f02000e;
        public static final int love2=0x7f02000f;
        public static final int love20=0x7f020010;
        public static final int love21=0x7f020011;
        public static final int love22=0x7f020012;
        public static final int love23=0x7f020013;
        public static final int love3=0x7f020014;
        public static final int love4=0x7f020015;
        public static final int love5=0x7f020016;
        public static final int love6=0x7f020017;
        public static final int love7=0x7f020018;
        public static final int love8=0x7f020019;
        public static final int love9=0x7f02001a;
        public static final int next=0x7f02001b;
        public static final int option=0x7f02001c;
        public static final int picture=0x7f02001d;
        public static final int random=0x7f02001e;
        public static final int share=0x7f02001f;
    }
    public static final class id {
        public static final int ad=0x7f070001;
        public static final int backbutton=0x7f070002;
        public static final int copybutton=0x7f070006;
        public static final int mainlayout=0x7f070000;
        public static final int menu_about=0x7f07000b;
        public static final int nextbutton=0x7f070003;
        public static final int optionbutton=0x7f070008;
        public static final int poem=0x7f07000a;
        public static final int randombutton=0x7f070004;
        public static final int scrollview01=0x7f070009;
        public static final int sharebutton=0x7f070005;
        public static final int turnonbutton=0x7f070007;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class menu {
        public static final int menu=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
    }
    public static final class xml {
        public static final int love_poems=0x7f040000;
        public static final int love_quotes=0x7f040001;
    }
}
