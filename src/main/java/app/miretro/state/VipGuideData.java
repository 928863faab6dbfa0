package app.miretro.state;

import com.tordevik.miretro.R;
import com.tordevik.miretro.ui.screen.pay.component.PurchaseToastInfo;

import java.util.List;

import kotlin.collections.t_2;
import kotlin.text.f0_2;

import org.jetbrains.annotations.NotNull;

/**
 * 会员引导页的评价与购买提示数据。
 */
public final class VipGuideData {
    public static final int $stable = 8;
    @NotNull
    public static final VipGuideData INSTANCE = new VipGuideData();

    @NotNull
    private static final List<ReviewItem2> reviews = t_2.n(new ReviewItem2[]{
            new ReviewItem2("夏夏子", null,
                    "简直太好用啦，很不错的~",
                    0, R.mipmap.img_vip_guide_avatar01, "学生", 10, null),
            new ReviewItem2("静陌花开", null,
                    "很简单轻松的一款软件，操作很简单，很喜欢。",
                    0, R.mipmap.img_vip_guide_avatar02, "职场人", 10, null),
            new ReviewItem2("记录生活", null,
                    "可以的，随时都可以编辑表格，还能导入我自己的表格，出差的时候很方便办公。",
                    0, R.mipmap.img_vip_guide_avatar03, "老师", 10, null),
            new ReviewItem2("海岛",
                    null, "很好，简约，清晰，用起来方便。", 0,
                    R.mipmap.img_vip_guide_avatar04, null, 42, null),
            new ReviewItem2("好好姐姐",
                    null, "很好的软件，值得购入，售后也挺好的，不懂的会帮你解决。", 0,
                    R.mipmap.img_vip_guide_avatar05, null, 42, null),
            new ReviewItem2("柚呦",
                    null, "有很多模板，各种种类的表格都有，编辑起来很方便", 0,
                    R.mipmap.img_vip_guide_avatar06, null, 42, null),
            new ReviewItem2("妹宝念念",
                    null, "很方便，在出外勤，紧急改文件的时候很救急！", 0,
                    R.mipmap.img_vip_guide_avatar07, null, 42, null),
            new ReviewItem2("机车先生",
                    null, "哈哈，好用，直接买了会员，不亏的这波！", 0,
                    R.mipmap.img_vip_guide_avatar08, null, 42, null),
            new ReviewItem2("电子羊会梦到机械师",
                    null, "喜欢，简单明了，功能和模板都是我想要的那种", 0,
                    R.mipmap.img_vip_guide_avatar01, null, 42, null)
    });

    /**
     * Names and weighted products both hold ten entries, so one index picks a matching pair. 永久会员
     * fills 6 of the 10 product slots.
     */
    @NotNull
    private static final List<String> toastNames = t_2.n(new String[]{
            "哈哈", "阿强", "小美", "老周", "小林", "阿木", "小陈", "大伟", "小雨", "阿飞"
    });

    /** 加权后的产品序列，出现次数即权重 */
    @NotNull
    private static final List<String> toastProductsWeighted = t_2.n(new String[]{
            "永久会员","永久会员","连续包月","永久会员","一年会员",
            "永久会员","永久会员","连续包月","永久会员","一个月会员"
    });

    @NotNull
    public List<ReviewItem2> getReviews() {
        return reviews;
    }

    @NotNull
    public PurchaseToastInfo getFirstToast() {
        return buildToast(0);
    }

    @NotNull
    public PurchaseToastInfo getNextToast(int currentId) {
        // Wraps on the product list size, so after index 9 the sequence restarts at 0 and repeats
        // every ten toasts.
        return buildToast((currentId + 1) % toastProductsWeighted.size());
    }

    // 名字只保留首字，其余以 ** 遮挡
    @NotNull
    public PurchaseToastInfo buildToast(int idx) {
        // idx must be non-negative. The modulo keeps any such value in range for both lists, even
        // if their sizes differ.
        String rawName = toastNames.get(idx % toastNames.size());
        // A one-character name is kept whole, so it still gets the ** suffix.
        String maskedName = (rawName.length() <= 1 ? rawName : String.valueOf(f0_2.V0(rawName))) + "**";
        String product = toastProductsWeighted.get(idx % toastProductsWeighted.size());
        // The index travels with the toast so getNextToast can continue from it.
        return new PurchaseToastInfo(idx, maskedName, product);
    }
}
