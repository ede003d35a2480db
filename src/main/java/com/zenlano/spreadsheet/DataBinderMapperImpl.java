/*
 * Maps the app's layout resources to their binding classes for the data binding framework. A
 * static table turns each resource id into a small index from 1 to 27. getDataBinder switches on
 * that index, checks the root view's tag against one exact "layout/<name>_0" string and builds the
 * matching binding. InnerLayoutIdLookup goes the other way, from tag string to resource id, and
 * InnerBrLookup names the single binding-variable id. All three tables are filled in static
 * initializers when their class loads, so each is complete before its first lookup.
 */
package com.zenlano.spreadsheet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.spreadsheet.databinding.ActivityAboutUsBindingImpl;
import com.zenlano.spreadsheet.databinding.ActivityFeedbackBindingImpl;
import com.zenlano.spreadsheet.databinding.ActivityImportBindingImpl;
import com.zenlano.spreadsheet.databinding.ActivityLoginBindingImpl;
import com.zenlano.spreadsheet.databinding.ActivityMainBindingImpl;
import com.zenlano.spreadsheet.databinding.ActivityPrivacyBindingImpl;
import com.zenlano.spreadsheet.databinding.ActivitySearchBindingImpl;
import com.zenlano.spreadsheet.databinding.ActivityVideoBindingImpl;
import com.zenlano.spreadsheet.databinding.ActivityVipBindingImpl;
import com.zenlano.spreadsheet.databinding.ActivityWebBindingImpl;
import com.zenlano.spreadsheet.databinding.ActivityX5webviewBindingImpl;
import com.zenlano.spreadsheet.databinding.FragmentCommentBindingImpl;
import com.zenlano.spreadsheet.databinding.FragmentCourseBindingImpl;
import com.zenlano.spreadsheet.databinding.FragmentHomeBindingImpl;
import com.zenlano.spreadsheet.databinding.FragmentMineBindingImpl;
import com.zenlano.spreadsheet.databinding.FragmentMyBindingImpl;
import com.zenlano.spreadsheet.databinding.FragmentPrivilegeBindingImpl;
import com.zenlano.spreadsheet.databinding.FragmentTemplateBindingImpl;
import com.zenlano.spreadsheet.databinding.FragmentTemplateLowerBindingImpl;
import com.zenlano.spreadsheet.databinding.PayResultBindingImpl;
import com.zenlano.spreadsheet.databinding.VestActivityFeedbackBindingImpl;
import com.zenlano.spreadsheet.databinding.VestActivityMainBindingImpl;
import com.zenlano.spreadsheet.databinding.VestActivityVipBindingImpl;
import com.zenlano.spreadsheet.databinding.VestFragmentHomeBindingImpl;
import com.zenlano.spreadsheet.databinding.VestFragmentMineBindingImpl;
import com.zenlano.spreadsheet.databinding.VestFragmentMyBindingImpl;
import com.zenlano.spreadsheet.databinding.VestPayResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables must stay in step: the resource-to-index table, the switch in getDataBinder and the
 * tag-to-resource map in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as a layout it does not handle. Each of the 27 values must be distinct and must match
   * one case label in the switch.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYIMPORT = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYPRIVACY = 6;

  private static final int LAYOUT_ACTIVITYSEARCH = 7;

  private static final int LAYOUT_ACTIVITYVIDEO = 8;

  private static final int LAYOUT_ACTIVITYVIP = 9;

  private static final int LAYOUT_ACTIVITYWEB = 10;

  private static final int LAYOUT_ACTIVITYX5WEBVIEW = 11;

  private static final int LAYOUT_FRAGMENTCOMMENT = 12;

  private static final int LAYOUT_FRAGMENTCOURSE = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTMINE = 15;

  private static final int LAYOUT_FRAGMENTMY = 16;

  private static final int LAYOUT_FRAGMENTPRIVILEGE = 17;

  private static final int LAYOUT_FRAGMENTTEMPLATE = 18;

  private static final int LAYOUT_FRAGMENTTEMPLATELOWER = 19;

  private static final int LAYOUT_PAYRESULT = 20;

  private static final int LAYOUT_VESTACTIVITYFEEDBACK = 21;

  private static final int LAYOUT_VESTACTIVITYMAIN = 22;

  private static final int LAYOUT_VESTACTIVITYVIP = 23;

  private static final int LAYOUT_VESTFRAGMENTHOME = 24;

  private static final int LAYOUT_VESTFRAGMENTMINE = 25;

  private static final int LAYOUT_VESTFRAGMENTMY = 26;

  private static final int LAYOUT_VESTPAYRESULT = 27;

  /**
   * Keyed by R.layout resource id, with the LAYOUT_ constants as values. The initial capacity of
   * 27 equals the number of entries put below. A layout left out here makes getDataBinder return
   * null for it, even if a case exists for its index.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // For example, R.layout.activity_main maps to 5, which selects the ActivityMainBindingImpl
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.activity_import, LAYOUT_ACTIVITYIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.activity_x5webview, LAYOUT_ACTIVITYX5WEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.fragment_comment, LAYOUT_FRAGMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.fragment_course, LAYOUT_FRAGMENTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.fragment_privilege, LAYOUT_FRAGMENTPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.fragment_template, LAYOUT_FRAGMENTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.fragment_template_lower, LAYOUT_FRAGMENTTEMPLATELOWER);
    // The vest_ layouts are separate resources with their own indices, 21 to 27, not aliases of
    // the unprefixed ones. So each needs its own entry here and its own case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.pay_result, LAYOUT_PAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.vest_activity_feedback, LAYOUT_VESTACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.vest_activity_main, LAYOUT_VESTACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.vest_activity_vip, LAYOUT_VESTACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.vest_fragment_home, LAYOUT_VESTFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.vest_fragment_mine, LAYOUT_VESTFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.vest_fragment_my, LAYOUT_VESTFRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenlano.spreadsheet.R.layout.vest_pay_result, LAYOUT_VESTPAYRESULT);
  }

  /**
   * Builds a binding in three steps: resolve the resource id to an index, require a tag on the
   * root view, then compare that tag to the one string the layout expects. A match constructs the
   * binding from component and view. A mismatch throws IllegalArgumentException naming the layout
   * and the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0 here, which skips the whole block and falls
    // through to the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A known layout whose root view has no tag counts as an error, not a miss, and fails before
      // the switch runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape, and none falls through: each one either returns a binding
      // or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // Worked example: layoutId R.layout.activity_about_us gives index 1, and a view tagged
          // "layout/activity_about_us_0" yields ActivityAboutUsBindingImpl. A tag of
          // "layout/activity_main_0" throws here, even though it names another valid layout.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPORT: {
          if ("layout/activity_import_0".equals(tag)) {
            return new ActivityImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_import is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYX5WEBVIEW: {
          if ("layout/activity_x5webview_0".equals(tag)) {
            return new ActivityX5webviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_x5webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENT: {
          if ("layout/fragment_comment_0".equals(tag)) {
            return new FragmentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSE: {
          if ("layout/fragment_course_0".equals(tag)) {
            return new FragmentCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVILEGE: {
          if ("layout/fragment_privilege_0".equals(tag)) {
            return new FragmentPrivilegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privilege is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATE: {
          if ("layout/fragment_template_0".equals(tag)) {
            return new FragmentTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
        }
        // fragment_template_lower has index 19 and is separate from fragment_template at 18.
        // Because the comparison is exact, "layout/fragment_template_0" is rejected in this case.
        case  LAYOUT_FRAGMENTTEMPLATELOWER: {
          if ("layout/fragment_template_lower_0".equals(tag)) {
            return new FragmentTemplateLowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_lower is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYRESULT: {
          if ("layout/pay_result_0".equals(tag)) {
            return new PayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_result is invalid. Received: " + tag);
        }
        // The vest_ cases repeat the pattern with their own tag strings and binding classes. A
        // view inflated from vest_activity_main must therefore be looked up with that layout's id,
        // not with activity_main's id.
        case  LAYOUT_VESTACTIVITYFEEDBACK: {
          if ("layout/vest_activity_feedback_0".equals(tag)) {
            return new VestActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vest_activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_VESTACTIVITYMAIN: {
          if ("layout/vest_activity_main_0".equals(tag)) {
            return new VestActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vest_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_VESTACTIVITYVIP: {
          if ("layout/vest_activity_vip_0".equals(tag)) {
            return new VestActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vest_activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_VESTFRAGMENTHOME: {
          if ("layout/vest_fragment_home_0".equals(tag)) {
            return new VestFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vest_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_VESTFRAGMENTMINE: {
          if ("layout/vest_fragment_mine_0".equals(tag)) {
            return new VestFragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vest_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_VESTFRAGMENTMY: {
          if ("layout/vest_fragment_my_0".equals(tag)) {
            return new VestFragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vest_fragment_my is invalid. Received: " + tag);
        }
        // This is the highest index, 27. Handling a new layout takes a new constant, an entry in
        // the table above, a case like this one and a matching entry in InnerLayoutIdLookup.
        case  LAYOUT_VESTPAYRESULT: {
          if ("layout/vest_pay_result_0".equals(tag)) {
            return new VestPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vest_pay_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the index is 0, meaning layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    // Every index from 1 to 27 returns or throws inside the switch.
    return null;
  }

  /**
   * Multi-root form: null or empty input returns null, and for a mapped layout only views[0] is
   * checked for a tag. No case here builds a binding from several roots, so every call that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's check, from tag string to resource id. A null or unknown tag gives
   * 0. For example, "layout/pay_result_0" gives R.layout.pay_result, while "layout/pay_result_1"
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. That null is turned into 0 here, because
    // unboxing it into the int return value would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, under the name "_all". For any other id, SparseArray.get returns
   * null, and that null goes straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new single-element list holding the library's base-adapters mapper. This lets the
   * framework also consult that mapper for layouts and ids not listed in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table behind convertBrIdToString. Its static block runs when sKeys is first accessed.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Table behind getLayoutId, keyed by the same tag strings that getDataBinder compares against.
   * If the two drift apart, a tag could resolve to a layout id whose case then rejects that same
   * tag.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Example: "layout/activity_about_us_0" maps back to R.layout.activity_about_us, the inverse
      // of the entry that gives that resource index 1.
      sKeys.put("layout/activity_about_us_0", com.zenlano.spreadsheet.R.layout.activity_about_us);
      sKeys.put("layout/activity_feedback_0", com.zenlano.spreadsheet.R.layout.activity_feedback);
      sKeys.put("layout/activity_import_0", com.zenlano.spreadsheet.R.layout.activity_import);
      sKeys.put("layout/activity_login_0", com.zenlano.spreadsheet.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.zenlano.spreadsheet.R.layout.activity_main);
      sKeys.put("layout/activity_privacy_0", com.zenlano.spreadsheet.R.layout.activity_privacy);
      sKeys.put("layout/activity_search_0", com.zenlano.spreadsheet.R.layout.activity_search);
      sKeys.put("layout/activity_video_0", com.zenlano.spreadsheet.R.layout.activity_video);
      sKeys.put("layout/activity_vip_0", com.zenlano.spreadsheet.R.layout.activity_vip);
      sKeys.put("layout/activity_web_0", com.zenlano.spreadsheet.R.layout.activity_web);
      sKeys.put("layout/activity_x5webview_0", com.zenlano.spreadsheet.R.layout.activity_x5webview);
      sKeys.put("layout/fragment_comment_0", com.zenlano.spreadsheet.R.layout.fragment_comment);
      sKeys.put("layout/fragment_course_0", com.zenlano.spreadsheet.R.layout.fragment_course);
      sKeys.put("layout/fragment_home_0", com.zenlano.spreadsheet.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.zenlano.spreadsheet.R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_0", com.zenlano.spreadsheet.R.layout.fragment_my);
      sKeys.put("layout/fragment_privilege_0", com.zenlano.spreadsheet.R.layout.fragment_privilege);
      sKeys.put("layout/fragment_template_0", com.zenlano.spreadsheet.R.layout.fragment_template);
      sKeys.put("layout/fragment_template_lower_0", com.zenlano.spreadsheet.R.layout.fragment_template_lower);
      sKeys.put("layout/pay_result_0", com.zenlano.spreadsheet.R.layout.pay_result);
      sKeys.put("layout/vest_activity_feedback_0", com.zenlano.spreadsheet.R.layout.vest_activity_feedback);
      sKeys.put("layout/vest_activity_main_0", com.zenlano.spreadsheet.R.layout.vest_activity_main);
      sKeys.put("layout/vest_activity_vip_0", com.zenlano.spreadsheet.R.layout.vest_activity_vip);
      sKeys.put("layout/vest_fragment_home_0", com.zenlano.spreadsheet.R.layout.vest_fragment_home);
      sKeys.put("layout/vest_fragment_mine_0", com.zenlano.spreadsheet.R.layout.vest_fragment_mine);
      sKeys.put("layout/vest_fragment_my_0", com.zenlano.spreadsheet.R.layout.vest_fragment_my);
      // This is the 27th entry, matching the HashMap's initial capacity and the size of
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/vest_pay_result_0", com.zenlano.spreadsheet.R.layout.vest_pay_result);
    }
  }
}
