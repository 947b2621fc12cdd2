/*
 * Base screen with a custom action bar made of a title and icon, an optional spinner, an optional
 * row of radio-button tabs and an optional ViewPager of fragments. onCreate inflates the layout,
 * and initViews hides the spinner, tab group and pager. After super.onCreate, a subclass fills in
 * a Builder and calls build(), which shows only the parts it was given. Subclasses supply the
 * title and icon through abstract methods. They can react to tabs, spinner choices and back
 * presses by overriding the empty hook methods.
 */
package com.brarofen.mariosdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarofen.mariosdk.adapter.TabPagerAdapter;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.util.List;

public abstract class BaseActionbarActivity extends FragmentActivity {
  /**
   * Requires initViews to have set tabGroup. getChildAt returns null for an index outside the
   * tabs, so such a call does nothing.
   */
  protected void setTabChecked(int index, boolean selected) {
    RadioButton button = (RadioButton) tabGroup.getChildAt(index);
    if (button != null) {
      button.setChecked(selected);
    }
  }

  RadioGroup tabGroup;
  private TextView titleView;
  private ImageView iconView;
  private Spinner spinner;
  private View tabShadow;
  ViewPager viewPager;

  /**
   * Each listener is created once per activity, with this activity as its owner, and reused for
   * every view it is attached to.
   */
  private View.OnClickListener iconClickListener = new ActionbarClickListener(this);
  private View.OnClickListener tabClickListener = new TabClickListener(this);
  private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
  private AdapterView.OnItemSelectedListener spinnerListener = new SpinnerSelectListener(this);

  /**
   * An inner class, so build() writes straight into this activity's views and must run only after
   * onCreate has set the layout.
   */
  public class Builder {
    private String[] spinnerItems;
    private String[] tabTitles;
    private List<Fragment> fragments;
    private Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setSpinnerItems(String[] items) {
      this.spinnerItems = items;
      return this;
    }

    public Builder setTabTitles(String[] titles) {
      this.tabTitles = titles;
      return this;
    }

    public Builder setFragments(List<Fragment> fragments) {
      this.fragments = fragments;
      return this;
    }

    public void build() {
      // A null item array hides the spinner. The adapter uses the SDK spinner layout for the
      // closed view and the platform one-line layout for the drop-down.
      if (spinnerItems != null) {
        spinner.setVisibility(View.VISIBLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, ResourceUtil.getLayoutId("mario_sdk_spinner_item"), spinnerItems);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(spinnerListener);
      } else {
        spinner.setVisibility(View.GONE);
      }
      if (tabTitles != null) {
        tabGroup.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String title: tabTitles) {
          RadioButton button = (RadioButton) inflater.inflate(ResourceUtil.getLayoutId("mario_sdk_actionbar_tab_button"), null);
          button.setText(title);
          button.setOnClickListener(tabClickListener);
          RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
          layoutParams.height = (int) getResources().getDimension(ResourceUtil.getDimenId("mario_sdk_tab_height"));
          // Each tab gets an equal share of the row: with two titles the weight is 0.5 each, and
          // with three about 0.33.
          layoutParams.weight = 1.0f/tabTitles.length;
          tabGroup.addView(button, layoutParams);
          // The shadow becomes visible once any tab is added. With an empty title array the loop
          // never runs and the shadow keeps its layout state.
          tabShadow.setVisibility(View.VISIBLE);
        }
      } else {
        tabGroup.setVisibility(View.GONE);
        tabShadow.setVisibility(View.GONE);
      }
      if (fragments != null) {
        viewPager.setVisibility(View.VISIBLE);
        // The adapter also receives the tab titles, which are null when the subclass set fragments
        // without titles.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
      } else {
        viewPager.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without SDK resources the layout id cannot be resolved, so the activity closes before
    // inflating anything. Subclasses check the same flag after calling this method.
    if(!ResourceUtil.isInitialized()) {
      finish();
    } else {
      setContentView(ResourceUtil.getLayoutId("mario_sdk_base_actionbar_activity"));
      initViews();
    }
  }

  private void initViews() {
    viewPager = (ViewPager) findViewById(ResourceUtil.getIdId("tab_viewpager"));
    viewPager.setVisibility(View.GONE);
    tabGroup = (RadioGroup) findViewById(ResourceUtil.getIdId("actionbar_tab_group"));
    tabGroup.setVisibility(View.GONE);
    spinner = (Spinner) findViewById(ResourceUtil.getIdId("actionbar_spinner"));
    spinner.setVisibility(View.GONE);
    titleView = (TextView) findViewById(ResourceUtil.getIdId("actionbar_title"));
    titleView.setOnClickListener(iconClickListener);
    iconView = (ImageView) findViewById(ResourceUtil.getIdId("actionbar_icon"));
    iconView.setOnClickListener(iconClickListener);
    tabShadow = findViewById(ResourceUtil.getIdId("actionbar_tab_shadow"));

    // A null title from the subclass leaves whatever text the layout defines.
    String title = getActionbarTitle();
    if (title != null) titleView.setText(title);
    int iconRes = getIconRes();
    iconView.setImageResource(iconRes);
  }

  protected void replaceFragment(Fragment fragment) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    // Swaps the fragment into the view with id account_fragment_layout. commit() schedules the
    // change instead of applying it immediately.
    ft.replace(ResourceUtil.getIdId("account_fragment_layout"), fragment);
    ft.commit();
  }

  protected abstract String getActionbarTitle();

  protected abstract int getIconRes();

  /**
   * Hook that runs before back-press handling and before finishActivity closes the screen; a
   * direct finish() call skips it.
   */
  protected void onBeforeBack() {};

  protected void finishActivity() {
    onBeforeBack();
    finish();
  }

  @Override
  public void onBackPressed() {
    onBeforeBack();
    super.onBackPressed();
  }

  protected void onTabSelected(int index) {}

  protected void onSpinnerItemSelected(int position) {}
}
