/*
 * Copies a bundled asset into a cache folder on disk, and maps menu category labels to fixed lists
 * of drawable and mipmap resource ids. The two static methods share no state: copyAssetFile needs
 * a Context for the asset manager, while getMenuIconIds works only from its string argument.
 */
package app.util;

import android.content.Context;

import com.tordevik.maketable.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AssetUtils {


    /**
     * Copies the asset at assetFile to tempCacheDir joined with the same relative path,
     * overwriting any earlier copy. The pre-creation steps expect assetFile in the form
     * folder/file, so templates/a.xlsx becomes tempCacheDir/templates/a.xlsx. An IOException is
     * printed and swallowed, so the caller gets no sign of failure.
     */
    public static void copyAssetFile(String tempCacheDir, String assetFile, Context context)  {
        try {
            File dir = new File(tempCacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // With no slash in assetFile the array has one element, so reading splitStr[1] throws
            // ArrayIndexOutOfBoundsException, which is not caught here.
            String[] splitStr = assetFile.split("/");

            File templateFloderFile = new File(tempCacheDir, splitStr[0]);
            if (!templateFloderFile.exists()) {
                templateFloderFile.mkdirs();
            }

            // Only the first two path segments are used to create the folder and the empty file;
            // the stream below writes to the full assetFile path.
            File templateFile = new File(templateFloderFile, splitStr[1]);
            if (!templateFile.exists()) {
                templateFile.createNewFile();
            }
            // 以上为创建模板的临时缓存文件
            try (InputStream is = context.getResources().getAssets().open(assetFile);
                 FileOutputStream fos = new FileOutputStream(tempCacheDir + File.separator + assetFile)) {
                // A 7 KB buffer; its size only affects how many read calls the copy takes.
                byte[] buffer = new byte[1024 * 7];
                int count;
                // Stops when read returns zero or -1, and writes only the count bytes actually
                // read on each pass, so a short final chunk is not padded.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
            }
        } catch (IOException e) {
            // Errors from creating the file, opening the asset or writing are only logged here.
            e.printStackTrace();
        }
    }

    /**
     * Returns the resource ids for the menu category whose label exactly matches menuItemName, in
     * the order listed in the matching branch. Matching uses String.equals, so a null name throws
     * NullPointerException and a label differing by whitespace falls through to the default.
     */
    public static int[] getMenuIconIds(String menuItemName) {
        // Every branch assigns a new array, so this null initial value is never returned.
        int[] imgIds = null;

        // The sales branch holds 15 ids; array lengths differ between categories, so callers must
        // use length rather than a fixed count.
        if (menuItemName.equals("销售管理")) {
            imgIds = new int[]{
                    R.drawable.bd_xsp_dd,
                    R.drawable.bd_xsp_xs,
                    R.drawable.bd_xsp_wl,
                    R.drawable.bd_xsp_xt,
                    R.drawable.bd_xsp_pd,
                    R.drawable.bd_xsp_cp,
                    R.drawable.bd_xsp_kh,
                    R.drawable.bd_xsp_kc,
                    R.drawable.bd_bddh,
                    R.drawable.bd_bdfx,
                    R.drawable.bd_bddg,
                    R.drawable.bd_bdgzjhb,
                    R.drawable.bd_jhzxb,
                    R.drawable.bd_bdcbfxb,
                    R.drawable.bd_xqtjb};

        } else if (menuItemName.equals("办公常用")) {
            // The trailing commas inside these initialisers are allowed by Java and add no extra
            // element.
            imgIds = new int[]{

                    R.drawable.banggong_RI,
                    R.drawable.banggong_TXL,
                    R.drawable.banggong_ZHB,
                    R.drawable.banggong_gzjsb,
                    R.drawable.banggong_grysjb,
                    R.drawable.banggong_grcbjgzb,
                    R.drawable.banggong_grqgrzb,
                    R.drawable.banggong_grcbmxb,
                    R.drawable.banggong_grqgmxb,
                    R.drawable.banggong_grcbcb,
                    R.drawable.banggong_grkhcb,


            };
        } else if (menuItemName.equals("财务管理")) {
            imgIds = new int[]{

                    R.drawable.caiwu_FYB,
                    R.drawable.caiwu_SRB,
                    R.drawable.caiwu_MYRB,
                    R.drawable.caiwu_YFZKMB,
                    R.drawable.banggong_JZR,
                    R.drawable.banggong_BX,
                    R.drawable.caiwu_CPJB,
                    R.drawable.caiwu_JFB,
                    R.drawable.caiwu_XJLB,
                    R.drawable.caiwu_ZJMXB,
                    R.drawable.caiwu_SRMXB,
                    R.drawable.caiwu_ZCFZB,



            };
        } else if (menuItemName.equals("采购仓储")) {
            imgIds = new int[]{

                    R.drawable.bd_rkd1,
                    R.drawable.bd_chd1,
                    R.drawable.bd_diaobodan,
                    R.drawable.bd_bao_sun,
                    R.drawable.bd_bao_yi,
                    R.drawable.bd_bao_la,
                    R.drawable.bd_cang_ller,
                    R.drawable.bd_cang_culer,
                    R.drawable.bd_cang_sun,
                    R.drawable.bd_shengchan_dgsb,
                    R.drawable.bd_shengchan_zysb,
                    R.drawable.bd_shengchan_jgsb,

            };
        } else if (menuItemName.equals("工程项目")) {
            imgIds = new int[]{

                    R.drawable.bd_xmpqdj,
                    R.drawable.bd_xmpqtz,
                    R.drawable.bd_xmpqpp,
                    R.drawable.bd_hths,
                    R.drawable.bd_hzsb,
                    R.drawable.bd_gcdkys,
                    R.drawable.bd_xmys,
                    R.drawable.bd_xmsjjs,
                    R.drawable.bd_xmsghg,
                    R.drawable.bd_gzypcy,

            };
        } else if (menuItemName.equals("教育培训")) {
            imgIds = new int[]{

                    R.drawable.bd_sxkb,
                    R.drawable.bd_zzkb,
                    R.drawable.bd_jss,
                    R.drawable.bd_cypgkxkhxs,
                    R.drawable.bd_qmjxc,
                    R.drawable.bd_kxpymlkctb,
                    R.drawable.caiwu_xuefei,
                    R.drawable.caiwu_feiyongjiaofen,
                    R.drawable.caiwu_feiyongshijiao,
                    R.drawable.caiwu_qianfeishenhe,
                    R.drawable.caiwu_qianfeizhangdan,
                    R.drawable.caiwu_jiaofeizhangdan,

            };
        } else if (menuItemName.equals("进度规划")) {

            imgIds = new int[]{
                    R.drawable.bd_rz,
                    R.drawable.bd_zb,
                    R.drawable.bd_ht,
                    R.drawable.caiwu_zrgcjdzb,
                    R.drawable.jinduguihua_xianhou,
                    R.drawable.jinduguihua_ZRGCJDB,
                    R.drawable.jinduguihua_zhongjiashenpishu,
                    R.drawable.jinduguihua_xmzrgcjdb,
                    R.drawable.jinduguihua_hfhb
            };

        } else if (menuItemName.equals("人事行政")) {
            // This category takes its icons from mipmap resources instead of drawables; both are
            // plain int ids, so they mix freely in the returned array.
            imgIds = new int[]{

                    R.mipmap.t_28,
                    R.mipmap.t_29,
                    R.mipmap.t_30,
                    R.mipmap.t_47,
                    R.mipmap.t_48,
                    R.mipmap.t_49,
                    R.mipmap.t_50,
                    R.mipmap.t_51,
                    R.mipmap.t_52,
                    R.mipmap.t_53,
                    R.mipmap.t_54,

            };

        } else if (menuItemName.equals("通用表格")) {
            imgIds = new int[]{
                    R.drawable.tonyong_CWWZD,
                    R.drawable.tonyong_FZWZD,
                    R.drawable.bd_cjbgd,
                    R.drawable.banggong_HJDYGS,
                    R.drawable.bd_askk,
                    R.drawable.tonyong_wxsbcj,
                    R.drawable.banggong_FYSPD,
            };

        } else if (menuItemName.equals("排班表")) {
            imgIds = new int[]{
                    R.drawable.bd_paiban_xinxin,
                    R.drawable.bd_paiban_baisi,
                    R.drawable.bd_paiban_zhangsan,
                    R.drawable.bd_paiban_huoke,
                    R.drawable.bd_paibanbiao_KQB,
                    R.drawable.bd_paibanbiao_YCJKB,
                    R.drawable.bd_paibanbiao_ZHXCB,
                    R.drawable.bd_paibanbiao_CLSPB,
                    R.drawable.bd_paibanbiao_DDJDB,
                    R.drawable.bd_paibanbiao_GLB,

            };

        } else if (menuItemName.equals("工资表")) {
            imgIds = new int[]{
                    R.drawable.bd_gzb,
                    R.drawable.bd_yfzgzb,
                    R.drawable.bd_gzdcb,
                    R.drawable.bd_gzdb,
                    R.drawable.bd_zhbz,
                    R.drawable.bd_cbzfgds,
                    R.drawable.bd_jyjspkh,
                    R.drawable.bd_jyjsplc,
                    R.drawable.bd_jyjspcx,
                    R.drawable.bd_hzjspkh,
                    R.drawable.bd_hzjsplc,

            };

        } else {
            // Any unrecognised label gets a one-element array, so the result is never null or
            // empty.
            imgIds = new int[]{R.drawable.banggong_RI};
        }

        // Each call builds a fresh array, so a caller may modify the result without affecting
        // later calls.
        return imgIds;

    }

}
