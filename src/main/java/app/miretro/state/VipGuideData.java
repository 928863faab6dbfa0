/*
 * Supplies fixed review entries and a rotating series of purchase toasts through the shared
 * INSTANCE. getFirstToast starts at index 0, and getNextToast steps to the following index,
 * wrapping after the last. buildToast picks a masked name and a product from two fixed ten-entry
 * lists by that index. No state is kept between calls, so the caller passes back the id of the
 * toast it shows to get the next one.
 */
package app.miretro.state;

import com.tordevik.miretro.R;
import com.tordevik.miretro.ui.screen.pay.component.PurchaseToastInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 会员引导页的评价与购买提示数据。
 */
public final class VipGuideData {
    public static final int $stable = 8;
    @NotNull
    public static final VipGuideData INSTANCE = new VipGuideData();

    /**
     * Nine fixed entries, each rated 5; the ninth reuses the first avatar resource.
     */
    @NotNull
    private static final List<ReviewItem> reviews = CollectionsKt.listOf(new ReviewItem[]{
            new ReviewItem("夏夏子", "永久会员",
                    "简直太好用啦，很不错的~", 5, R.mipmap.img_vip_guide_avatar01, "学生"),
            new ReviewItem("静陌花开", "永久会员",
                    "很简单轻松的一款软件，操作很简单，很喜欢。", 5, R.mipmap.img_vip_guide_avatar02, "职场人"),
            new ReviewItem("记录生活", "永久会员",
                    "可以的，随时都可以编辑表格，还能导入我自己的表格，出差的时候很方便办公。", 5, R.mipmap.img_vip_guide_avatar03, "老师"),
            new ReviewItem("海岛", "永久会员", "很好，简约，清晰，用起来方便。", 5,
                    R.mipmap.img_vip_guide_avatar04, "悬浮时钟"),
            new ReviewItem("好好姐姐", "永久会员", "很好的软件，值得购入，售后也挺好的，不懂的会帮你解决。", 5,
                    R.mipmap.img_vip_guide_avatar05, "悬浮时钟"),
            new ReviewItem("柚呦", "永久会员", "有很多模板，各种种类的表格都有，编辑起来很方便", 5,
                    R.mipmap.img_vip_guide_avatar06, "悬浮时钟"),
            new ReviewItem("妹宝念念", "永久会员", "很方便，在出外勤，紧急改文件的时候很救急！", 5,
                    R.mipmap.img_vip_guide_avatar07, "悬浮时钟"),
            new ReviewItem("机车先生", "永久会员", "哈哈，好用，直接买了会员，不亏的这波！", 5,
                    R.mipmap.img_vip_guide_avatar08, "悬浮时钟"),
            new ReviewItem("电子羊会梦到机械师", "永久会员", "喜欢，简单明了，功能和模板都是我想要的那种", 5,
                    R.mipmap.img_vip_guide_avatar01, "悬浮时钟")
    });

    @NotNull
    private static final List<String> toastNames = CollectionsKt.listOf(new String[]{
            "哈哈", "阿强", "小美", "老周", "小林", "阿木", "小陈", "大伟", "小雨", "阿飞"
    });

    /** 加权后的产品序列，出现次数即权重 */
    @NotNull
    private static final List<String> toastProductsWeighted = CollectionsKt.listOf(new String[]{
            "永久会员","永久会员","连续包月","永久会员","一年会员",
            "永久会员","永久会员","连续包月","永久会员","一个月会员"
    });

    @NotNull
    public List<ReviewItem> getReviews() {
        return reviews;
    }

    @NotNull
    public PurchaseToastInfo getFirstToast() {
        return buildToast(0);
    }

    @NotNull
    public PurchaseToastInfo getNextToast(int currentId) {
        // Java's % keeps the sign, so currentId must be at least -1; with ten entries an id of 9
        // wraps to 0.
        return buildToast((currentId + 1) % toastProductsWeighted.size());
    }

    // 名字只保留首字，其余以 ** 遮挡
    @NotNull
    public PurchaseToastInfo buildToast(int idx) {
        // Both lists hold ten entries, so idx picks the same position in each; idx must not be
        // negative.
        String rawName = toastNames.get(idx % toastNames.size());
        // Example: a two-character name keeps its first character followed by **, while a
        // one-character or empty name is kept whole before **.
        String maskedName = (rawName.length() <= 1 ? rawName : String.valueOf(StringsKt.first(rawName))) + "**";
        // Over a full cycle of ten indexes the first product appears six times, the second twice,
        // and the other two once each.
        String product = toastProductsWeighted.get(idx % toastProductsWeighted.size());
        // The returned id is idx itself, which getNextToast expects back as currentId.
        return new PurchaseToastInfo(idx, maskedName, product);
    }
}
