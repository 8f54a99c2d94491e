/*
 * Supplies the views of one native-ad card to the com.cc.promote a base class. The card_promote
 * layout is inflated once, and each accessor looks up its child by id. a(String) logs a Native
 * click with the given tag, and i() shows the card while hiding the activity's banner.
 */
package com.dralavia.fakecall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.promote.b.a;
import com.cc.promote.utils.SlideShineButton;
import com.dralavia.fakecall.util.AdIds;

class NativeAdCard
  extends a
{
  final FakeCallActivity activity;
  View view = null;
  
  public NativeAdCard(FakeCallActivity activity)
  {
    this.activity = activity;
    // The layout is inflated with a null root, so the XML layout params of the card's root are not
    // kept.
    view = LayoutInflater.from(activity).inflate(R.layout.card_promote, null);
    // The card stays hidden until i() shows it.
    view.setVisibility(View.GONE);
  }
  
  @Override
  public ImageView a()
  {
    // No child view is cached: each call searches the tree again and yields null if the id is
    // absent.
    return (ImageView)view.findViewById(R.id.card_cover_image);
  }
  
  @Override
  public ImageView b()
  {
    return (ImageView)view.findViewById(R.id.card_icon_image);
  }
  
  @Override
  public TextView c()
  {
    return (TextView)view.findViewById(R.id.card_text);
  }
  
  @Override
  public TextView d()
  {
    return (TextView)view.findViewById(R.id.card_desc);
  }
  
  @Override
  public SlideShineButton e()
  {
    return (SlideShineButton)view.findViewById(R.id.card_action);
  }
  
  @Override
  public View f()
  {
    return view.findViewById(R.id.card_name_star);
  }
  
  @Override
  public View j()
  {
    return view.findViewById(R.id.adchoices);
  }
  
  @Override
  public void a(String tag)
  {
    // The page label is fixed, so every card click is logged under the same page.
    AdIds.logAdEvent(activity, tag, "Native", "click", "假电话页面卡片广告");
  }
  
  @Override
  public View g()
  {
    return view;
  }
  
  @Override
  public View h()
  {
    return view.findViewById(R.id.card_align);
  }
  
  @Override
  public void i()
  {
    // Showing the card hides the banner. This needs bannerContainer to be set, which loadBanner
    // does only when the layout has an ad_container.
    view.setVisibility(View.VISIBLE);
    activity.bannerContainer.setVisibility(View.GONE);
  }
}
