/*
 * Holds int identifiers for view IDs in the settings package. The values rise in the same
 * character order as the field names, and no two fields share a value. The constructor is private,
 * so the class is never instantiated.
 */
package com.priratix.settings;

public final class R$id {
    public static int btBluetoothScan = 2131296362;
    public static int btn_confirm = 2131296369;
    /**
     * cash_conn, cash_path and cash_send take the consecutive values 2131296382 to 2131296384. The
     * kitchen_ and label_ triplets below follow the same pattern and run from 2131296602 to
     * 2131296607.
     */
    public static int cash_conn = 2131296382;
    public static int cash_path = 2131296383;
    public static int cash_send = 2131296384;
    public static int clItem = 2131296411;
    public static int et_wifi_ip = 2131296497;
    public static int et_wifi_port = 2131296498;
    public static int frameLayoutContent = 2131296527;
    public static int frameLayoutMenu = 2131296528;
    public static int fsvScale = 2131296537;
    public static int ivLanguageIcon = 2131296581;
    public static int kitchen_conn = 2131296602;
    public static int kitchen_path = 2131296603;
    public static int kitchen_send = 2131296604;
    public static int label_conn = 2131296605;
    public static int label_path = 2131296606;
    public static int label_send = 2131296607;
    public static int llAboutApp = 2131296620;
    public static int llClearCache = 2131296623;
    public static int llFontSize = 2131296629;
    public static int llLanguage = 2131296631;
    public static int llUploadLog = 2131296642;
    public static int loadLayout = 2131296647;
    public static int lvPairedDevices = 2131296652;
    public static int lvUsbDevices = 2131296653;
    /**
     * printer_cash, printer_kitchen and printer_label are consecutive, from 2131296791 to
     * 2131296793, and use the same cash, kitchen and label grouping as the triplets above.
     */
    public static int printer_cash = 2131296791;
    public static int printer_kitchen = 2131296792;
    public static int printer_label = 2131296793;
    /**
     * The three rbTheme IDs are consecutive, from 2131296802 to 2131296804.
     */
    public static int rbThemeLight = 2131296802;
    public static int rbThemeNight = 2131296803;
    public static int rbThemeSystem = 2131296804;
    public static int rgThemeMode = 2131296815;
    public static int rvContent = 2131296830;
    public static int rvMenuLst = 2131296835;
    public static int sp_baudrate = 2131296890;
    public static int sp_serialport_path = 2131296891;
    public static int spinner = 2131296897;
    public static int switchValue = 2131296921;
    public static int text1 = 2131296938;
    /**
     * tv, tv1, tv2 and tv3 run from 2131296972 to 2131296975. tvAboutApp follows at 2131296976
     * because a digit sorts before an uppercase letter.
     */
    public static int tv = 2131296972;
    public static int tv1 = 2131296973;
    public static int tv2 = 2131296974;
    public static int tv3 = 2131296975;
    public static int tvAboutApp = 2131296976;
    public static int tvClearCahce = 2131296992;
    public static int tvFontScale = 2131297012;
    public static int tvLanguage = 2131297019;
    public static int tvMenuItem = 2131297023;
    public static int tvOneKeyReConnect = 2131297026;
    public static int tvPreview1 = 2131297047;
    public static int tvPreview2 = 2131297048;
    public static int tvPreview3 = 2131297049;
    public static int tvPrinterDesc = 2131297052;
    public static int tvPrinterName = 2131297053;
    public static int tvThemeModeTitle = 2131297110;
    public static int tvTitle = 2131297112;
    public static int tvValue = 2131297117;

    private R$id() {
    }
}
