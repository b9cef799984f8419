/*
 * Hosts a SlidingTabLayout over a ViewPager with a single SearchFragment page under one tab title.
 * onCreateView inflates the layout, binds the two views through Butter Knife and builds the page
 * list; onDestroyView releases the binding.
 */
package speed.qutaotao.chenglong.com.homefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.fragment.SearchFragment;

//即时搜索页，内嵌一个SearchFragment
public class BlankFragment extends Fragment {
    @BindView(R.id.search_tab)
    SlidingTabLayout searchTab;
    @BindView(R.id.search_vp)
    ViewPager searchVp;
    Unbinder unbinder;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_blank, container, false);
        // Binding must come before initViews, which uses searchTab and searchVp.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // Cleared first because onCreateView can run again for the same fragment instance, which
        // would otherwise add a second SearchFragment page.
        mFragments.clear();
        mFragments.add(new SearchFragment());
        searchTab.setViewPager(searchVp, new String[]{"即时搜索"}, getActivity(), mFragments);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
