/*
 * Binds the fragment_profile_base layout to 38 typed child fields plus its FrameLayout root. The
 * children include an app bar, header and info areas, tabs, a pager, a list and two included
 * sub-layouts. Both inflate overloads funnel into bind. bind looks up each required child in a
 * fixed order, hands the two included sub-layouts to their own binding classes, and passes
 * everything positionally to the constructor. The first child that cannot be found stops the chain
 * and raises a NullPointerException carrying that child's resource name, so a binding returned by
 * bind has every field non-null. Nothing is reassigned after construction, and callers read the
 * public final fields directly.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.VerticalCoordinatorLayout;
import com.talrotix.gpark.ui.view.AllowStateLossFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Holds references only; the views belong to the inflated hierarchy, so keeping a binding alive
 * past its view keeps that whole tree reachable.
 */
public final class FragmentProfileBaseBinding implements ViewBinding {
    /**
     * Outermost view of the layout; bind casts the passed view to FrameLayout, so any other root
     * type fails with ClassCastException before construction.
     */
    public final FrameLayout root;
    public final AllowStateLossFrameLayout allowStateLossFrame;
    public final AppBarLayout appBar;
    /**
     * Material ShapeableImageView; bind requires it under profileBaseAvatar and casts to exactly
     * this type, so a plain ImageView with that ID fails the cast.
     */
    public final ShapeableImageView avatar;
    public final ImageView avatarBackground;
    public final ImageView backgroundImage;
    public final ConstraintLayout bottomLayout;
    public final VerticalCoordinatorLayout coordinatorLayout;
    public final ConstraintLayout contentLayout;
    /**
     * Not a view but a nested binding built from the included sub-layout found under
     * profileBaseDataNumInfo; that layout's own children are reached through this object.
     */
    public final IncludeProfileDataNumInfoBinding dataNumInfo;
    public final Guideline guideline;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout infoLayout;
    /**
     * Nested binding for the included label group, created the same way as dataNumInfo from the
     * view found under profileBaseLabelGroup.
     */
    public final LayoutLabelGroupBinding labelGroup;
    /**
     * Typed only as View, like placeholderView below, so bind applies no cast and any widget class
     * with this ID is accepted, unlike the typed fields.
     */
    public final View overlayView;
    public final View placeholderView;
    public final RecyclerView recyclerView;
    /**
     * The five spacers and fifteen text views each share one type, so the compiler cannot catch a
     * mix-up among them; each number matches the numeric suffix of the resource ID it was found
     * under.
     */
    public final Space spacer1;
    public final Space spacer2;
    public final Space spacer3;
    public final Space spacer4;
    public final Space spacer5;
    /**
     * Looked up after the five spacers and before any text view, so a missing tab layout fails
     * only once all spacers have been resolved.
     */
    public final TabLayout tabLayout;
    /**
     * Fields are declared in name order, so textView10 to textView15 sit between textView1 and
     * textView2 here, while the constructor and bind use plain numeric order.
     */
    public final MetaTextView textView1;
    public final MetaTextView textView10;
    public final MetaTextView textView11;
    public final MetaTextView textView12;
    public final MetaTextView textView13;
    public final MetaTextView textView14;
    public final MetaTextView textView15;
    public final MetaTextView textView2;
    public final MetaTextView textView3;
    public final MetaTextView textView4;
    public final MetaTextView textView5;
    public final MetaTextView textView6;
    public final MetaTextView textView7;
    public final MetaTextView textView8;
    public final MetaTextView textView9;
    /**
     * Last required child checked in bind, so a layout missing only the pager runs all 37 earlier
     * lookups before failing.
     */
    public final ViewPager2 viewPager;

    /**
     * Shortcut with no parent and no attaching; the root then gets no container-derived
     * LayoutParams, so a caller adding it to a container later must supply them or accept
     * defaults.
     */
    public static FragmentProfileBaseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Parameters follow bind's lookup order, not field order. Several runs share a type: four
     * ConstraintLayouts, two ImageViews, five Spaces, fifteen MetaTextViews and two Views.
     * Swapping two of them still compiles but wires the wrong view into a field, so keep this
     * signature and the call at the end of bind in step.
     */
    public FragmentProfileBaseBinding(FrameLayout root, AllowStateLossFrameLayout allowStateLossFrame,
            VerticalCoordinatorLayout coordinatorLayout, ConstraintLayout contentLayout, ConstraintLayout headerLayout,
            ConstraintLayout infoLayout, Guideline guideline, ImageView backgroundImage,
            IncludeProfileDataNumInfoBinding dataNumInfo, ShapeableImageView avatar, ImageView avatarBackground,
            LayoutLabelGroupBinding labelGroup, AppBarLayout appBar, RecyclerView recyclerView, Space spacer1,
            Space spacer2, Space spacer3, Space spacer4, Space spacer5, TabLayout tabLayout, MetaTextView textView1,
            MetaTextView textView2, MetaTextView textView3, MetaTextView textView4, MetaTextView textView5,
            MetaTextView textView6, MetaTextView textView7, MetaTextView textView8, MetaTextView textView9,
            MetaTextView textView10, MetaTextView textView11, MetaTextView textView12, MetaTextView textView13,
            MetaTextView textView14, MetaTextView textView15, View overlayView, ConstraintLayout bottomLayout,
            View placeholderView, ViewPager2 viewPager) {
        // Plain assignment with no null checks; the non-null guarantee comes only from bind, so a
        // direct caller of this constructor decides what each field holds.
        this.root = root;
        this.allowStateLossFrame = allowStateLossFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.guideline = guideline;
        this.backgroundImage = backgroundImage;
        this.dataNumInfo = dataNumInfo;
        this.avatar = avatar;
        this.avatarBackground = avatarBackground;
        this.labelGroup = labelGroup;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.spacer1 = spacer1;
        this.spacer2 = spacer2;
        this.spacer3 = spacer3;
        this.spacer4 = spacer4;
        this.spacer5 = spacer5;
        this.tabLayout = tabLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.overlayView = overlayView;
        this.bottomLayout = bottomLayout;
        this.placeholderView = placeholderView;
        this.viewPager = viewPager;
    }

    /**
     * Narrows the return type from View to FrameLayout so callers can use container methods on the
     * root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates fragment_profile_base; viewGroup, when given, only supplies LayoutParams for the
     * root because attachToRoot is always passed as false.
     */
    public static FragmentProfileBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_profile_base, viewGroup, false);
        // Attaching is done by hand because an inflater told to attach returns the parent, and
        // bind needs the layout's own root; with z true a null viewGroup throws here.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Can still throw from bind if the inflated layout lacks a required ID, even after the
        // view was already added to viewGroup when z was true.
        return bind(inflate);
    }

    /**
     * Accepts any already-inflated view whose hierarchy matches fragment_profile_base. Each lookup
     * searches below view with ViewBindings.findChildViewById and then casts the result to the
     * field type. An ID that is present but on a different widget class therefore throws
     * ClassCastException rather than the missing-view exception.
     */
    public static FragmentProfileBaseBinding bind(View view) {
        // viewId is overwritten before every lookup, so whenever a lookup returns null it still
        // names that lookup's ID and the final throw reports the right child.
        int viewId = R.id.profileBaseAllowStateLossFrame;
        // First required child; if it is missing, none of the other 37 are searched for and the
        // error names profileBaseAllowStateLossFrame.
        AllowStateLossFrameLayout allowStateLossFrame = (AllowStateLossFrameLayout) ViewBindings.findChildViewById(view, viewId);
        // Each nesting level guards one lookup; every closing brace below falls through to the
        // single throw, so no level needs its own error path.
        if (allowStateLossFrame != null) {
            viewId = R.id.profileBaseCoordinatorLayout;
            VerticalCoordinatorLayout coordinatorLayout = (VerticalCoordinatorLayout) ViewBindings.findChildViewById(view, viewId);
            if (coordinatorLayout != null) {
                viewId = R.id.profileBaseContentLayout;
                // Three ConstraintLayouts are fetched back to back (content, header, info); their
                // constructor slots are adjacent and share a type, so their order is the easiest
                // to break unnoticed.
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                if (contentLayout != null) {
                    viewId = R.id.profileBaseHeaderLayout;
                    ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                    if (headerLayout != null) {
                        viewId = R.id.profileBaseInfoLayout;
                        ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                        if (infoLayout != null) {
                            viewId = R.id.profileBaseGuideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, viewId);
                            // A Guideline is only a constraint helper, yet bind treats it like any
                            // other required child, so removing it from the layout makes bind
                            // throw.
                            if (guideline != null) {
                                viewId = R.id.profileBaseBackgroundImage;
                                ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (backgroundImage != null) {
                                    viewId = R.id.profileBaseDataNumInfo;
                                    // Fetched as a plain View because it is the root of an
                                    // included layout; this null check only covers the include
                                    // itself.
                                    View dataNumInfoView = ViewBindings.findChildViewById(view, viewId);
                                    if (dataNumInfoView != null) {
                                        // Hands the included layout's children to the nested
                                        // binding's own bind; whatever that call finds or rejects
                                        // is outside this method's viewId bookkeeping.
                                        IncludeProfileDataNumInfoBinding dataNumInfo = IncludeProfileDataNumInfoBinding.bind(dataNumInfoView);
                                        viewId = R.id.profileBaseAvatar;
                                        ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (avatar != null) {
                                            viewId = R.id.profileBaseAvatarBackground;
                                            ImageView avatarBackground = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                            if (avatarBackground != null) {
                                                viewId = R.id.profileBaseLabelGroup;
                                                View labelGroupView = ViewBindings.findChildViewById(view, viewId);
                                                if (labelGroupView != null) {
                                                    // Same pattern as dataNumInfo: the include root is
                                                    // found here and its contents are resolved by
                                                    // LayoutLabelGroupBinding.bind.
                                                    LayoutLabelGroupBinding labelGroup = LayoutLabelGroupBinding.bind(labelGroupView);
                                                    viewId = R.id.profileBaseAppBar;
                                                    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, viewId);
                                                    if (appBar != null) {
                                                        viewId = R.id.profileBaseRecyclerView;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                                                        if (recyclerView != null) {
                                                            // Spacers are looked up in order 1 to 5. A layout
                                                            // missing only profileBaseSpacer3 passes spacer1 and
                                                            // spacer2, sets viewId to the spacer3 ID, gets null
                                                            // and falls through to the throw.
                                                            viewId = R.id.profileBaseSpacer1;
                                                            Space spacer1 = (Space) ViewBindings.findChildViewById(view, viewId);
                                                            if (spacer1 != null) {
                                                                viewId = R.id.profileBaseSpacer2;
                                                                Space spacer2 = (Space) ViewBindings.findChildViewById(view, viewId);
                                                                if (spacer2 != null) {
                                                                    viewId = R.id.profileBaseSpacer3;
                                                                    Space spacer3 = (Space) ViewBindings.findChildViewById(view, viewId);
                                                                    if (spacer3 != null) {
                                                                        viewId = R.id.profileBaseSpacer4;
                                                                        Space spacer4 = (Space) ViewBindings.findChildViewById(view, viewId);
                                                                        if (spacer4 != null) {
                                                                            viewId = R.id.profileBaseSpacer5;
                                                                            Space spacer5 = (Space) ViewBindings.findChildViewById(view, viewId);
                                                                            if (spacer5 != null) {
                                                                                viewId = R.id.profileBaseTabLayout;
                                                                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                if (tabLayout != null) {
                                                                                    // Text views follow in order 1 to 15. If
                                                                                    // profileBaseTextView7 is absent, lookups 1 to 6
                                                                                    // succeed, viewId becomes the textView7 ID, and the
                                                                                    // exception message contains that resource name.
                                                                                    viewId = R.id.profileBaseTextView1;
                                                                                    MetaTextView textView1 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                    if (textView1 != null) {
                                                                                        viewId = R.id.profileBaseTextView2;
                                                                                        MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                        if (textView2 != null) {
                                                                                            viewId = R.id.profileBaseTextView3;
                                                                                            MetaTextView textView3 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                            if (textView3 != null) {
                                                                                                viewId = R.id.profileBaseTextView4;
                                                                                                MetaTextView textView4 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (textView4 != null) {
                                                                                                    viewId = R.id.profileBaseTextView5;
                                                                                                    MetaTextView textView5 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                    if (textView5 != null) {
                                                                                                        viewId = R.id.profileBaseTextView6;
                                                                                                        MetaTextView textView6 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                        if (textView6 != null) {
                                                                                                            viewId = R.id.profileBaseTextView7;
                                                                                                            MetaTextView textView7 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                            if (textView7 != null) {
                                                                                                                viewId = R.id.profileBaseTextView8;
                                                                                                                MetaTextView textView8 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                if (textView8 != null) {
                                                                                                                    viewId = R.id.profileBaseTextView9;
                                                                                                                    MetaTextView textView9 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                    if (textView9 != null) {
                                                                                                                        viewId = R.id.profileBaseTextView10;
                                                                                                                        MetaTextView textView10 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                        if (textView10 != null) {
                                                                                                                            viewId = R.id.profileBaseTextView11;
                                                                                                                            MetaTextView textView11 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                            if (textView11 != null) {
                                                                                                                                viewId = R.id.profileBaseTextView12;
                                                                                                                                MetaTextView textView12 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                if (textView12 != null) {
                                                                                                                                    viewId = R.id.profileBaseTextView13;
                                                                                                                                    MetaTextView textView13 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                    if (textView13 != null) {
                                                                                                                                        viewId = R.id.profileBaseTextView14;
                                                                                                                                        MetaTextView textView14 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                        if (textView14 != null) {
                                                                                                                                            viewId = R.id.profileBaseTextView15;
                                                                                                                                            MetaTextView textView15 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                            if (textView15 != null) {
                                                                                                                                                // The last four lookups mix loose and strict types:
                                                                                                                                                // overlayView and placeholderView stay uncast Views,
                                                                                                                                                // while bottomLayout and viewPager are cast like the
                                                                                                                                                // rest.
                                                                                                                                                viewId = R.id.profileBaseOverlayView;
                                                                                                                                                View overlayView = ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                if (overlayView != null) {
                                                                                                                                                    viewId = R.id.profileBaseBottomLayout;
                                                                                                                                                    ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                    if (bottomLayout != null) {
                                                                                                                                                        viewId = R.id.profileBasePlaceholderView;
                                                                                                                                                        View placeholderView = ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                        if (placeholderView != null) {
                                                                                                                                                            viewId = R.id.profileBaseViewPager;
                                                                                                                                                            // ViewPager2 is the final required child; a null
                                                                                                                                                            // here leaves viewId at profileBaseViewPager for the
                                                                                                                                                            // throw.
                                                                                                                                                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                            if (viewPager != null) {
                                                                                                                                                                // The only exit that returns; reaching it means all
                                                                                                                                                                // 38 lookups were non-null. The root is cast to
                                                                                                                                                                // FrameLayout only here, so a wrong root type
                                                                                                                                                                // surfaces after every child has been found.
                                                                                                                                                                return new FragmentProfileBaseBinding((FrameLayout) view, allowStateLossFrame, coordinatorLayout, contentLayout, headerLayout, infoLayout, guideline, backgroundImage, dataNumInfo, avatar, avatarBackground, labelGroup, appBar, recyclerView, spacer1, spacer2, spacer3, spacer4, spacer5, tabLayout, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, overlayView, bottomLayout, placeholderView, viewPager);
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of whichever if failed first. getResourceName turns viewId back
        // into its package-qualified name for the message, and throws Resources.NotFoundException
        // if the ID is unknown to the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
