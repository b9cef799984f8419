/*
 * Runs the app's five-page home screen, a ViewPager of fragments steered by a row of bottom
 * navigation items. onCreate binds views, registers for EventBus, builds the pages and their
 * matching items, and keeps the list passed in the launching intent, which getData and setData
 * expose. Button clicks, the ll_find click and search events move the pager, and onPageSelected
 * then highlights the item at the same index, so the fragments and data lists must stay in the
 * same order. onDestroy undoes the EventBus registration and shuts down the trade SDK.
 */
package speed.qutaotao.chenglong.com;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.pgyersdk.update.PgyUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import speed.qutaotao.chenglong.com.bean.EventBusSearch;
import speed.qutaotao.chenglong.com.custom_view.NoScrollViewPager;
import speed.qutaotao.chenglong.com.enyity.MultipleItem2;
import speed.qutaotao.chenglong.com.homefragment.BlankFragment;
import speed.qutaotao.chenglong.com.homefragment.ChoiceFragment;
import speed.qutaotao.chenglong.com.homefragment.FirstFragment;
import speed.qutaotao.chenglong.com.homefragment.FlashFragment;
import speed.qutaotao.chenglong.com.homefragment.MyFragment;

public class MainActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {

    @BindView(R.id.bni1)
    BottomNavigationItem bni1;
    @BindView(R.id.bni2)
    BottomNavigationItem bni2;
    @BindView(R.id.bni3)
    BottomNavigationItem bni3;
    @BindView(R.id.bni4)
    BottomNavigationItem bni4;
    @BindView(R.id.bni5)
    BottomNavigationItem bni5;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.ll_find)
    LinearLayout llFind;
    private FirstFragment first_fragment;
    private BlankFragment blankFragment;
    private ChoiceFragment choice_fragment;
    private FlashFragment flashFragment;
    private MyFragment myFragment;
    /**
     * Page order is first, flash, blank, choice, my; page i pairs with data.get(i), which holds
     * bni1 to bni5 in that order.
     */
    private List<Fragment> fragments;
    private List<BottomNavigationItem> data = new ArrayList<>();
    private Context mContext;
    private SharedPreferences sp;
    SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // SOFT_INPUT_ADJUST_PAN pans the window rather than resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mContext=this;
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; helloEventBus2 gets events only between the
        // two.
        EventBus.getDefault().register(this);
        initViews();
        initData();
        sp = mContext.getSharedPreferences("userinfo", MODE_PRIVATE);
        edit = sp.edit();
        // Unchecked cast; alist is null when the intent carries no "data" extra.
        alist = (List<MultipleItem2>) getIntent().getSerializableExtra("data");
    }
    private List<MultipleItem2> alist;
    public List<MultipleItem2> getData() {
        return alist;
    }

    public void setData(List<MultipleItem2> alist) {
        this.alist = alist;
    }
    private void initViews() {
        PgyUpdateManager.register(this);
        bni1.setOnClickListener(this);
        bni2.setOnClickListener(this);
        // bni3 gets no listener, so only bni1, bni2, bni4 and bni5 reach onClick.
        bni4.setOnClickListener(this);
        bni5.setOnClickListener(this);
    }

    private void initData() {
        fragments = new ArrayList<>();
        first_fragment = new FirstFragment();
        blankFragment = new BlankFragment();
        choice_fragment = new ChoiceFragment();
        flashFragment = new FlashFragment();
        myFragment = new MyFragment();
        fragments.add(first_fragment);
        fragments.add(flashFragment);
        fragments.add(blankFragment);
        fragments.add(choice_fragment);
        fragments.add(myFragment);
        data.add(bni1);
        data.add(bni2);
        data.add(bni3);
        data.add(bni4);
        data.add(bni5);
        viewpager.setCurrentItem(0);
        // Highlights the first item to match the starting page 0.
        data.get(0).setClick(true);
        // With five pages, a limit of 4 keeps every fragment alive: from page 0, pages 1 to 4 all
        // lie within 4.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setOnPageChangeListener(this);
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setNoScroll(true);
    }
    /**
     * Leaves exactly one item marked for positions 0 to 4; any other position clears them all.
     */
    private void setClick(int position) {
        for (int i=0;i<data.size();i++){
            if (i==position){
                data.get(i).setClick(true);
            }else {
                data.get(i).setClick(false);
            }

        }
    }

    private VpAdapter adapter;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each case passes its position unchanged, so pages 0 to 4 update the highlight and any
        // other index leaves it as is.
        switch (position) {
            case 0:
                setClick(0);
                break;
            case 1:
                setClick(1);
                break;
            case 2:
                setClick(2);
                break;
            case 3:
                setClick(3);
                break;
            case 4:
                setClick(4);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bni1:
                // bni1 sets its highlight directly; the other buttons rely on onPageSelected once
                // the page changes.
                setClick(0);
                // false jumps straight to the page with no smooth scroll.
                viewpager.setCurrentItem(0, false);
                break;
            case R.id.bni2:
                viewpager.setCurrentItem(1, false);
                break;
            case R.id.bni4:
                viewpager.setCurrentItem(3, false);
                break;
            case R.id.bni5:
                viewpager.setCurrentItem(4, false);
                break;
            default:
                break;
        }
    }

    /**
     * Hands out the five fragments built in initData instead of creating new ones; the count
     * follows the list size.
     */
    private static class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;

        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }

    }

    //激活即时搜索
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus2(EventBusSearch eventBUsEntity2) {
        // Jumps without animation to page 2, the BlankFragment, when the event has its search flag
        // set.
        if (eventBUsEntity2.isIsserch()) {
                viewpager.setCurrentItem(2, false);
        }
    }

    //点击跳转到即时搜索
    @OnClick(R.id.ll_find)
    public void onViewClicked() {
        // Opens the same page 2 as a search event, but with a smooth scroll.
        viewpager.setCurrentItem(2,true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The trade SDK is shut down before super.onDestroy.
        AlibcTradeSDK.destory();
        super.onDestroy();
    }
}
