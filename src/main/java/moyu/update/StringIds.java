/*
 * Declares named int constants and no behavior; each of the twenty values is distinct.
 */
package moyu.update;

/**
 * Each field is a static final int set from a literal, so Java inlines its value into the code
 * that uses it. A changed value takes effect only where that code is recompiled.
 */
public final class StringIds {

    public static final int app_name = 2131099649;
    public static final int kefu_qq_tip = 2131099648;
    public static final int soft_update_no = 2131099650;
    public static final int soft_update_title = 2131099651;
    public static final int soft_update_info = 2131099652;
    public static final int soft_update_updatebtn = 2131099653;
    public static final int soft_update_later = 2131099654;
    public static final int soft_updating = 2131099655;
    public static final int soft_update_cancel = 2131099656;
    public static final int WifiTip = 2131099657;
    public static final int dll_update_tip = 2131099658;
    public static final int error_network = 2131099659;
    public static final int version_network = 2131099660;
    public static final int versionInfo_network = 2131099661;
    public static final int specialInfo_network = 2131099662;
    public static final int dllInfo_network = 2131099663;
    public static final int error_iodata = 2131099664;
    public static final int confirm = 2131099665;
    public static final int config_file_no_exit = 2131099666;
    public static final int yuanbao = 2131099667;
}
