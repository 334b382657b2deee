/*
 * Shows a three-page tips pager with a dot indicator and a button that either advances the pages
 * or leaves the screen. onCreate binds the views, builds the fragment list and adapter, then
 * registers the page listener and the button handler. The fragments list is shared by the page
 * listener and goToNextTip, and both treat index size - 1 as the last page. After the last page,
 * the "intent_activity" extra decides what happens: 1 just finishes, while any other value, or no
 * extra, opens MainActivity first.
 */
package com.dorvalio.hdtwittervideo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.dorvalio.hdtwittervideo.R;
import com.dorvalio.hdtwittervideo.view.frags.Tip1Frag;
import com.dorvalio.hdtwittervideo.view.frags.Tip2Frag;
import com.dorvalio.hdtwittervideo.view.frags.Tip3Frag;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.LocaleWrapper;
import unnamed.TipPagerAdapter;

public class TipMainActivity extends AppCompatActivity {

    /**
     * Created in setupViewPager; page changes and button clicks read its size, so it must be set
     * before either can happen.
     */
    private List<Fragment> fragments;

    @BindView(R.id.e8)
    ImageView imvTipMainBg;
    @BindView(R.id.lr)
    ViewPager vpgFragTipMain;
    @BindView(R.id.dr)
    CircleIndicator idcFragTipMain;
    @BindView(R.id.b5)
    RippleView btnNextTip;
    @BindView(R.id.l2)
    TextView txtNextTip;
    @BindView(R.id.h5)
    RelativeLayout rlTipMainContent;
    @BindView(R.id.bu)
    ImageView btnTipMainCloseAds;
    @BindView(R.id.h6)
    RelativeLayout rlAd;
    @BindView(R.id.h4)
    RelativeLayout rlTipMainAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6);
        ButterKnife.bind(this);

        setupViewPager();
        setupNextButton();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    private void setupViewPager() {
        rlTipMainContent.setVisibility(View.VISIBLE);
        rlTipMainAds.setVisibility(View.GONE);

        // Load background from drawable
        Glide.with(this).load(R.drawable.ad).into(imvTipMainBg);

        // Setup ViewPager
        fragments = new ArrayList<>();
        fragments.add(new Tip1Frag());
        fragments.add(new Tip2Frag());
        fragments.add(new Tip3Frag());

        TipPagerAdapter adapter = new TipPagerAdapter(getSupportFragmentManager(), fragments);
        vpgFragTipMain.setAdapter(adapter);
        // Attached after setAdapter so the indicator is built from the pager's three pages.
        idcFragTipMain.setViewPager(vpgFragTipMain);

        btnTipMainCloseAds.setAlpha(0.2f);
    }

    private void setupNextButton() {
        vpgFragTipMain.addOnPageChangeListener(pageChangeListener);

        btnNextTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextTip();
            }
        });
    }

    @Override
    public void onBackPressed() {
        int intentValue = getIntent().getIntExtra("intent_activity", 0);
        if (intentValue == 1) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With three fragments, position 2 switches the label to the last-page string, and
            // positions 0 and 1 use the other one.
            if (position == fragments.size() - 1) {
                txtNextTip.setText(getResources().getString(R.string.e8));
            } else {
                txtNextTip.setText(getResources().getString(R.string.e9));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void goToNextTip() {
        // On the last page (index 2 of 3), the button leaves the screen. Otherwise it scrolls
        // smoothly to the current index plus 1, for example from page 0 to page 1.
        if (vpgFragTipMain.getCurrentItem() == fragments.size() - 1) {
            int intentValue = getIntent().getIntExtra("intent_activity", 0);
            if (intentValue == 1) {
                finish();
            } else {
                // Starting MainActivity before finish() keeps the user in the app rather than
                // dropping back to whatever launched the tips.
                startActivity(new Intent(TipMainActivity.this, MainActivity.class));
                finish();
            }
        } else {
            vpgFragTipMain.setCurrentItem(vpgFragTipMain.getCurrentItem() + 1, true);
        }
    }
}
