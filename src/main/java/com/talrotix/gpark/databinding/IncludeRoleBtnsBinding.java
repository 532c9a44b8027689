/*
 * Inflates the include_role_btns layout and binds its views. The ConstraintLayout root contains an
 * icon, two ShapeableImageView images, a name text, an info row and an action area. It also holds
 * seven ShadowLayout containers, nine MetaTextView labels and two divider views. Both inflate
 * overloads inflate the layout and pass the root to bind, which resolves twenty-four children in a
 * fixed order and builds the binding only once every one of them is found. A missing child makes
 * bind throw, naming the first id that was not found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Instances hold one reference per bound view and no other state.
 */
public final class IncludeRoleBtnsBinding implements ViewBinding {
    public final RelativeLayout actionLayout;
    public final ShapeableImageView avatarImage;
    public final ShapeableImageView badgeImage;
    public final LinearLayout infoLayout;
    public final ImageView iconImage;
    public final MetaTextView nameText;
    /**
     * This is the object getRoot returns, and every other field is one of its descendants, since
     * bind finds each of them by searching beneath it.
     */
    public final ConstraintLayout rootView;
    /**
     * Both divider fields are typed as plain View, so bind accepts any view class under those ids.
     */
    public final View firstDividerView;
    public final MetaTextView firstLabelText;
    public final MetaTextView fifthLabelText;
    public final ShadowLayout fifthShadowLayout;
    public final MetaTextView fourthLabelText;
    public final ShadowLayout fourthShadowLayout;
    public final MetaTextView ninthLabelText;
    public final ShadowLayout seventhShadowLayout;
    public final MetaTextView secondLabelText;
    public final ShadowLayout secondShadowLayout;
    public final View secondDividerView;
    public final MetaTextView seventhLabelText;
    public final MetaTextView sixthLabelText;
    public final ShadowLayout sixthShadowLayout;
    public final MetaTextView thirdLabelText;
    public final ShadowLayout thirdShadowLayout;
    public final MetaTextView eighthLabelText;
    /**
     * firstShadowLayout is declared last here but is the first ShadowLayout that bind looks up and
     * passes to the constructor.
     */
    public final ShadowLayout firstShadowLayout;

    /**
     * Parameters follow the lookup order in bind, not the field order above. Many neighbouring
     * parameters share a type, so swapping two ShadowLayout or MetaTextView arguments would still
     * compile but would wire fields to the wrong views.
     */
    public IncludeRoleBtnsBinding(ConstraintLayout rootView, ImageView iconImage, ShapeableImageView avatarImage, ShapeableImageView badgeImage, MetaTextView nameText, LinearLayout infoLayout, RelativeLayout actionLayout, ShadowLayout firstShadowLayout, ShadowLayout secondShadowLayout, ShadowLayout thirdShadowLayout, ShadowLayout fourthShadowLayout, ShadowLayout fifthShadowLayout, ShadowLayout sixthShadowLayout, ShadowLayout seventhShadowLayout, MetaTextView firstLabelText, MetaTextView secondLabelText, MetaTextView thirdLabelText, MetaTextView fourthLabelText, MetaTextView fifthLabelText, MetaTextView sixthLabelText, MetaTextView seventhLabelText, MetaTextView eighthLabelText, MetaTextView ninthLabelText, View firstDividerView, View secondDividerView) {
        // These are plain stores with no null checks, so only bind guarantees that each argument
        // is non-null.
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.firstShadowLayout = firstShadowLayout;
        this.secondShadowLayout = secondShadowLayout;
        this.thirdShadowLayout = thirdShadowLayout;
        this.fourthShadowLayout = fourthShadowLayout;
        this.fifthShadowLayout = fifthShadowLayout;
        this.sixthShadowLayout = sixthShadowLayout;
        this.seventhShadowLayout = seventhShadowLayout;
        this.firstLabelText = firstLabelText;
        this.secondLabelText = secondLabelText;
        this.thirdLabelText = thirdLabelText;
        this.fourthLabelText = fourthLabelText;
        this.fifthLabelText = fifthLabelText;
        this.sixthLabelText = sixthLabelText;
        this.seventhLabelText = seventhLabelText;
        this.eighthLabelText = eighthLabelText;
        this.ninthLabelText = ninthLabelText;
        this.firstDividerView = firstDividerView;
        this.secondDividerView = secondDividerView;
    }

    @Override // bindings.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the returned root is detached and has no layout params derived
     * from a parent, and the caller must attach it.
     */
    public static IncludeRoleBtnsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludeRoleBtnsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false yields layout params for that
        // parent and leaves attaching to the addView call. That call runs only when attachToParent
        // is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.include_role_btns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached, so if it throws, the root stays added to the
        // parent.
        return bind(root);
    }

    public static IncludeRoleBtnsBinding bind(View rootView) {
        // i is reassigned before every lookup, so when a check fails it still holds that step's id
        // and the throw at the end reports it. For example, if everything up to fourthShadowLayout
        // is present and fifthShadowLayout is missing, the message names fifthShadowLayout's id.
        int i = R.id.iconImage;
        // ViewBindings.findChildViewById searches the root's descendants and returns null when the
        // id is absent. That null result, not an exception, drives the nested checks.
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (iconImage != null) {
            i = R.id.avatarImage;
            // The cast assumes the layout declares this id with exactly this view type. A mismatch
            // throws ClassCastException instead of the missing-view exception.
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (avatarImage != null) {
                i = R.id.badgeImage;
                ShapeableImageView badgeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
                if (badgeImage != null) {
                    i = R.id.nameText;
                    MetaTextView nameText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                    if (nameText != null) {
                        i = R.id.infoLayout;
                        LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (infoLayout != null) {
                            i = R.id.actionLayout;
                            RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                            if (actionLayout != null) {
                                // The seven ShadowLayout lookups run in order from first to
                                // seventh. Their ids differ only by ordinal, so an id copied into
                                // the wrong step would bind the wrong container to a field.
                                i = R.id.firstShadowLayout;
                                ShadowLayout firstShadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, i);
                                if (firstShadowLayout != null) {
                                    i = R.id.secondShadowLayout;
                                    ShadowLayout secondShadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (secondShadowLayout != null) {
                                        i = R.id.thirdShadowLayout;
                                        ShadowLayout thirdShadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (thirdShadowLayout != null) {
                                            i = R.id.fourthShadowLayout;
                                            ShadowLayout fourthShadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (fourthShadowLayout != null) {
                                                i = R.id.fifthShadowLayout;
                                                ShadowLayout fifthShadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (fifthShadowLayout != null) {
                                                    i = R.id.sixthShadowLayout;
                                                    ShadowLayout sixthShadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (sixthShadowLayout != null) {
                                                        i = R.id.seventhShadowLayout;
                                                        ShadowLayout seventhShadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (seventhShadowLayout != null) {
                                                            // Label texts are resolved first through ninth,
                                                            // after all the shadow containers. So if a layout is
                                                            // missing both a container and a label, the
                                                            // exception reports the container.
                                                            i = R.id.firstLabelText;
                                                            MetaTextView firstLabelText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (firstLabelText != null) {
                                                                i = R.id.secondLabelText;
                                                                MetaTextView secondLabelText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (secondLabelText != null) {
                                                                    i = R.id.thirdLabelText;
                                                                    MetaTextView thirdLabelText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (thirdLabelText != null) {
                                                                        i = R.id.fourthLabelText;
                                                                        MetaTextView fourthLabelText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (fourthLabelText != null) {
                                                                            i = R.id.fifthLabelText;
                                                                            MetaTextView fifthLabelText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (fifthLabelText != null) {
                                                                                i = R.id.sixthLabelText;
                                                                                MetaTextView sixthLabelText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (sixthLabelText != null) {
                                                                                    i = R.id.seventhLabelText;
                                                                                    MetaTextView seventhLabelText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (seventhLabelText != null) {
                                                                                        i = R.id.eighthLabelText;
                                                                                        MetaTextView eighthLabelText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (eighthLabelText != null) {
                                                                                            i = R.id.ninthLabelText;
                                                                                            MetaTextView ninthLabelText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (ninthLabelText != null) {
                                                                                                // The two dividers are the last lookups and are not
                                                                                                // cast, so any View with these ids satisfies them.
                                                                                                i = R.id.firstDividerView;
                                                                                                View firstDividerView = ViewBindings.findChildViewById(rootView, i);
                                                                                                if (firstDividerView != null) {
                                                                                                    i = R.id.secondDividerView;
                                                                                                    View secondDividerView = ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (secondDividerView != null) {
                                                                                                        // Arguments follow the constructor's parameter
                                                                                                        // order. The root is cast to ConstraintLayout only
                                                                                                        // here, after all twenty-four lookups succeed, so a
                                                                                                        // root of another type throws ClassCastException
                                                                                                        // even when every child is present.
                                                                                                        return new IncludeRoleBtnsBinding((ConstraintLayout) rootView, iconImage, avatarImage, badgeImage, nameText, infoLayout, actionLayout, firstShadowLayout, secondShadowLayout, thirdShadowLayout, fourthShadowLayout, fifthShadowLayout, sixthShadowLayout, seventhShadowLayout, firstLabelText, secondLabelText, thirdLabelText, fourthLabelText, fifthLabelText, sixthLabelText, seventhLabelText, eighthLabelText, ninthLabelText, firstDividerView, secondDividerView);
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
        // The nested checks fall through to this line whenever any lookup returns null. The
        // message is built from i's resource name, so when only ninthLabelText is missing it ends
        // in id/ninthLabelText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
