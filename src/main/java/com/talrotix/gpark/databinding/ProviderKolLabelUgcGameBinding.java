package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.FlowLayout;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Binding for providerKolLabelUgcGame with thirteen required children under a ConstraintLayout
 * root; the public final fields are fixed after construction.
 */
public final class ProviderKolLabelUgcGameBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    public final View bottomView;
    public final ShapeableImageView coverImage;
    public final View kolDivider;
    public final TextView nameText;
    public final Space rightSpace;
    public final ConstraintLayout root;
    public final Space spaceBottom;
    public final Space spaceTop;
    public final Space spaceVertical;
    public final MetaTextView subtitleText;
    public final FlowLayout tagLayout;
    public final MetaTextView titleText;
    public final ImageView vipImage;

    /**
     * Parameter order differs from field declaration order. Several parameters share a type (four
     * Spaces, two ShapeableImageViews, two MetaTextViews, two Views), so swapped arguments still
     * compile and put views in the wrong fields.
     */
    public ProviderKolLabelUgcGameBinding(ConstraintLayout constraintLayout, FlowLayout flowLayout, ShapeableImageView imageView, ShapeableImageView imageView2, ImageView imageView3, Space space, Space space2, Space space3, Space space4, TextView textView, MetaTextView textView2, MetaTextView textView3, View view, View view2) {
        this.root = constraintLayout;
        this.tagLayout = flowLayout;
        this.avatarImage = imageView;
        this.coverImage = imageView2;
        this.vipImage = imageView3;
        this.rightSpace = space;
        this.spaceBottom = space2;
        this.spaceTop = space3;
        this.spaceVertical = space4;
        this.nameText = textView;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.kolDivider = view;
        this.bottomView = view2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ProviderKolLabelUgcGameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated detached and added afterwards, so the return value is the layout root,
     * not viewGroup; when z is true viewGroup must be non-null.
     */
    public static ProviderKolLabelUgcGameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.provider_kol_label_ugc_game, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run tag layout, avatar, cover, vip, the four spaces, name, title, subtitle, divider,
     * bottom; the first missing one stops the chain, and each level keeps its own id variable.
     */
    public static ProviderKolLabelUgcGameBinding bind(View view) {
        int i = R.id.tagLayoutId;
        FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(view, i);
        if (flowLayout != null) {
            int i2 = R.id.avatarImageId;
            ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i2);
            if (imageView != null) {
                int i3 = R.id.coverImageId;
                ShapeableImageView imageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, i3);
                if (imageView2 != null) {
                    int i4 = R.id.vipImageId;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i4);
                    if (imageView3 != null) {
                        int i5 = R.id.rightSpaceId;
                        Space space = (Space) ViewBindings.findChildViewById(view, i5);
                        if (space != null) {
                            int i6 = R.id.spaceBottomId;
                            Space space2 = (Space) ViewBindings.findChildViewById(view, i6);
                            if (space2 != null) {
                                int i7 = R.id.spaceTopId;
                                Space space3 = (Space) ViewBindings.findChildViewById(view, i7);
                                if (space3 != null) {
                                    int i8 = R.id.spaceVerticalId;
                                    // Space order matters: rightSpace, spaceBottom, spaceTop and
                                    // spaceVertical map to space through space4 in the constructor
                                    // call.
                                    Space space4 = (Space) ViewBindings.findChildViewById(view, i8);
                                    if (space4 != null) {
                                        int i9 = R.id.nameTextId;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i9);
                                        if (textView != null) {
                                            int i10 = R.id.titleTextId;
                                            MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, i10);
                                            if (textView2 != null) {
                                                int i11 = R.id.subtitleTextId;
                                                MetaTextView textView3 = (MetaTextView) ViewBindings.findChildViewById(view, i11);
                                                if (textView3 != null) {
                                                    int i12 = R.id.kolDividerId;
                                                    View findViewById = ViewBindings.findChildViewById(view, i12);
                                                    if (findViewById != null) {
                                                        int i13 = R.id.bottomViewId;
                                                        View findViewById2 = ViewBindings.findChildViewById(view, i13);
                                                        if (findViewById2 != null) {
                                                            // Arguments follow the lookup order, which matches
                                                            // the constructor's parameter order; the root cast
                                                            // throws ClassCastException if the layout root is
                                                            // not a ConstraintLayout.
                                                            return new ProviderKolLabelUgcGameBinding((ConstraintLayout) view, flowLayout, imageView, imageView2, imageView3, space, space2, space3, space4, textView, textView2, textView3, findViewById, findViewById2);
                                                        }
                                                        // Every else branch copies that level's id into i,
                                                        // so the exception names the first missing view; a
                                                        // missing cover image, for example, leaves i equal
                                                        // to coverImageId.
                                                        i = i13;
                                                    } else {
                                                        i = i12;
                                                    }
                                                } else {
                                                    i = i11;
                                                }
                                            } else {
                                                i = i10;
                                            }
                                        } else {
                                            i = i9;
                                        }
                                    } else {
                                        i = i8;
                                    }
                                } else {
                                    i = i7;
                                }
                            } else {
                                i = i6;
                            }
                        } else {
                            i = i5;
                        }
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        // Reached only when a child is missing; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
