/*
 * Hosts the four bottom tabs, the create-table button and a banner ad. Tab clicks only write an
 * index from 0 to 3 into the view model's tabIndex. The observer registered in onCreate untints
 * the previously selected tab, switches fragments through switchFragment and tints the new tab.
 * restoredOrNew and switchFragment share the fragment class name as tag, so after recreation the
 * existing fragments are reused hidden rather than added twice. setupBanner runs after tabIndex is
 * set to 0 and may post a delayed banner, which onDestroy cancels.
 */
package com.tordevik.maketable.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.tordevik.maketable.Fragment.JiaoMenuFragment;
import com.tordevik.maketable.Fragment.MuFragment;
import com.tordevik.maketable.Fragment.NewHomeFragment;
import com.tordevik.maketable.Fragment.UserFragment;
import com.tordevik.maketable.R;
import com.tordevik.maketable.ad.AdInfo;
import com.tordevik.maketable.ad.AdSettings;
import com.tordevik.maketable.ad.AdTimeHelper;
import com.tordevik.maketable.ad.BaseVideoActivity;
import com.tordevik.maketable.ad.DisplayUtils;
import com.tordevik.maketable.databinding.ActivityMainBinding;
import com.tordevik.maketable.view.AddNewDialog;
import com.tordevik.userpay.VipPermission;

import feature.FeatureGate;
import feature.FeatureType;

import viewmodel.HomeViewModel;

import kotlin.Pair;

public class MainActivity extends BaseVideoActivity {

    private ActivityMainBinding binding;
    private HomeViewModel mainModel;
    /**
     * Icon and label of the tab currently highlighted; the observer resets them to black before
     * tinting the new tab, so both must be non-null before tabIndex first delivers a value.
     */
    private ImageView oldSelectImageView;
    private TextView oldSelectTextView;
    /**
     * Starts as a bare placeholder so switchFragment has something to hide on the first switch;
     * afterwards it holds the last fragment switched to.
     */
    private Fragment currentFragment = new Fragment();
    private Fragment homeFragment;
    private JiaoMenuFragment jiaoFragment;
    private MuFragment muFragment;
    private Fragment myFragment;
    /**
     * Stays null when setupBanner returns early because ads are off, hence the null check in
     * onDestroy.
     */
    private Handler handler;

    private void handleClick() {
        binding.llHome.setOnClickListener(v -> mainModel.getTabIndex().setValue(0));
        binding.llTutorial.setOnClickListener(v -> mainModel.getTabIndex().setValue(1));
        binding.llTemplate.setOnClickListener(v -> mainModel.getTabIndex().setValue(2));
        binding.llMy.setOnClickListener(v -> mainModel.getTabIndex().setValue(3));

        // The dialog reports four values, which are forwarded unchanged as extras l1 to l4 to
        // CreateExcelActivity.
        binding.addExcel.setOnClickListener(clickview -> {
            //创建表格
            AddNewDialog addNewDialog = new AddNewDialog(this, R.style.dialog);
            addNewDialog.show();
            addNewDialog.setAddNewListener((l1, l2, l3, l4) -> {
                // The pair's first value says whether the feature is allowed and its second is the
                // message to show; creation is blocked only when the gate refuses and the user
                // also lacks VIP permission.
                Pair result = FeatureGate.checkFeature(FeatureType.CreateTable);
                if (!(Boolean) result.getFirst() && !VipPermission.checkPermission()) {
                    Toast.makeText(this, (CharSequence) result.getSecond(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, CreateExcelActivity.class);
                intent.putExtra("l1", l1);
                intent.putExtra("l2", l2);
                intent.putExtra("l3", l3);
                intent.putExtra("l4", l4);
                startActivity(intent);
            });


        });

    }


    /**
     * The close button always gets its listener, even when ads are off. Otherwise the video ad is
     * preloaded unless isTodayAd2 is set, and unless isTodayAd1 is set the banner is built 4000 ms
     * later at the screen's width in dp.
     */
    public final void setupBanner() {

        FrameLayout fanhui = (FrameLayout) findViewById(R.id.closead);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.bannerContainer.removeAllViews();
                binding.bannerContainer.setVisibility(View.GONE);
                fanhui.setVisibility(View.GONE);
            }
        });


        boolean adFlag = AdInfo.isAdFlag();
        if (adFlag) return;

        if (!AdInfo.isTodayAd2()) {
            initVideoAd(this); // 预加载
        }

        handler = new Handler();
        if (!AdInfo.isTodayAd1()) {
            // 延迟展示 Banner
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupAdView(binding.bannerContainer, 60, (int) DisplayUtils.getScreenWidthDp(MainActivity.this), 50.0F, fanhui);
                }
            }, 4000);
        }
    }


    /**
     * Hides the current fragment, then either adds the target into frameLayout under its class
     * name tag or, if it is already added, shows it, and records it as current. The transaction is
     * returned uncommitted, so every caller must commit it.
     */
    public final FragmentTransaction switchFragment(Fragment targetFragment) {//fragment切换跳转
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (!targetFragment.isAdded()) {
            // 如果没有添加这个 fragment
            if (currentFragment != null) {
                transaction.hide(currentFragment); // 隐藏当前 fragment
            }
            transaction.add(R.id.frameLayout, targetFragment, targetFragment.getClass().getName());
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment); // 隐藏当前 fragment
            }
            transaction.show(targetFragment); // 显示目标 fragment
        }

        currentFragment = targetFragment;

        return transaction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdSettings.fetchAdConfig(this);
        AdTimeHelper.fetchNetTime(this);

        mainModel = new ViewModelProvider(this).get(HomeViewModel.class);

        homeFragment = restoredOrNew(new NewHomeFragment());
        jiaoFragment = restoredOrNew(new JiaoMenuFragment());
        muFragment = restoredOrNew(new MuFragment());
        myFragment = restoredOrNew(new UserFragment());

        // Indexes outside 0 to 3 match no case, so the old tab is reset to black, no fragment
        // changes and nothing is highlighted.
        mainModel.getTabIndex().observe(this, integer -> {
            // 还原颜色
            oldSelectImageView.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            oldSelectTextView.setTextColor(Color.BLACK);
            switch (integer) {
                case 0:
                    switchFragment(homeFragment).commit();
                    // 改变颜色
                    binding.ivHome.setImageTintList(ColorStateList.valueOf(Color.parseColor("#3EAB46")));
                    binding.tvHome.setTextColor(Color.parseColor("#3EAB46"));
                    oldSelectImageView = binding.ivHome;
                    oldSelectTextView = binding.tvHome;

                    break;
                case 1:
                    switchFragment(jiaoFragment).commit();
                    // 改变颜色
                    binding.ivTutorial.setImageTintList(ColorStateList.valueOf(Color.parseColor("#3EAB46")));
                    binding.tvTutorial.setTextColor(Color.parseColor("#3EAB46"));
                    oldSelectImageView = binding.ivTutorial;
                    oldSelectTextView = binding.tvTutorial;

                    break;
                case 2:
                    switchFragment(muFragment).commit();
                    // 改变颜色
                    binding.ivTemplate.setImageTintList(ColorStateList.valueOf(Color.parseColor("#3EAB46")));
                    binding.tvTemplate.setTextColor(Color.parseColor("#3EAB46"));
                    oldSelectImageView = binding.ivTemplate;
                    oldSelectTextView = binding.tvTemplate;

                    break;
                case 3:
                    switchFragment(myFragment).commit();
                    // 改变颜色
                    binding.ivMy.setImageTintList(ColorStateList.valueOf(Color.parseColor("#3EAB46")));
                    binding.tvMy.setTextColor(Color.parseColor("#3EAB46"));
                    oldSelectImageView = binding.ivMy;
                    oldSelectTextView = binding.tvMy;
                    break;
            }
        });
        // Set before the first value so the observer's reset of the old tab has a target; index 0
        // then selects the home tab.
        oldSelectImageView = binding.ivHome;
        oldSelectTextView = binding.tvHome;
        mainModel.getTabIndex().setValue(0);

        setupBanner();

        handleClick();

    }


    /**
     * Looks up a fragment the manager kept across recreation, using the class name tag that
     * switchFragment adds with. If none is found, the fresh instance is returned, not yet added.
     * If one is found, it is hidden at once with commitNow so only the tab chosen afterwards
     * becomes visible, and the fresh instance is dropped. Example: after a rotation all four are
     * found hidden, then tabIndex 0 shows the home fragment.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restoredOrNew(T created) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(created.getClass().getName());
        if (restored == null) return created;
        getSupportFragmentManager().beginTransaction().hide(restored).commitNow();
        return (T) restored;
    }

    /**
     * Removes the delayed banner setup if it has not run yet, so setupAdView is not called on a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Collapses the banner whenever the ad flags say no banner should show today, including after
     * returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AdInfo.isTodayAd1() || AdInfo.isAdFlag()) {
            binding.bannerContainer.removeAllViews();
            binding.bannerContainer.setVisibility(View.GONE);
        }
    }


}
