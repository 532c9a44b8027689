/*
 * Inflates or wraps a creator-work list row and exposes twelve of its child views as final fields,
 * so callers do not repeat view lookups. Both inflate overloads end in bind. bind finds each child
 * under the ConstraintLayout root in a fixed order and stops at the first one that is absent. A
 * binding therefore exists only when every view was found; otherwise bind throws a
 * NullPointerException that names the missing resource.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Holds direct references to the row's views. All fields are final and set once by the
 * constructor, so a binding reflects the view tree at bind time and never looks the views up
 * again.
 */
public final class AdapterKolCreatorWorkBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    /**
     * Filled from R.id.detail_text in bind, not from an id named after dates; renaming this field
     * does not change which view is looked up.
     */
    public final TextView dateText;
    public final View dividerBottom;
    public final View dividerTop;
    public final MetaTextView descriptionText;
    /**
     * Filled from R.id.photo_image in bind; the field name and the layout id differ, so go by the
     * lookup when editing the layout.
     */
    public final ShapeableImageView coverImage;
    public final TextView nameText;
    public final MetaTextView statText;
    public final Space spaceFour;
    public final Space spaceOne;
    public final Space spaceThree;
    public final Space spaceTwo;

    /**
     * Top view of the inflated layout; bind casts the passed root to ConstraintLayout, so the
     * layout's root element must be that type.
     */
    public final ConstraintLayout rootView;

    /**
     * Stores the views without checking them. Only bind guarantees that none is null, so code that
     * calls this constructor directly takes on that duty.
     */
    public AdapterKolCreatorWorkBinding(ConstraintLayout rootView, ShapeableImageView avatarImage, ShapeableImageView coverImage, Space spaceOne, Space spaceTwo, Space spaceThree, Space spaceFour, TextView nameText, MetaTextView descriptionText, TextView dateText, MetaTextView statText, View dividerTop, View dividerBottom) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.spaceOne = spaceOne;
        this.spaceTwo = spaceTwo;
        this.spaceThree = spaceThree;
        this.spaceFour = spaceFour;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.statText = statText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Returns the outer view that an adapter or screen adds to its hierarchy.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, and the inflater then ignores the root's layout_ attributes from
     * the XML; use the three-argument form when a container is at hand.
     */
    public static AdapterKolCreatorWorkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static AdapterKolCreatorWorkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build LayoutParams for the
        // root from the parent's type, while the attach decision stays here; list adapters pass
        // false and let the list attach the row.
        View root = inflater.inflate(R.layout.adapter_kol_creator_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws while the root is already
        // attached to parent.
        return bind(root);
    }

    /**
     * Looks up children in a set order: avatar, photo, four spaces, name, description, detail,
     * stat, then the two dividers. Each success nests the next lookup, and the first null stores
     * its id in i and falls through to the single throw at the end.
     */
    public static AdapterKolCreatorWorkBinding bind(View rootView) {
        // Holds the id of the first missing view; it is read only on the failure path.
        int i;
        Space spaceTwo;
        Space spaceThree;
        Space spaceFour;
        TextView nameText;
        MetaTextView descriptionText;
        TextView dateText;
        MetaTextView statText;
        View dividerTop;
        View dividerBottom;
        int id = R.id.avatar_image;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            i = id;
        } else {
            // The cover field is filled from photo_image.
            int coverImageId = R.id.photo_image;
            ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, coverImageId);
            if (coverImage == null) {
                i = coverImageId;
            } else {
                int spaceOneId = R.id.space_one;
                Space spaceOne = (Space) ViewBindings.findChildViewById(rootView, spaceOneId);
                if (spaceOne == null) {
                    i = spaceOneId;
                } else {
                    int spaceTwoId = R.id.space_two;
                    spaceTwo = (Space) ViewBindings.findChildViewById(rootView, spaceTwoId);
                    if (spaceTwo == null) {
                        i = spaceTwoId;
                    } else {
                        int spaceThreeId = R.id.space_three;
                        spaceThree = (Space) ViewBindings.findChildViewById(rootView, spaceThreeId);
                        if (spaceThree == null) {
                            i = spaceThreeId;
                        } else {
                            int spaceFourId = R.id.space_four;
                            spaceFour = (Space) ViewBindings.findChildViewById(rootView, spaceFourId);
                            if (spaceFour == null) {
                                i = spaceFourId;
                            } else {
                                int nameTextId = R.id.name_text;
                                nameText = (TextView) ViewBindings.findChildViewById(rootView, nameTextId);
                                if (nameText == null) {
                                    i = nameTextId;
                                } else {
                                    int descriptionTextId = R.id.description_text;
                                    descriptionText = (MetaTextView) ViewBindings.findChildViewById(rootView, descriptionTextId);
                                    if (descriptionText == null) {
                                        i = descriptionTextId;
                                    } else {
                                        int dateTextId = R.id.detail_text;
                                        dateText = (TextView) ViewBindings.findChildViewById(rootView, dateTextId);
                                        if (dateText == null) {
                                            i = dateTextId;
                                        } else {
                                            int statTextId = R.id.stat_text;
                                            statText = (MetaTextView) ViewBindings.findChildViewById(rootView, statTextId);
                                            if (statText == null) {
                                                i = statTextId;
                                            } else {
                                                int dividerTopId = R.id.divider_top;
                                                // Dividers are looked up as plain View, so any
                                                // widget type carrying these ids passes.
                                                dividerTop = ViewBindings.findChildViewById(rootView, dividerTopId);
                                                if (dividerTop == null) {
                                                    i = dividerTopId;
                                                } else {
                                                    int dividerBottomId = R.id.divider_bottom;
                                                    dividerBottom = ViewBindings.findChildViewById(rootView, dividerBottomId);
                                                    if (dividerBottom == null) {
                                                        i = dividerBottomId;
                                                    } else {
                                                        // Every lookup succeeded. The cast needs the root
                                                        // itself to be a ConstraintLayout, or a
                                                        // ClassCastException is thrown instead.
                                                        return new AdapterKolCreatorWorkBinding((ConstraintLayout) rootView, avatarImage, coverImage, spaceOne, spaceTwo, spaceThree, spaceFour, nameText, descriptionText, dateText, statText, dividerTop, dividerBottom);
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
        // Example: if name_text is absent, the six earlier lookups succeed, i equals
        // R.id.name_text, and the message ends with the full name from getResourceName, in the
        // form package:id/name_text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
